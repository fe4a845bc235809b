package prilatia.net.optixapp.bookings.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import java.util.Calendar

/**
 * Parcelable model of a parsed recurrence; rule and description are kept as received, the other
 * fields drive the preset checks below.
 */
@Parcelize
data class BookingRecurrence(val rule: String,
                             val freq: RecurrenceFrequency,
                             val interval: Int?,
                             val count: Int?,
                             var until: Int?,
                             val byMonthDay: MutableList<Int>?,
                             val byDay: MutableList<String>?,
                             val description: String) : Parcelable {
    /**
     * Compares the structured fields only; rule and description are ignored, so two recurrences
     * with different text can still count as the same.
     */
    fun sameRecurrence(recurrence: BookingRecurrence?): Boolean {
        if(recurrence == null) {
            return false
        }

        var same = true

        if(recurrence.freq != freq) {
            same = false
        }

        if(recurrence.interval != interval) {
            same = false
        }

        if(recurrence.count != count) {
            same = false
        }

        if(recurrence.until != until) {
            same = false
        }

        // Sorting mutates both lists in place, on this object and on the argument, so later
        // readers see them reordered; list order must not matter to any caller.
        recurrence.byMonthDay?.sort()
        byMonthDay?.sort()

        // Null and empty differ here: a null list never equals an empty one.
        if(recurrence.byMonthDay != byMonthDay) {
            same = false
        }

        recurrence.byDay?.sort()
        byDay?.sort()

        if(recurrence.byDay != byDay) {
            same = false
        }

        return same
    }

    /**
     * Expects a Calendar day constant such as Calendar.MONDAY; any other value maps to an empty
     * code and so never matches a byDay entry.
     */
    fun checkIfCustomRecurrence(startTimeDayOfWeek: Int): Boolean {
        // Last step, check if it matches any other level.
        // If it doesn't, then it's custom.

        if(freq == RecurrenceFrequency.NEVER) {
            // A recurrence that never repeats is never custom.
            return false
        }

        if(
                // Weekly only
                freq == RecurrenceFrequency.WEEKLY &&
                // Biweekly and weekday recurrences are not custom
                (checkIfBiweeklyRecurrence(startTimeDayOfWeek) || checkIfWeekdayRecurrence())
        ) {
            return false
        }

        // For example WEEKLY, interval 2, byDay ["MO"] with a Monday start is a preset; the same
        // with interval 3 is not and falls through.
        if(
                // Weekly only
                freq == RecurrenceFrequency.WEEKLY &&
                // Incopatible if interval is not 1 or 2
                ((interval != null && interval == 1) || (interval != null && interval == 2)) &&
                // Only one day
                (byDay != null && byDay.size == 1) &&
                // No specified day of the month
                (byMonthDay == null || byMonthDay.size == 0) &&
                // No count
                (count == null || count < 0) &&
                // No until
                (until == null || until!! < 0) &&
                // Only the start day of the week
                byDay[0].equals(startTimeDayOfWeekToCode(startTimeDayOfWeek))
        ) {
            // Is a weekly or biweekly recurrence on the start day.
            return false
        }

        // If it doesn't match any of these, it's custom.
        return !( // We keep all of the conditions for each of the other recurrence options here.
                // Incopatible if interval is not 1 or null
                (interval == null || (interval != null && interval == 1)) &&
                // No specified days of the week
                (byDay == null || byDay.size == 0) &&
                // No specified day of the month
                (byMonthDay == null || byMonthDay.size == 0) &&
                // No count
                (count == null || count < 0) &&
                // No until
                (until == null || until!! < 0)
        )
    }

    /**
     * An empty or missing byDay counts as the start day, as does a single entry equal to that
     * day's code.
     */
    fun checkIfBiweeklyRecurrence(startTimeDayOfWeek: Int): Boolean {
        // Only weekly frequency
        return freq == RecurrenceFrequency.WEEKLY &&
                // Only bi-weekly interval
                (interval != null && interval == 2) &&
                // Only this day.
                (byDay == null ||
                        byDay.size == 0 ||
                        (byDay.size == 1 && byDay[0] == startTimeDayOfWeekToCode(startTimeDayOfWeek))
                                ) &&
                // No specified day of the month
                (byMonthDay == null || byMonthDay.size == 0) &&
                // No count
                (count == null || count < 0) &&
                // No until
                (until == null || until!! < 0)
        }

    /**
     * Five entries with neither "SA" nor "SU" means Monday to Friday, assuming byDay holds no
     * duplicates.
     */
    fun checkIfWeekdayRecurrence(): Boolean {
        if(
                // Weekly only
                freq == RecurrenceFrequency.WEEKLY &&
                // Only compatible if interval is 1 or null
                ((interval == null || (interval != null && interval == 1)) ) &&
                // 5 days of the work week
                (byDay != null && byDay.size == 5) &&
                // No specified day of the month
                (byMonthDay == null || byMonthDay.size == 0) &&
                // No count
                (count == null || count < 0) &&
                // No until
                (until == null || until!! < 0)
        ) {
            // Make sure this is only weekdays, not an arbitrary 5 days of the week.
            byDay.forEach { day ->
                if(day.equals("SA") || day.equals("SU")) {
                    // Any weekend code rejects the set even when it has five entries.
                    return false
                }
            }

            return true
        }
        return false
    }

    /**
     * Two-letter codes match the byDay entries compared above.
     */
    fun startTimeDayOfWeekToCode(startTimeDayOfWeek: Int): String {
        return when(startTimeDayOfWeek) {
            Calendar.MONDAY -> "MO"
            Calendar.TUESDAY -> "TU"
            Calendar.WEDNESDAY -> "WE"
            Calendar.THURSDAY -> "TH"
            Calendar.FRIDAY -> "FR"
            Calendar.SATURDAY -> "SA"
            Calendar.SUNDAY -> "SU"
            else -> ""
        }
    }
}

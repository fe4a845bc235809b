/*
 * Holds a date as year, month and day ints and reads one from a Date in a given zone; compare with
 * isEqual, since == on this plain class checks identity.
 */
package prilatia.net.optixapp.utilities

import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * A calendar date; month is 1-based (January = 1). DateYMD(0, 0, 0) stands for "no date".
 */
class DateYMD(val year: Int, val month: Int, val day: Int) {

    /** The date of [date] in [calendar]'s zone (the calendar is moved to it); a null date reads the calendar as it is. */
    constructor(calendar: Calendar, date: Date?) : this(
            calendar.also { if (date != null) it.time = date }.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH) + 1,
            calendar.get(Calendar.DAY_OF_MONTH))

    /**
     * A fresh Calendar is made here, so no shared calendar gets moved.
     */
    constructor(timeZone: TimeZone, date: Date) : this(Calendar.getInstance(timeZone), date)

    fun isEqual(other: DateYMD): Boolean = year == other.year && month == other.month && day == other.day
}

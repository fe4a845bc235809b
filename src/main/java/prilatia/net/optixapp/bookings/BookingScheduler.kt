/*
 * Converts between epoch-second timestamps and minute-of-day positions for the scheduler, and
 * checks a day against the advance-booking limits. The limit checks compare against the start of
 * the current 15-minute slot from AppUtil. Day boundaries come from getCalendarInstance in the
 * given time zone or the selected venue's zone. The item builders produce SchedulerItemInfo
 * ranges: blocked gaps with no color, and booked ranges in the booked-strip color.
 */
package prilatia.net.optixapp.bookings

import android.content.Context

import androidx.core.content.ContextCompat

import java.util.TimeZone

import prilatia.net.optixapp.R
import prilatia.net.optixapp.bookings.model.ResourceAvailability
import prilatia.net.optixapp.dataModels.BookingInfoWithUserInfo
import prilatia.net.optixapp.dataModels.SchedulerItemInfo
import prilatia.net.optixapp.type.TimeUnit
import prilatia.net.optixapp.utilities.AppUtil

/**
 * Time arithmetic of the booking scheduler. Scheduler items are day minutes (0..1440) of the day
 * shown; timestamps are epoch seconds.
 */
object BookingScheduler {

    /**
     * One day in minutes, which is where the last blocked gap ends.
     */
    private const val DAY_MINUTES = 24 * 60

    /**
     * The first 15-minute slot a booking made now can start at: the running slot, or the next one
     * when roundUp is set.
     */
    @JvmStatic
    fun calculateFirstPossibleStartTimestampForToday(context: Context, roundUp: Boolean): Int {
        return if (roundUp) AppUtil.getCurrentRoundUpTimeInterval() else AppUtil.getCurrentRoundDownTimeInterval()
    }

    /**
     * True when the whole day of startTime lies beyond the maximum advance booking: for SECOND the
     * day starts later than now plus the limit, for DAY the day is more than the limit days away.
     */
    @JvmStatic
    fun maxAdvancedBookingOffWorkspaceDayLimit(context: Context, maxAdvanceBooking: Int, unit: TimeUnit?, startTime: Int): Boolean {
        val now = AppUtil.getCurrentRoundDownTimeInterval()
        // A null or any other unit means no limit, so the day stays allowed.
        return when (unit) {
            // Compares in seconds: with a limit of 86400 and a day that starts 30 hours from now,
            // 108000 > 86400, so the day is beyond the limit.
            TimeUnit.SECOND -> startOfDay(context, startTime) - now > maxAdvanceBooking
            // The startTime > now guard keeps past days and the current moment from ever counting
            // as too far ahead.
            TimeUnit.DAY -> startTime > now && AppUtil.daysBetweenDates(context, now, startTime) > maxAdvanceBooking
            else -> false
        }
    }

    /**
     * True when the whole day of startTime comes sooner than the minimum advance booking: for
     * SECOND the day ends before now plus the limit, for DAY the day is fewer than the limit days
     * away.
     */
    @JvmStatic
    fun minAdvancedBookingOffWorkspaceDayLimit(context: Context, minAdvanceBooking: Int, unit: TimeUnit?, startTime: Int): Boolean {
        val now = AppUtil.getCurrentRoundDownTimeInterval()
        return when (unit) {
            // Uses the day's 24:00 end, so a day is rejected only when even its last moment is too
            // soon: with a limit of 7200 and one hour left today, 3600 < 7200 and today is off.
            TimeUnit.SECOND -> AppUtil.getMidnight2400Time(context, startTime) - now < minAdvanceBooking
            TimeUnit.DAY -> AppUtil.daysBetweenDates(context, now, startTime) < minAdvanceBooking
            else -> false
        }
    }

    /**
     * The first day minute a booking on the day of startTime can start at: midnight for a resource
     * open all day, else the start of its first free range; on today never before the running
     * 15-minute slot.
     */
    @JvmStatic
    fun calculateAvailableStartMinute(context: Context, timeZone: TimeZone, firstAvailableTime: ResourceAvailability.Times?,
                                      availableAllDay: Boolean, startTime: Int): Int {
        // Defaults to midnight, also when the resource has no free range at all
        // (firstAvailableTime is null).
        var startMinute = 0
        if (!availableAllDay && firstAvailableTime != null) {
            val rangeStart = firstAvailableTime.startTimeInSeconds.toInt()
            // A range that began on an earlier day leaves the start at midnight; only a range
            // beginning later that day moves it, e.g. a range from 09:00 gives 540.
            if (rangeStart > startOfDay(context, startTime, timeZone)) {
                startMinute = AppUtil.getDayMinutes(context, rangeStart, timeZone)
            }
        }
        if (AppUtil.isToday(context, startTime, timeZone)) {
            // On today the running slot wins when it is later, e.g. a range from 540 at 10:15
            // gives 615.
            startMinute = Math.max(startMinute, AppUtil.getDayMinutes(context, AppUtil.getCurrentRoundDownTimeInterval(), timeZone))
        }
        return startMinute
    }

    /**
     * The taken parts of a day: the gaps between the free ranges, and the booked ranges with their
     * owner's name. Non-specific bookings may land on any resource of the group, so only the gaps
     * of the joined free ranges count there.
     */
    @JvmStatic
    fun createSchedulerItemsFromAvailability(context: Context, timeZone: TimeZone, booked: List<ResourceAvailability.Times>,
                                             allTimes: List<ResourceAvailability.Times>, nonSpecific: Boolean): List<SchedulerItemInfo> {
        val items = ArrayList<SchedulerItemInfo>()
        // freeFrom is the end of the time covered so far; each range that starts after it leaves a
        // gap item.
        var freeFrom = 0
        // Sorting by start lets overlapping ranges merge: 09:00-12:00 and 11:00-17:00 give the
        // gaps 0-540 and 1020-1440.
        for (time in allTimes.sortedBy { it.startTimeInSeconds }) {
            val start = AppUtil.getDayMinutes(context, time.startTimeInSeconds, timeZone)
            // The end is read with the hour-0-as-24 variant, so a range reaching midnight closes
            // the day.
            val end = AppUtil.getDayMinutesWithHour0As24(context, time.endTimeInSeconds, timeZone)
            if (start > freeFrom) {
                items.add(SchedulerItemInfo(freeFrom, start))
            }
            freeFrom = Math.max(freeFrom, end)
        }
        // An empty allTimes yields a single 0-1440 item that blocks the whole day.
        if (freeFrom < DAY_MINUTES) {
            items.add(SchedulerItemInfo(freeFrom, DAY_MINUTES))
        }
        // For non-specific bookings the individual booked ranges are not drawn, only the gaps
        // above.
        if (!nonSpecific) {
            val color = ContextCompat.getColor(context, R.color.scheduler_booked_strip)
            for (time in booked) {
                val item = SchedulerItemInfo(AppUtil.getDayMinutes(context, time.startTimeInSeconds, timeZone),
                        AppUtil.getDayMinutesWithHour0As24(context, time.endTimeInSeconds, timeZone), color)
                // Without an owner the booked strip carries no name.
                if (time.ownerName != null) {
                    item.setUserInformation(time.ownerName, "")
                }
                items.add(item)
            }
        }
        return items
    }

    /**
     * One item per booking, with the booker's name, in the selected location's zone; an item is
     * marked when another booking starts right at its end.
     */
    @JvmStatic
    fun createSchedulerItemsFromBookings(context: Context, bookings: List<BookingInfoWithUserInfo>): List<SchedulerItemInfo> {
        val timeZone = AppUtil.getSelectedVenueLocationTimezone(context)
        val color = ContextCompat.getColor(context, R.color.scheduler_booked_strip)
        // Sorting by check-in puts the items in day order.
        return bookings.sortedBy { it.checkinTime }.map { booking ->
            val item = SchedulerItemInfo(AppUtil.getDayMinutes(context, booking.checkinTime, timeZone),
                    AppUtil.getDayMinutesWithHour0As24(context, booking.checkoutTime, timeZone), color)
            item.setUserInformation(booking.userFirstname, booking.userLastname)
            // Compares by identity, so a booking never matches itself while another booking with
            // equal times still does; 09:00-10:00 followed by 10:00-11:00 marks the first.
            item.setHasBookingAfter(bookings.any { it !== booking && it.checkinTime == booking.checkoutTime })
            item
        }
    }

    /**
     * The default zone is the selected venue's, used by the limit checks;
     * calculateAvailableStartMinute passes its own zone.
     */
    private fun startOfDay(context: Context, timestamp: Int, timeZone: TimeZone = AppUtil.getSelectedVenueLocationTimezone(context)): Int {
        // Adding 0 minutes to the calendar of the timestamp gives that day's 00:00.
        return (AppUtil.getCalendarInstance(context, timestamp, 0, timeZone).timeInMillis / 1000).toInt()
    }
}

/*
 * Checks the booking scheduler's minute-of-day arithmetic. Times are built relative to today in
 * the venue's zone: at turns a day offset and a minute of the day into epoch seconds, and times
 * wraps two such values in an availability range. The single test passes these ranges to the item
 * builder, the advance-booking limit checks and the start-minute calculation, then compares the
 * minutes they return.
 */
package prilatia.net.optixapp.bookings

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import java.util.Date
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import prilatia.net.optixapp.bookings.model.ResourceAvailability
import prilatia.net.optixapp.type.TimeUnit
import prilatia.net.optixapp.utilities.AppUtil

/** The day arithmetic the booking scheduler (J9) rests on. */
@RunWith(RobolectricTestRunner::class)
class BookingSchedulerTest {

    /**
     * Robolectric's application context, shared by the zone lookup, at() and every scheduler call.
     */
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * The same zone goes into at() and into every scheduler call, so a minute written through at()
     * reads back unchanged, for example at(1, 540) as minute 540.
     */
    private val zone: TimeZone = AppUtil.getSelectedVenueLocationTimezone(context)

    /** Epoch seconds of the given minute of the day, days from today. */
    private fun at(days: Int, minute: Int): Int =
            (AppUtil.getCalendarInstance(context, AppUtil.getCurrentRoundDownTimeInterval(), days * 24 * 60 + minute, zone).timeInMillis / 1000).toInt()

    /**
     * Date takes milliseconds, so the seconds are multiplied by 1000L; the Long literal keeps the
     * product out of Int overflow. Only booked ranges get an ownerName.
     */
    private fun times(from: Int, to: Int, owner: String? = null) =
            ResourceAvailability.Times(Date(from * 1000L), Date(to * 1000L), ownerName = owner)

    @Test
    fun closedHoursBookingsAndAdvanceLimitsShapeTheDay() {
        // Tomorrow is open 540–720 (9:00–12:00) and 780–1020 (13:00–17:00).
        val free = listOf(times(at(1, 9 * 60), at(1, 12 * 60)), times(at(1, 13 * 60), at(1, 17 * 60)))
        val booked = listOf(times(at(1, 10 * 60), at(1, 11 * 60), "Ann"))

        // With false, the booking is kept as an item beside the closed hours.
        val items = BookingScheduler.createSchedulerItemsFromAvailability(context, zone, booked, free, false)
        // Closed blocks come first: before opening (0–540), the lunch gap (720–780) and after
        // closing (1020–1440, the end of the day). The booking (600–660) comes last.
        assertEquals(listOf(0 to 540, 720 to 780, 1020 to 1440, 600 to 660), items.map { it.startTimeMinutes to it.endTimeMinutes })
        assertEquals("Ann", items.last().firstName)
        assertTrue(items.last().showLeftStrip)

        // a non-specific booking may land on another resource: only the closed hours block it
        val nonSpecific = BookingScheduler.createSchedulerItemsFromAvailability(context, zone, booked, free, true)
        // Only the three closed blocks remain; the booking adds no item.
        assertEquals(3, nonSpecific.size)

        // advance-booking limits close whole days
        assertTrue(BookingScheduler.maxAdvancedBookingOffWorkspaceDayLimit(context, 7, TimeUnit.DAY, at(8, 600)))
        // Day 7 is still within the limit.
        assertFalse(BookingScheduler.maxAdvancedBookingOffWorkspaceDayLimit(context, 7, TimeUnit.DAY, at(7, 600)))
        // With a 2-day minimum lead, tomorrow is too soon.
        assertTrue(BookingScheduler.minAdvancedBookingOffWorkspaceDayLimit(context, 2, TimeUnit.DAY, at(1, 600)))
        // Day 2 meets the minimum and stays open.
        assertFalse(BookingScheduler.minAdvancedBookingOffWorkspaceDayLimit(context, 2, TimeUnit.DAY, at(2, 600)))
        // a day that ends within the minimum lead time in seconds is closed
        assertTrue(BookingScheduler.minAdvancedBookingOffWorkspaceDayLimit(context, 3 * 86400, TimeUnit.SECOND, at(1, 600)))
        // no unit, no limit
        assertFalse(BookingScheduler.maxAdvancedBookingOffWorkspaceDayLimit(context, 0, null, at(30, 600)))

        // the day starts at the first free range, but never in the past
        val tomorrow = at(1, 0)
        // The start is the first free minute, 540.
        assertEquals(540, BookingScheduler.calculateAvailableStartMinute(context, zone, times(at(1, 540), at(1, 1020)), false, tomorrow))
        // With true, the free range is ignored and the day starts at minute 0.
        assertEquals(0, BookingScheduler.calculateAvailableStartMinute(context, zone, times(at(1, 540), at(1, 1020)), true, tomorrow))
        val nowMinute = AppUtil.getDayMinutes(context, AppUtil.getCurrentRoundDownTimeInterval(), zone)
        // Today's range opens at 0, but the start is lifted to the current minute, rounded down as
        // at() rounds it.
        assertEquals(nowMinute, BookingScheduler.calculateAvailableStartMinute(context, zone, times(at(0, 0), at(0, 1440)), false, at(0, 0)))
    }
}

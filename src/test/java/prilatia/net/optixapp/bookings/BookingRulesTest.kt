package prilatia.net.optixapp.bookings

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import prilatia.net.optixapp.bookings.model.BookingSpecExpiredException
import prilatia.net.optixapp.persistence.MemoryCache
import prilatia.net.optixapp.utilities.TimeSource

/** The booking session and the booking cache the booking screens (J9, J11) rest on. */
@RunWith(RobolectricTestRunner::class)
class BookingRulesTest {

    private class Clock(var millis: Long) : TimeSource() {
        override fun currentTimeMillis() = millis
    }

    @Test
    fun anEditKeepsTheRestOfTheSpecAndAnUnknownSpecHasExpired() {
        val planner = BookingPlanner(TimeSource())
        val specId = planner.newResourceSpec("24169", 1_900_000_000)
        val edited = planner.editor(specId).edit { capacity = 4 }

        // the edited copy keeps what the edit left alone
        assertEquals(4, planner.getSpec(edited).capacity)
        assertEquals(1_900_000_000, planner.getSpec(edited).startTimeInSeconds)
        try {
            planner.getSpec(-42)
            throw AssertionError("an unknown spec must count as expired")
        } catch (expected: BookingSpecExpiredException) {
        }
    }

    @Test
    fun activeBookingsAreCachedForAMinuteAndDroppedWhenInvalidated() {
        val clock = Clock(1_000_000L)
        val cache = BookingInMemoryCache(MemoryCache(), clock)

        cache.saveActiveBookings(emptyList())
        assertEquals(1, cache.getActiveBookings().toList().blockingGet().size)

        // after a cancel or an extension the repository invalidates: nothing stale is served
        cache.invalidateActiveBooking()
        assertEquals(0, cache.getActiveBookings().toList().blockingGet().size)

        cache.saveActiveBookings(emptyList())
        clock.millis += 61_000L
        assertEquals(0, cache.getActiveBookings().toList().blockingGet().size)
    }
}

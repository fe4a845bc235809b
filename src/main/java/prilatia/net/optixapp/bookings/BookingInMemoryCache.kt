/*
 * Stores booking lists and resource availability in a memory cache, each wrapped with the
 * time-source clock value at save time. Every read looks up the key that the matching save used
 * and passes the wrapper through its one-minute validity check before unwrapping the list. If that
 * check fails, the Flowable completes without emitting an item. Active bookings sit under one
 * fixed key that can be removed on its own, while invalidateMemory clears the whole cache.
 */
package prilatia.net.optixapp.bookings

import io.reactivex.Flowable

import java.util.concurrent.TimeUnit

import prilatia.net.optixapp.api.APIBookingService.MyBookingsCategory
import prilatia.net.optixapp.bookings.BookingPlanner.BookingSpec
import prilatia.net.optixapp.bookings.model.ResourceAvailability
import prilatia.net.optixapp.dataModels.BookingInfo
import prilatia.net.optixapp.persistence.MemoryCache
import prilatia.net.optixapp.utilities.TimeSource

class BookingInMemoryCache(
        private val memory: MemoryCache,
        private val timeSource: TimeSource
) : BookingLocalDataStore {

    companion object {
        private val ONE_MINUTE = TimeUnit.MINUTES.toMillis(1)
    }

    /**
     * Reads the time source on every access, so saves stamp entries and reads check them against
     * the clock at that moment.
     */
    private val now: Long
        get() = timeSource.currentTimeMillis()

    override fun getBookings(category: MyBookingsCategory): Flowable<List<BookingInfo>> {
        // Uses the category's string form as the key, matching saveBookings.
        return memory.get<InMemoryBookings>(category.toString())
                .filter { bookings -> bookings.isValid(now, ONE_MINUTE) }
                .map { it.list }
                .toFlowable()

    }

    override fun saveBookings(bookingInfos: List<BookingInfo>, category: MyBookingsCategory) {
        memory.put(category.toString(), InMemoryBookings(bookingInfos, now))
    }

    override fun getActiveBookings(): Flowable<List<BookingInfo>> {
        return memory.get<InMemoryBookings>("active")
                .filter { activeBookings -> activeBookings.isValid(now, ONE_MINUTE) }
                .map { it.list }
                .toFlowable()
    }

    override fun saveActiveBookings(bookingInfos: List<BookingInfo>) {
        memory.put("active", InMemoryBookings(bookingInfos, now))
    }

    override fun invalidateActiveBooking() {
        memory.remove("active")
    }

    override fun saveAvailableResources(spec: BookingSpec, availability: List<ResourceAvailability>) {
        // The key is the decimal string of the spec string's hash, and getResourceAvailability
        // must derive it the same way; for example, a hash of -42 gives the key "-42".
        memory.put(spec.toString().hashCode().toString(), InMemoryResourceAvailability(availability, now))
    }

    override fun getResourceAvailability(spec: BookingSpec): Flowable<List<ResourceAvailability>> {
        return memory.get<InMemoryResourceAvailability>(spec.toString().hashCode().toString())
                .filter { entries -> entries.isValid(now, ONE_MINUTE) }
                .map { entry -> entry.list }
                .toFlowable()
    }

    override fun invalidateMemory() {
        memory.invalidate()
    }

    /**
     * Passes the save time to TimelyObject, which the validity check in each read relies on.
     */
    internal data class InMemoryResourceAvailability(val list: List<ResourceAvailability>, val timestamp: Long) :
            MemoryCache.TimelyObject(timestamp)

    internal data class InMemoryBookings(val list: List<BookingInfo>, val timestamp: Long) : MemoryCache.TimelyObject(timestamp)
}

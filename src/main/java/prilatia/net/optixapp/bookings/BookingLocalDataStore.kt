/*
 * Defines the booking cache. Lists are saved and read per MyBookingsCategory, active bookings on
 * their own, and availability per BookingSpec. A miss completes without items rather than failing.
 */
package prilatia.net.optixapp.bookings

import io.reactivex.Flowable

import prilatia.net.optixapp.api.APIBookingService.MyBookingsCategory
import prilatia.net.optixapp.bookings.BookingPlanner.BookingSpec
import prilatia.net.optixapp.bookings.model.ResourceAvailability
import prilatia.net.optixapp.dataModels.BookingInfo

/**
 * Local store of booking lists and resource availability. A read gives an empty Flowable when
 * nothing (still valid) is stored.
 */
interface BookingLocalDataStore {
    fun getBookings(category: MyBookingsCategory): Flowable<List<BookingInfo>>
    fun saveBookings(bookingInfos: List<BookingInfo>, category: MyBookingsCategory)
    fun getActiveBookings(): Flowable<List<BookingInfo>>
    fun saveActiveBookings(bookingInfos: List<BookingInfo>)
    /**
     * Drops the stored active bookings, so the next getActiveBookings read comes back empty.
     */
    fun invalidateActiveBooking()
    fun saveAvailableResources(spec: BookingSpec, availability: List<ResourceAvailability>)
    fun getResourceAvailability(spec: BookingSpec): Flowable<List<ResourceAvailability>>
    fun invalidateMemory()
}

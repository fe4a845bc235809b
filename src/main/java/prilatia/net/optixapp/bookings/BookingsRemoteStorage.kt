/*
 * Declares the remote booking calls as RxJava types: Singles for availability searches, workspace
 * booking lookups and booking actions, and a Flowable for member plan selection. Results and
 * failures both reach callers through these streams.
 */
package prilatia.net.optixapp.bookings

import io.reactivex.Flowable
import io.reactivex.Single
import prilatia.net.optixapp.bookings.model.ResourceAvailability
import prilatia.net.optixapp.dataModels.BookingInfoWithUserInfo
import prilatia.net.optixapp.dataModels.MemberPlan
import prilatia.net.optixapp.dataModels.Resource
import java.util.TimeZone

interface BookingsRemoteStorage {
    /**
     * Only organization, venue, booking type and the time window are required; every other filter
     * defaults to null so callers pass just the ones they use.
     */
    fun getWorkspacesAvailability(
        organizationId: Int,
        venueId: Int,
        bookingType: String,
        fromInSeconds: Int,
        toInSeconds: Int,
        durationInSeconds: Int? = null,
        capacity: Int? = null,
        groupId: Int? = null,
        wsId: Int? = null,
        amenities: ArrayList<Int>? = null,
        lowHourlyPrice: Int? = null,
        highHourlyPrice: Int? = null,
        searchTitle: String? = null,
        onlyFavorite: Boolean? = null
    ): Single<List<ResourceAvailability>>

    fun getBookingsForWorkspace(workspaceId: Int, timestampInSeconds: Int, timeZone: TimeZone): Single<List<BookingInfoWithUserInfo>>
    /**
     * Cancelling and the three invitation responses each report their outcome as a Boolean inside
     * a Single.
     */
    fun cancelBooking(bookingId: Int): Single<Boolean>
    fun acceptBookingInvitation(bookingId: Int): Single<Boolean>
    fun maybeBookingInvitation(bookingId: Int): Single<Boolean>
    fun declineBookingInvitation(bookingId: Int): Single<Boolean>
    /**
     * A Flowable rather than a Single is returned, so more than one plan may be emitted.
     */
    fun getBestMemberPlans(
        resource: Resource,
        checkinTime: Int,
        checkoutTime: Int,
        plans: ArrayList<MemberPlan>,
        multiplier: Int
    ): Flowable<MemberPlan>
}

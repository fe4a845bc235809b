/*
 * Maps any response body to true, ignoring its content.
 */
package prilatia.net.optixapp.bookings

import io.reactivex.functions.Function

import okhttp3.ResponseBody

internal object BookingAPIMaybeBookingInvitationClosure : Function<ResponseBody, Boolean> {
    override fun apply(body: ResponseBody) = true
}

/*
 * Rewrites the error from a Single of Boolean: an ApiRequestException passes through as is, and
 * every other throwable becomes ApiRequestException.genericErrorMessage of it, so both branches
 * return a failing Single.
 */
package prilatia.net.optixapp.bookings

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException

internal object BookingAPIMaybeBookingInvitationClosure2 : Function<Throwable, SingleSource<out Boolean>> {
    override fun apply(t: Throwable): SingleSource<out Boolean> {
        return when (t) {
            is ApiRequestException -> Single.error(t)
            else -> Single.error(ApiRequestException.genericErrorMessage(t))
        }
    }
}

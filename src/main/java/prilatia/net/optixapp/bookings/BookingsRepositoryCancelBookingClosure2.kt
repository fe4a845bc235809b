/*
 * Error mapper for a Boolean Single: ApiRequestException passes through unchanged, and every other
 * throwable is replaced by the generic error that GraphqlException.genericErrorMessage builds from
 * it.
 */
package prilatia.net.optixapp.bookings

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.utilities.GraphqlException

internal object BookingsRepositoryCancelBookingClosure2 : Function<Throwable, SingleSource<out Boolean>> {
    override fun apply(t: Throwable): SingleSource<out Boolean> =
        when (t) {
            is ApiRequestException -> Single.error(t)
            else -> Single.error(GraphqlException.genericErrorMessage(t))
        }
}

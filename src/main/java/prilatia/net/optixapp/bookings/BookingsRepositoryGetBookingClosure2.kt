/*
 * Error mapper for a Single of BookingInfo: an ApiRequestException keeps its own type and message,
 * and anything else is wrapped through GraphqlException.genericErrorMessage before being emitted
 * as the new error.
 */
package prilatia.net.optixapp.bookings

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import prilatia.net.optixapp.dataModels.BookingInfo
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.utilities.GraphqlException

internal object BookingsRepositoryGetBookingClosure2 : Function<Throwable, SingleSource<out BookingInfo>> {
    override fun apply(t: Throwable): SingleSource<out BookingInfo> =
        when (t) {
            is ApiRequestException -> Single.error(t)
            else -> Single.error(GraphqlException.genericErrorMessage(t))
        }
}

/*
 * Error mapper for a Single of BookingInfo, shaped to fit Single.onErrorResumeNext: an
 * ApiRequestException is re-emitted as is, while any other throwable becomes the error from
 * GraphqlException.genericErrorMessage.
 */
package prilatia.net.optixapp.bookings

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import prilatia.net.optixapp.dataModels.BookingInfo
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.utilities.GraphqlException

internal object BookingsRepositoryBookingInvitationClosure2 :
    Function<Throwable, SingleSource<out BookingInfo>> {
    override fun apply(t: Throwable): SingleSource<out BookingInfo> =
        when (t) {
            is ApiRequestException -> Single.error(t)
            else -> Single.error(GraphqlException.genericErrorMessage(t))
        }
}

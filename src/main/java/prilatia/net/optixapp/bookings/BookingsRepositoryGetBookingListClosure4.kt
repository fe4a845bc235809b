/*
 * Same error mapping for a BookingsQuery.Bookings Single: an ApiRequestException goes through
 * untouched, while any other throwable becomes the error returned by
 * GraphqlException.genericErrorMessage.
 */
package prilatia.net.optixapp.bookings

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import prilatia.net.optixapp.BookingsQuery
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.utilities.GraphqlException

internal object BookingsRepositoryGetBookingListClosure4 : Function<Throwable, SingleSource<out BookingsQuery.Bookings>> {
    override fun apply(t: Throwable): SingleSource<out BookingsQuery.Bookings> =
        when (t) {
            is ApiRequestException -> Single.error(t)
            else -> Single.error(GraphqlException.genericErrorMessage(t))
        }
}

/*
 * Error mapper for a VenueNetwork stream: an ApiRequestException passes through as the failure,
 * and any other Throwable is wrapped by genericErrorMessage, so callers handle just one exception
 * type.
 */
package prilatia.net.optixapp.venue

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.venue.venueLocation.VenueNetwork

object VenueAPIGetVenueNetworkClosure2 : Function<Throwable, SingleSource<out VenueNetwork>> {

    override fun apply(throwable: Throwable): SingleSource<out VenueNetwork> = when (throwable) {
        is ApiRequestException -> Single.error(throwable)
        else -> Single.error(ApiRequestException.genericErrorMessage(throwable))
    }
}

/*
 * Error mapper for a single-VenueLocation stream: an ApiRequestException is re-emitted as the
 * failure unchanged, and any other Throwable is first wrapped by genericErrorMessage, so
 * subscribers see one exception type.
 */
package prilatia.net.optixapp.venue

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.venue.venueLocation.VenueLocation

object VenueAPIGetVenueLocationClosure2 :
    Function<Throwable, SingleSource<out VenueLocation>> {

    override fun apply(throwable: Throwable): SingleSource<out VenueLocation> = when (throwable) {
        is ApiRequestException -> Single.error(throwable)
        else -> Single.error(ApiRequestException.genericErrorMessage(throwable))
    }
}

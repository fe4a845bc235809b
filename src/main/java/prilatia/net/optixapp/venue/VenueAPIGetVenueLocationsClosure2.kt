/*
 * Error mapper for a stream of VenueLocation lists: failures always come out as
 * ApiRequestException, kept as is when already that type and otherwise built from the cause by
 * genericErrorMessage.
 */
package prilatia.net.optixapp.venue

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.venue.venueLocation.VenueLocation

object VenueAPIGetVenueLocationsClosure2 :
    Function<Throwable, SingleSource<out List<VenueLocation>>> {

    override fun apply(throwable: Throwable): SingleSource<out List<VenueLocation>> =
        when (throwable) {
            is ApiRequestException -> Single.error(throwable)
            else -> Single.error(ApiRequestException.genericErrorMessage(throwable))
        }
}

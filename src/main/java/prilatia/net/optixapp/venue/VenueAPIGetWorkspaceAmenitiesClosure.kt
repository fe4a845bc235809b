/*
 * Error mapper for a stream of Amenity lists: it returns a failed Single carrying the
 * ApiRequestException itself, or, for other Throwables, the one genericErrorMessage builds from
 * it.
 */
package prilatia.net.optixapp.venue

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import prilatia.net.optixapp.dataModels.Amenity
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException

object VenueAPIGetWorkspaceAmenitiesClosure :
    Function<Throwable, SingleSource<out List<Amenity>>> {

    override fun apply(throwable: Throwable): SingleSource<out List<Amenity>> = when (throwable) {
        is ApiRequestException -> Single.error(throwable)
        else -> Single.error(ApiRequestException.genericErrorMessage(throwable))
    }
}

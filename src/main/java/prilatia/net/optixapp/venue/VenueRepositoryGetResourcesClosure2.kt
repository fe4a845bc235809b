package prilatia.net.optixapp.venue

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import prilatia.net.optixapp.ResourcesQuery
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.utilities.GraphqlException

/**
 * Passes API errors through and replaces any other resource error with a generic one
 */
internal object VenueRepositoryGetResourcesClosure2 :
    Function<Throwable, SingleSource<out List<ResourcesQuery.Data1>>> {
    override fun apply(it: Throwable): SingleSource<out List<ResourcesQuery.Data1>> {
        // ApiRequestException keeps its type so callers can react to it; every other failure
        // becomes the generic GraphQL error.
        return if (it is ApiRequestException) Single.error(it) else Single.error(GraphqlException.genericErrorMessage(it))
    }
}

package prilatia.net.optixapp.venue

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.fragment.ResourceFragment
import prilatia.net.optixapp.utilities.GraphqlException

/**
 * Passes API errors through and replaces any other resource error with a generic one
 */
internal object VenueRepositoryGetResourceFromServerClosure2 :
    Function<Throwable, SingleSource<out ResourceFragment>> {
    override fun apply(it: Throwable): SingleSource<out ResourceFragment> {
        // ApiRequestException passes through untouched, while any other resource lookup failure is
        // swapped for the generic GraphQL error.
        return if (it is ApiRequestException) Single.error(it) else Single.error(GraphqlException.genericErrorMessage(it))
    }
}

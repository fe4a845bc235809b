package prilatia.net.optixapp.venue

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import prilatia.net.optixapp.CanvasInfoQuery
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.utilities.GraphqlException

/**
 * Passes API errors through and replaces any other canvas error with a generic one
 */
internal object VenueRepositoryGetCanvasListClosure2 :
    Function<Throwable, SingleSource<out List<CanvasInfoQuery.AppCanvase>>> {
    override fun apply(it: Throwable): SingleSource<out List<CanvasInfoQuery.AppCanvase>> {
        // Only ApiRequestException keeps its own type and message; any other failure, including a
        // GraphQL error raised while mapping, becomes the generic error.
        return if (it is ApiRequestException) Single.error(it) else Single.error(GraphqlException.genericErrorMessage(it))
    }
}

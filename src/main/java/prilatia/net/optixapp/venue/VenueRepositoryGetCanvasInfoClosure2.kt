package prilatia.net.optixapp.venue

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.utilities.GraphqlException

/**
 * Passes API errors through and replaces any other canvas error with a generic one
 */
internal object VenueRepositoryGetCanvasInfoClosure2 : Function<Throwable, SingleSource<out Boolean>> {
    override fun apply(it: Throwable): SingleSource<out Boolean> {
        // An ApiRequestException is re-emitted unchanged so callers can still tell it apart; every
        // other throwable is wrapped by GraphqlException.genericErrorMessage.
        return if (it is ApiRequestException) Single.error(it) else Single.error(GraphqlException.genericErrorMessage(it))
    }
}

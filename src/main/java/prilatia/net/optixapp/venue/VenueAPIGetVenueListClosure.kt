/*
 * Maps an error on a stream of VenueListItem lists to a failed Single, so downstream only sees
 * ApiRequestException: one already of that type passes through, and any other is wrapped by
 * genericErrorMessage.
 */
package prilatia.net.optixapp.venue

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.login.model.VenueListItem

object VenueAPIGetVenueListClosure : Function<Throwable, SingleSource<out List<VenueListItem>>> {

    override fun apply(throwable: Throwable): SingleSource<out List<VenueListItem>> =
        if (throwable is ApiRequestException) Single.error(throwable)
        else Single.error(ApiRequestException.genericErrorMessage(throwable))
}

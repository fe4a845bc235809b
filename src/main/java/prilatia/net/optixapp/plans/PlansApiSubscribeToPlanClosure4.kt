/*
 * Error mapper for the subscribe-to-plan Single, which emits an optional invoice. An
 * ApiRequestException is re-emitted unchanged, and any other throwable is rewrapped by
 * ApiRequestException.genericErrorMessage.
 */
package prilatia.net.optixapp.plans

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

import prilatia.net.optixapp.dataModels.Invoice
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.utilities.Optional

object PlansApiSubscribeToPlanClosure4 : Function<Throwable, SingleSource<out Optional<Invoice>>> {
    override fun apply(it: Throwable): SingleSource<out Optional<Invoice>> {
        // The type check avoids wrapping an error that is already an API error twice.
        return if (it is ApiRequestException) {
            Single.error(it)
        } else {
            Single.error(ApiRequestException.genericErrorMessage(it))
        }
    }
}

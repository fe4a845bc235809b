/*
 * Error-resume function for check-out Singles. An ApiRequestException is re-emitted as is, while
 * anything else is wrapped by GraphqlException.genericErrorMessage.
 */
package prilatia.net.optixapp.user

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.user.model.CheckIn
import prilatia.net.optixapp.utilities.GraphqlException

internal object UserRepositoryCheckOutClosure2: Function<Throwable, SingleSource<out CheckIn>> {
    override fun apply(it: Throwable): SingleSource<out CheckIn> {
        return if (it is ApiRequestException) {
            Single.error(it)
        } else {
            // The wrapped error is built from the original Throwable and keeps the stream typed as
            // CheckIn.
            Single.error(GraphqlException.genericErrorMessage(it))
        }
    }
}

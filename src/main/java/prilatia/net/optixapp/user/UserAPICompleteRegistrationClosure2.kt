/*
 * Re-raises a failed User Single as an ApiRequestException error: an existing ApiRequestException
 * is reused as is, and any other Throwable is handed to ApiRequestException.genericErrorMessage to
 * build one.
 */
package prilatia.net.optixapp.user

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException

internal object UserAPICompleteRegistrationClosure2 : Function<Throwable, SingleSource<out User>> {
    override fun apply(it: Throwable): SingleSource<out User> = when (it) {
        is ApiRequestException -> Single.error(it)
        else -> Single.error(ApiRequestException.genericErrorMessage(it))
    }
}

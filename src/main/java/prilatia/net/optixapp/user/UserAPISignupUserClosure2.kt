/*
 * Fails a User Single again with an ApiRequestException: the caught one is forwarded as is, and
 * any other Throwable is first converted through ApiRequestException.genericErrorMessage before
 * Single.error.
 */
package prilatia.net.optixapp.user

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException

internal object UserAPISignupUserClosure2 : Function<Throwable, SingleSource<out User>> {
    override fun apply(it: Throwable): SingleSource<out User> = when (it) {
        is ApiRequestException -> Single.error(it)
        else -> Single.error(ApiRequestException.genericErrorMessage(it))
    }
}

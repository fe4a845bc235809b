/*
 * Maps the error of a UserNotification Single onto a new error Single; ApiRequestException
 * instances are forwarded directly, while every other Throwable is turned into one by
 * ApiRequestException.genericErrorMessage.
 */
package prilatia.net.optixapp.user

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.user.model.UserNotification

internal object UserAPIGetUserUpdatesClosure : Function<Throwable, SingleSource<out UserNotification>> {
    override fun apply(it: Throwable): SingleSource<out UserNotification> = when (it) {
        is ApiRequestException -> Single.error(it)
        else -> Single.error(ApiRequestException.genericErrorMessage(it))
    }
}

/*
 * Error-resume function for Boolean Singles: an ApiRequestException is re-emitted as is, while any
 * other Throwable is wrapped before being emitted.
 */
package prilatia.net.optixapp.user

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException

internal object UserAPIUpdateDeviceInformationClosure2: Function<Throwable, SingleSource<out Boolean>> {
    override fun apply(it: Throwable): SingleSource<out Boolean> {
        if (it is ApiRequestException) {
            return Single.error(it)
        } else {
            // The emitted error is whatever genericErrorMessage builds from the original
            // Throwable.
            return Single.error(ApiRequestException.genericErrorMessage(it))
        }
    }
}

/*
 * Maps a failed Boolean Single back to a failure: an ApiRequestException is re-emitted unchanged
 * through Single.error, and any other Throwable is first converted by
 * ApiRequestException.genericErrorMessage.
 */
package prilatia.net.optixapp.user

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException

internal object UserAPIAgreeToCustomTermsClosure : Function<Throwable, SingleSource<out Boolean>> {
    override fun apply(it: Throwable): SingleSource<out Boolean> = when (it) {
        is ApiRequestException -> Single.error(it)
        else -> Single.error(ApiRequestException.genericErrorMessage(it))
    }
}

/*
 * Error mapper for a Boolean Single: the result always fails, carrying the original
 * ApiRequestException, or genericErrorMessage's conversion when the Throwable is of any other
 * type.
 */
package prilatia.net.optixapp.user

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException

internal object UserAPIGetMemberExistsByEmailClosure : Function<Throwable, SingleSource<out Boolean>> {
    override fun apply(it: Throwable): SingleSource<out Boolean> = when (it) {
        is ApiRequestException -> Single.error(it)
        else -> Single.error(ApiRequestException.genericErrorMessage(it))
    }
}

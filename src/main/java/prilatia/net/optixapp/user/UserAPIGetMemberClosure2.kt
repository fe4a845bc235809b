/*
 * Converts any error of a Member Single into an error Single of ApiRequestException type; one
 * already of that type is kept, others are built by ApiRequestException.genericErrorMessage.
 */
package prilatia.net.optixapp.user

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import prilatia.net.optixapp.dataModels.Member
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException

internal object UserAPIGetMemberClosure2 : Function<Throwable, SingleSource<out Member>> {
    override fun apply(it: Throwable): SingleSource<out Member> = when (it) {
        is ApiRequestException -> Single.error(it)
        else -> Single.error(ApiRequestException.genericErrorMessage(it))
    }
}

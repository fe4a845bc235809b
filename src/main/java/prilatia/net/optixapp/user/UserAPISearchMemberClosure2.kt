/*
 * Error mapper for a Single of ArrayList of User: an ApiRequestException is re-emitted unchanged,
 * and any other Throwable is first converted by ApiRequestException.genericErrorMessage before
 * Single.error emits it.
 */
package prilatia.net.optixapp.user

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException

internal object UserAPISearchMemberClosure2 : Function<Throwable, SingleSource<out ArrayList<User>>> {
    override fun apply(it: Throwable): SingleSource<out ArrayList<User>> = when (it) {
        is ApiRequestException -> Single.error(it)
        else -> Single.error(ApiRequestException.genericErrorMessage(it))
    }
}

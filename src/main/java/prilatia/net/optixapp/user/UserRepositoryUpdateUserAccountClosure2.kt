/*
 * Error-resume function for the UpdateUserAccountMutation.AccountUpdate Single. An
 * ApiRequestException is re-emitted unchanged. Any other Throwable is replaced by the error
 * GraphqlException.genericErrorMessage builds from it, so it never recovers with a value.
 */
package prilatia.net.optixapp.user

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

import prilatia.net.optixapp.UpdateUserAccountMutation
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.utilities.GraphqlException

internal object UserRepositoryUpdateUserAccountClosure2: Function<Throwable, SingleSource<out UpdateUserAccountMutation.AccountUpdate>> {
    override fun apply(it: Throwable): SingleSource<out UpdateUserAccountMutation.AccountUpdate> {
        return if (it is ApiRequestException) {
            Single.error(it)
        } else {
            Single.error(GraphqlException.genericErrorMessage(it))
        }
    }
}

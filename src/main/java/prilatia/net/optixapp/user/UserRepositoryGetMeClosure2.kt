/*
 * Error-resume function for the GetMeQuery.Me Single. An ApiRequestException is re-emitted
 * unchanged, while any other Throwable is replaced by the error that
 * GraphqlException.genericErrorMessage builds from it.
 */
package prilatia.net.optixapp.user

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

import prilatia.net.optixapp.GetMeQuery
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.utilities.GraphqlException

internal object UserRepositoryGetMeClosure2 : Function<Throwable, SingleSource<out GetMeQuery.Me>> {
    override fun apply(it: Throwable): SingleSource<out GetMeQuery.Me> {
        return if (it is ApiRequestException) {
            Single.error(it)
        } else {
            Single.error(GraphqlException.genericErrorMessage(it))
        }
    }
}

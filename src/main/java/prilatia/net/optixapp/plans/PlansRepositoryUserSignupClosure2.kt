/*
 * Turns any Throwable into a failed Single for the signup commit result: an ApiRequestException is
 * passed on unchanged, and every other error is replaced by the value of
 * GraphqlException.genericErrorMessage.
 */
package prilatia.net.optixapp.plans

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

import prilatia.net.optixapp.UserSignupCommitQueryMutation
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.utilities.GraphqlException

internal object PlansRepositoryUserSignupClosure2 : Function<Throwable, SingleSource<out UserSignupCommitQueryMutation.UserSignupCommit>> {

    override fun apply(it: Throwable): SingleSource<out UserSignupCommitQueryMutation.UserSignupCommit> {
        return if (it is ApiRequestException) {
            Single.error<UserSignupCommitQueryMutation.UserSignupCommit>(it)
        } else {
            Single.error<UserSignupCommitQueryMutation.UserSignupCommit>(GraphqlException.genericErrorMessage(it))
        }
    }
}

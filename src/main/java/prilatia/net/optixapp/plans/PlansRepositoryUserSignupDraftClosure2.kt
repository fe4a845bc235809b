/*
 * Maps a failure from the signup draft query to a failed Single: an ApiRequestException is emitted
 * unchanged, and any other Throwable is swapped for the result of
 * GraphqlException.genericErrorMessage.
 */
package prilatia.net.optixapp.plans

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

import prilatia.net.optixapp.UserSignupDraftQuery
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.utilities.GraphqlException

internal object PlansRepositoryUserSignupDraftClosure2 : Function<Throwable, SingleSource<out UserSignupDraftQuery.UserSignupDraft>> {
    override fun apply(it: Throwable): SingleSource<out UserSignupDraftQuery.UserSignupDraft> {
        return if (it is ApiRequestException) {
            Single.error(it)
        } else {
            Single.error(GraphqlException.genericErrorMessage(it))
        }
    }
}

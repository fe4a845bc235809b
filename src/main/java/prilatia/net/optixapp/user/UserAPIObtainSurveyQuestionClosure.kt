/*
 * Recovers nothing for a SurveyQuestionResponse Single: it fails again with the same
 * ApiRequestException, or with ApiRequestException.genericErrorMessage's result when the Throwable
 * is of another type.
 */
package prilatia.net.optixapp.user

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException

internal object UserAPIObtainSurveyQuestionClosure : Function<Throwable, SingleSource<out UserAPI.SurveyQuestionResponse>> {
    override fun apply(it: Throwable): SingleSource<out UserAPI.SurveyQuestionResponse> = when (it) {
        is ApiRequestException -> Single.error(it)
        else -> Single.error(ApiRequestException.genericErrorMessage(it))
    }
}

/*
 * Keeps a Boolean Single's errors in one exception type: an ApiRequestException passes straight
 * into a new error Single, while anything else goes through
 * ApiRequestException.genericErrorMessage first.
 */
package prilatia.net.optixapp.user

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException

internal object UserAPIAnswerSurveyQuestionClosure2 : Function<Throwable, SingleSource<out Boolean>> {
    override fun apply(it: Throwable): SingleSource<out Boolean> = when (it) {
        is ApiRequestException -> Single.error(it)
        else -> Single.error(ApiRequestException.genericErrorMessage(it))
    }
}

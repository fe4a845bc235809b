/*
 * Unwraps the question with !!, which throws on a null response or question; passing
 * UserAPIObtainSurveyQuestionClosure2's test first excludes both cases.
 */
package prilatia.net.optixapp.user

import io.reactivex.functions.Function
import prilatia.net.optixapp.user.survey.SurveyQuestion

internal object UserAPIObtainSurveyQuestionClosure3 : Function<UserAPI.SurveyQuestionResponse, SurveyQuestion> {
    override fun apply(response: UserAPI.SurveyQuestionResponse): SurveyQuestion = response.response!!.question!!
}

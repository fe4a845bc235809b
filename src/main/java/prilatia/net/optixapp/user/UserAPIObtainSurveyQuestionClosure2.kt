/*
 * True only when both response and its question are non-null; a null at either level fails.
 */
package prilatia.net.optixapp.user

import io.reactivex.functions.Predicate

internal object UserAPIObtainSurveyQuestionClosure2 : Predicate<UserAPI.SurveyQuestionResponse> {
    override fun test(response: UserAPI.SurveyQuestionResponse): Boolean = response.response?.question != null
}

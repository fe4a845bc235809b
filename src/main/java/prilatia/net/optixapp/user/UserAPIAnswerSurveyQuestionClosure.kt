/*
 * Turns a Retrofit response into true for an HTTP 2xx status and false otherwise; the body is
 * never read.
 */
package prilatia.net.optixapp.user

import io.reactivex.functions.Function
import okhttp3.ResponseBody
import retrofit2.Response

internal object UserAPIAnswerSurveyQuestionClosure : Function<Response<ResponseBody>, Boolean> {
    override fun apply(response: Response<ResponseBody>): Boolean = response.isSuccessful
}

/*
 * Reduces a Retrofit response to true for an HTTP 2xx status and false otherwise, without reading
 * the body.
 */
package prilatia.net.optixapp.user

import io.reactivex.functions.Function
import okhttp3.ResponseBody
import retrofit2.Response

internal object UserAPIUpdateDeviceInformationClosure : Function<Response<ResponseBody>, Boolean> {
    override fun apply(response: Response<ResponseBody>): Boolean = response.isSuccessful
}

/*
 * Retrofit client that posts a map of fields as a form-encoded body to the logger/ path and
 * returns the raw response.
 */
package prilatia.net.optixapp.homepage.data

import io.reactivex.Single

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

internal interface LoggerApi {
    @FormUrlEncoded
    @POST("logger/")
    fun log(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Single<Response<ResponseBody>>
}

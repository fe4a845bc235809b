/*
 * Models the status-plus-payload envelope for Gson. isSuccess needs both code 200 and the exact
 * message OK, so any other 2xx code counts as a failure.
 */
package prilatia.net.optixapp.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RetrofitResponse<T> constructor(
        @field:[SerializedName("status") Expose]
        val status: ResponseStatus,
        @field:[SerializedName("response") Expose]
        val response: T
) {
    data class ResponseStatus constructor(
            @field:[Expose]
            val code: Int,
            @field:[Expose]
            val message: String) {

        fun isSuccess() = code == 200 && "OK" == message

    }
}

/*
 * Reads a body shaped as a status object, holding a numeric code and a message, plus a response
 * payload. It returns the payload, or throws ApiRequestException when the code is outside 200 to
 * 299. convertGraphql instead returns the data object and checks no status. Every method calls
 * string() on the body, which can be read only once, so only one call works per instance. A body
 * that is not such JSON lets JSONException escape.
 */
package prilatia.net.optixapp.api

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import okhttp3.ResponseBody

import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException

class PlainJsonResponseConverter(val response: ResponseBody) {
    fun convert(): JSONObject {

        val rawServerResponse = JSONObject(this.response.string())
        val status = rawServerResponse.getJSONObject("status")
        val statusCode = status.getInt("code")

        // A missing or non-object response field throws a generic message before the status is
        // checked, even when the code is a success code.
        try {
            val response = rawServerResponse.getJSONObject("response")
            if(response == null){
                throw ApiRequestException(
                        statusCode,
                        "Oops!",
                        "The resource you are accessing may be no longer available."
                )
            }
        } catch (e: JSONException){
            throw ApiRequestException(
                    statusCode,
                    "Oops!",
                    "The resource you are accessing may be no longer available."
            )
        }

        val response = rawServerResponse.getJSONObject("response")

        if(200 > statusCode || 299 < statusCode){

            val statusMessage = status.getString("message")
            val responseMessage = response.optString("message", "")

            val exception = ApiRequestException(statusCode, statusMessage, responseMessage)

            // For this code, member_id and team_id from the payload are added to extraInfo as
            // strings, and each defaults to 0 when absent.
            if (statusCode == 628) {
                exception.extraInfo["member_id"] = response.optInt("member_id", 0).toString()
                exception.extraInfo["team_id"] = response.optInt("team_id", 0).toString()
            }

            throw exception
        }

        return response
    }

    fun convertGraphql(): JSONObject {
        val rawServerResponse = JSONObject(response.string())
        val data = rawServerResponse.getJSONObject("data")

        return data
    }

    fun convertAsArray(): JSONArray {

        val rawServerResponse = JSONObject(this.response.string())
        val status = rawServerResponse.getJSONObject("status")
        val statusCode = status.getInt("code")


        if(200 > statusCode || 299 < statusCode){

            val response = rawServerResponse.getJSONObject("response")

            val statusMessage = status.getString("message")
            val responseMessage = response.optString("message", "")
            throw ApiRequestException(statusCode, statusMessage, responseMessage)
        }

        // On success the payload must be an array, while on failure it is read as an object.
        return rawServerResponse.getJSONArray("response")
    }

    fun convertAsBoolean(): Boolean{

        val rawServerResponse = JSONObject(this.response.string())
        val status = rawServerResponse.getJSONObject("status")
        val statusCode = status.getInt("code")

        if(200 > statusCode || 299 < statusCode){

            val response = rawServerResponse.getJSONObject("response")

            val statusMessage = status.getString("message")
            val responseMessage = response.optString("message", "")
            throw ApiRequestException(statusCode, statusMessage, responseMessage)
        }

        return true
    }
}

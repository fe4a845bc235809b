/*
 * Builds a User from the nested "user" object; a missing or non-object key makes getJSONObject
 * throw JSONException.
 */
package prilatia.net.optixapp.user

import io.reactivex.functions.Function
import org.json.JSONObject
import prilatia.net.optixapp.dataModels.User

internal object UserAPICompleteRegistrationClosure : Function<JSONObject, User> {
    override fun apply(json: JSONObject): User = User(json.getJSONObject("user"))
}

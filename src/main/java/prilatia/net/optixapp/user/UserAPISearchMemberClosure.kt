/*
 * Builds one User per element of the JSON array, in index order; an empty array yields an empty
 * list, a non-object element throws JSONException.
 */
package prilatia.net.optixapp.user

import io.reactivex.functions.Function
import org.json.JSONArray
import prilatia.net.optixapp.dataModels.User

internal object UserAPISearchMemberClosure : Function<JSONArray, ArrayList<User>> {
    override fun apply(json: JSONArray): ArrayList<User> {
        val result = ArrayList<User>()

        for (i in 0 until json.length()) result.add(User(json.getJSONObject(i)))

        return result
    }
}

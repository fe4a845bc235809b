/*
 * Venue app settings, read either by Gson or from a JSONObject.
 */
package prilatia.net.optixapp.venue

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.json.JSONObject

data class VenueAppConfig(
    @SerializedName("logo_url")
    @Expose
    val logoUrl: String?,
    @SerializedName("is_network")
    @Expose
    val isNetwork: Int?
) {

    constructor(json: JSONObject) : this(
        json.optString("logo_url"),
        json.optInt("is_network")
    )

    /**
     * True only when the flag is exactly 1; null or 0 give false.
     */
    fun isNetwork() = isNetwork != null && isNetwork == 1
}

/*
 * Reads one profile field definition from a JSONObject, with an empty string for a missing label
 * or field name and 0 for a missing flag; the companion holds dot-prefixed key suffixes.
 */
package prilatia.net.optixapp.dataModels

import org.json.JSONObject

class ProfileField(jsonObject: JSONObject) {
    val field: String = jsonObject.optString("field","")
    val label: String = jsonObject.optString("label","")
    /**
     * The flags are ints from optInt, so a missing or non-numeric value gives 0.
     */
    val isEditable = jsonObject.optInt("is_editable",0)
    val isRequired = jsonObject.optInt("is_required",0)
    val displayProfile = jsonObject.optInt("display_profile",0)
    val displayOnboarding = jsonObject.optInt("display_onboarding",0)

    companion object {
        const val PROFILE_FIELD = ".field"
        const val PROFILE_LABEL = ".label"
        const val PROFILE_IS_EDITABLE = ".is_editable"
        const val PROFILE_IS_REQUIRED = ".is_required"
        const val PROFILE_DISPLAY_PROFILE = ".display_profile"
        const val PROFILE_DISPLAY_ONBOARDING = ".display_onboarding"
        const val PROFILE_ORDER_NUMBER = ".order_number"
    }
}

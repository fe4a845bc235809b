/*
 * Fetches the user's venue list with custom terms, picks the entry whose venue_id equals the
 * launch extra, and shows its terms as HTML with working links. The agree and disagree buttons
 * only set the result and finish. If the request fails, no entry matches, or the terms are blank,
 * a fixed no-terms message is shown instead, and both buttons still work.
 */
package prilatia.net.optixapp.activities.more

import android.app.Activity
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.widget.Button
import android.widget.TextView
import org.json.JSONArray
import org.json.JSONObject
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.api.APIResponse
import prilatia.net.optixapp.api.APIService

/**
 * Shows an organization's own terms before the user joins it (extra "venueId") and answers
 * RESULT_OK when the user agrees, RESULT_CANCELED otherwise. The agreement itself is sent once the
 * member is active (AgreeToCustomTermsService).
 */
class CustomTermsActivity : GenericActivity(), APIResponse {

    companion object {
        /** Request code of the terms screen (OptixNavUtils.Misc.openCustomTerms). */
        const val CUSTOM_TERMS_RESULT = 7431
    }

    /**
     * Holds -1 when the launch extra is missing.
     */
    private var venueId = -1
    private lateinit var termsTextView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_custom_terms)
        // The GenericActivity flag is cleared for this screen before the toolbar is set up.
        allowTermsAndConditionsCheck = false
        setupDefaultToolbar(R.string.customTermsActivity_title)

        venueId = intent.getIntExtra("venueId", -1)
        termsTextView = findViewById(R.id.termsTextView)
        // Needed so that links in the HTML terms respond to taps.
        termsTextView.movementMethod = LinkMovementMethod.getInstance()

        findViewById<Button>(R.id.agreeButton).setOnClickListener {
            setResult(Activity.RESULT_OK)
            finish()
        }
        findViewById<Button>(R.id.disagreeButton).setOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }

        // The terms come with the user's venue list (members/memberships/, custom_terms scope),
        // which also holds the venues the user asked to join.
        showLoadingScreen()
        val params = HashMap<String, Any>()
        params["email"] = APIAuthService.getCachedEmailAddress(this) ?: ""
        params["scope"] = "locations,custom_terms"
        params["requested_access"] = "1"
        APIService.getInstance(this).requestJson(APIService.HttpMethod.GET, "members/memberships/", params, this, this)
    }

    override fun apiResponse(response: JSONObject, requestId: String) {
        hideLoadingScreen(false)
        val body = response.optJSONObject("response")
        // Requested-access venues are searched only when the venues list has no match at all. A
        // matching venue with no custom_terms yields "", which is non-null, so the fallback is
        // skipped and the no-terms text shows.
        val terms = findTerms(body?.optJSONArray("venues")) ?: findTerms(body?.optJSONArray("requested_access_venues"))
        if (terms.isNullOrBlank()) {
            termsTextView.setText(R.string.customTermsActivity_no_terms)
        } else {
            // Plain newlines would collapse as HTML whitespace, so they are turned into <br>
            // first.
            termsTextView.text = Html.fromHtml(terms.replace("\n", "<br>"))
        }
    }

    override fun apiError(errorCode: Int, errorMessage: String?, details: String?, requestId: String) {
        hideLoadingScreen(false)
        termsTextView.setText(R.string.customTermsActivity_no_terms)
    }

    private fun findTerms(venues: JSONArray?): String? {
        if (venues == null) return null
        for (i in 0 until venues.length()) {
            val venue = venues.optJSONObject(i) ?: continue
            // The first match wins; later entries with the same venue_id are ignored.
            if (venue.optInt("venue_id", -1) == venueId) return venue.optString("custom_terms", "")
        }
        return null
    }
}

/*
 * Shows the updated terms as HTML with tappable links and waits for the user's answer. Agree shows
 * the loading screen and sends the agreement through APIUserService, which reports back through
 * the two AgreeTos callbacks on this activity. On success the current TERMS_VERSION is stored, so
 * shouldDisplayUpdate returns false on later starts, and the app moves to Home. On failure the
 * loading screen is hidden and the server's message is shown.
 */
package prilatia.net.optixapp.activities.more

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.api.APIUserService
import prilatia.net.optixapp.login.TermsUtil
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.PersistenceUtil
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics

/**
 * Shown at start-up instead of Home when the terms the user last agreed to are not the current ones:
 * the user agrees (users/agreeTOS/) and goes on to Home, or logs out.
 */
class TermsUpdateActivity : GenericActivity(), APIUserService.APIUserService_AgreeTos {

    companion object {
        /** The terms version this app presents; a user whose agreed version differs is asked again. */
        const val TERMS_VERSION = "1"

        /** Links of the consent texts (TermsUtil): the terms screen with its tab, and the privacy policy. */
        const val PATH_TOS = "prilatia://terms?type=optix"
        const val PATH_CONTAINER_TOS = "prilatia://terms?type=only_optix"
        const val PATH_VENUE_TOS = "prilatia://terms?type=venue"
        const val PATH_PRIVACY = "https://login.optixapp.com/privacy?webview=1"

        @JvmStatic
        fun shouldDisplayUpdate(termsVersion: String?): Boolean {
            // Any difference prompts again. That includes null, for a user with no stored version,
            // and a stored version newer than this one.
            return termsVersion != TERMS_VERSION
        }

        @JvmStatic
        fun getStartingIntent(context: Context): Intent {
            val intent = Intent(context, TermsUpdateActivity::class.java)
            // Replaces the start screen, so back cannot skip the terms.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_terms_update)
        // Turned off on this screen, which presents the terms itself.
        allowTermsAndConditionsCheck = false

        val termsTextView = findViewById<TextView>(R.id.termsTextView)
        termsTextView.text = Html.fromHtml(TermsUtil.updateTermsText)
        // Without LinkMovementMethod the anchors in the HTML would render but not respond to taps.
        termsTextView.movementMethod = LinkMovementMethod.getInstance()

        findViewById<Button>(R.id.agreeButton).setOnClickListener {
            // The loading screen stays up until one of the two callbacks below hides it.
            showLoadingScreen()
            APIUserService(this).agreeWithTermsAndConditions(this)
        }
        findViewById<Button>(R.id.logoutButton).setOnClickListener { logout() }
    }

    /**
     * The starting intent cleared the task, so no earlier screen lies beneath. Back closes this
     * one without any answer being sent.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun apiUserService_AgreeTosSuccess() {
        hideLoadingScreen(false)
        AmplitudeAnalytics.trackEvent(this, "Terms Update Agreed")
        // Stored before navigating, so the next start finds an equal version and skips this
        // screen.
        PersistenceUtil.setAcceptedTermsAndConditionsVersion(this, TERMS_VERSION)
        OptixNavUtils.navigateToHomeAndClearStack(this)
        finish()
    }

    override fun apiUserService_AgreeTosFailed(code: Int, message: String?, description: String?) {
        hideLoadingScreen(false)
        // A null message or description shows as the text "null", because Kotlin string templates
        // print null that way.
        Toast.makeText(this, "$message. $description", Toast.LENGTH_LONG).show()
    }
}

/*
 * Shows a message screen described by a MobileAppCheckInfo parcel: onCreate sends every field to
 * Amplitude, fills the title and message, and gives the continue button one action, in a fixed
 * priority order: link, re-authentication, organization selection, location selection, or else
 * hidden. The cancel link and back press both depend on the dismissible flag. When it is set, the
 * app restarts at MainActivity in a fresh task; otherwise this activity just finishes.
 * getStartingIntent builds the launching intent, which clears the current task so this screen
 * stands alone.
 */
package prilatia.net.optixapp.activities.more

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.activities.MainActivity
import prilatia.net.optixapp.dataModels.MobileAppCheckInfo
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics

class MobileAppCheckActivity : GenericActivity() {

    private var mobileAppCheckInfo: MobileAppCheckInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mobile_app_check)
        // A missing parcel throws out of onCreate, so the code below can rely on the field being
        // set.
        mobileAppCheckInfo = intent.getParcelableExtra("mobileAppCheckInfo") ?: throw Exception("This page requires mobileAppCheckInfo")

        val titleTextView: TextView = findViewById(R.id.app_check_title)
        val descriptionTextView: TextView = findViewById(R.id.app_check_detail)
        val continueButton: Button = findViewById(R.id.app_check_button)
        val cancelTextView: TextView = findViewById(R.id.app_check_cancel_button)

        // Every value is turned into a string for the event, and absent fields are sent as empty
        // strings, so the event always carries the same eleven keys.
        val data = HashMap<String, String>()
        data["title"] = mobileAppCheckInfo?.title ?: ""
        data["message"] = mobileAppCheckInfo?.message ?: ""
        data["messageScreen"] = mobileAppCheckInfo?.messageScreen?.toString() ?: ""
        data["canvasUrl"] = mobileAppCheckInfo?.canvasUrl ?: ""
        data["dismissible"] = mobileAppCheckInfo?.dismissible?.toString() ?: ""
        data["linkTo"] = mobileAppCheckInfo?.linkTo ?: ""
        data["linkText"] = mobileAppCheckInfo?.linkText ?: ""
        data["doNotRepeatUntil"] = mobileAppCheckInfo?.doNotRepeatUntil?.toString() ?: ""
        data["shouldAuthenticate"] = mobileAppCheckInfo?.shouldAuthenticate?.toString() ?: ""
        data["shouldSelectOrganization"] = mobileAppCheckInfo?.shouldSelectOrganization?.toString() ?: ""
        data["shouldSelectLocation"] = mobileAppCheckInfo?.shouldSelectLocation?.toString() ?: ""
        AmplitudeAnalytics.trackEvent(this, "Mobile App Check - Data", data)

        // A null title or message hides its view instead of showing empty text; the elvis branch
        // runs only when the safe-call chain yields null.
        mobileAppCheckInfo?.title?.let { titleTextView.text = it } ?: let { titleTextView.visibility = View.GONE }
        mobileAppCheckInfo?.message?.let { descriptionTextView.text = it } ?: let { descriptionTextView.visibility = View.GONE }

        //Button actions
        if (mobileAppCheckInfo?.linkTo != null && mobileAppCheckInfo?.linkText != null) {
            // Needs both linkTo and linkText, and this branch wins over the should flags even when
            // they are also set.
            continueButton.text = mobileAppCheckInfo?.linkText
            continueButton.setOnClickListener {
                AmplitudeAnalytics.trackEvent(this, "Mobile App Check - Button Pressed")
                val isMail = mobileAppCheckInfo?.linkTo?.contains("mailto:") ?: false
                val email = mobileAppCheckInfo?.linkTo?.removePrefix("mailto:") ?: ""

                if (isMail && AppUtil.validateEmailStringPattern(email)) OptixNavUtils.openEmailIntent(this, email, null) //No subject when clicking from this dialog.
                else OptixNavUtils.Misc.openCustomExtensions(this, mobileAppCheckInfo?.linkTo, mobileAppCheckInfo?.linkText) //Open all other links in a custom extension.
            }
        } else if (mobileAppCheckInfo?.shouldAuthenticate ?: false) {
            continueButton.text = "Continue"
            continueButton.setOnClickListener {
                AmplitudeAnalytics.trackEvent(this, "Mobile App Check - Button Pressed")
                // The authentication requirement is handled through the inherited logout().
                logout()
            }
        } else if (mobileAppCheckInfo?.shouldSelectOrganization ?: false) {
            continueButton.text = "Continue"
            continueButton.setOnClickListener {
                AmplitudeAnalytics.trackEvent(this, "Mobile App Check - Button Pressed")
                OptixNavUtils.Login.showUserVenueList(this)
            }
        } else if (mobileAppCheckInfo?.shouldSelectLocation ?: false) {
            // Location selection leads to the same venue list as organization selection.
            continueButton.text = "Continue"
            continueButton.setOnClickListener {
                AmplitudeAnalytics.trackEvent(this, "Mobile App Check - Button Pressed")
                OptixNavUtils.Login.showUserVenueList(this)
            }
        } else {
            continueButton.visibility = View.GONE
        }

        if (mobileAppCheckInfo?.dismissible ?: false) {
            cancelTextView.setOnClickListener {
                onBackPressed()
            }
        } else {
            cancelTextView.visibility = View.GONE
        }
    }

    override fun onBackPressed() {
        AmplitudeAnalytics.trackEvent(this, "Mobile App Check - Back Pressed")
        // Dismissing starts MainActivity in a new, cleared task instead of going back, since a
        // launch through getStartingIntent leaves no earlier activity to return to.
        if (mobileAppCheckInfo?.dismissible ?: false) {
            val intent = Intent(this, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        } else {
            finish()
        }
    }

    companion object {
        fun getStartingIntent(context: Context, mobileAppCheckInfo: MobileAppCheckInfo): Intent {
            val intent = Intent(context, MobileAppCheckActivity::class.java)
            // CLEAR_TASK takes effect only together with NEW_TASK; combined, they make this
            // activity the only one in its task.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("mobileAppCheckInfo", mobileAppCheckInfo)
            return intent
        }
    }
}

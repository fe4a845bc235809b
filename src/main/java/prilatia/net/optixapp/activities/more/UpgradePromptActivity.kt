/*
 * Shows a screen asking the user to upgrade. Its starting intent clears the existing task so the
 * screen replaces whatever was open, and its button records an analytics event before opening the
 * app's store listing.
 */
package prilatia.net.optixapp.activities.more

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics

class UpgradePromptActivity : GenericActivity() {

    companion object {
        fun getStartingIntent(context: Context): Intent {
            val intent = Intent(context, UpgradePromptActivity::class.java)
            // NEW_TASK with CLEAR_TASK lets callers outside an activity start this screen and
            // removes earlier screens, so back cannot return to them.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_upgrade_prompt)

        findViewById<Button>(R.id.upgradeButton)
                .setOnClickListener { openGooglePlayApp() }
    }

    override fun onBackPressed() {
        // When the screen was started through getStartingIntent, nothing sits beneath it, so
        // finishing leaves the app.
        finish()
    }

    private fun openGooglePlayApp() {
        AmplitudeAnalytics.trackEvent(this, "Upgrade Prompt - Open Google Play Page")
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=prilatia.net.optixapp.entrepreneurecosystem")))
        } catch (anfe: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=prilatia.net.optixapp.entrepreneurecosystem")))
        }
    }
}

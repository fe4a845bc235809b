/*
 * Shows the invitation-only screen. It fills the detail text with the email from the launching
 * intent and the current venue's name, and its button finishes the activity so the user lands back
 * on the previous screen.
 */
package prilatia.net.optixapp.login

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import prilatia.net.optixapp.R
import prilatia.net.optixapp.api.APIVenueService

/**
 * Tells a user whose email is not a member that this organization admits members by invitation
 * only (extra "email"); the user can go back and try another email.
 */
class InvitationOnlyActivity : LoginBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invitation_only)
        allowTermsAndConditionsCheck = false
        loadVenueLogo(R.id.logoImageView)

        // A missing extra or venue falls back to an empty string, so the formatted message still
        // builds.
        val email = intent.getStringExtra("email") ?: ""
        val venueName = APIVenueService.venue?.name ?: ""
        findViewById<TextView>(R.id.detailTextView).text =
                getString(R.string.invitationOnlyActivity_detail, email, venueName)
        findViewById<Button>(R.id.differentEmailButton).setOnClickListener { finish() }
    }
}

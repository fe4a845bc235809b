/*
 * Shows the privacy policy page in a web view fragment added under fragmentContainer, with the
 * base class's terms check turned off.
 */
package prilatia.net.optixapp.activities.more

import android.os.Bundle

import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.widgets.OptixWebViewFragment

/**
 * The privacy policy, from the More menu's footer: a web view of the policy page, the companion
 * of the software terms that TermsOfServiceActivity shows.
 */
class PrivacyPolicyActivity : GenericActivity() {

    companion object {
        const val PRIVACY_POLICY_URL = "https://login.optixapp.com/privacy?webview=1"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy_policy)
        setAllowTermsAndConditionsCheck(false)
        setupDefaultToolbar(R.string.privacyPolicy_title)

        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a second web view.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .add(R.id.fragmentContainer, OptixWebViewFragment.instance(PRIVACY_POLICY_URL))
                    .commit()
        }
    }
}

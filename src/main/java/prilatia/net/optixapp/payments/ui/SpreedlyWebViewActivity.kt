/*
 * Hosts a web view that loads the payment form for a member, an organisation or an existing
 * payment method. Callers build the launch intent with getIntent. onCreate sets the toolbar title
 * from the type extra and, on first creation only, adds a web view fragment whose URL is built
 * from the same extras. setResultAndFinish reports success back to the caller.
 */
package prilatia.net.optixapp.payments.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.utilities.trimUnderscore
import prilatia.net.optixapp.widgets.OptixWebViewFragment

class SpreedlyWebViewActivity : GenericActivity() {

    companion object {
        const val SPREEDLY_WEBVIEW_REQUEST_CODE = 9

        const val SPREEDLY_FORM_URL = "https://app.example/api/payments/webview/"

        @JvmStatic
        fun getIntent(context: Context, memberId: Int, orgId: Int, venueId: Int, type: String): Intent {
            val intent = Intent(context, SpreedlyWebViewActivity::class.java)
            intent.putExtra("member_id", memberId)
            intent.putExtra("org_id", orgId)
            intent.putExtra("venue_id", venueId)
            intent.putExtra("type", type)
            intent.putExtra("payment_id", -1)
            return intent
        }

        @JvmStatic
        fun getIntent(context: Context, memberId: Int, orgId: Int, venueId: Int, type: String, paymentId: Int): Intent {
            val intent = Intent(context, SpreedlyWebViewActivity::class.java)
            intent.putExtra("member_id", memberId)
            intent.putExtra("org_id", orgId)
            intent.putExtra("venue_id", venueId)
            intent.putExtra("type", type)
            intent.putExtra("payment_id", paymentId)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must provide fragmentContainer, which the transaction below fills.
        setContentView(R.layout.activity_privacy_policy)
        setAllowTermsAndConditionsCheck(false)

            // The fragment is added on the first onCreate only; on recreation after a configuration
            // change the restored one is kept.
            intent?.let {
                setTitle(it)
                if (savedInstanceState == null) {
                    supportFragmentManager.beginTransaction()
                            .add(R.id.fragmentContainer,
                                    OptixWebViewFragment.spreedlyInstance(createUrlFromIntent(it))).commit()
                }
            }

    }

    /**
     * Returns RESULT_OK with an empty data intent to the activity that started this one for a
     * result, then closes.
     */
    fun setResultAndFinish() {
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }


    /**
     * Builds the query from the intent extras, reading any missing id as -1. For example, memberId
     * 5, orgId -1, paymentId -1, venueId 3 and type card give the base address followed by
     * ?access_token=<token>&member_id=5&venue_id=3&type=card.
     */
    private fun createUrlFromIntent(intent: Intent): String {
        val memberId = intent.getIntExtra("member_id", -1)
        val orgId = intent.getIntExtra("org_id", -1)
        val venueId = intent.getIntExtra("venue_id", -1)
        val type = intent.getStringExtra("type")
        val paymentId = intent.getIntExtra("payment_id", -1)

        val string = StringBuilder()
        string.append(SPREEDLY_FORM_URL)
        string.append("?access_token=${APIAuthService.getAccessToken(this)}")
        // An existing payment method wins over the organisation, which wins over the member
        if (paymentId > -1) string.append("&pm_id=$paymentId")
        else if (orgId > -1) string.append("&org_id=$orgId")
        else string.append("&member_id=$memberId")
        // Venue and type are always appended, whichever id was chosen above.
        string.append("&venue_id=$venueId")
        string.append("&type=$type")
        return string.toString()
    }

    /**
     * Uses the default title string when the type extra is absent. Otherwise it shows "Add "
     * followed by the type after trimUnderscore, the same wording the selection sheet uses for its
     * rows.
     */
    private fun setTitle(intent: Intent) {
        val type = intent.getStringExtra("type")
        if (type == null) {
            setupDefaultToolbar(R.string.SpreedlyWebview_default_title)
        } else {
            setupDefaultToolbar(String.format("Add %s", type.trimUnderscore()))
        }
    }

}

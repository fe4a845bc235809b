package prilatia.net.optixapp.onboarding.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import prilatia.net.optixapp.R
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.onboarding.OnboardingContainerActivity
import prilatia.net.optixapp.widgets.DoneButtonLayout
import prilatia.net.optixapp.widgets.OptixWebViewFragment

class SpreedlyWebViewOnboardingFragment : OnboardingNavigationFragment() {

    lateinit var webviewFragment: OptixWebViewFragment
    lateinit var nextButton: DoneButtonLayout

    var webviewReady = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // instance() always sets arguments, so a fragment created any other way throws here.
        val intent = arguments!!
        webviewFragment = OptixWebViewFragment.spreedlyInstanceOnboarding(createUrlFromIntent(intent))

        // The web form goes in the child container; the native button in this layout sits outside
        // it.
        childFragmentManager?.beginTransaction()?.add(R.id.fragmentContainer, webviewFragment)?.commit()

        // Submits the web payment form once the webview is ready
        nextButton.setPrimaryButtonClickListener(View.OnClickListener {
            // Taps before the web page reports ready are ignored, not queued.
            if (webviewReady) {
                showRefreshing(true, false)
                // The type from arguments is spliced into the script inside single quotes.
                webviewFragment.evaluateJavaScript("submitPaymentForm('" + arguments?.getString("type") + "')")
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_spreedly_webview, container, false)
        nextButton = view.findViewById(R.id.nextButton)

        return view
    }

    /**
     * Finishes the whole onboarding activity whatever closeAfter is.
     */
    override fun saveInfo(closeAfter: Boolean) {
        (activity as OnboardingContainerActivity).finish()
    }

    fun showRefreshing(refreshing: Boolean, instant: Boolean) {
        if (refreshing) nextButton.showLoadingAnimation()
        else nextButton.hideLoadingAnimation()
    }

    /**
     * May be called off the main thread, so UI work is posted; if the fragment is detached the
     * call is dropped.
     */
    fun failedAddingPaymentMethod() {
        activity?.runOnUiThread { showRefreshing(false, false) }
    }

    /**
     * Advances to the next onboarding step only after the loading state is cleared, on the main
     * thread.
     */
    fun finishedAddingPaymentMethod() {
        activity?.runOnUiThread {
            showRefreshing(false, false)
            (activity as OnboardingContainerActivity).nextFragment()
        }
    }

    private fun createUrlFromIntent(intent: Bundle): String {
        // A missing id reads as -1.
        val memberId = intent.getInt("member_id", -1)
        val orgId = intent.getInt("org_id", -1)
        val venueId = intent.getInt("venue_id", -1)
        val type = intent.getString("type")

        val accessTokenParam = "?access_token=" + APIAuthService.getAccessToken(context)
        // org_id wins when present; e.g. orgId 5 gives "&org_id=5", orgId -1 with memberId 9 gives
        // "&member_id=9".
        val organisationParam = if (orgId > -1) "&org_id=$orgId" else "&member_id=$memberId"
        val venueParam = "&venue_id=$venueId"
        val typeParam = "&type=$type"
        // When the native button is shown, the web form hides its own button
        return if (intent.getBoolean("showNativeBottomButton", true)) {
            "https://app-host.example/api/payments/webview/$accessTokenParam$organisationParam$venueParam$typeParam&hide_button=1"
        } else {
            // Safe to touch because onCreateView has already bound nextButton before
            // onActivityCreated runs.
            nextButton.visibility = View.GONE
            "https://app-host.example/api/payments/webview/$accessTokenParam$organisationParam$venueParam$typeParam"
        }
    }

    companion object {

        /**
         * Creates a new instance of SpreedlyWebViewOnboardingFragment.
         *
         * @param memberId       userId
         * @param orgId          organization the user is part of
         * @param venueId        venue the payment method is added for
         * @param type           payment type passed to the web form
         * @param gatewayId      payment gateway id; gateway 1 with version 2 hides the native bottom button
         * @param gatewayVersion payment gateway version
         * @return A new instance of fragment SpreedlyWebViewOnboardingFragment.
         */
        @JvmStatic
        fun instance(memberId: Int, orgId: Int, venueId: Int, type: String, gatewayId: Int, gatewayVersion: Int): SpreedlyWebViewOnboardingFragment {

            val args = Bundle()
            args.putInt("member_id", memberId)
            args.putInt("org_id", orgId)
            args.putInt("venue_id", venueId)
            args.putString("type", type)

            // Only the false case is stored; a missing key reads as true, so the native button
            // shows by default.
            if (gatewayId == 1 && gatewayVersion == 2) {
                args.putBoolean("showNativeBottomButton", false)
            }

            val fragment = SpreedlyWebViewOnboardingFragment()
            fragment.arguments = args

            return fragment
        }
    }
}

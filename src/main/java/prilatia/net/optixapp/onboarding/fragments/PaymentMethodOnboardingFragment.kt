/*
 * Builds its view model in onCreate from the fragment arguments and the injected payment and venue
 * repositories, then attaches it on resume and detaches it on pause. The view model answers
 * through updatePaymentList, which rebuilds the rows from the onboarding assets the view model
 * holds and from the gateway it passes in. Tapping a saved method changes the default in the
 * assets and through the view model. Tapping a payout method hands the member, organization, venue
 * and gateway details to the container activity. Next goes on only when isPaymentMethodSet accepts
 * the assets.
 */
package prilatia.net.optixapp.onboarding.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import javax.inject.Inject
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.dataModels.PaymentMethod
import prilatia.net.optixapp.onboarding.OnboardingContainerActivity
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.onboarding.model.OnBoardingPageData
import prilatia.net.optixapp.payments.PaymentRepository
import prilatia.net.optixapp.payments.model.PayoutGateway
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.trimUnderscore
import prilatia.net.optixapp.venue.VenueRepository
import prilatia.net.optixapp.widgets.DoneButtonLayout

/**
 * The payment method page: the member's saved methods (a tap makes one the default) and one row
 * per payout method of the venue's gateway (a tap opens the card entry web form). Next goes on
 * once a default method is set.
 */
class PaymentMethodOnboardingFragment : OnboardingNavigationFragment(), PaymentMethodOnboardingLifeCycle.View {

    @Inject
    lateinit var paymentRepository: PaymentRepository

    @Inject
    lateinit var venueRepository: VenueRepository

    /**
     * Created in onCreate, so nothing may use it before then.
     */
    private lateinit var viewModel: PaymentMethodOnboardingLifeCycle.ViewModel
    private var paymentListLayout: LinearLayout? = null
    private var nextButton: DoneButtonLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before the view model is built, because the lateinit repositories
        // passed to it would otherwise throw on access.
        PrilatiaApplication.appComponent(this).inject(this)
        viewModel = PaymentMethodOnboardingViewModel(arguments, PrilatiaApplication.instance(requireContext()),
                paymentRepository, venueRepository)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_onboarding_payment_method, container, false)
        view.findViewById<TextView>(R.id.titleTextView).setText(R.string.OnboardingPaymentMethod_title)
        view.findViewById<TextView>(R.id.descriptionTextView).setText(R.string.OnboardingPaymentMethod_description)
        paymentListLayout = view.findViewById(R.id.paymentListLayout)
        nextButton = view.findViewById(R.id.nextButton)
        // The skip button is hidden, leaving next as the page's only button.
        nextButton?.showSkipButton(false)
        // false means go on rather than close.
        nextButton?.setPrimaryButtonClickListener(View.OnClickListener { saveInfo(false) })
        return view
    }

    /** Attaching loads the venue's payout gateway, which fills the list. */
    override fun onResume() {
        super.onResume()
        viewModel.onViewAttached(this)
    }

    override fun onPause() {
        super.onPause()
        viewModel.onViewDetached()
    }

    override fun updatePaymentList(payoutGateway: PayoutGateway) {
        val listLayout = paymentListLayout ?: return
        // Cleared first, so each gateway update replaces the rows instead of adding to them.
        listLayout.removeAllViews()
        val assets = viewModel.getOnBoardingAssets()
        for (paymentMethod in assets.paymentMethodList ?: arrayListOf<PaymentMethod>()) {
            // The default is matched by paymentId, not by object.
            val isDefault = assets.defaultPaymentMethod?.paymentId == paymentMethod.paymentId
            // A typeName of T with last4 of 1234 gives "T •••• 1234", plus a space and the default
            // label on the default method.
            val title = "${paymentMethod.typeName} •••• ${paymentMethod.last4}" +
                    if (isDefault) " " + getString(R.string.OnboardingPaymentMethod_default) else ""
            addRow(listLayout, title) {
                // The assets change before the view model call, so the next rebuild of the list
                // already marks this method as the default.
                assets.defaultPaymentMethod = paymentMethod
                viewModel.setDefaultCard(paymentMethod.paymentId, paymentMethod.processorId)
            }
        }
        // Without available payout methods, only the saved ones are listed.
        if (!payoutGateway.payoutMethodAvailable()) return
        for (method in payoutGateway.payoutMethods) {
            // One row per payout method, with the method name filled into the add string. A tap
            // sends -1 as the organization for non-admins and also for an admin whose team is
            // null.
            addRow(listLayout, getString(R.string.OnboardingPaymentMethod_add, method.trimUnderscore())) {
                AmplitudeAnalytics.trackEvent(listLayout.context, "Onboarding Payment Method - Add $method")
                // A team admin adds the method for the team, everyone else for themselves.
                val orgId = if (assets.teamAdmin) assets.team?.organizationId ?: -1 else -1
                (activity as? OnboardingContainerActivity)?.nextPaymentMethodFragment(assets.memberId, orgId,
                        venueRepository.venueId, method, payoutGateway.gatewayId, payoutGateway.gatewayVersion)
            }
        }
    }

    private fun addRow(listLayout: LinearLayout, title: String, onClick: () -> Unit) {
        // Inflated against the list so it gets the list's layout params, but not attached until
        // addView.
        val row = layoutInflater.inflate(R.layout.list_item_w_title, listLayout, false)
        row.findViewById<TextView>(R.id.titleTextView).text = title
        row.setOnClickListener { onClick() }
        listLayout.addView(row)
    }

    /** Goes on (or closes, for "save for later") once a default method is set. */
    override fun saveInfo(closeAfter: Boolean) {
        // The base class runs first, whatever happens below.
        super.saveInfo(closeAfter)
        val container = activity as? OnboardingContainerActivity ?: return
        when {
            // Closing finishes the container even when no default method is set yet.
            closeAfter -> container.finish()
            OnBoardingAssets.isPaymentMethodSet(viewModel.getOnBoardingAssets()) -> container.nextFragment()
            else -> showToast(getString(R.string.OnboardingPaymentMethod_required))
        }
    }

    /**
     * Logs the failure with its code, then shows the message and detail joined by ". ".
     */
    override fun showError(code: Int, message: String, detail: String) {
        val context = context ?: return
        AmplitudeAnalytics.trackError(context, "Onboarding Payment Method - Failed", code, message, detail)
        Toast.makeText(context, "$message. $detail", Toast.LENGTH_LONG).show()
    }

    override fun showToast(message: String) {
        context?.let { Toast.makeText(it, message, Toast.LENGTH_LONG).show() }
    }

    /** The default method is set: on to the next page. */
    override fun close() {
        (activity as? OnboardingContainerActivity)?.nextFragment()
    }

    /**
     * Progress shows as the next button's loading animation.
     */
    override fun showRefreshing(refreshing: Boolean, instant: Boolean) {
        if (refreshing) nextButton?.showLoadingAnimation() else nextButton?.hideLoadingAnimation()
    }

    companion object {
        @JvmStatic
        fun instance(onBoardingAssets: OnBoardingAssets, onBoardingPageData: OnBoardingPageData): PaymentMethodOnboardingFragment {
            val fragment = PaymentMethodOnboardingFragment()
            // Uses the same pageArguments as the user-details pages, so this bundle is built the
            // same way as theirs.
            fragment.arguments = UserDetailsOnboardingBaseFragment.pageArguments(onBoardingAssets, onBoardingPageData)
            return fragment
        }
    }
}

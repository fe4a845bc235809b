/*
 * Shows a V2 plan template and, when buying, drives PlanDetailV2ViewModel through the
 * PlanDetailV2Lifecycle contract. The view model is built in onCreate from the arguments that
 * instance() writes. The host line comes later, once onResume attaches the fragment and asks for
 * locations. Outside onboarding, Buy asks the view model to load the account; openUsableUser
 * writes the chosen account into the plan and asks for its price, and showPlanPaymentConfirmation
 * opens the payment screen with originalClass. Inside onboarding, the plan is instead handed to
 * OnboardingContainerActivity, which then moves on or closes.
 */
package prilatia.net.optixapp.activities.plans

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import javax.inject.Inject

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.dataModels.MemberPlanV2
import prilatia.net.optixapp.onboarding.OnboardingContainerActivity
import prilatia.net.optixapp.onboarding.fragments.OnboardingNavigationFragment
import prilatia.net.optixapp.onboarding.onBoardingPayment.PlanV2PaymentConfirmationActivity
import prilatia.net.optixapp.plans.PlansRepository
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.venue.VenueRepository
import prilatia.net.optixapp.venue.venueLocation.VenueLocation

/**
 * A plan template (V2): its name, price, terms and the location's host, and, when the plan may
 * be bought, a button that prices it for the chosen account and subscribes or asks for payment.
 */
class PlanDetailV2Fragment : OnboardingNavigationFragment(), PlanDetailV2Lifecycle.View {

    @Inject lateinit var userRepository: UserRepository
    @Inject lateinit var venueRepository: VenueRepository
    @Inject lateinit var plansRepository: PlansRepository

    private lateinit var viewModel: PlanDetailV2Lifecycle.ViewModel
    private var hostTextView: TextView? = null
    private var originalClass = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before the view model is built, because the lateinit repositories
        // are passed to it.
        PrilatiaApplication.appComponent(this).inject(this)
        viewModel = PlanDetailV2ViewModel(PrilatiaApplication.instance(requireContext()), arguments,
                venueRepository, userRepository, plansRepository)
        // The class name carried on to the payment confirmation. It is empty when the argument or
        // the whole arguments bundle is missing.
        originalClass = arguments?.getString("original_class_name", "") ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.fragment_plan_detail_v2, container, false)
        val memberPlan = viewModel.memberPlan
        v.findViewById<TextView>(R.id.planNameTextView).text = memberPlan.name
        v.findViewById<TextView>(R.id.planPriceTextView).text =
                "${AppUtil.formatCurrencyTwoDecimal(APIVenueService.venue?.currencySymbol, memberPlan.price)} ${memberPlan.price_frequency.name.lowercase()}"
        v.findViewById<TextView>(R.id.planDescriptionTextView).text = memberPlan.description
        v.findViewById<TextView>(R.id.planTermsTextView).text = memberPlan.terms ?: ""
        // Kept as a field because the host arrives later, in buildHostDetailLayout.
        hostTextView = v.findViewById(R.id.planHostTextView)

        val buyButton = v.findViewById<Button>(R.id.buyPlanButton)
        buyButton.visibility = if (viewModel.buyPlan) View.VISIBLE else View.GONE
        buyButton.setOnClickListener {
            AmplitudeAnalytics.trackEvent(requireContext(), "Plan Detail - Buy Plan Tapped")
            // Inside onboarding the plan is kept for the payment step; outside it is priced now.
            if (viewModel.onBoarding && activity is OnboardingContainerActivity) saveInfo(false) else viewModel.loadAccount()
        }
        return v
    }

    /** Inside onboarding, choosing the plan ("save for later" too) keeps it for the payment step. */
    override fun saveInfo(closeAfter: Boolean) {
        // The base class runs first, and then the plan is stored on the container. Outside an
        // OnboardingContainerActivity, only the base behaviour runs.
        super.saveInfo(closeAfter)
        val container = activity as? OnboardingContainerActivity ?: return
        container.setMemberPlanV2(viewModel.memberPlan)
        // A closeAfter of true ends the onboarding container; false moves it to its next fragment.
        if (closeAfter) container.finish() else container.nextFragment()
    }

    override fun onResume() {
        super.onResume()
        // Attached and refreshed on every resume, matching the detach in onPause.
        viewModel.onViewAttached(this)
        viewModel.getVenueLocations()
    }

    override fun onPause() {
        super.onPause()
        viewModel.onViewDetached()
    }

    override fun showRefreshing(refreshing: Boolean, animation: Boolean) {
        // Nothing is shown when the host activity is not a GenericActivity or the fragment is
        // detached, since activity is then null.
        val genericActivity = activity as? GenericActivity ?: return
        if (refreshing) genericActivity.showLoadingScreen(animation) else genericActivity.hideLoadingScreen(animation)
    }

    override fun showError(code: Int, message: String, detail: String) {
        // Context is null once the fragment is detached, and then the error is neither tracked nor
        // shown.
        val context = context ?: return
        AmplitudeAnalytics.trackError(context, "Plan Detail - Load failed", code, message, detail)
        Toast.makeText(context, "$message $detail", Toast.LENGTH_LONG).show()
    }

    override fun buildHostDetailLayout(venueLocation: VenueLocation, hostDetail: VenueLocation.Host?) {
        // hostTextView is null before onCreateView, so a result that arrives earlier is ignored.
        hostTextView?.text = if (hostDetail != null) {
            getString(R.string.PlanDetail_host, "${hostDetail.name} ${hostDetail.surname}".trim(), venueLocation.name)
        } else {
            venueLocation.name
        }
    }

    override fun showPlanPaymentConfirmation(memberPlan: MemberPlanV2) {
        val context = context ?: return
        startActivity(PlanV2PaymentConfirmationActivity.getStartingIntent(context, memberPlan, originalClass))
    }

    /**
     * The account the plan is bought for is known: the plan is priced for it.
     */
    override fun openUsableUser() {
        val contract = viewModel.selectedContract
        // With no contract chosen, any loading screen is hidden and an error is shown with -999,
        // the same code used for errors that do not come from the API.
        if (contract == null) {
            showRefreshing(false, false)
            showError(-999, getString(R.string.PlanDetail_no_account), "")
            return
        }
        val memberPlan = viewModel.memberPlan
        // The account id is written into the plan before getPlanPrice is asked to price it.
        memberPlan.selectedAccount = contract.account.accountId
        viewModel.getPlanPrice(memberPlan)
    }

    companion object {
        @JvmStatic
        fun instance(memberPlan: MemberPlanV2, onBoarding: Boolean, buyPlan: Boolean, originalClass: String): PlanDetailV2Fragment {
            val args = Bundle()
            // onCreate reads original_class_name back, and the whole bundle goes to the view model
            // as its arguments.
            args.putParcelable("memberPlan", memberPlan)
            args.putBoolean("onBoarding", onBoarding)
            args.putBoolean("buyPlan", buyPlan)
            args.putString("original_class_name", originalClass)
            val fragment = PlanDetailV2Fragment()
            fragment.arguments = args
            return fragment
        }
    }
}

/*
 * The plan, whether it came from onboarding and whether it can be bought travel in the arguments
 * that instance builds. onCreate passes that bundle to the view model along with the injected
 * repositories. onCreateView draws the plan the view model returns, with one usage row per access
 * entry. onResume attaches the view and asks for the venue locations, and buildHostDetailLayout
 * shows a venue's name when the view model calls it. Choosing the plan hands it to the container
 * activity before moving on or closing.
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
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.dataModels.MemberPlan
import prilatia.net.optixapp.dataModels.Venue
import prilatia.net.optixapp.onboarding.OnboardingContainerActivity
import prilatia.net.optixapp.plans.PlansRepository
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.venue.VenueRepository
import prilatia.net.optixapp.widgets.DoneButtonLayout

/**
 * A plan of the plan page (version 1): its cost, description, what it gives access to and the
 * venue. Choosing it stores it as the onboarding plan and goes on.
 */
class PlanDetailOnboardingFragment : OnboardingNavigationFragment(), PlanDetailOnboardingLifecycle.View {

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var venueRepository: VenueRepository

    @Inject
    lateinit var plansRepository: PlansRepository

    private lateinit var viewModel: PlanDetailOnboardingLifecycle.ViewModel
    private var hostTextView: TextView? = null
    private var nextButton: DoneButtonLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection comes before the view model, whose lateinit repositories would otherwise throw
        // on access.
        PrilatiaApplication.appComponent(this).inject(this)
        viewModel = PlanDetailOnboardingViewModel(PrilatiaApplication.instance(requireContext()), arguments,
                venueRepository, userRepository, plansRepository)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_onboarding_plan_detail, container, false)
        val memberPlan = viewModel.getMemberPlan()
        // Taken from the venue held statically by APIVenueService; with none, the cost has no
        // symbol.
        val currencySymbol = APIVenueService.venue?.currencySymbol ?: ""
        view.findViewById<TextView>(R.id.planNameTextView).text = memberPlan.planName
        view.findViewById<TextView>(R.id.planCostTextView).text =
                AppUtil.formatCurrency(currencySymbol, memberPlan.total) + "/" + memberPlan.timePeriodShort()
        view.findViewById<TextView>(R.id.planDescriptionTextView).text = memberPlan.description ?: ""
        hostTextView = view.findViewById(R.id.planHostTextView)
        buildUsageLayout(view.findViewById(R.id.usageLayout), memberPlan)

        val nextButton: DoneButtonLayout = view.findViewById(R.id.nextButton)
        nextButton.showSkipButton(false)
        // Next exists only when the buyPlan argument is true; otherwise the page only shows the
        // plan.
        nextButton.visibility = if (viewModel.getBuyPlan()) View.VISIBLE else View.GONE
        nextButton.setPrimaryButtonClickListener(View.OnClickListener { saveInfo(false) })
        this.nextButton = nextButton
        return view
    }

    override fun onResume() {
        super.onResume()
        viewModel.onViewAttached(this)
        viewModel.getVenueLocations()
    }

    override fun onPause() {
        super.onPause()
        viewModel.onViewDetached()
    }

    /** Choosing the plan ("save for later" too) keeps it for the payment step. */
    override fun saveInfo(closeAfter: Boolean) {
        super.saveInfo(closeAfter)
        val container = activity as? OnboardingContainerActivity ?: return
        AmplitudeAnalytics.trackEvent(container, "Onboarding Plan Detail - Plan chosen")
        // Stored before both finish and next, so the container holds the plan either way.
        container.setMemberPlan(viewModel.getMemberPlan())
        if (closeAfter) container.finish() else container.nextFragment()
    }

    private fun buildUsageLayout(usageLayout: LinearLayout, memberPlan: MemberPlan) {
        usageLayout.removeAllViews()
        for (access in memberPlan.accessArrayList) {
            var remainingPercentage = 100
            var usageText = getString(R.string.PlanDetail_unlimited)
            // A credit of -1 or less keeps the unlimited text and a full 100 percent bar.
            if (access.credit > -1) {
                // Only the last usage entry counts; with none, used is 0.
                val usage = access.usages?.lastOrNull()
                val used = usage?.used ?: 0.0
                // Remaining credit as a whole percent of the total, cut toward zero by toInt. No
                // usage entry, or a credit of 0, gives 100, which also keeps 0 out of the divisor.
                remainingPercentage = if (usage != null && access.credit > 0) (usage.remaining / access.credit * 100).toInt() else 100
                // Reads as the used amount, " / ", the credit amount and the unit name.
                usageText = AppUtil.formatCurrency(used.toFloat()) + " / " + AppUtil.formatCurrency(access.credit) + " " + access.formattedUnit()
            }
            // Missing location or access names become empty strings.
            usageLayout.addView(createProgressMemberPlanItemView(usageLayout, access.locationName ?: "", access.name ?: "", usageText, remainingPercentage))
        }
    }

    private fun createProgressMemberPlanItemView(parent: ViewGroup, locationText: String, spaceTypeText: String, usageText: String, remainingPercentage: Int): View {
        val item = layoutInflater.inflate(R.layout.plan_list_item_usage, parent, false)
        item.findViewById<TextView>(R.id.creditTextView).text = usageText
        item.findViewById<TextView>(R.id.usageLocationTextView).text =
                if (locationText.isNotEmpty()) "$spaceTypeText in $locationText" else spaceTypeText
        // The chip is hidden only for unlimited rows, found by comparing the text with the same
        // unlimited string set above.
        if (remainingPercentage >= 100 && usageText == getString(R.string.PlanDetail_unlimited)) {
            item.findViewById<View>(R.id.chipUsageLayout).visibility = View.GONE
        }
        val greyChip = item.findViewById<View>(R.id.chip_view_gray)
        val progressChip = item.findViewById<View>(R.id.chip_view_progress)
        // The percentage and both chips go to a global layout listener, which runs once the views
        // have been laid out and so have a size.
        greyChip.viewTreeObserver.addOnGlobalLayoutListener(
                PlanDetailOnboardingFragmentCreateProgressMemberPlanItemViewClosure(greyChip, remainingPercentage, progressChip))
        return item
    }

    override fun showError(code: Int, message: String, detail: String) {
        val context = context ?: return
        AmplitudeAnalytics.trackError(context, "Onboarding Plan Detail - Failed", code, message, detail)
        // Logs the failure with its code, then shows the message and detail joined by a space.
        Toast.makeText(context, "$message $detail", Toast.LENGTH_LONG).show()
    }

    override fun showRefreshing(refreshing: Boolean, animation: Boolean) {
        // Progress shows as the next button's loading animation, which cannot be seen while next
        // is hidden.
        if (refreshing) nextButton?.showLoadingAnimation() else nextButton?.hideLoadingAnimation()
    }

    override fun buildHostDetailLayout(venue: Venue) {
        // Only the venue name is shown as the host.
        hostTextView?.text = venue.name
    }

    companion object {
        @JvmStatic
        fun instance(memberPlan: MemberPlan, onBoarding: Boolean, buyPlan: Boolean): PlanDetailOnboardingFragment {
            val args = Bundle()
            // MemberPlan goes in as a Parcelable, and onCreate passes this bundle unchanged to the
            // view model.
            args.putParcelable("memberPlan", memberPlan)
            args.putBoolean("onBoarding", onBoarding)
            args.putBoolean("buyPlan", buyPlan)
            val fragment = PlanDetailOnboardingFragment()
            fragment.arguments = args
            return fragment
        }
    }
}

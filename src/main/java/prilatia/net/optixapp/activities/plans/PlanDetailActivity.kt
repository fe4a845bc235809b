/*
 * Shows a V1 member plan passed in the intent, while PlanDetailViewModel does the server work
 * through the PlanDetailLifecycle contract. onCreate injects the repositories, builds the view
 * model from the intent extras and fills the fixed fields. The host line arrives later, once
 * onResume attaches the view and asks for the venue locations. Accepting, declining and
 * subscribing run in the view model, which reports back through showRefreshing, showError,
 * planAccepted and, after a subscription, the loading screen's fade-out. onPause detaches the
 * view, which also clears the view model's running requests.
 */
package prilatia.net.optixapp.activities.plans

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import javax.inject.Inject

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.dataModels.MemberPlan
import prilatia.net.optixapp.onboarding.onBoardingPayment.PlanPaymentConfirmationActivity
import prilatia.net.optixapp.plans.PlansRepository
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.venue.VenueRepository
import prilatia.net.optixapp.venue.venueLocation.VenueLocation

/**
 * A plan (V1): its cost, description, what it gives access to and how much is used, and the
 * location's host. A plan waiting for the member's answer offers accept and decline; a plan for
 * sale offers to buy it (paid plans go to the payment confirmation).
 */
class PlanDetailActivity : GenericActivity(), PlanDetailLifecycle.View {

    @Inject lateinit var userRepository: UserRepository
    @Inject lateinit var venueRepository: VenueRepository
    @Inject lateinit var plansRepository: PlansRepository

    private lateinit var viewModel: PlanDetailLifecycle.ViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first: the lateinit repositories are handed to the view model on the
        // next lines and would throw if read before this.
        PrilatiaApplication.appComponent(this).inject(this)
        setContentView(R.layout.activity_plan_detail)
        // The view model throws when the extras or the memberPlan parcel are missing, so this
        // screen must be opened through start(), which puts both.
        viewModel = PlanDetailViewModel(PrilatiaApplication.instance(this), intent.extras,
                venueRepository, userRepository, plansRepository)
        val memberPlan = viewModel.getMemberPlan()
        setupDefaultToolbar(memberPlan.planName ?: "")

        // With no venue loaded, the cost is shown without a currency symbol.
        val currencySymbol = APIVenueService.venue?.currencySymbol ?: ""
        findViewById<TextView>(R.id.planNameTextView).text = memberPlan.planName
        findViewById<TextView>(R.id.planCostTextView).text =
                AppUtil.formatCurrency(currencySymbol, memberPlan.total) + "/" + memberPlan.timePeriodShort()
        findViewById<TextView>(R.id.planDescriptionTextView).text = memberPlan.description ?: ""
        buildUsageLayout(memberPlan)

        // The answer buttons show only for a pending plan that is not offered for sale. A pending
        // plan opened for buying shows only the buy button.
        val pending = memberPlan.status == MemberPlan.MEMBERPLAN_PENDING && !viewModel.getBuyPlan()
        findViewById<View>(R.id.planAnswerLayout).visibility = if (pending) View.VISIBLE else View.GONE
        findViewById<Button>(R.id.acceptPlanButton).setOnClickListener { answer(memberPlan, true) }
        findViewById<Button>(R.id.declinePlanButton).setOnClickListener { answer(memberPlan, false) }

        val buyButton = findViewById<Button>(R.id.buyPlanButton)
        buyButton.visibility = if (viewModel.getBuyPlan()) View.VISIBLE else View.GONE
        buyButton.setOnClickListener {
            AmplitudeAnalytics.trackEvent(this, "Plan Detail - Buy Plan Tapped")
            // Any charge at all (price, setup fee or deposit) goes to the payment confirmation.
            // For example, a total of 0 with a setup fee of 10 still goes there. Only a plan that
            // is free on all three is subscribed directly.
            if (memberPlan.total > 0f || memberPlan.setupFee > 0f || memberPlan.deposit > 0f) {
                startActivity(PlanPaymentConfirmationActivity.getStartingIntent(this, memberPlan))
            } else {
                // On success the view model hides the loading screen with animation, which leads
                // to loadingScreenAnimationCompleted.
                viewModel.subscribeToPlan(memberPlan)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Attached and refreshed on every resume, because onPause detaches the view and clears the
        // running requests. A location request cut off by a pause is simply made again here.
        viewModel.onViewAttached(this)
        viewModel.getVenueLocations()
    }

    override fun onPause() {
        super.onPause()
        viewModel.onViewDetached()
    }

    /**
     * A team plan (orgId set) is answered for the team, any other for the signed-in member.
     */
    private fun answer(memberPlan: MemberPlan, accept: Boolean) {
        // An orgId of -1 marks a plan that belongs to no team.
        if (memberPlan.orgId != -1) {
            if (accept) viewModel.acceptTeamPlan(memberPlan.orgId, memberPlan.planId)
            else viewModel.declineTeamPlan(memberPlan.orgId, memberPlan.planId)
        } else {
            // With no signed-in user, the tap does nothing and shows no feedback.
            val memberId = APIAuthService.getAuthenticatedUser(this)?.memberId ?: return
            if (accept) viewModel.acceptPlan(memberId, memberPlan.planId)
            else viewModel.declinePlan(memberId, memberPlan.planId)
        }
    }

    private fun buildUsageLayout(memberPlan: MemberPlan) {
        val usageLayout = findViewById<LinearLayout>(R.id.usageLayout)
        usageLayout.removeAllViews()
        // One row per access. A credit of -1 or below means unlimited: the row keeps the unlimited
        // text and a remaining value of 100.
        for (access in memberPlan.accessArrayList) {
            var remainingPercentage = 100
            var usageText = getString(R.string.PlanDetail_unlimited)
            if (access.credit > -1) {
                // Only the last usage entry counts. With none, 0 is shown as used and the
                // remaining value stays at 100.
                val usage = access.usages?.lastOrNull()
                val used = usage?.used ?: 0.0
                // Remaining over credit as a truncated percentage: 3.5 remaining of a credit of 10
                // gives 35. A credit of 0 skips the division and shows 100.
                remainingPercentage = if (usage != null && access.credit > 0) (usage.remaining / access.credit * 100).toInt() else 100
                usageText = AppUtil.formatCurrency(used.toFloat()) + " / " + AppUtil.formatCurrency(access.credit) + " " + access.formattedUnit()
            }
            usageLayout.addView(createProgressMemberPlanItemView(access.locationName ?: "", access.name ?: "", usageText, remainingPercentage))
        }
    }

    private fun createProgressMemberPlanItemView(locationText: String, spaceTypeText: String, usageText: String, remainingPercentage: Int): View {
        // Inflated against usageLayout for its layout parameters but not attached here, because
        // buildUsageLayout adds it.
        val item = layoutInflater.inflate(R.layout.plan_list_item_usage, findViewById<ViewGroup>(R.id.usageLayout), false)
        item.findViewById<TextView>(R.id.creditTextView).text = usageText
        item.findViewById<TextView>(R.id.usageLocationTextView).text =
                if (locationText.isNotEmpty()) "$spaceTypeText in $locationText" else spaceTypeText
        val chipLayout = item.findViewById<View>(R.id.chipUsageLayout)
        // The chip hides only for unlimited rows, recognised by their text matching the unlimited
        // string. A limited row always keeps its bar, even when it is full.
        if (remainingPercentage >= 100 && usageText == getString(R.string.PlanDetail_unlimited)) {
            chipLayout.visibility = View.GONE
        }
        val greyChip = item.findViewById<View>(R.id.chip_view_gray)
        val progressChip = item.findViewById<View>(R.id.chip_view_progress)
        // The grey chip, the percentage and the progress chip go to a listener that runs after
        // layout, when the grey chip has been measured.
        greyChip.viewTreeObserver.addOnGlobalLayoutListener(
                PlanDetailActivityCreateProgressMemberPlanItemViewClosure(greyChip, remainingPercentage, progressChip))
        return item
    }

    override fun showRefreshing(refreshing: Boolean, animation: Boolean) {
        // The animation flag is passed through, so the subscribe path animates the loading screen
        // and the answer path does not.
        if (refreshing) showLoadingScreen(animation) else hideLoadingScreen(animation)
    }

    override fun showError(code: Int, message: String, detail: String) {
        AmplitudeAnalytics.trackError(this, "Plan Detail - Failed", code, message, detail)
        Toast.makeText(this, "$message $detail", Toast.LENGTH_LONG).show()
    }

    override fun buildHostDetailLayout(venueLocation: VenueLocation, hostDetail: VenueLocation.Host?) {
        findViewById<TextView>(R.id.planHostTextView).text = if (hostDetail != null) {
            // Name and surname are trimmed together so that an empty part leaves no stray space.
            // Without a host, only the location name is shown.
            getString(R.string.PlanDetail_host, "${hostDetail.name} ${hostDetail.surname}".trim(), venueLocation.name)
        } else {
            venueLocation.name
        }
    }

    override fun planAccepted(accepted: Boolean) {
        Toast.makeText(this, if (accepted) R.string.PlanDetail_accepted else R.string.PlanDetail_declined, Toast.LENGTH_LONG).show()
        // Tells the screen that called startActivityForResult that the plan was answered.
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * A subscription went through: on to the plans.
     */
    override fun loadingScreenAnimationCompleted() {
        super.loadingScreenAnimationCompleted(true)
        // Opens the plans and closes this screen, so back does not return to the plan just bought.
        OptixNavUtils.Organizations.showPlans(this)
        finish()
    }

    companion object {
        @JvmStatic
        fun start(activity: Activity, memberPlan: MemberPlan, onBoarding: Boolean, buyPlan: Boolean) {
            val intent = Intent(activity, PlanDetailActivity::class.java)
            intent.putExtra("memberPlan", memberPlan)
            intent.putExtra("onBoarding", onBoarding)
            intent.putExtra("buyPlan", buyPlan)
            // Uses PlanDetailV2Activity's request code, and the RESULT_OK set in planAccepted
            // comes back under it.
            activity.startActivityForResult(intent, PlanDetailV2Activity.REQUEST_CODE_PLAN_DETAIL_ACTIVITY)
        }
    }
}

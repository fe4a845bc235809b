/*
 * Lists the signed-in member's plans and lets them start buying a personal or team plan. On
 * create, the activity injects its repositories, builds a PlanViewModel from them and the
 * launching intent, attaches itself as the view and asks for member plans. The view model answers
 * through showMemberPlans, showRefreshing and showError. showMemberPlans either shows an
 * empty-state fragment or fills the RecyclerView with a MemberPlansAdapter, and both paths can
 * open planSalePicker when selling is enabled. A successful return from a request with code 5761
 * reloads the list.
 */
package prilatia.net.optixapp.activities.plans

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import javax.inject.Inject

import prilatia.net.optixapp.Features
import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.adapters.MemberPlansAdapter
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.dataModels.MemberPlan
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.fragments.EmptyStateFragment
import prilatia.net.optixapp.plans.PlanSaleSelectionActivity
import prilatia.net.optixapp.plans.PlansRepository
import prilatia.net.optixapp.plans.TeamPlanSaleBottomFragment
import prilatia.net.optixapp.teams.TeamRepository
import prilatia.net.optixapp.teams.model.Organization
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.venue.VenueRepository
import prilatia.net.optixapp.widgets.SpaceItemDecoration

class PlanActivity : GenericActivity(), PlanLifecycle.View {
    /**
     * Records the failure under the analytics event name, then shows message and detail joined by
     * one space in a long toast.
     */
    override fun showError(code: Int, message: String, detail: String) {
        AmplitudeAnalytics.trackError(this, "Plans - Load failed", code, message, detail)
        Toast.makeText(this, "$message $detail", Toast.LENGTH_LONG).show()
    }

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var venueRepository: VenueRepository

    @Inject
    lateinit var plansRepository: PlansRepository

    @Inject
    lateinit var teamRepository: TeamRepository

    private lateinit var plansListView: RecyclerView
    private lateinit var messageFragmentLayout: RelativeLayout

    var user: User? = null

    private lateinit var viewModel: PlanLifecycle.ViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_plan)

        // Injection has to come before the PlanViewModel construction below, because that reads
        // all four lateinit repositories and would otherwise throw.
        PrilatiaApplication.appComponent(this).inject(this)

        viewModel = PlanViewModel(intent, venueRepository, userRepository, plansRepository, teamRepository)
        // The view is attached here, before refreshPlansList at the end of onCreate asks for data.
        viewModel.onViewAttached(this)

        user = APIAuthService.getAuthenticatedUser(this)

        plansListView = findViewById(R.id.plans_list_view)
        plansListView.layoutManager = LinearLayoutManager(this)
        // Sets a 24 dp gap between list items, converted to pixels.
        val spaceValue = AppUtil.dpToPixel(24f)
        plansListView.addItemDecoration(SpaceItemDecoration(spaceValue))

        messageFragmentLayout = findViewById(R.id.fullsize_message_fragment)

        setupDefaultToolbar(getString(R.string.Plan_toolbar))

        AmplitudeAnalytics.trackEvent(this, "Plans Screen")

        // Called last because showMemberPlans reads plansListView and messageFragmentLayout, and
        // those are only assigned above.
        refreshPlansList()
    }

    private fun refreshPlansList() {
        viewModel.getMemberPlans()
    }

    override fun showMemberPlans(planMap: HashMap<String, List<MemberPlan>>, publicPlanExists: Boolean, adminTeamList: List<Organization>) {
        // Selling is offered only when the plan_subscription feature is on and a public plan
        // exists. For example, with the feature on but no public plan this is false, so the empty
        // state gets no button text and no click listener, and the adapter receives false.
        val isFeatureEnabled = Features.with(this).hasFeature("feature.plan_subscription") && publicPlanExists

        // An empty map means the member has no plans, so the empty-state fragment replaces the
        // list.
        if (planMap.size == 0) {
            val bottomText = if (isFeatureEnabled) {
                "Select a plan"
            } else {
                ""
            }

            val fragment = EmptyStateFragment.newInstance(
                "You don\u2019t have any plan subscriptions",
                "Plans can give you access and/or discounts to bookings and check-ins.",
                R.drawable.plans_placeholder,
                bottomText
            )
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.fullsize_message_fragment, fragment)
            // An IllegalStateException from commit is caught and dropped, and the listener and
            // visibility changes below still run.
            try {
                transaction.commit()
            } catch (exception: IllegalStateException){}
            if (isFeatureEnabled)
                fragment.setEmptyStateButtonClickListener(object : EmptyStateFragment.EmptyStateButtonClickListener {
                    override fun buttonClicked() {
                        planSalePicker()
                    }
                })
            messageFragmentLayout.visibility = View.VISIBLE
            plansListView.visibility = View.GONE
        } else {
            // Each branch shows exactly one of the message container and the list.
            messageFragmentLayout.visibility = View.GONE
            plansListView.visibility = View.VISIBLE
            val plansAdapter = MemberPlansAdapter(this, planMap, isFeatureEnabled, adminTeamList)
            plansAdapter.itemClickListener = object : MemberPlansAdapter.PlanItemClickListener {
                override fun onSaleClicked() {
                    planSalePicker()
                }

                override fun onPlanClicked(memberPlan: MemberPlan) {
                    // Only the plan id, as a string, goes with the click event before the detail
                    // screen opens with both flags false.
                    val map = HashMap<String, String>()
                    map["planId"] = memberPlan.planId.toString()
                    AmplitudeAnalytics.trackEvent(this@PlanActivity, "Plans - Plan Clicked", map)

                    PlanDetailActivity.start(this@PlanActivity, memberPlan, false, false)
                }
            }
            plansListView.adapter = plansAdapter
        }
    }

    fun planSalePicker() {
        val options = arrayOf("Personal", "Team")
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Select a type of plan")
        // which is the tapped index into options: 0 is Personal, 1 is Team, and any other value
        // does nothing.
        builder.setItems(options) { _, which ->
            if (which == 0) {
                AmplitudeAnalytics.trackEvent(this@PlanActivity, "Plans - Add Personal plan tapped")
                PlanSaleSelectionActivity.start(this@PlanActivity, null)
            } else if (which == 1)  {
                AmplitudeAnalytics.trackEvent(this@PlanActivity, "Plans - Add team plan tapped")
                val bottomSheetDialogFragment = TeamPlanSaleBottomFragment.newInstance()
                // The tag lookup stops a second bottom sheet from opening while one is already
                // attached; in that case the new instance is simply discarded.
                if (supportFragmentManager.findFragmentByTag("team_plan_sale_fragment") == null) {
                    bottomSheetDialogFragment.show(
                        supportFragmentManager,
                        "team_plan_sale_fragment"
                    )
                }
            }
        }
        builder.show()
    }

    /**
     * Maps the view model's loading flag onto the GenericActivity loading screen and passes the
     * animation flag through.
     */
    override fun showRefreshing(refreshing: Boolean, animation: Boolean) {
        if (refreshing) {
            showLoadingScreen(animation)
        } else {
            hideLoadingScreen(animation)
        }
    }

    companion object {
        fun getStartingIntent(context: Context): Intent {
            val startIntent = Intent(context, PlanActivity::class.java)
            return startIntent
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 5761 equals PlanDetailV2Activity.REQUEST_CODE_PLAN_DETAIL_ACTIVITY. Only an OK result
        // for that request reloads the plans; any other result is ignored.
        if (requestCode == 5761 && resultCode == Activity.RESULT_OK) {
            refreshPlansList()
        }
    }
}

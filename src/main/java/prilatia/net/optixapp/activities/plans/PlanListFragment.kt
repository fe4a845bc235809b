/*
 * Shows a member's plans in a pull-to-refresh list, filtered by a mode read from the fragment
 * arguments. Each resume attaches the fragment to a PlanListV2ViewModel and asks it for plans. The
 * view model answers through the View callbacks, and each pause detaches it. Each result replaces
 * the list adapter, and an empty result shows a full-screen message whose type depends on the
 * mode. The empty-state action and the adapter's sale button both go through planSalePicker.
 */
package prilatia.net.optixapp.activities.plans

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import javax.inject.Inject

import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.adapters.MemberPlansV2Adapter
import prilatia.net.optixapp.dataModels.MemberPlanV2
import prilatia.net.optixapp.fragments.FullsizeMessageFragment
import prilatia.net.optixapp.plans.PlanSaleSelectionV2Activity
import prilatia.net.optixapp.plans.PlansRepository
import prilatia.net.optixapp.services.PlanAccountListService
import prilatia.net.optixapp.teams.TeamRepository
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.venue.VenueRepository
import prilatia.net.optixapp.widgets.SpaceItemDecoration
import prilatia.net.optixapp.widgets.WarningMessageLayout

class PlanListFragment : Fragment(), PlanListV2Lifecycle.View {
    /**
     * Picks which plans loadPlans requests; All has no branch there, so in that mode no request is
     * made.
     */
    enum class PlanFilterMode {
        Active, Expired, All
    }

    private var fullsizeMessage: FullsizeMessageFragment? = null
    private lateinit var recyclerView: RecyclerView
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    @Inject lateinit var app: PrilatiaApplication
    @Inject lateinit var userRepository: UserRepository
    @Inject lateinit var plansRepository: PlansRepository
    @Inject lateinit var venueRepository: VenueRepository
    @Inject lateinit var teamRepository: TeamRepository
    private lateinit var viewModel: PlanListV2Lifecycle.ViewModel
    /**
     * Stays Active when no arguments are set, which is the case for newInstance.
     */
    private var mode = PlanFilterMode.Active
    var currentPage = 1
    var loading = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run before the view model is built, because its constructor takes the
        // injected repositories.
        PrilatiaApplication.appComponent(this).inject(this)
        viewModel = PlanListV2ViewModel(app, venueRepository, plansRepository, teamRepository, userRepository)
        arguments?.let {
            // When arguments exist, they must hold a PlanFilterMode under PLAN_TYPE, since the
            // cast to a non-null type fails on a missing value.
            mode = it.getSerializable(PLAN_TYPE) as PlanFilterMode
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.fragment_plan_list, container, false)

        recyclerView = v.findViewById(R.id.planListView)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        // The 24dp gap is converted to pixels so the spacing between items scales with screen
        // density.
        val verticalSpacing = AppUtil.dpToPixel(24f)
        recyclerView.addItemDecoration(SpaceItemDecoration(verticalSpacing))

        swipeRefreshLayout = v.findViewById<View>(R.id.planSwipeRefresh) as SwipeRefreshLayout
        swipeRefreshLayout?.setOnRefreshListener {
            loadPlans()
        }
        // The spinner is turned on before the first request and stays on until showRefreshing is
        // called again.
        showRefreshing(true, false)
        // The message child fragment stays hidden until showMemberPlans finds the list empty.
        fullsizeMessage = childFragmentManager
                .findFragmentById(R.id.fullsize_message_fragment) as FullsizeMessageFragment?
        fullsizeMessage?.view?.visibility = View.GONE

        return v
    }

    override fun onResume() {
        super.onResume()
        // Attaching first gives the view model a view to report to when loadPlans starts a
        // request, and plans reload on every resume, not only on creation.
        viewModel.onViewAttached(this)
        loadPlans()
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the attach in onResume, so the view model does not hold the view while it is
        // paused.
        viewModel.onViewDetached()
    }

    override fun showRefreshing(refreshing: Boolean, animation: Boolean) {
        swipeRefreshLayout?.let {
            it.isRefreshing = refreshing
        }
    }

    private fun loadPlans() {
        // Active asks for active plans only and Expired passes activeOnly false; each first logs
        // an analytics event when a context is available.
        if (mode === PlanFilterMode.Active) {
            context?.run {
                AmplitudeAnalytics.trackEvent(this, "Invoices List - Load Unpaid Invoices")
            }
            viewModel.getMemberPlans(activeOnly = true)
        } else if (mode === PlanFilterMode.Expired) {
            context?.run {
                AmplitudeAnalytics.trackEvent(this, "Invoices List - Load Paid Invoices")
            }
            viewModel.getMemberPlans(activeOnly = false)
        }
    }

    override fun showMemberPlans(planList: List<MemberPlanV2>, publicPlanExists: Boolean) {
        // An empty result shows the message for the mode: Active offers a select-a-plan action and
        // Expired a no-expired-plan notice, while All makes the message visible without setting a
        // type.
        if (context == null || planList.isEmpty()) {
            if (mode === PlanFilterMode.Active) {
                fullsizeMessage?.setType(WarningMessageLayout.MessageType.NO_PLAN, "Select a plan", Runnable {
                    planSalePicker()
                })
            } else if (mode === PlanFilterMode.Expired) {
                fullsizeMessage?.setType(WarningMessageLayout.MessageType.NO_EXPIRED_PLAN)
            }
            fullsizeMessage?.view?.visibility = View.VISIBLE
        } else {
            fullsizeMessage?.view?.visibility = View.GONE
        }
        // A new adapter is built on every call, so the list is replaced rather than merged, even
        // when it is empty.
        val adapter = MemberPlansV2Adapter(context!!, planList, publicPlanExists)
        adapter.itemClickListener = object : MemberPlansV2Adapter.PlanItemClickListener {
            override fun onPlanClicked(memberPlan: MemberPlanV2) {
                val activity: Activity? = activity
                activity?.run {
                    // Opens the detail screen for the tapped plan; nothing opens while the
                    // fragment has no activity.
                    PlanDetailV2Activity.start(this, memberPlan, false, false, "")
                }
            }

            override fun onSaleClicked() {
                planSalePicker()
            }
        }
        recyclerView.adapter = adapter
        adapter.notifyDataSetChanged()
    }

    fun planSalePicker() {
        activity?.run {
            // When the view model reports hasAdminTeam, PlanAccountListService is started instead
            // of the sale selection screen; neither runs without an attached activity.
            if (viewModel.hasAdminTeam) {
                PlanAccountListService.run(app)
            } else {
                PlanSaleSelectionV2Activity.start(this@run, null, null, false, "")
            }
        }
    }

    /**
     * Each error is logged to analytics and then shown as a long toast that joins message and
     * detail with a space.
     */
    override fun showError(code: Int, message: String, detail: String) {
        AmplitudeAnalytics.trackError(context!!, "Plans - Load failed", code, message, detail)
        Toast.makeText(context!!, "$message $detail", Toast.LENGTH_LONG).show()
    }

    companion object {
        /**
         * Argument key that onCreate reads the PlanFilterMode from.
         */
        val PLAN_TYPE = "plan_type"

        fun newInstance(): PlanListFragment {
            return PlanListFragment()
        }
    }
}

/*
 * Shows a vertical list of member plans offered for sale and hands the plan the user finally picks
 * back to whoever started this screen. onCreate injects the repositories, builds the view model,
 * attaches this activity as its view, passes it the launch intent and asks for the public plan
 * list. The view model then answers through showPlanList, showRefreshing or showError. Tapping a
 * plan logs an analytics event and opens the plan detail screen. A successful result from that
 * screen carrying a plan is copied into this activity's own result before it finishes.
 */
package prilatia.net.optixapp.plans

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList
import java.util.HashMap
import javax.inject.Inject
import kotlin.jvm.JvmStatic
import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.Specialities
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.activities.plans.PlanDetailActivity
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.dataModels.MemberPlan
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.payments.PaymentRepository
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.ApiErrorDialogButton
import prilatia.net.optixapp.utilities.ApiErrorDialogUtil
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.dpToPx
import prilatia.net.optixapp.venue.VenueRepository
import prilatia.net.optixapp.widgets.SpaceItemDecoration

class PlanSaleSelectionActivity : GenericActivity(), PlanSaleSelectionLifecycle.View {
    //region Static Functions
    companion object {
        /**
         * JvmStatic lets Java callers use this as a plain static method. It only builds the
         * intent, so the caller decides how to launch it. The onboarding assets extra is added
         * only when assets are given; with null, the intent has no extra under that key.
         */
        @JvmStatic
        fun getStartingIntent(context: Context, onBoardingAssets: OnBoardingAssets?): Intent {
            val intent = Intent(context, PlanSaleSelectionActivity::class.java)

            if (onBoardingAssets != null) {
                intent.putExtra("on_boarding_assets", onBoardingAssets)
            }

            return intent
        }

        /**
         * Same extras as getStartingIntent, but it launches at once with startActivity, which
         * delivers no result back to the calling activity.
         */
        fun start(activity: Activity, onBoardingAssets: OnBoardingAssets?) {
            val intent = Intent(activity, PlanSaleSelectionActivity::class.java)

            if (onBoardingAssets != null) {
                intent.putExtra("on_boarding_assets", onBoardingAssets)
            }

            activity.startActivity(intent)
        }
    }
    //endregion

    //region Vars
    lateinit var layoutManager: LinearLayoutManager

    /**
     * Assigned in onCreate; touching it before then throws because it is lateinit.
     */
    lateinit var viewModel: PlanSaleSelectionLifecycle.ViewModel

    @Inject
    lateinit var userRepository: UserRepository
    @Inject
    lateinit var venueRepository: VenueRepository
    @Inject
    lateinit var plansRepository: PlansRepository
    @Inject
    lateinit var paymentRepository: PaymentRepository
    //endregion

    //region Lifecycle functions
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_plan_sale_selection)
        // Must run before the view model is built, since the next lines read the injected
        // repositories and lateinit fields throw if they are still unset.
        getAppComponent().inject(this)

        val application = PrilatiaApplication.instance(this)
        viewModel = PlanSaleSelectionViewModel(application, venueRepository, plansRepository)

        // The view is attached before initState and the plan request so the view model has a
        // target for its callbacks.
        viewModel.onViewAttached(this)
        viewModel.initState(intent)

        viewModel.getPublicPlanList()

        setupDefaultToolbar(getString(R.string.OnBoardingOverview_plan_title))
    }



    /**
     * Each call builds a fresh adapter over the list it is given and wires its click listener.
     */
    override fun showPlanList(planArrayList: ArrayList<MemberPlan>) {
        val adapter = PlanListAdapter(this, planArrayList)
        adapter.itemClickListener = object : PlanListAdapter.PlanItemClickListener {
            override fun onPlanClicked(memberPlan: MemberPlan) {

                val analyticsMap = HashMap<String, String>()
                analyticsMap["planId"] = memberPlan.planId.toString()
                AmplitudeAnalytics.trackEvent(this@PlanSaleSelectionActivity, "Plan Sale Selection - Plan Selected", analyticsMap)

                // The third argument is true only when onboarding assets were kept by the view
                // model.
                PlanDetailActivity.start(this@PlanSaleSelectionActivity, memberPlan, viewModel.onBoardingAssets != null, true)
            }
        }

        val recyclerView = this.findViewById<RecyclerView>(R.id.plans_list_view)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        // Items are spaced by 32 dp, converted to pixels.
        recyclerView.addItemDecoration(SpaceItemDecoration(dpToPx(32f),0))
        // With nested scrolling off, the list does not take part in scrolling with an enclosing
        // scrolling container.
        recyclerView.isNestedScrollingEnabled = false
    }


    override fun onResume() {
        super.onResume()
        // Paired with the detach in onPause.
        viewModel.onViewAttached(this)
    }

    override fun onPause() {
        super.onPause()
        viewModel.onViewDetached()
    }

    override fun onSaveInstanceState(outState: Bundle ) {
        // The view model writes its state into the bundle before the superclass saves it.
        viewModel.saveState(outState)
        super.onSaveInstanceState(outState)
    }
    //endregion


    //region Lifecycle View got called from Viewmodel
    override fun showRefreshing(refreshing: Boolean, animation: Boolean) {
        if (refreshing) {
            showLoadingScreen(animation)
        }
        else {
            hideLoadingScreen(animation)
        }
    }

    override fun showError(code: Int, message: String, detail: String, extraInfo: HashMap<String, String>) {
        AmplitudeAnalytics.trackError(this, "Plan Sale Selection - Get plans failed", code, message, detail)

        // Dismissing the error dialog closes the screen, so a failed plan load leaves nothing
        // behind to retry.
        val okButton = ApiErrorDialogButton(getString(R.string.apiError_OK), Runnable {
            this@PlanSaleSelectionActivity.close()
        })

        ApiErrorDialogUtil(this, code, message, detail, getString(R.string.OnBoardingPlan_fail), okButton, null, null, extraInfo)
    }
    //endregion

    //region Actions
    fun close() {
        finish()
    }
    //endregion

    //region Activity result
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful result under request code 5761 that carries a non-null plan ends this
        // screen; any other result leaves it open.
        if (requestCode == 5761 && resultCode == Activity.RESULT_OK) {
            val extras = data?.extras
            val plan = extras?.getParcelable<MemberPlan>("plan")

            if (plan != null) {
                // A fresh intent carries only the chosen plan back to the caller.
                val intent = Intent()
                intent.putExtra("plan", plan)

                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }
    //endregion

    //region Adapters
    class PlanListAdapter(val context: Context, val planList: List<MemberPlan>) : RecyclerView.Adapter<PlanListAdapter.PlanItemHolder>() {
        private val inflater = LayoutInflater.from(context)
        var itemClickListener: PlanItemClickListener? = null

        //region Interfaces
        interface  PlanActionListener

        interface PlanItemClickListener : PlanActionListener {
            fun onPlanClicked(memberPlan: MemberPlan)
        }
        //endregion

        override fun onBindViewHolder(holder: PlanItemHolder, position: Int) {
            // Delegates with an empty payload list. The payload version ignores payloads, so every
            // bind redraws the whole row.
            onBindViewHolder(holder, position, ArrayList())
        }

        override fun onBindViewHolder(holder: PlanItemHolder, position: Int, payloads: MutableList<Any>) {
            val planItem = planList[position]
            // The currency symbol comes from the statically held venue; with no venue, prices are
            // formatted with an empty symbol.
            val venue = APIVenueService.venue

            val currencySymbol = venue?.currencySymbol ?: ""

            holder.planNameTextView.text = planItem.planName
            // Reset at the start of every bind because holders are recycled and may still show a
            // previous plan's duration.
            holder.priceDurationTextView.text = ""
            holder.priceDurationTextView.visibility = View.VISIBLE
            val price_string = AppUtil.formatCurrency(currencySymbol, planItem.price)

            // For example, a monthly plan with price 25 shows the formatted price plus "/" and the
            // short period. A priced plan that is neither yearly nor monthly shows the price with
            // an empty duration. A price of 0 or below shows "Free" or the period text and hides
            // the duration.
            if (planItem.price > 0) {
                if (planItem.isYearlyPlan() || planItem.isMonthlyPlan()) {
                    holder.priceTextView.text = price_string
                    holder.priceDurationTextView.text = "/" + planItem.timePeriodShort()
                } else {
                    holder.priceTextView.text = price_string
                }

            } else {
                // When payment methods are disabled through this speciality, the per-period text
                // replaces "Free".
                if (Specialities.with(context).isSpecialityEnabled("speciality.payment_methods_disabled")) {
                    holder.priceTextView.text = planItem.timePeriodPer()
                }else{
                    holder.priceTextView.text = "Free"
                }

                // This sets GONE; the start of each bind sets it back to VISIBLE, so a recycled
                // holder that once showed a zero-price plan shows the duration again.
                holder.priceDurationTextView.visibility = View.GONE
            }

            holder.aboutTextView.text = planItem.description

            // The listener is replaced on every bind and captures this position's plan, so a
            // recycled button opens the plan it currently shows.
            holder.actionButton.setOnClickListener {
                itemClickListener?.onPlanClicked(planItem)
            }
        }

        //Creates new views
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanItemHolder {
            // attachToRoot is false because the RecyclerView adds the row itself.
            val itemLayoutView = inflater.inflate(R.layout.plan_sale_list_item, parent, false)
            return PlanItemHolder(itemLayoutView)
        }

        override fun getItemCount(): Int {
            return planList.size
        }

        class PlanItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView)  {
            /**
             * Views are looked up once per holder and reused across binds.
             */
            val planNameTextView: TextView = itemView.findViewById(R.id.nameTextView)
            val priceTextView: TextView = itemView.findViewById(R.id.priceTextView)
            val priceDurationTextView: TextView = itemView.findViewById(R.id.priceDurationTextView)

            val aboutTextView: TextView = itemView.findViewById(R.id.aboutTextView)

            val actionButton: Button = itemView.findViewById(R.id.actionButton)
        }
    }
    //endregion
}

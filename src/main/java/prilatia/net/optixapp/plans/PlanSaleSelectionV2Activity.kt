/*
 * Shows public plans, and optionally allowance products, that the user can pick to buy. onCreate
 * injects the repositories, builds the view model, attaches this view and restores state from the
 * intent. It then requests either the plan list or the combined plan-and-allowance list, depending
 * on the "showAllowance" extra. The showPlanList and showAllowancePlanList callbacks each build a
 * list of cells and install a new adapter. Taps are forwarded with the caller's "selectedAccount"
 * and "original_class_name" extras to the plan detail or product buy screen, and chip taps filter
 * the adapter.
 */
package prilatia.net.optixapp.plans

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.activities.plans.PlanDetailV2Activity
import prilatia.net.optixapp.dataModels.MemberPlan
import prilatia.net.optixapp.dataModels.MemberPlanV2
import prilatia.net.optixapp.fragments.HorizontalChipsBar.HorizontalChipsBarFragment
import prilatia.net.optixapp.fragments.HorizontalChipsBar.HorizontalChipsBarFragment.ChipItemData
import prilatia.net.optixapp.onboarding.Adapter.OnboardingAllowancePlanAdapter
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.payments.PaymentRepository
import prilatia.net.optixapp.products.ProductsRepository
import prilatia.net.optixapp.products.model.ProductItem
import prilatia.net.optixapp.products.ui.ProductBuyActivity
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.ApiErrorDialogButton
import prilatia.net.optixapp.utilities.ApiErrorDialogUtil
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.dpToPx
import prilatia.net.optixapp.venue.VenueRepository
import prilatia.net.optixapp.widgets.SpaceItemDecoration

class PlanSaleSelectionV2Activity : GenericActivity(), PlanSaleSelectionV2Lifecycle.View,
    PlanOrderSortFragment.PlanOrderFragmentListener, HorizontalChipsBarFragment.HorizontalChipsBarFragmentListener {

    /**
     * The injected fields are set by getAppComponent().inject(this) in onCreate; reading any of
     * them earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var plansRepository: PlansRepository

    @Inject
    lateinit var venueRepository: VenueRepository

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var paymentRepository: PaymentRepository

    @Inject
    lateinit var productsRepository: ProductsRepository

    /**
     * Built by hand in onCreate rather than injected, from three of the injected repositories.
     */
    lateinit var viewModel: PlanSaleSelectionV2Lifecycle.ViewModel
    private lateinit var horizontalChipsBarFragment: HorizontalChipsBarFragment
    lateinit var recyclerView: RecyclerView
    private lateinit var horizontalChipsBarContainer: RelativeLayout
    private lateinit var horizontalChipsBarBgContainer: RelativeLayout

    /**
     * Chip data whose indexes match the chip bar positions; horizontalChipsBarValueChanged maps a
     * position to a filter id through it. It is refilled only in showAllowancePlanList and stays
     * empty otherwise, so chip events are then ignored.
     */
    val sectionChips = ArrayList<ChipItemData>()
    var order:PlanOrderType = PlanOrderType.SUGGESTED

    lateinit var layoutManager: LinearLayoutManager

    private var flexboxLayout: RelativeLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_plan_sale_selection_v2)

        // Must run before the next line, because the view model constructor reads the injected
        // repositories.
        getAppComponent().inject(this)
        viewModel = PlanSaleSelectionV2ViewModel(PrilatiaApplication.instance(this@PlanSaleSelectionV2Activity), venueRepository, plansRepository, productsRepository)
        // The view is attached and state restored before any load is requested.
        viewModel.onViewAttached(this)
        viewModel.initState(intent)

        // Missing extras or a missing or false flag all fall to the plain plan list, since only an
        // exact true passes the == true test.
        if (intent.extras?.getBoolean("showAllowance", false) == true) {
            viewModel.getPublicPlanAndAllowanceList()
            setupDefaultToolbar("Get allowance")
        } else {
            viewModel.getPublicPlanList()
            setupDefaultToolbar("Select a plan")
        }

        // showPlanList and showAllowancePlanList both read recyclerView, so neither may run before
        // this assignment.
        recyclerView = findViewById(R.id.plans_list_view)

        // Inflated with no parent, so these containers are not in the screen's hierarchy; the
        // background container is handed to the adapter as its chipsContainer in
        // showAllowancePlanList.
        val chipContainer = LayoutInflater.from(this@PlanSaleSelectionV2Activity).inflate(R.layout.chip_container, null)
        horizontalChipsBarContainer = chipContainer.findViewById(R.id.horizontalChipsBarContainer)
        horizontalChipsBarBgContainer = chipContainer.findViewById(R.id.horizontalChipsBarBgContainer)

        // The chip bar comes from the layout; the cast throws if that id holds another fragment
        // type. The listener routes chip changes to horizontalChipsBarValueChanged.
        horizontalChipsBarFragment = supportFragmentManager.findFragmentById(R.id.horizontalChipsBarFragment) as HorizontalChipsBarFragment
        horizontalChipsBarFragment.setListener(this)
    }

    /**
     * Builds one plan cell per plan, with no headers and no chips (chipsContainer is null); an
     * empty list gives an adapter with no items.
     */
    override fun showPlanList(plans: List<MemberPlanV2>) {
        val cellItems = ArrayList<OnboardingAllowancePlanAdapter.CellItem>()
        if (plans.isNotEmpty()) {
            plans.forEach { wrapper ->
                cellItems.add(
                    OnboardingAllowancePlanAdapter.CellPlanItem(
                        plan = wrapper
                    )
                )
            }
        }

        val adapter = OnboardingAllowancePlanAdapter(
            context = this@PlanSaleSelectionV2Activity,
            tempItems = cellItems,
            chipsContainer = null,
            listener = object : OnboardingAllowancePlanAdapter.AllowancePlanAdapterActionListener {
                override fun onAllowanceClicked(allowance: ProductItem) {
                    allowanceClicked(allowance)
                }

                override fun onPlanClicked(plan: MemberPlanV2) {
                    planClicked(plan)
                }
            }
        )

        // Each call replaces the layout manager and adapter, so the newest list fully replaces the
        // old one.
        recyclerView.layoutManager = LinearLayoutManager(this@PlanSaleSelectionV2Activity)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(SpaceItemDecoration(dpToPx(32f), 0))
        recyclerView.isNestedScrollingEnabled = false
    }

    /**
     * selectedAccount becomes the caller's extra, or "" when it is absent, and the origin class
     * name defaults to "" as well before the buy screen starts.
     */
    private fun allowanceClicked(allowance: ProductItem) {
        allowance.selectedAccount = if (intent.extras != null && intent.extras!!.containsKey("selectedAccount"))
            intent.extras?.getString("selectedAccount", "") ?: ""
        else
            ""
        val origClassName = intent.extras?.getString("original_class_name", "") ?: ""
        startActivity(
            ProductBuyActivity.getStartingIntent(
                this@PlanSaleSelectionV2Activity,
                allowance,
                origClassName,
                viewModel.getOnBoardingAssets(),
                false,
                false
            )
        )
    }

    private fun planClicked(plan: MemberPlanV2) {
        val params = HashMap<String, String>()
        // The template id is sent as a string under "planId" with the selection event.
        params["planId"] = plan.plan_template_id.toString()
        AmplitudeAnalytics.trackEvent(
            this@PlanSaleSelectionV2Activity,
            "Plan Sale Selection - Plan Selected",
            params
        )
        // Same rule as for allowances: the caller's "selectedAccount", or "" when the extra is
        // absent.
        plan.selectedAccount = if (intent.extras != null && intent.extras!!.containsKey("selectedAccount"))
            intent.extras?.getString("selectedAccount", "") ?: ""
        else
            ""
        val origClassName = intent.extras?.getString("original_class_name", "") ?: ""
        // The third argument is true only when viewModel.getOnBoardingAssets() returns non-null.
        PlanDetailV2Activity.start(
            this@PlanSaleSelectionV2Activity,
            plan,
            viewModel.getOnBoardingAssets() != null,
            true,
            origClassName
        )
    }

    /**
     * Cell order: when both lists are non-empty, a description cell and a chips cell come first;
     * otherwise a single title cell for whichever list has items. Then come the plan section and
     * the allowance section. Example: 3 plans and 2 allowances give description, chips, plan
     * title, 3 plans, allowance title, 2 allowances, which is 9 cells. Two empty lists give no
     * cells and no chips.
     */
    override fun showAllowancePlanList(allowances: List<ProductItem>, plans: List<MemberPlanV2>) {
        // Cleared first so chip positions only ever refer to the chip set built in this call.
        sectionChips.clear()
        val cellItems = ArrayList<OnboardingAllowancePlanAdapter.CellItem>()

        // When there are both plans and allowances, create the list of chips.
        if (allowances.isNotEmpty() && plans.isNotEmpty()) {
            // The ids "All", "Plans" and "Passes" are what the adapter's filter receives; "All"
            // starts selected.
            sectionChips.add(ChipItemData("All", "All", true))
            sectionChips.add(ChipItemData("Plans", "Plans", false))
            sectionChips.add(ChipItemData("Passes", "Passes", false))
            // Chip data is pushed to the fragment only when both kinds exist; otherwise the
            // fragment is not updated here.
            horizontalChipsBarFragment.setData(sectionChips)

            // Added header cell of the page. With the horizontal scroll chips bar.
            var subTitle = getString(R.string.OnBoardingAllowancePlan_subTitle)
            cellItems.add(OnboardingAllowancePlanAdapter.CellCollectionDescriptionItem(subTitle))
            cellItems.add(OnboardingAllowancePlanAdapter.CellChipsItem())
        }

        else if (allowances.isNotEmpty()){
            var subTitle = getString(R.string.OnBoardingAllowancePlan_title_only_allowance)
            cellItems.add(OnboardingAllowancePlanAdapter.CellCollectionTitleItem(subTitle))
        }
        else if (plans.isNotEmpty()){
            var subTitle = getString(R.string.OnBoardingAllowancePlan_title_only_plan)
            cellItems.add(OnboardingAllowancePlanAdapter.CellCollectionTitleItem(subTitle))
        }


        var sectionSubTitle:String
        if (plans.isNotEmpty()) {
            // To show the title of the section
            sectionSubTitle = getString(R.string.OnBoardingAllowancePlan_plan_title)
            cellItems.add(OnboardingAllowancePlanAdapter.CellSectionPlanTitleItem(sectionSubTitle))
            plans.forEach { wrapper ->
                cellItems.add(OnboardingAllowancePlanAdapter.CellPlanItem(plan = wrapper))
            }
        }

        if (allowances.isNotEmpty()) {
            // To show the title of the section
            sectionSubTitle = getString(R.string.OnBoardingAllowancePlan_allowance_title)
            cellItems.add(OnboardingAllowancePlanAdapter.CellSectionAllowanceTitleItem(sectionSubTitle))
            allowances.forEach { wrapper ->
                cellItems.add(OnboardingAllowancePlanAdapter.CellAllowanceItem(allowance = wrapper))
            }
        }


        // Unlike showPlanList, this adapter gets the background chip container, matching the chips
        // cell added above.
        val adapter = OnboardingAllowancePlanAdapter(
            context = this@PlanSaleSelectionV2Activity,
            tempItems = cellItems,
            chipsContainer = horizontalChipsBarBgContainer,
            listener = object : OnboardingAllowancePlanAdapter.AllowancePlanAdapterActionListener {
                override fun onAllowanceClicked(allowance: ProductItem) {
                    allowanceClicked(allowance)
                }

                override fun onPlanClicked(plan: MemberPlanV2) {
                    planClicked(plan)
                }
            }
        )

        recyclerView.layoutManager = LinearLayoutManager(this@PlanSaleSelectionV2Activity)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(SpaceItemDecoration(dpToPx(32f), 0))
        recyclerView.isNestedScrollingEnabled = false

    }

    /**
     * stringValue holds the display labels. getTypesString lists them in the same order as the
     * indexes getType accepts, so an index into that array maps back to its constant. For example,
     * index 3 gives "Price low to high", and getType(3) gives PRICE_LOW_TO_HIGH.
     */
    enum class PlanOrderType(val stringValue: String) {
        SUGGESTED("Suggested"),
        ALLOWANCE_CYCLE("Allowance"),
        BILLING_CYCLE("Billing"),
        PRICE_LOW_TO_HIGH("Price low to high"),
        PRICE_HIGH_TO_LOW("Price high to low"),
        ALPHABETICALLY("Alphabetically");

        fun getName(): String {
            return stringValue
        }

        /**
         * An instance method, but its result does not depend on which constant it is called on.
         */
        fun getTypesString(): Array<String> {
            val types = ArrayList<String>()
            types.add(SUGGESTED.stringValue)
            types.add(ALLOWANCE_CYCLE.stringValue)
            types.add(BILLING_CYCLE.stringValue)
            types.add(PRICE_LOW_TO_HIGH.stringValue)
            types.add(PRICE_HIGH_TO_LOW.stringValue)
            types.add(ALPHABETICALLY.stringValue)
            return types.toTypedArray()
        }

        /**
         * Any index outside 0 to 5, negatives included, falls back to SUGGESTED.
         */
        fun getType(intValue: Int): PlanOrderType {
            return when (intValue) {
                0 -> {
                    SUGGESTED
                }
                1 -> {
                    ALLOWANCE_CYCLE
                }
                2 -> {
                    BILLING_CYCLE
                }
                3 -> {
                    PRICE_LOW_TO_HIGH
                }
                4 -> {
                    PRICE_HIGH_TO_LOW
                }
                5 -> {
                    ALPHABETICALLY
                }
                else -> {
                    SUGGESTED
                }
            }
        }
    }

    /**
     * onCreate already attached the view, so the first resume attaches it a second time; each
     * pause detaches it.
     */
    override fun onResume() {
        super.onResume()
        viewModel.onViewAttached(this)
    }

    override fun onPause() {
        super.onPause()
        viewModel.onViewDetached()
    }

    /**
     * The view model writes its state into the bundle before super saves it.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        viewModel.saveState(outState)
        super.onSaveInstanceState(outState)
    }

    /**
     * The animation flag is passed through unchanged to both the show and the hide of the loading
     * screen.
     */
    override fun showRefreshing(refreshing: Boolean, animation: Boolean) {
        if (refreshing) {
            showLoadingScreen(animation)
        } else {
            hideLoadingScreen(animation)
        }
    }

    /**
     * The error is tracked first; the dialog's only button closes this screen.
     */
    override fun showError(code: Int, message: String, detail: String, extraInfo: HashMap<String, String>) {
        AmplitudeAnalytics.trackError(this, "Plan Sale Selection - Get plans failed", code, message, detail)
        val button = ApiErrorDialogButton(getString(R.string.apiError_OK)) {
            close()
        }
        ApiErrorDialogUtil(this, code, message, detail, getString(R.string.OnBoardingPlan_fail), button, null, null, extraInfo)
    }

    override fun planOrderFragmentOnDoneButtonPressed(selectedOrder: PlanSaleSelectionV2Activity.PlanOrderType) {
    }

    /**
     * Chips exist only after showAllowancePlanList, which installs an
     * OnboardingAllowancePlanAdapter, so the cast holds whenever the size check passes. The
     * adapter is filtered by the chip's id, for example "Plans".
     */
    override fun horizontalChipsBarValueChanged(position: Int, selected: Boolean) {
        if (position < sectionChips.size) {
            horizontalChipsBarFragment.setSelected(true, position, animated = true, fireListener = true)
            val adapter = recyclerView.adapter
            (adapter as OnboardingAllowancePlanAdapter).filter(sectionChips[position].id)
        }
    }

    fun close() {
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request code 5761 with RESULT_OK and a MemberPlan parcelable under "plan" is acted
        // on; any other result leaves this screen open.
        if (requestCode == 5761) {
            if (resultCode == Activity.RESULT_OK) {
                var plan: MemberPlan? = null
                if (data != null && data.extras != null) {
                    plan = data.extras?.getParcelable("plan")
                }

                if (plan != null) {
                    // The chosen plan is passed back to this screen's own caller under the same
                    // "plan" key, and the screen finishes.
                    val intent = Intent()
                    intent.putExtra("plan", plan)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        }
    }

    companion object {

        /**
         * Onboarding assets are put only when non-null, and selectedAccount only when it is
         * non-null and non-empty, so the click handlers then fall back to "". The showAllowance
         * flag and the class name are always put.
         */
        @JvmStatic
        fun start(activity: Activity, onBoardingAssets: OnBoardingAssets?, selectedAccount: String?, showAllowance: Boolean, className: String) {
            val intent = Intent(activity, PlanSaleSelectionV2Activity::class.java)
            if (onBoardingAssets != null) {
                intent.putExtra("on_boarding_assets", onBoardingAssets)
            }

            if (selectedAccount != null && selectedAccount != "") {
                intent.putExtra("selectedAccount", selectedAccount)
            }

            intent.putExtra("showAllowance", showAllowance)
            intent.putExtra("original_class_name", className)
            activity.startActivity(intent)
        }
    }

}

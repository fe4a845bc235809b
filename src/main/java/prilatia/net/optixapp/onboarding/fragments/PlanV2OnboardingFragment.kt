/*
 * Builds one mixed list of version 2 plans and passes from the assets handed in as arguments, with
 * a child chips bar to filter it. onCreateView sets up the fixed parts. onViewCreated finds or
 * adds the chips bar and only then builds the list, because building it may give the bar its data.
 * A chip change sends that chip's type id to the adapter's filter. Taps go to the container's plan
 * or pass detail pages. There is no reload here, so the list is exactly what the assets hold.
 */
package prilatia.net.optixapp.onboarding.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.dataModels.MemberPlanV2
import prilatia.net.optixapp.fragments.HorizontalChipsBar.HorizontalChipsBarFragment
import prilatia.net.optixapp.fragments.HorizontalChipsBar.HorizontalChipsBarFragment.ChipItemData
import prilatia.net.optixapp.onboarding.Adapter.OnboardingAllowancePlanAdapter
import prilatia.net.optixapp.onboarding.OnboardingContainerActivity
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.onboarding.model.OnBoardingPageData
import prilatia.net.optixapp.payments.PaymentRepository
import prilatia.net.optixapp.plans.PlansRepository
import prilatia.net.optixapp.products.ProductsRepository
import prilatia.net.optixapp.products.model.ProductItem
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.venue.VenueRepository
import prilatia.net.optixapp.widgets.DoneButtonLayout

/**
 * The venue's plans and passes for sale (plan version 2), filtered by chips when there are both.
 * A plan or pass opens its detail page, where it is chosen; next goes on once one is chosen.
 */
class PlanV2OnboardingFragment : OnboardingNavigationFragment(), OnboardingAllowancePlanAdapter.AllowancePlanAdapterActionListener,
        HorizontalChipsBarFragment.HorizontalChipsBarFragmentListener {

    /**
     * All injected fields are set by the inject call in onCreate and must not be read before it.
     */
    @Inject
    lateinit var venueRepository: VenueRepository

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var paymentRepository: PaymentRepository

    @Inject
    lateinit var plansRepository: PlansRepository

    @Inject
    lateinit var productsRepository: ProductsRepository

    /**
     * Read from the arguments in onCreate; the list builder and saveInfo both read it.
     */
    private lateinit var onBoardingAssets: OnBoardingAssets
    private var recyclerView: RecyclerView? = null
    /**
     * Set in onViewCreated. Until then, setData in showAllowancePlanList is skipped through ?.
     */
    private var chipsBarFragment: HorizontalChipsBarFragment? = null
    /**
     * Chip data in the same order the bar was given, because a chip position reported by the bar
     * indexes into this list. It stays empty when only one kind of item exists.
     */
    private val sectionChips = ArrayList<ChipItemData>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PrilatiaApplication.appComponent(this).inject(this)
        // A missing assets argument fails here at once instead of at the first use of the lateinit
        // field.
        onBoardingAssets = arguments?.getParcelable(OnboardingContainerActivity.ON_BOARDING_ASSETS)
                ?: throw IllegalArgumentException("No onboarding asset found")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_onboarding_plan_v2, container, false)
        view.findViewById<TextView>(R.id.titleTextView).setText(R.string.OnboardingPlan_title)
        view.findViewById<TextView>(R.id.descriptionTextView).setText(R.string.OnboardingPlan_description)
        val nextButton = view.findViewById<DoneButtonLayout>(R.id.nextButton)
        nextButton.showSkipButton(false)
        // The button calls saveInfo(false), so it moves on rather than closing.
        nextButton.setPrimaryButtonClickListener(View.OnClickListener { saveInfo(false) })
        recyclerView = view.findViewById(R.id.recyclerView)
        recyclerView?.layoutManager = LinearLayoutManager(context)
        // No list is built here. That waits for onViewCreated, once the chips bar exists.
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After recreation the child fragment manager already holds the restored bar, so it is
        // looked up first and added only when absent. commitNow attaches it synchronously before
        // setListener and setData touch it.
        val chipsBar = childFragmentManager.findFragmentById(R.id.horizontalChipsBarContainer) as? HorizontalChipsBarFragment
                ?: HorizontalChipsBarFragment().also {
                    childFragmentManager.beginTransaction().add(R.id.horizontalChipsBarContainer, it).commitNow()
                }
        // The listener is set on every view creation, so a restored bar also reports to this
        // instance.
        chipsBar.setListener(this)
        chipsBarFragment = chipsBar
        showAllowancePlanList(onBoardingAssets.allowances, onBoardingAssets.publicPlansV2,
                view.findViewById(R.id.horizontalChipsBarContainer))
    }

    /**
     * Plans come before passes, each under its title; the chips (All, Plans, Passes) show only when
     * there are both.
     */
    private fun showAllowancePlanList(allowances: List<ProductItem>, plans: List<MemberPlanV2>, chipsContainer: RelativeLayout) {
        // With no context the list is left unbuilt.
        val context = context ?: return
        // Cleared first so rebuilding the list never appends a second set of chips.
        sectionChips.clear()
        val cellItems = ArrayList<OnboardingAllowancePlanAdapter.CellItem>()
        // Example with 2 plans and 3 passes: description, chips row, plan title, 2 plans, pass
        // title, 3 passes, which makes 9 cells, with the "All" chip selected.
        if (allowances.isNotEmpty() && plans.isNotEmpty()) {
            sectionChips.add(ChipItemData(OnboardingAllowancePlanAdapter.TYPE_ALL, "All", true))
            sectionChips.add(ChipItemData(OnboardingAllowancePlanAdapter.TYPE_PLANS, "Plans", false))
            sectionChips.add(ChipItemData(OnboardingAllowancePlanAdapter.TYPE_ALLOWANCE, "Passes", false))
            chipsBarFragment?.setData(sectionChips)
            cellItems.add(OnboardingAllowancePlanAdapter.CellCollectionDescriptionItem(getString(R.string.OnBoardingAllowancePlan_subTitle)))
            cellItems.add(OnboardingAllowancePlanAdapter.CellChipsItem())
        } else if (allowances.isNotEmpty()) {
            cellItems.add(OnboardingAllowancePlanAdapter.CellCollectionTitleItem(getString(R.string.OnBoardingAllowancePlan_title_only_allowance)))
        } else if (plans.isNotEmpty()) {
            cellItems.add(OnboardingAllowancePlanAdapter.CellCollectionTitleItem(getString(R.string.OnBoardingAllowancePlan_title_only_plan)))
        }
        // Plans always come before passes. With neither kind, the list is empty.
        if (plans.isNotEmpty()) {
            cellItems.add(OnboardingAllowancePlanAdapter.CellSectionPlanTitleItem(getString(R.string.OnBoardingAllowancePlan_plan_title)))
            plans.forEach { cellItems.add(OnboardingAllowancePlanAdapter.CellPlanItem(it)) }
        }
        if (allowances.isNotEmpty()) {
            cellItems.add(OnboardingAllowancePlanAdapter.CellSectionAllowanceTitleItem(getString(R.string.OnBoardingAllowancePlan_allowance_title)))
            allowances.forEach { cellItems.add(OnboardingAllowancePlanAdapter.CellAllowanceItem(it)) }
        }
        // Each call creates a new adapter, which drops any earlier filter.
        recyclerView?.adapter = OnboardingAllowancePlanAdapter(context, cellItems, chipsContainer, this)
    }

    override fun horizontalChipsBarValueChanged(position: Int, selected: Boolean) {
        // Positions past sectionChips are ignored, for example when it is empty because only one
        // kind exists. The selected flag is not consulted; each report filters by that chip's id.
        if (position < sectionChips.size) {
            (recyclerView?.adapter as? OnboardingAllowancePlanAdapter)?.filter(sectionChips[position].id)
        }
    }

    /**
     * The container opens the plan detail page. If the activity is of another type, the tap does
     * nothing.
     */
    override fun onPlanClicked(plan: MemberPlanV2) {
        (activity as? OnboardingContainerActivity)?.nextPlanDetailV2Fragment(plan, true, true)
    }

    /**
     * The container opens the pass detail page. If the activity is of another type, the tap does
     * nothing.
     */
    override fun onAllowanceClicked(allowance: ProductItem) {
        (activity as? OnboardingContainerActivity)?.nextAllowanceFragment(allowance, true, true)
    }

    /** Goes on (or closes, for "save for later") once a plan or pass is chosen. */
    override fun saveInfo(closeAfter: Boolean) {
        // super runs first. Then closing finishes the container, and either a chosen plan or a
        // chosen pass is enough to move to the next page. Without a choice, a toast shows and the
        // page stays.
        super.saveInfo(closeAfter)
        val container = activity as? OnboardingContainerActivity ?: return
        when {
            closeAfter -> container.finish()
            onBoardingAssets.selectedPlanV2 != null || onBoardingAssets.selectedAllowance != null -> container.nextFragment()
            else -> Toast.makeText(container, R.string.OnboardingPlan_choose, Toast.LENGTH_LONG).show()
        }
    }

    companion object {
        @JvmStatic
        fun instance(onBoardingAssets: OnBoardingAssets, onBoardingPageData: OnBoardingPageData): PlanV2OnboardingFragment {
            val fragment = PlanV2OnboardingFragment()
            // onCreate expects these arguments to carry the assets under
            // OnboardingContainerActivity.ON_BOARDING_ASSETS, or it throws.
            fragment.arguments = UserDetailsOnboardingBaseFragment.pageArguments(onBoardingAssets, onBoardingPageData)
            return fragment
        }
    }
}

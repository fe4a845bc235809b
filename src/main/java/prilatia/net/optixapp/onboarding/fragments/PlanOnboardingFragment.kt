/*
 * Shows the version 1 plan list from the assets that the container activity put in the arguments.
 * The list is built once in onCreateView from those assets, and a network load runs only when they
 * hold no public plans. refreshContent replaces the plans in place and rebuilds the adapter.
 * Tapping a plan hands it to the container, which opens the detail page. saveInfo reads
 * onBoardingAssets.selectedPlan to decide whether next may go on; this fragment never sets that
 * field itself.
 */
package prilatia.net.optixapp.onboarding.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.adapters.MemberPlansAdapter
import prilatia.net.optixapp.dataModels.MemberPlan
import prilatia.net.optixapp.onboarding.OnboardingContainerActivity
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.onboarding.model.OnBoardingPageData
import prilatia.net.optixapp.payments.PaymentRepository
import prilatia.net.optixapp.plans.PlansRepository
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.venue.VenueRepository
import prilatia.net.optixapp.widgets.DoneButtonLayout

/**
 * The venue's plans for sale (plan version 1). A plan opens its detail page, where it is chosen;
 * next goes on once a plan is chosen.
 */
class PlanOnboardingFragment : OnboardingNavigationFragment(), MemberPlansAdapter.PlanItemClickListener {

    /**
     * Supplies venueId for refreshContent. Like every injected field here, it is set by the inject
     * call in onCreate and must not be read before it.
     */
    @Inject
    lateinit var venueRepository: VenueRepository

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var paymentRepository: PaymentRepository

    /**
     * Source of getVenuePlans in refreshContent.
     */
    @Inject
    lateinit var plansRepository: PlansRepository

    /**
     * Read from the arguments in onCreate; showPlans, refreshContent and saveInfo all work on this
     * one object.
     */
    private lateinit var onBoardingAssets: OnBoardingAssets
    /**
     * Null until onCreateView, and the ?. calls make showPlans do nothing on the list while it is
     * null.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * Holds the refresh subscriptions. clear() in onDestroyView disposes them but keeps the
     * container usable, so a later view can add new ones.
     */
    private val disposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PrilatiaApplication.appComponent(this).inject(this)
        // A missing assets argument fails here at once instead of at the first use of the lateinit
        // field.
        onBoardingAssets = arguments?.getParcelable(OnboardingContainerActivity.ON_BOARDING_ASSETS)
                ?: throw IllegalArgumentException("No onboarding asset found")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_onboarding_list, container, false)
        view.findViewById<TextView>(R.id.titleTextView).setText(R.string.OnboardingPlan_title)
        view.findViewById<TextView>(R.id.descriptionTextView).setText(R.string.OnboardingPlan_description)
        val nextButton = view.findViewById<DoneButtonLayout>(R.id.nextButton)
        // Only the primary button is shown. It calls saveInfo(false), so it moves on rather than
        // closing.
        nextButton.showSkipButton(false)
        nextButton.setPrimaryButtonClickListener(View.OnClickListener { saveInfo(false) })
        recyclerView = view.findViewById(R.id.recyclerView)
        recyclerView?.layoutManager = LinearLayoutManager(context)
        // The list shows the assets' plans first. Only an empty plan list starts a load, whose
        // result rebuilds the list.
        showPlans()
        if (onBoardingAssets.publicPlans.isEmpty()) refreshContent(true)
        return view
    }

    override fun onDestroyView() {
        // Cleared before super so no result callback runs against a view that is being torn down.
        disposable.clear()
        super.onDestroyView()
    }

    private fun showPlans() {
        // With no context, for example when a load result arrives after detaching, nothing is
        // rebuilt.
        val context = context ?: return
        // The adapter takes sections keyed by title, and all plans go into the single section
        // named by R.string.OnboardingPlan_section.
        val planMap = HashMap<String, List<MemberPlan>>()
        planMap[getString(R.string.OnboardingPlan_section)] = onBoardingAssets.publicPlans
        val adapter = MemberPlansAdapter(context, planMap, false, listOf())
        adapter.itemClickListener = this
        recyclerView?.adapter = adapter
    }

    /** Loads the venue's plans again (they come with the onboarding assets). */
    override fun refreshContent(forceLoading: Boolean) {
        // Each call adds a new subscription without cancelling earlier ones. On error the shown
        // list is left as it was, and a toast appears only if a context is still there.
        disposable.add(plansRepository.getVenuePlans(venueRepository.venueId).subscribe({ plans ->
            onBoardingAssets.publicPlans.clear()
            onBoardingAssets.publicPlans.addAll(plans)
            showPlans()
        }, { context?.let { Toast.makeText(it, R.string.OnBoardingPlan_fail, Toast.LENGTH_LONG).show() } }))
    }

    /**
     * Sale taps from the adapter are ignored on this page.
     */
    override fun onSaleClicked() {}

    /**
     * The container opens the detail page. If the activity is of another type, the tap does
     * nothing.
     */
    override fun onPlanClicked(memberPlan: MemberPlan) {
        (activity as? OnboardingContainerActivity)?.nextPlanDetailFragment(memberPlan, true, true)
    }

    /** Goes on (or closes, for "save for later") once a plan is chosen. */
    override fun saveInfo(closeAfter: Boolean) {
        // super runs first. Then closing finishes the container, a chosen plan moves to the next
        // page, and no plan shows a toast and stays here. Outside an OnboardingContainerActivity
        // nothing happens after super.
        super.saveInfo(closeAfter)
        val container = activity as? OnboardingContainerActivity ?: return
        when {
            closeAfter -> container.finish()
            onBoardingAssets.selectedPlan != null -> container.nextFragment()
            else -> Toast.makeText(container, R.string.OnboardingPlan_choose, Toast.LENGTH_LONG).show()
        }
    }

    companion object {
        @JvmStatic
        fun instance(onBoardingAssets: OnBoardingAssets, onBoardingPageData: OnBoardingPageData): PlanOnboardingFragment {
            // onCreate expects these arguments to carry the assets under
            // OnboardingContainerActivity.ON_BOARDING_ASSETS, or it throws.
            val fragment = PlanOnboardingFragment()
            fragment.arguments = UserDetailsOnboardingBaseFragment.pageArguments(onBoardingAssets, onBoardingPageData)
            return fragment
        }
    }
}

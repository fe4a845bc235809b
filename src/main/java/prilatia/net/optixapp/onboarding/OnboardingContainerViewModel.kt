/*
 * Holds the onboarding state for the container screen. initState fills the assets, page data and
 * starting page from Intent extras and must run before any of them is read. The view is attached
 * and detached around the screen's lifecycle. The plan and allowance setters write straight into
 * the shared OnBoardingAssets object, so any other holder of that object sees the changes.
 */
package prilatia.net.optixapp.onboarding

import android.content.Intent
import android.os.Bundle
import io.reactivex.disposables.CompositeDisposable
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.dataModels.MemberPlan
import prilatia.net.optixapp.dataModels.MemberPlanV2
import prilatia.net.optixapp.onboarding.Adapter.OnBoardingOptionItem
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.onboarding.model.OnBoardingPageData
import prilatia.net.optixapp.payments.PaymentRepository
import prilatia.net.optixapp.plans.PlansRepository
import prilatia.net.optixapp.products.ProductsRepository
import prilatia.net.optixapp.products.model.ProductItem
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.venue.VenueRepository

class OnboardingContainerViewModel(
    private val app: PrilatiaApplication,
    private val venueRepository: VenueRepository,
    private val paymentRepository: PaymentRepository,
    private val userRepository: UserRepository,
    private val plansRepository: PlansRepository,
    private val productsRepository: ProductsRepository
) : OnboardingContainerLifecycle.ViewModel {

    // MARK: - Properties

    override lateinit var onBoardingAssets: OnBoardingAssets
        /**
         * lateinit: reading it before initState throws UninitializedPropertyAccessException.
         */
        private set

    override lateinit var onBoardingPageData: ArrayList<OnBoardingPageData>
        private set

    /**
     * Stays 0 unless initState finds the starting-page extra.
     */
    override var startingPageNumber: Int = 0
        private set

    private var view: OnboardingContainerLifecycle.View? = null

    private val disposable: CompositeDisposable = CompositeDisposable()

    private val requestManager: OnBoardingRequestManager

    private var optionItemList = ArrayList<OnBoardingOptionItem>()

    private var activeOnBoarding: Boolean = false

    // MARK: - Lifecycle

    init {
        // Built once per view model from the same injected repositories.
        requestManager = OnBoardingRequestManager(
            app,
            venueRepository,
            userRepository,
            paymentRepository,
            plansRepository,
            productsRepository
        )
        optionItemList = ArrayList()
    }

    /**
     * Throws IllegalArgumentException when there are no extras at all, or when the assets or
     * page-data extra is missing. For example, an Intent that carries only the assets still fails
     * on the page data, after onBoardingAssets has already been set.
     */
    override fun initState(intent: Intent) {
        val data = intent.extras
        if (data != null) {
            val assets = data.getParcelable<OnBoardingAssets>(OnboardingContainerActivity.ON_BOARDING_ASSETS)
            onBoardingAssets = assets ?: throw IllegalArgumentException("No onboarding asset found")
            onBoardingPageData = data.getParcelableArrayList<OnBoardingPageData>(
                OnboardingContainerActivity.ON_BOARDING_PAGE_DATA
            ) ?:
            throw IllegalArgumentException("No onboarding page data found")
            startingPageNumber = data.getInt(OnboardingContainerActivity.ON_BOARDING_STARTING_PAGE_NUMBER, 0)
        } else {
            throw IllegalArgumentException("No onboarding asset found")
        }
    }

    override fun saveState(outState: Bundle) {
        // Nothing is saved.
    }

    // MARK: - Lifecycle.ViewModel

    override fun onViewAttached(callback: Lifecycle.View) {
        // Throws ClassCastException if the attached view does not implement the container View.
        this.view = callback as OnboardingContainerLifecycle.View
    }

    override fun onViewDetached() {
        this.view = null
        // clear() disposes the tracked subscriptions but leaves the composite usable, so later
        // subscriptions still work after the view reattaches.
        this.disposable.clear()
    }

    // MARK: - OnboardingContainerLifecycle.ViewModel


    override fun setSelectedPlan(plan: MemberPlan) {
        // The older plan type is stored without touching selectedPlanV2 or selectedAllowance.
        onBoardingAssets.selectedPlan = plan
    }

    /**
     * A V2 plan and an allowance are mutually exclusive: choosing a plan clears any allowance, and
     * setSelectedAllowance does the reverse.
     */
    override fun setSelectedPlan(plan: MemberPlanV2) {
        onBoardingAssets.selectedPlanV2 = plan
        onBoardingAssets.selectedAllowance = null
    }

    override fun setSelectedAllowance(allowance: ProductItem) {
        onBoardingAssets.selectedPlanV2 = null
        onBoardingAssets.selectedAllowance = allowance
    }
}

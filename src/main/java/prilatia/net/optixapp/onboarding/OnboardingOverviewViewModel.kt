/*
 * Backs an onboarding overview screen: it reads onboarding assets from the launching intent,
 * builds page data from them once, and can refresh the assets from the network. initState must run
 * before any getter, download or finishOnboarding, because the assets and page data are lateinit.
 * A screen registers through onViewAttached and results reach it only while attached; detaching
 * drops the view and cancels pending requests. On a successful refresh the property groups and
 * "originally set" flags of the current assets are moved onto the downloaded object, and plan or
 * allowance choices buffered by the setters are applied to it.
 */
package prilatia.net.optixapp.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle

import io.reactivex.disposables.CompositeDisposable

import prilatia.net.optixapp.FeaturesVersion
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.dataModels.MemberPlan
import prilatia.net.optixapp.dataModels.MemberPlanV2
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.onboarding.Adapter.OnBoardingOptionItem
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.onboarding.model.OnBoardingPageData
import prilatia.net.optixapp.payments.PaymentRepository
import prilatia.net.optixapp.plans.PlansRepository
import prilatia.net.optixapp.products.ProductsRepository
import prilatia.net.optixapp.products.model.ProductItem
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.VenueRepository

class OnboardingOverviewViewModel(
    private val app: PrilatiaApplication,
    private val venueRepository: VenueRepository,
    private val paymentRepository: PaymentRepository,
    private val userRepository: UserRepository,
    private val plansRepository: PlansRepository,
    private val productsRepository: ProductsRepository
) :
        OnboardingOverviewLifecycle.ViewModel {
    /**
     * Copied from the assets in initState only; a later refresh does not update it.
     */
    private var activeOnBoarding = false

    /**
     * Replaced wholesale by the downloaded object after each successful refresh, so getters and
     * finishOnboarding see the latest one.
     */
    private lateinit var onBoardingAssets: OnBoardingAssets

    /**
     * Built once from the intent's assets; refreshes do not rebuild it.
     */
    private lateinit var onBoardingPageData: ArrayList<OnBoardingPageData>

    private var view: OnboardingOverviewLifecycle.View? = null
    /**
     * Holds the in-flight refresh subscriptions so onViewDetached can cancel them.
     */
    private val disposable = CompositeDisposable()

    private var optionItemList: ArrayList<OnBoardingOptionItem> = ArrayList()
    /**
     * Assigned in init because it needs the injected repositories.
     */
    private val requestManager : OnBoardingRequestManager

    /**
     * These buffer the user's choice until the next successful download writes it into the
     * refreshed assets; they do not touch onBoardingAssets directly.
     */
    var tempSelectedPlan: MemberPlan? =null
    var tempSelectedPlanV2: MemberPlanV2? =null
    var tempSelectedAllowance: ProductItem? = null

    init {
        optionItemList = ArrayList()
        requestManager = OnBoardingRequestManager(app,venueRepository,userRepository,paymentRepository,plansRepository,productsRepository)
    }

    /**
     * Throws IllegalArgumentException when the intent has no extras or the extras lack the assets
     * key, leaving the screen without data.
     */
    override fun initState(intent: Intent) {
        val bundle = intent.extras
        var assets :OnBoardingAssets? = null
        if (bundle != null) {
            if (bundle.containsKey(OnboardingSectionsOverviewActivity.ON_BOARDING_ASSETS))
                assets = bundle.get(OnboardingSectionsOverviewActivity.ON_BOARDING_ASSETS) as OnBoardingAssets
        }
        if (assets == null) {
            throw IllegalArgumentException("Error has occurred while obtaining critical information please restart.")
        }
        onBoardingAssets = assets!!
        activeOnBoarding = onBoardingAssets.activeOnBoarding

        onBoardingPageData = OnBoardingPageData.buildOnBoardingPageData(app, onBoardingAssets)
    }

    override fun onViewAttached(callback: Lifecycle.View) {
        // The cast throws ClassCastException if the attached view is not this screen's View type.
        view = callback as OnboardingOverviewLifecycle.View
    }

    override fun onViewDetached() {
        view = null
        // clear() disposes the pending requests but keeps the CompositeDisposable usable, so a
        // re-attached view can start new downloads.
        disposable.clear()
    }

    override fun getOnBoardingAssets(): OnBoardingAssets {
        return onBoardingAssets
    }

    override fun getActiveOnBoarding(): Boolean {
        return activeOnBoarding
    }

    override fun downloadOnBoardingAssets() {
        view?.showRefreshing(true, false)


         // Any feature value other than "1" takes the V2 request path, which works with
         // MemberPlanV2 and allowances; "1" takes the older MemberPlan path.
         if (FeaturesVersion.with(app).getFeatureVersion("features_version.plan_version") != "1") {

             disposable.addAll(
                 requestManager.getOnBoardingAssetsV2(false).withDefaultThreading().subscribe({assets ->
                    AmplitudeAnalytics.trackEvent(app, "Onboarding Sections Overview - Update Success")
                    view?.showRefreshing(false, false)

                    // Keep the locally edited property values and flags on the freshly downloaded assets
                    for (publicProp in onBoardingAssets.publicCustomPropertyGroups) {
                        if (publicProp.properties != null) {
                            for (publicProperty in publicProp.properties!!) {
                                for (newPublicProp in assets.publicCustomPropertyGroups) {
                                    if (newPublicProp.properties != null) {
                                        for (newPublicProperty in newPublicProp.properties!!) {
                                            if (newPublicProperty.propertyId == publicProperty.propertyId)
                                                publicProperty.values = newPublicProperty.values
                                        }
                                    }
                                }
                            }
                        }
                    }

                    for (privateProp in onBoardingAssets.privateCustomPropertyGroups) {
                        if (privateProp.properties != null) {
                            for (privateProperty in privateProp.properties!!) {
                                for (newPrivateProp in assets.privateCustomPropertyGroups) {
                                    if (newPrivateProp.properties != null) {
                                        for (newPrivateProperty in newPrivateProp.properties!!) {
                                            if (newPrivateProperty.propertyId == privateProperty.propertyId)
                                                privateProperty.values = newPrivateProperty.values
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The downloaded groups are discarded and the local group objects, now holding
                    // merged values, are put into the new assets, so only properties known locally
                    // survive.
                    assets.publicCustomPropertyGroups.clear()
                    assets.publicCustomPropertyGroups.addAll(onBoardingAssets.publicCustomPropertyGroups)
                    assets.privateCustomPropertyGroups.clear()
                    assets.privateCustomPropertyGroups.addAll(onBoardingAssets.privateCustomPropertyGroups)
                    // Carries the flags over so the refresh does not reset which sections were
                    // already filled before onboarding began.
                    assets.privateUserDetailsOriginallySet =  onBoardingAssets.privateUserDetailsOriginallySet
                    assets.publicUserDetailsOriginallySet =  onBoardingAssets.publicUserDetailsOriginallySet
                    assets.paymentOriginallySet =  onBoardingAssets.paymentOriginallySet
                    onBoardingAssets = assets
                    // Each buffered choice is applied once and then cleared, so a later refresh
                    // does not reapply it.
                    if (tempSelectedPlanV2 != null) {
                        onBoardingAssets.selectedPlanV2 = tempSelectedPlanV2
                        onBoardingAssets.selectedAllowance = null
                        tempSelectedPlanV2 = null
                    }
                    // Runs after the plan block, so if both a plan and an allowance were buffered
                    // the allowance wins and selectedPlanV2 ends up null.
                    if (tempSelectedAllowance != null) {
                        onBoardingAssets.selectedPlanV2 = null
                        onBoardingAssets.selectedAllowance = tempSelectedAllowance
                        tempSelectedAllowance = null
                    }
                    view?.updateSectionsStatus()
                }, { e ->
                    view?.showRefreshing(false, false)

                    // Only ApiRequestException reaches the view as an error; any other failure
                    // just stops the refresh indicator.
                    if (e is ApiRequestException) {
                        AmplitudeAnalytics.trackError(
                        app,
                        "Onboarding Sections Overview - Update Failed",
                        e.code,
                        e.errorMessage,
                        e.detail
                        )
                        view?.showError(e.code, e.errorMessage, e.detail, e.extraInfo)
                    }
                }))
        }
        else
        {
            // The older-plan path repeats the same property merge and flag carry-over, differing
            // only in how the buffered selection is applied.
            disposable.addAll(
                requestManager.getOnBoardingAssets(false).withDefaultThreading().subscribe({assets ->
                    AmplitudeAnalytics.trackEvent(app, "Onboarding Sections Overview - Update Success")
                    view?.showRefreshing(false, false)

                    // Keep the locally edited property values and flags on the freshly downloaded assets
                    for (publicProp in onBoardingAssets.publicCustomPropertyGroups) {
                        if (publicProp.properties != null) {
                            for (publicProperty in publicProp.properties!!) {
                                for (newPublicProp in assets.publicCustomPropertyGroups) {
                                    if (newPublicProp.properties != null) {
                                        for (newPublicProperty in newPublicProp.properties!!) {
                                            if (newPublicProperty.propertyId == publicProperty.propertyId)
                                                publicProperty.values = newPublicProperty.values
                                        }
                                    }
                                }
                            }
                        }
                    }

                    for (privateProp in onBoardingAssets.privateCustomPropertyGroups) {
                        if (privateProp.properties != null) {
                            for (privateProperty in privateProp.properties!!) {
                                for (newPrivateProp in assets.privateCustomPropertyGroups) {
                                    if (newPrivateProp.properties != null) {
                                        for (newPrivateProperty in newPrivateProp.properties!!) {
                                            if (newPrivateProperty.propertyId == privateProperty.propertyId)
                                                privateProperty.values = newPrivateProperty.values
                                        }
                                    }
                                }
                            }
                        }
                    }
                    assets.publicCustomPropertyGroups.clear()
                    assets.publicCustomPropertyGroups.addAll(onBoardingAssets.publicCustomPropertyGroups)
                    assets.privateCustomPropertyGroups.clear()
                    assets.privateCustomPropertyGroups.addAll(onBoardingAssets.privateCustomPropertyGroups)
                    assets.privateUserDetailsOriginallySet =  onBoardingAssets.privateUserDetailsOriginallySet
                    assets.publicUserDetailsOriginallySet =  onBoardingAssets.publicUserDetailsOriginallySet
                    assets.paymentOriginallySet =  onBoardingAssets.paymentOriginallySet
                    onBoardingAssets = assets
                    // Unlike the V2 path, tempSelectedPlan is not cleared, so the same plan is
                    // written onto the assets on every later refresh until it is replaced.
                    if (tempSelectedPlan!=null)
                    {
                        onBoardingAssets.selectedPlan = tempSelectedPlan
                    }
                    view?.updateSectionsStatus()
                }, { e ->
                    view?.showRefreshing(false, false)

                    // Same error handling as the V2 path: non-API errors are silently ignored
                    // apart from hiding the indicator.
                    if (e is ApiRequestException) {
                        AmplitudeAnalytics.trackError(
                        app,
                        "Onboarding Sections Overview - Update Failed",
                        e.code,
                        e.errorMessage,
                        e.detail
                        )
                        view?.showError(e.code, e.errorMessage, e.detail, e.extraInfo)
                    }
                }))
        }
    }

    override fun getOnBoardingPageData(): ArrayList<OnBoardingPageData> {
        return onBoardingPageData
    }

    /**
     * Only buffers the plan; onBoardingAssets.selectedPlan changes on the next successful
     * downloadOnBoardingAssets.
     */
    override fun setSelectedPlan(plan: MemberPlan) {
        tempSelectedPlan = plan
    }

    /**
     * Buffered until the next V2 download, which then clears any selected allowance.
     */
    override fun setSelectedPlanV2(plan: MemberPlanV2) {
        tempSelectedPlanV2 = plan
    }

    /**
     * Buffered until the next V2 download, which then clears selectedPlanV2.
     */
    override fun setSelectedAllowance(allowance: ProductItem) {
        tempSelectedAllowance = allowance

    }

    /**
     * Hands the current assets, including any refreshed values and applied selections, to the
     * navigation helper; a choice buffered after the last download is not included.
     */
    override fun finishOnboarding(context: Context) {
        OptixNavUtils.OnBoarding.nextOnBoardingPage(
            context,
            2,
            onBoardingAssets
        )
    }

    override fun saveState(outState: Bundle) {

    }
}

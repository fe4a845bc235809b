/*
 * Backs a selection screen for plans and allowances. initState fills planArrayList and
 * allowanceArrayList from the OnBoardingAssets carried in an Intent or Bundle. The view then asks
 * for lists through getPublicPlanList or getPublicPlanAndAllowanceList. When onboarding assets
 * exist, their cached lists are shown directly; otherwise the lists come from PlansRepository and
 * ProductsRepository on default threading and are stored back into the fields. initState also
 * takes a one-time selectedId and selectedType from PaymentFlowActivity, which narrow the remote
 * requests. Every subscription joins one CompositeDisposable that is cleared on detach.
 */
package prilatia.net.optixapp.plans

import android.content.Intent
import android.os.Bundle

import io.reactivex.disposables.CompositeDisposable

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.PaymentFlowActivity
import prilatia.net.optixapp.dataModels.Member
import prilatia.net.optixapp.dataModels.MemberPlanV2
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.dataModels.filterByLocation
import prilatia.net.optixapp.onboarding.OnboardingSectionsOverviewActivity.Companion.ON_BOARDING_ASSETS
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.products.ProductsRepository
import prilatia.net.optixapp.products.model.ProductItem
import prilatia.net.optixapp.products.model.filterByLocation
import prilatia.net.optixapp.type.ProductType
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.VenueRepository

@Suppress("UNUSED_PARAMETER")
class PlanSaleSelectionV2ViewModel(app: PrilatiaApplication,
                                   val venueRepository: VenueRepository,
                                   val plansRepository: PlansRepository,
                                   val productsRepository: ProductsRepository) : PlanSaleSelectionV2Lifecycle.ViewModel {


    /**
     * Set by onViewAttached and nulled by onViewDetached. Every callback reaches it through a safe
     * call, so results that arrive after detach are dropped.
     */
    private var view: PlanSaleSelectionV2Lifecycle.View? = null
    private var planArrayList = ArrayList<MemberPlanV2>()
    private var allowanceArrayList = ArrayList<ProductItem>()
    private var disposable = CompositeDisposable()
    private var onBoardingAssets : OnBoardingAssets? = null
    private var selectedPlan : MemberPlanV2? = null
    /**
     * Stays empty unless PaymentFlowActivity held a selection when initState ran. It is passed,
     * together with selectedType, to both repository calls in getPublicPlanAndAllowanceList.
     */
    private var selectedId = ""
    private var selectedType = ""

    override fun initState(intent: Intent) {
        if (intent.extras != null && intent.extras!!.containsKey(ON_BOARDING_ASSETS)) {
            // This overload keeps the onboarding plans and allowances as given, without the
            // home-location filtering that the Bundle overload applies.
            onBoardingAssets = intent.extras!![ON_BOARDING_ASSETS] as OnBoardingAssets
        }
        val pl = onBoardingAssets?.publicPlansV2
        if (onBoardingAssets != null) {
            planArrayList = pl ?: ArrayList()
        }
        val al = onBoardingAssets?.allowances
        if (onBoardingAssets != null) {
            allowanceArrayList = al ?: ArrayList()
        }
        // The values are read and then reset, so a selection handed over through
        // PaymentFlowActivity applies once; a second initState call sees empty strings.
        selectedId = PaymentFlowActivity.selectedId
        selectedType = PaymentFlowActivity.selectedType
        PaymentFlowActivity.selectedId = ""
        PaymentFlowActivity.selectedType = ""
    }

    override fun initState(intent: Bundle?) {
        if (intent != null && intent.containsKey(ON_BOARDING_ASSETS)) {
            onBoardingAssets = intent[ON_BOARDING_ASSETS] as OnBoardingAssets
        }
        val pl: List<MemberPlanV2>? = onBoardingAssets?.publicPlansV2
        if (onBoardingAssets != null) {
            if(pl!=null) {
                // A missing user detail or home location falls back to an empty id, which is still
                // passed to filterByLocation.
                val userLocationId = onBoardingAssets?.userDetail?.homeLocationId ?: ""
                // A null filter result falls back to an empty list, which makes getPublicPlanList
                // fetch from the repository instead.
                planArrayList = pl.filterByLocation(userLocationId) as ArrayList<MemberPlanV2>?
                        ?: ArrayList()
            } else {
                planArrayList = ArrayList()
            }

        }
        val al = onBoardingAssets?.allowances
        if (onBoardingAssets != null) {
            if(al!=null) {
                val userLocationId = onBoardingAssets?.userDetail?.homeLocationId ?: ""
                allowanceArrayList = al.filterByLocation(userLocationId) as ArrayList<ProductItem>? ?: ArrayList()
            } else {
                allowanceArrayList = ArrayList()
            }
        }
        selectedId = PaymentFlowActivity.selectedId
        selectedType = PaymentFlowActivity.selectedType
        PaymentFlowActivity.selectedId = ""
        PaymentFlowActivity.selectedType = ""
    }


    /**
     * Nothing is written to outState, so the lists and the selected plan are not kept here across
     * recreation.
     */
    override fun saveState(outState: Bundle) {

    }

    override fun onViewAttached(callback: Lifecycle.View) {
        view = callback as PlanSaleSelectionV2Lifecycle.View

    }

    override fun onViewDetached() {
        view = null
        // clear() disposes pending requests but leaves the CompositeDisposable usable, so
        // subscriptions added after a later attach still work.
        disposable.clear()
    }

    override fun getOnBoardingAssets(): OnBoardingAssets? {
        return onBoardingAssets
    }

    /**
     * A non-empty cached list is shown without a request. Fetched plans are stored in
     * planArrayList and then shown.
     */
    override fun getPublicPlanList() {

        if (planArrayList.size > 0) {
            // The cached list is shown without resetting the refresh indicator, because no request
            // was started.
            view?.showPlanList(planArrayList)
        } else {
            view?.showRefreshing(true, false)
            val plansObservable = plansRepository.getVenuePlans(onBoardingAssets != null)
            disposable.add(plansObservable
                    .withDefaultThreading()
                    .subscribe(
                            { plans ->
                                // Success
                                planArrayList = ArrayList(plans)
                                view?.showRefreshing(false, false)
                                view?.showPlanList(plans)
                            },
                            { t ->
                                // Failure
                                handleErrors(t)
                            }
                    )
            )
        }
    }

    override fun getPublicPlanAndAllowanceList() {
        if (onBoardingAssets != null) {
            // With onboarding assets the cached lists are shown even when empty, and no request is
            // made.
            view?.showAllowancePlanList(allowanceArrayList, planArrayList)
        } else {
            view?.showRefreshing(true, false)
            val disposable = plansRepository.getVenuePlans(onBoardingAssets != null, selectedId, selectedType)
                    .flatMap { planList ->
                        //Plans
                        planArrayList = ArrayList(planList)
                        // This branch runs only when onBoardingAssets was null, so unless
                        // initState sets it before the plans arrive, the value is true.
                        val sMember = if(onBoardingAssets != null) onBoardingAssets!!.memberStatus.equals(Member.MemberStatus.ACTIVE_MEMBER) else true
                        // The products request starts only after the plans arrive, so an error in
                        // the plans call goes to handleErrors without any products call.
                        productsRepository.getProducts(null, "", ProductType.PASS.toString(), 100, 1,
                                sMember, selectedId, selectedType)
                                .toFlowable()

                    }
                    .withDefaultThreading()
                    .subscribe(
                            { products ->
                                val allowances = ArrayList<ProductItem>()
                                // Each product fragment is converted to a ProductItem. The new
                                // list replaces allowanceArrayList instead of adding to it.
                                products.data().forEach {
                                    allowances.add(ProductItem.fromQueryProductFragment(it.fragments().productFragment()))
                                }
                                allowanceArrayList = allowances
                                view?.showRefreshing(false, false)
                                view?.showAllowancePlanList(allowanceArrayList, planArrayList)
                            },
                            { t ->
                                /* Error */
                                handleErrors(t)
                            }
                    )
            this.disposable.add(disposable)
        }

    }

    override fun setSelectedPlan(position: Int) {
        // The position indexes the current planArrayList; one outside its bounds throws
        // IndexOutOfBoundsException.
        selectedPlan = planArrayList[position] as MemberPlanV2
    }

    override fun getSelectedPlan(): MemberPlanV2? {
        return selectedPlan
    }

    /**
     * Both kinds of error end by hiding the refresh indicator, so a failed load does not leave the
     * view refreshing.
     */
    private fun handleErrors(t: Throwable) {
        if (t is ApiRequestException) {
            view?.showError(t.code, "Error on obtaining host information.", t.detail, t.extraInfo)

        } else {
            // Errors that are not ApiRequestException get code -999 and an empty extra-info map.
            view?.showError(-999, "Error on obtaining host information.",
                    "Error occurred while refreshing venue profile", HashMap())
        }
        view?.showRefreshing(false, false)
    }

}

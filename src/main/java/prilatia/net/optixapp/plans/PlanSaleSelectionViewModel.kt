/*
 * Backs a plan selection screen. initState copies the onboarding publicPlans into planArrayList,
 * and getPublicPlanList shows that cache or else fetches plans. The fetch zips venue plans with
 * the map from getMemberPlans. It keeps only venue plans whose privatePlan is 0 and that no member
 * plan with orgId -1 matches by planId. Results replace planArrayList, which setSelectedPlan
 * indexes, so positions refer to the last list shown. Requests share one CompositeDisposable that
 * is cleared on detach.
 */
package prilatia.net.optixapp.plans

import android.content.Intent
import android.os.Bundle

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.dataModels.MemberPlan
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.onboarding.OnboardingSectionsOverviewActivity.Companion.ON_BOARDING_ASSETS
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.VenueRepository

class PlanSaleSelectionViewModel(app: PrilatiaApplication,
                                 val venueRepository: VenueRepository,
                                 val plansRepository: PlansRepository) : PlanSaleSelectionLifecycle.ViewModel {


    private var view: PlanSaleSelectionLifecycle.View? = null
    private var planArrayList = ArrayList<MemberPlan>()
    private var disposable = CompositeDisposable()
    private var onBoardingAssets : OnBoardingAssets? = null
    private var selectedPlan : MemberPlan? = null


    override fun initState(intent: Intent) {
        if (intent.extras != null && intent.extras!!.containsKey(ON_BOARDING_ASSETS)) {
            onBoardingAssets = intent.extras!![ON_BOARDING_ASSETS] as OnBoardingAssets
        }
        val al = onBoardingAssets?.publicPlans
        if (onBoardingAssets != null) {
            // Without onboarding assets, planArrayList stays empty, so the first getPublicPlanList
            // call goes to the repositories.
            planArrayList = al ?: ArrayList()
        }
    }

    override fun initState(intent: Bundle?) {
        if (intent != null && intent.containsKey(ON_BOARDING_ASSETS)) {
            onBoardingAssets = intent[ON_BOARDING_ASSETS] as OnBoardingAssets
        }
        val al = onBoardingAssets?.publicPlans
        if (onBoardingAssets != null) {
            planArrayList = al ?: ArrayList()
        }
    }


    override fun saveState(outState: Bundle) {

    }

    override fun onViewAttached(callback: Lifecycle.View) {
        // The cast fails with ClassCastException if the attached view does not implement
        // PlanSaleSelectionLifecycle.View.
        view = callback as PlanSaleSelectionLifecycle.View

    }

    override fun onViewDetached() {
        view = null
        // Clearing cancels an in-flight zip, so its success or error callbacks never run for a
        // detached view.
        disposable.clear()
    }

    override fun getOnBoardingAssets(): OnBoardingAssets? {
        return onBoardingAssets
    }

    override fun getPublicPlanList() {

        // A non-empty cached list skips the request. Fetched plans are stored back into
        // planArrayList.
        if (planArrayList.size > 0) {
            view?.showPlanList(planArrayList)
        } else {
            view?.showRefreshing(true, false)
            // Venue plans are requested for the venue id currently held by venueRepository.
            val plansObservable = plansRepository.getVenuePlans(venueRepository.venueId)
            // zipWith pairs one emission from each source. If either request fails, the error goes
            // to handleErrors and no list is shown.
            disposable.add(plansObservable.zipWith<HashMap<String, List<MemberPlan>>, java.util.ArrayList<MemberPlan>>(plansRepository.getMemberPlans(),
                    BiFunction<List<MemberPlan>, HashMap<String, List<MemberPlan>>, java.util.ArrayList<MemberPlan>> { t1, t2 ->
                        val finalPlanArray = ArrayList<MemberPlan>()
                        for(venuePlan in t1) {
                            // Only a privatePlan value of 0 lets a venue plan through; any other
                            // value drops it.
                            if(venuePlan.privatePlan==0) {
                                // plan is not private
                                var available = false
                                for(key in t2) {
                                    for(memberPlan in key.value) {
                                        // The check scans every list in the map, and a single
                                        // match with orgId -1 excludes the venue plan. For
                                        // example, venue plans A (privatePlan 0), B (privatePlan
                                        // 1) and C (privatePlan 0), plus a member plan for C with
                                        // orgId -1, give just [A].
                                        if(memberPlan.planId==venuePlan.planId && memberPlan.orgId==-1) {
                                            available = true
                                        }
                                    }
                                }
                                if(!available) {
                                    finalPlanArray.add(venuePlan)
                                }
                            }
                        }
                        finalPlanArray
                    })
                    .withDefaultThreading()
                    .subscribe(
                            { plans ->
                                // Success
                                planArrayList = plans
                                view?.showRefreshing(false, false)
                                // The filtered list, not the raw venue plans, is both cached and
                                // shown, so later selections index into it.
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

    override fun setSelectedPlan(position: Int) {
        // A position outside planArrayList throws IndexOutOfBoundsException.
        selectedPlan = planArrayList[position]
    }

    override fun getSelectedPlan(): MemberPlan? {
        return selectedPlan
    }

    private fun handleErrors(t: Throwable) {
        if (t is ApiRequestException) {
            view?.showError(t.code, "Error on obtaining host information.", t.detail, t.extraInfo)

        } else {
            // Errors that are not ApiRequestException report code -999 with an empty extra-info
            // map, and the refresh indicator is then hidden.
            view?.showError(-999, "Error on obtaining host information.",
                    "Error occurred while refreshing venue profile", HashMap())
        }
        view?.showRefreshing(false, false)
    }

}

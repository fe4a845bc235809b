/*
 * View model for the plan-detail onboarding screen. On construction it reads the selected location
 * id and takes the member plan and two optional flags from the launching bundle. The getters
 * return those fixed values. getVenueLocations loads the venue and passes it to the attached view,
 * or routes failures to handleErrors. Its subscription lives in a CompositeDisposable that is
 * cleared on detach, along with dropping the view.
 */
package prilatia.net.optixapp.onboarding.fragments

import android.os.Bundle

import io.reactivex.disposables.CompositeDisposable

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.dataModels.MemberPlan
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.plans.PlansRepository
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.venue.VenueRepository

class PlanDetailOnboardingViewModel(
    val app: PrilatiaApplication
    , val intent: Bundle?
    , val venueRepository: VenueRepository
    , val userRepository: UserRepository
    , val plansRepository: PlansRepository): PlanDetailOnboardingLifecycle.ViewModel {

    private var view: PlanDetailOnboardingLifecycle.View? = null

    private val disposable = CompositeDisposable()
    private val locationId: Int?
    private val memberPlan: MemberPlan
    private var onBoarding = false
    private var buyPlan = false

    init {
        // blockingFirst blocks the constructing thread until the repository emits its first
        // selected location id.
        locationId = venueRepository.selectedLocationId.blockingFirst()
        // Construction requires a bundle that contains a non-null "memberPlan" parcelable.
        // Otherwise it throws, so the view model cannot exist without a plan.
        if (intent == null) {
            throw Throwable("Intent is not present")
        } else {
            if (intent.containsKey("memberPlan")) {
                memberPlan = intent.getParcelable("memberPlan") ?: throw KotlinNullPointerException("memberPlan is not present")
            } else {
                throw KotlinNullPointerException("memberPlan is not present")
            }
            // Both flags stay false when their keys are absent.
            if (intent.containsKey("onBoarding")) {
                onBoarding = intent.getBoolean("onBoarding", false)
            }
            if (intent.containsKey("buyPlan")) {
                buyPlan = intent.getBoolean("buyPlan", false)
            }
        }
    }

    override fun onViewAttached(callback: Lifecycle.View) {
        view = callback as PlanDetailOnboardingLifecycle.View
    }

    override fun onViewDetached() {
        view = null
        disposable.clear()
    }

    override fun getMemberPlan(): MemberPlan {
        return memberPlan
    }

    override fun getOnBoarding(): Boolean {
        return onBoarding
    }

    override fun getBuyPlan(): Boolean {
        return buyPlan
    }

    /**
     * The view is shown no refreshing state before the request. On success only the host layout is
     * built, and only handleErrors turns refreshing off.
     */
    override fun getVenueLocations() {
        disposable.add(
            venueRepository.getVenue(false).subscribe({ venue ->

                view?.buildHostDetailLayout(venue)

            }, { error -> handleErrors(error) })
        )

    }

    private fun handleErrors(t: Throwable) {
        if (t is ApiRequestException){
            // The shown message is always the fixed host-information text. Only the code and
            // detail come from the API error.
            view?.showError(t.code, "Error on obtaining host information.", t.detail)
        }else{
            view?.showError(-999, "Error on obtaining host information.", "Error occurred while getting plan details")
        }
        view?.showRefreshing(false, false)
    }
}

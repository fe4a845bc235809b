/*
 * Holds the plan that a V1 detail screen shows and runs its server calls, reporting through a
 * PlanDetailLifecycle.View that may be absent. The plan and the onboarding and buy flags are read
 * from the bundle once, in init, which throws when the bundle or the plan is missing. Every
 * request goes into one CompositeDisposable, so detaching the view both removes the callback
 * target and cancels what is still running. All calls to the view are null-safe, so nothing
 * reaches a detached screen.
 */
package prilatia.net.optixapp.activities.plans

import android.os.Bundle
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.dataModels.MemberPlan
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.plans.PlansRepository
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.venue.VenueRepository

class PlanDetailViewModel(
    val app: PrilatiaApplication,
    val intent: Bundle?,
    val venueRepository: VenueRepository,
    val userRepository: UserRepository,
    val plansRepository: PlansRepository
) : PlanDetailLifecycle.ViewModel {

    private var view: PlanDetailLifecycle.View? = null
    private val disposable = CompositeDisposable()
    /**
     * Read once at construction, blocking until the repository emits. A location chosen later is
     * not seen by this instance.
     */
    private val locationId = venueRepository.selectedLocationId.blockingFirst()
    private val memberPlan: MemberPlan
    private var onBoarding = false
    private var buyPlan = false

    init {
        if (intent == null) throw Throwable("Intent is not present")
        memberPlan = intent.getParcelable("memberPlan") ?: throw KotlinNullPointerException("memberPlan is not present")
        onBoarding = intent.getBoolean("onBoarding", false)
        buyPlan = intent.getBoolean("buyPlan", false)
    }

    override fun onViewAttached(callback: Lifecycle.View) {
        // The cast throws if a view with a different contract is attached.
        view = callback as PlanDetailLifecycle.View
    }

    override fun onViewDetached() {
        view = null
        disposable.clear()
    }

    override fun getMemberPlan(): MemberPlan = memberPlan

    override fun getOnBoarding(): Boolean = onBoarding

    override fun getBuyPlan(): Boolean = buyPlan

    override fun getVenueLocations() {
        // Only locations whose id matches the selected one are passed on. Each match calls
        // buildHostDetailLayout with its host, which may be null.
        disposable.add(venueRepository.getLocations(false).subscribe({ locations ->
            locations.filter { it.locationId == locationId }.forEach { view?.buildHostDetailLayout(it, it.host) }
        }, { handleErrors(it, "Error on obtaining host information.") }))
    }

    override fun acceptPlan(memberId: Int, planId: Int) = answer(plansRepository.acceptPlan(memberId, planId), true)

    override fun declinePlan(memberId: Int, planId: Int) = answer(plansRepository.declinePlan(memberId, planId), false)

    override fun acceptTeamPlan(orgId: Int, planId: Int) = answer(plansRepository.acceptTeamPlan(orgId, planId), true)

    override fun declineTeamPlan(orgId: Int, planId: Int) = answer(plansRepository.declineTeamPlan(orgId, planId), false)

    /**
     * Shared by accept and decline. The loading screen shows without animation, and on success the
     * view is told which answer was sent, not the value the server returned.
     */
    private fun answer(request: Single<Boolean>, accept: Boolean) {
        view?.showRefreshing(true, false)
        disposable.add(request.subscribe({
            view?.showRefreshing(false, false)
            AmplitudeAnalytics.trackEvent(app, if (accept) "Plan Detail - Plan Accepted" else "Plan Detail - Plan Declined")
            view?.planAccepted(accept)
        }, { handleErrors(it, "Error on answering the plan.") }))
    }

    /**
     * Subscribes the member with the server's default dates; the screen goes on once the loading
     * screen has faded out.
     */
    override fun subscribeToPlan(memberPlan: MemberPlan) {
        // Blocks for the current user. When that yields no member id, nothing is sent and the view
        // is not told.
        val memberId = userRepository.user.blockingFirst().get()?.memberId ?: return
        view?.showRefreshing(true, true)
        disposable.add(plansRepository.subscribeToPlan(memberId, memberPlan.planId, null, null).subscribe({
            AmplitudeAnalytics.trackEvent(app, "Plan Detail - Subscribe success")
            view?.showRefreshing(false, true)
        }, { handleErrors(it, "Error on subscribing to the plan.") }))
    }

    private fun handleErrors(t: Throwable, message: String) {
        // API errors pass on the server's code and detail; any other error gets -999 and a fixed
        // detail. In both cases the loading screen is hidden after the error is shown.
        if (t is ApiRequestException) {
            view?.showError(t.code, message, t.detail)
        } else {
            view?.showError(-999, message, "Error occurred while getting plan details")
        }
        view?.showRefreshing(false, false)
    }
}

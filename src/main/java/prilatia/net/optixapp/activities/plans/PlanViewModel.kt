/*
 * Loads plans for the current venue and shows them with the user's organizations. getMemberPlans
 * runs three requests in order: user organizations, then venue plans, then member plans. The first
 * two only fill adminTeamList and publicPlanExists, which go to the view with the final plan list.
 * No threading operator is applied, so callbacks run on whatever scheduler the repository streams
 * emit on. Detaching clears the view and disposes pending requests.
 */
package prilatia.net.optixapp.activities.plans

import android.content.Intent
import io.reactivex.disposables.CompositeDisposable
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.plans.PlansRepository
import prilatia.net.optixapp.teams.TeamRepository
import prilatia.net.optixapp.teams.model.Organization
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.venue.VenueRepository

class PlanViewModel(
    val intent: Intent?,
    val venueRepository: VenueRepository,
    val userRepository: UserRepository,
    val plansRepository: PlansRepository,
    val teamRepository: TeamRepository
) : PlanLifecycle.ViewModel {
    private val disposable: CompositeDisposable = CompositeDisposable()
    var publicPlanExists: Boolean = false
    private var view: PlanLifecycle.View? = null
    var adminTeamList: List<Organization> = emptyList()

    override fun onViewAttached(callback: Lifecycle.View) {
        // Throws ClassCastException if the callback is not a PlanLifecycle.View.
        this.view = callback as PlanLifecycle.View
    }

    override fun onViewDetached() {
        this.view = null
        disposable.clear()
    }

    override fun getMemberPlans() {
        view?.showRefreshing(true, false)
        disposable.add(
            teamRepository.getUserOrganizations(true, true)
                .flatMap { organizations ->
                    adminTeamList = organizations
                    // Venue plans are fetched for the venue id the venue repository currently
                    // holds.
                    plansRepository.getVenuePlans(venueRepository.venueId)
                }
                .flatMap { planList ->
                    planList.forEach { if (it.privatePlan == 0) publicPlanExists = true }
                    // A plan with privatePlan equal to 0 counts as public. One such plan sets the
                    // flag, and nothing here sets it back to false.
                    plansRepository.getMemberPlans()
                }
                .subscribe({
                    view?.showRefreshing(false, false)
                    // adminTeamList holds the organizations from the first request.
                    view?.showMemberPlans(it, publicPlanExists, adminTeamList)
                }, {
                    handleErrors(it)
                })
        )
    }

    private fun handleErrors(t: Throwable) {
        if (t is ApiRequestException) {
            view?.showError(t.code,
                    "Error on obtaining plan information.",t.detail)
        } else {
            // Non-API failures get the fixed code -999 and a generic detail text.
            view?.showError(-999,
                    "Error on obtaining plan information.",
                    "Error occurred while refreshing venue profile")
        }
        view?.showRefreshing(false, false)
    }
}

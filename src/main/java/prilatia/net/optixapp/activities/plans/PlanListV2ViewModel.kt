/*
 * Loads the member plan list for a screen and pushes it to an attached view. getMemberPlans chains
 * RxJava calls: it reads the user's account contracts, sets hasAdminTeam from them, and then
 * fetches account plans. In the active-only case it also fetches venue plans in between, only to
 * set publicPlanExists. Both flags are set as side effects inside the chain and read when the
 * result reaches the view. Attach a view first, or the view calls do nothing. Detaching drops the
 * view and cancels pending work.
 */
package prilatia.net.optixapp.activities.plans

import io.reactivex.disposables.CompositeDisposable
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.dataModels.Account
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.plans.PlansRepository
import prilatia.net.optixapp.teams.TeamRepository
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.VenueRepository

class PlanListV2ViewModel(
    private val app: PrilatiaApplication,
    val venueRepository: VenueRepository,
    val plansRepository: PlansRepository,
    val teamRepository: TeamRepository,
    val userRepository: UserRepository
) : PlanListV2Lifecycle.ViewModel {
    private val disposable: CompositeDisposable = CompositeDisposable()
    private var view: PlanListV2Lifecycle.View? = null
    var publicPlanExists: Boolean = false
    override var hasAdminTeam: Boolean = false

    override fun onViewAttached(callback: Lifecycle.View) {
        // The cast throws ClassCastException if the callback does not implement
        // PlanListV2Lifecycle.View.
        this.view = callback as PlanListV2Lifecycle.View
    }

    override fun onViewDetached() {
        this.view = null
        // clear() disposes in-flight subscriptions so no result or error reaches a detached view,
        // and the CompositeDisposable can still accept later subscriptions.
        disposable.clear()
    }

    override fun getMemberPlans(activeOnly: Boolean) {
        view?.showRefreshing(true, false)
        if (activeOnly) {
            disposable.add(
                userRepository.getAccountContracts().toFlowable()
                    .flatMap { accountContracts ->
                        accountContracts.forEach {
                            // Only contracts that are admin and belong to a TEAM account count
                            // here; the flag is only ever set to true, never reset.
                            if (it.isAdmin && it.account.type == Account.AccountType.TEAM) {
                                hasAdminTeam = true
                            }
                        }
                        // The venue plan list is used only for whether it is empty; its contents
                        // are discarded.
                        plansRepository.getVenuePlans(false)
                    }
                    .flatMap { planList ->
                        publicPlanExists = planList.isNotEmpty()
                        // activeOnly is always true on this branch.
                        plansRepository.getAccountPlans(activeOnly)
                    }
                    .withDefaultThreading()
                    .subscribe({
                        view?.showRefreshing(false, false)
                        view?.showMemberPlans(it, publicPlanExists)
                    }, {
                        handleErrors(it)
                    })
            )
        } else {
            disposable.add(
                userRepository.getAccountContracts().toFlowable()
                    .flatMap { accountContracts ->
                        accountContracts.forEach {
                            // Unlike the active-only branch, any admin contract counts, whatever
                            // its account type.
                            if (it.isAdmin) {
                                hasAdminTeam = true
                            }
                        }
                        // publicPlanExists is not recomputed here, so the view gets whatever an
                        // earlier active-only load left, or false.
                        plansRepository.getAccountPlans(activeOnly)
                    }
                    .withDefaultThreading()
                    .subscribe({
                        view?.showRefreshing(false, false)
                        view?.showMemberPlans(it, publicPlanExists)
                    }, {
                        handleErrors(it)
                    })
            )
        }
    }

    private fun handleErrors(t: Throwable) {
        if (t is ApiRequestException) {
            view?.showError(t.code, "Error on obtaining plan information.", t.detail)
        } else {
            // Errors that are not ApiRequestException have no code of their own, so -999 is passed
            // as the code.
            view?.showError(-999,
                "Error on obtaining plan information.",
                "Error occurred while refreshing venue profile")
        }
        // The refresh indicator is turned off on every error path, matching the success path.
        view?.showRefreshing(false, false)
    }
}

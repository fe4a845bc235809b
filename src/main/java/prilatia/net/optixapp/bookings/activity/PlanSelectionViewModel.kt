/*
 * Loads what the plan selection screen needs once a view attaches and reports back through the
 * View callbacks. When the plan_version flag is "1" it calls showMemberPlans(0) at once. Otherwise
 * it fetches the account contracts, counts those on team accounts and passes that count along. The
 * subscription is held in a CompositeDisposable, which onViewDetached clears.
 */
package prilatia.net.optixapp.bookings.activity

import io.reactivex.disposables.CompositeDisposable

import prilatia.net.optixapp.FeaturesVersion
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.dataModels.Account
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.rx.logErrors
import prilatia.net.optixapp.utilities.rx.withDefaultThreading

class PlanSelectionViewModel(
    val app: PrilatiaApplication,
    private val userRepository: UserRepository): PlanSelectionLifecycle.ViewModel {

    private var view: PlanSelectionLifecycle.View? = null
    private val disposable = CompositeDisposable()

    override fun onViewAttached(callback: Lifecycle.View) {
        // The cast throws ClassCastException if the attached view is not a
        // PlanSelectionLifecycle.View.
        view = callback as PlanSelectionLifecycle.View
        loadTeam()
    }

    override fun onViewDetached() {
        // clear disposes of pending requests but leaves the container usable, so a later attach
        // can load again.
        disposable.clear()
        view = null
    }

    private fun loadTeam() {
        if (FeaturesVersion.with(app).getFeatureVersion("features_version.plan_version") != "1"){
            view?.showRefreshing(false, false)
            disposable.add(userRepository.getAccountContracts()
                .withDefaultThreading()
                .logErrors()
                .subscribe(
                    { accountContracts ->
                        var teamContractCount = 0
                        // Example: three contracts, two of them on TEAM accounts, give a teamSize
                        // of 2, and an empty list gives 0.
                        for ( contract in accountContracts ) {
                            if (contract.account.type == Account.AccountType.TEAM)
                                teamContractCount++
                        }

                        view?.showRefreshing(false, false)
                        view?.showMemberPlans( teamContractCount )
                    },
                    { error ->
                        view?.showRefreshing(false, false)
                        view?.showError( error )
                    }
                ))
        }
        else view?.showMemberPlans(0)
    }

}

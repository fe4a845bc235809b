/*
 * Loads the team directory for an attached view. Attaching stores the view and starts a load at
 * once, the result is passed to the view, and detaching clears the subscriptions and drops the
 * view reference.
 */
package prilatia.net.optixapp.teams.ui

import io.reactivex.disposables.CompositeDisposable

import prilatia.net.optixapp.teams.TeamRepository
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.rx.RxUtils

class TeamDirectoryViewModel(private val teamRepository: TeamRepository) : TeamDirectoryLifeCycle.ViewModel {

    private var view: TeamDirectoryLifeCycle.View? = null
    private var disposable: CompositeDisposable = CompositeDisposable()

    override fun onViewAttached(callback: Lifecycle.View) {
        view = callback as TeamDirectoryLifeCycle.View
        loadTeams()
    }

    override fun onViewDetached() {
        RxUtils.clear(disposable)
        view = null
    }

    /**
     * Every view call goes through the nullable view, so a result that arrives after detach has no
     * effect.
     */
    override fun loadTeams() {
        view?.showRefreshing(true)
        disposable.add(teamRepository.getTeamDirectory()
                .subscribe({
                    view?.showRefreshing(false)
                    view?.showListOfTeamsList(it)
                }, {
                    view?.showErrorMessage(it)
                }))
    }

}

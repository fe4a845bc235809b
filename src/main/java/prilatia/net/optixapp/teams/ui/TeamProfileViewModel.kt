/*
 * Loads one organization by teamId from UserRepository each time a view attaches. It keeps the
 * result in team and shows it on the main thread, and errors go to showError. The single
 * disposable is cleared on detach, which drops a load that is still in flight.
 */
package prilatia.net.optixapp.teams.ui

import io.reactivex.disposables.CompositeDisposable
import prilatia.net.optixapp.teams.model.Organization
import prilatia.net.optixapp.teams.ui.TeamProfileLifecycle.View
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.rx.observeOnMain

class TeamProfileViewModel(
    private val repo: UserRepository,
    private val teamId: Int
) : TeamProfileLifecycle.ViewModel {
    internal var team: Organization? = null
    internal var view: View? = null

    private val disposable = CompositeDisposable()

    override fun onViewAttached(callback: Lifecycle.View) {
        this.view = callback as View

        // Each attach starts a new request, even when team is already loaded.
        loadTeamProfile()
    }

    override fun onViewDetached() {
        view = null

        disposable.clear()
    }

    override fun team(): Organization? =
        team

    override fun loadTeamProfile() {
        disposable.add(
            repo.getOrganization(teamId).observeOnMain()
            .subscribe(
                {
                    // Cached so that team() can return the last loaded organization. It stays null
                    // until the first load succeeds.
                    team = it
                    view?.showTeamProfile(it)
                },{
                    view?.showError(it)
                }
            )
        )
    }
}

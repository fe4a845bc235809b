/*
 * Pairs one request on the view model, loadTeams, with three view callbacks that carry the
 * outcome: a refresh flag, the list of organizations, or a throwable.
 */
package prilatia.net.optixapp.teams.ui

import prilatia.net.optixapp.teams.model.Organization
import prilatia.net.optixapp.utilities.Lifecycle

/**
 * Contract between the team directory screen and its view model.
 */
interface TeamDirectoryLifeCycle {
    interface View : Lifecycle.View {
        fun showRefreshing(refreshing: Boolean)

        fun showListOfTeamsList(teams: List<Organization>)

        fun showErrorMessage(t: Throwable)
    }

    interface ViewModel : Lifecycle.ViewModel {
        fun loadTeams()
    }
}

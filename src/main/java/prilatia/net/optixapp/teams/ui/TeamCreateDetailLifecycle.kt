/*
 * Declares the contract between the team-creation detail screen and its view model. The view model
 * holds the Organization being built, names it, and creates or deletes it. It reports progress,
 * errors and success back through the View.
 */
package prilatia.net.optixapp.teams.ui

import prilatia.net.optixapp.teams.model.Organization
import prilatia.net.optixapp.utilities.Lifecycle

interface TeamCreateDetailLifecycle {
    interface View : Lifecycle.View {
        fun showRefreshing(show: Boolean, restartLoaders: Boolean)

        fun showError(errorCode: Int, title: String, description: String)

        fun teamAdded()
    }

    interface ViewModel : Lifecycle.ViewModel {
        fun getTeam(): Organization

        fun setTeamName(teamName: String)

        fun createTeam()

        fun deleteTeam()
    }
}

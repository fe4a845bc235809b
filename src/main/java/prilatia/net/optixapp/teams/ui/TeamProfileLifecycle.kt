/*
 * Contract for the read-only team profile screen. The view model loads an Organization for
 * showTeamProfile, or passes the failure to showError.
 */
package prilatia.net.optixapp.teams.ui

import prilatia.net.optixapp.teams.model.Organization
import prilatia.net.optixapp.utilities.Lifecycle

interface TeamProfileLifecycle {
    interface View : Lifecycle.View {
        fun showTeamProfile(team: Organization)

        fun showError(t: Throwable)
    }

    interface ViewModel : Lifecycle.ViewModel {
        fun team(): Organization?

        fun loadTeamProfile()
    }
}

/*
 * Defines the contract for the team overview screen: the view model fetches the user's
 * organizations, and the view shows refresh state, the list, or an error with code, message and
 * detail.
 */
package prilatia.net.optixapp.teams.ui

import prilatia.net.optixapp.teams.model.Organization
import prilatia.net.optixapp.utilities.Lifecycle

interface TeamOverviewLifecycle {
    interface ViewModel : Lifecycle.ViewModel {
        fun getUserOrganizations()
    }

    interface View : Lifecycle.View {

        fun showRefreshing(refreshing: Boolean, instant: Boolean)

        fun showOrganizations(organizations: ArrayList<Organization>)

        fun showError(code: Int, message: String, detail: String)

    }
}

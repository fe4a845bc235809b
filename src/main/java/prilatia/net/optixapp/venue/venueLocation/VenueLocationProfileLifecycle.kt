/*
 * Contract for a venue location profile screen: the view model loads a venue location, and the
 * view shows errors, a refreshing state, the initial layout and the host details.
 */
package prilatia.net.optixapp.venue.venueLocation

import prilatia.net.optixapp.dataModels.UserDetail
import prilatia.net.optixapp.utilities.Lifecycle

interface VenueLocationProfileLifecycle {

    interface ViewModel : Lifecycle.ViewModel {

        fun getVenueLocation()

    }

    interface View : Lifecycle.View {

        fun showError(code: Int, message: String, detail: String)

        fun showRefreshing(refreshing: Boolean, animation: Boolean)

        fun buildInitialLayout(venueLocation: VenueLocation)

        /**
         * hostDetail may be null, so the layout must handle a missing host.
         */
        fun buildHostDetailLayout(venueLocation: VenueLocation, hostDetail: UserDetail?)
    }
}

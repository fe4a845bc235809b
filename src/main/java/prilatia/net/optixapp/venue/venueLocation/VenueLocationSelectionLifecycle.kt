/*
 * Declares the contract between the venue-location selection view and its view model. The view
 * model exposes getVenueInfo and selectedVenueLocation, and the view offers list, map, refresh,
 * error and selection callbacks.
 */
package prilatia.net.optixapp.venue.venueLocation

import prilatia.net.optixapp.utilities.Lifecycle

interface VenueLocationSelectionLifecycle {
    interface View : Lifecycle.View {
        /**
         * The list and map calls both take the NetworkItem grouping that the fragment's adapter
         * flattens into rows.
         */
        fun showVenueLocationsList(networkItems: ArrayList<VenueLocationSelectionViewModel.NetworkItem>)

        fun showVenueLocationsMap(networkItems: ArrayList<VenueLocationSelectionViewModel.NetworkItem>)

        fun showRefreshing(refreshing: Boolean, animation: Boolean)

        fun showError(code: Int, message: String, detail: String)

        fun locationSelected(venueId: Int, locationId: Int)
    }

    interface ViewModel : Lifecycle.ViewModel {
        fun getVenueInfo()

        fun selectedVenueLocation(venueId: Int, locationId: Int)
    }
}

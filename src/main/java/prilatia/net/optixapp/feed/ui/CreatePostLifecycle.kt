/*
 * Defines the contract between the create-post screen and its presenter; the presenter holds the
 * draft message, chosen location ids and photo, and pushes results to the view.
 */
package prilatia.net.optixapp.feed.ui

import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.venue.venueLocation.VenueLocation

interface CreatePostLifecycle {
    /**
     * Left at its defaults when the venue has at most one location.
     */
    data class LocationSelection(val list: List<VenueLocation>? = null, val allLocationSelected: Boolean = false)
    interface View : Lifecycle.View {
        fun postContentEmpty()
        fun onPostCreated()
        fun showLoading(refreshing: Boolean, animateToEnd: Boolean)
        fun showError(error: Throwable)
        fun showProfilePicture(url: String)
        fun showVenueLocations(selection: LocationSelection)
        fun showToast(message: String)
    }
    interface Presenter : Lifecycle.ViewModel {
        var message: String?
        var selectedLocationIds: IntArray?
        var photo: String?
        fun submit()
    }
}

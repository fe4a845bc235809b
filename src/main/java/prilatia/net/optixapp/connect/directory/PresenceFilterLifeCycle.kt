/*
 * Defines the contract between the presence filter view and its view model. The view model loads
 * venue locations and the members for given location ids, and it answers through
 * showLocationItems, showListOfMembers or showErrorMessage.
 */
package prilatia.net.optixapp.connect.directory

import prilatia.net.optixapp.feed.ui.LocationSelectionLifecycle
import prilatia.net.optixapp.utilities.Lifecycle

interface PresenceFilterLifeCycle {

    interface View : Lifecycle.View {
        fun showLoading()

        fun showLocationItems(items: List<LocationSelectionLifecycle.VenueLocationItem>)
        fun showListOfMembers(members: List<Member>)
        fun showErrorMessage(t: Throwable)
    }

    interface ViewModel: Lifecycle.ViewModel {
        val givenChips: ArrayList<String>
        fun getVenueLocations()
        fun loadMembers(locationIds: List<Int> = emptyList())
    }
}

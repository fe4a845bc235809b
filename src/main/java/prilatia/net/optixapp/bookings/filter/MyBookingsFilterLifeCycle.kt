/*
 * Declares the contract between a bookings-filter view model and its view. The view model fetches
 * chips, venue locations and members, and the view renders locations, members, loading and errors.
 */
package prilatia.net.optixapp.bookings.filter

import prilatia.net.optixapp.connect.directory.Member
import prilatia.net.optixapp.feed.ui.LocationSelectionLifecycle
import prilatia.net.optixapp.utilities.Lifecycle

interface MyBookingsFilterLifeCycle {

    interface ViewModel : Lifecycle.ViewModel {
        fun getGivenChips() : ArrayList<String>
        fun getVenueLocations()
        fun loadMembers(included: List<Int> = emptyList())
    }

    interface View : Lifecycle.View {
        fun showLocationItems(items: List<LocationSelectionLifecycle.VenueLocationItem>)
        fun showErrorMessage(throwable: Throwable)
        fun showListOfMembers(data: List<Member>)
        fun showLoading()
    }
}

/*
 * Declares the two sides of the home page tab's contract: the ViewModel side takes user actions
 * such as loading groups, checking in, booking, messaging the host or opening links, and the View
 * side takes results to render or screens to open. The view model answers only through View calls
 * such as showHomepageGroups, showCheckInStatus or openBookingScheduler. Both sides extend the
 * shared Lifecycle interfaces.
 */
package prilatia.net.optixapp.homepage.ui

import prilatia.net.optixapp.homepage.model.Group
import prilatia.net.optixapp.homepage.model.WorkspaceItem
import prilatia.net.optixapp.type.ProductType
import prilatia.net.optixapp.user.model.CheckIn
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.venue.venueLocation.VenueLocation

/**
 * Contract between the home page tab and its view model.
 */
interface HomepageLifecycle {

    interface ViewModel : Lifecycle.ViewModel {
        fun getHomepageGroups(forceLoading: Boolean)
        fun getUserHasPlansOrAccesses(): Boolean
        fun prepareBookingScheduler(workspaceItem: WorkspaceItem)
        fun toggleCheckIn()
        fun proceedCheckIn(accountId: String)
        fun bookResource(resourceTypeString: String)
        fun openProductsHome()
        fun showSelectedVenueLocation()
        fun showLocationDirection()
        fun messageHost()
        fun openCanvasLink(linkUrl: String)
    }

    interface View : Lifecycle.View {
        fun showHomepageGroups(groups: List<Group>)
        fun showFullScreenRefresh(refreshing: Boolean)
        fun showError(throwable: Throwable)
        fun showCheckInError(throwable: Throwable)
        fun showCheckInValidation(checkIn: CheckIn)
        fun showCheckInStatus(checkIn: CheckIn, animateChange: Boolean)
        fun openBookingScheduler(specId: Int)
        fun openSpacesListing(specId: Int, resourceTypeIds: ArrayList<String>)
        fun openResourceList(specId: Int, resourceTypeId: Int, title: String)
        /**
         * description and imageUrl are the only nullable parameters in this contract, so an
         * implementation must cope with either being absent.
         */
        fun openProductCollection(collectionId: String, collectionType: ProductType, name: String,
                                  description: String?, imageUrl: String?)
        fun openProductsHome()
        fun openVenueProfile(venueLocation: VenueLocation)
    }
}

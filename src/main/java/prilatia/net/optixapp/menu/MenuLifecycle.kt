/*
 * Sets the contract between the navigation menu screen and its view model. The view model supplies
 * extension links and extra canvases and starts a server refresh, and the view rebuilds the menu,
 * badges, avatar and refresh indicator.
 */
package prilatia.net.optixapp.menu

import prilatia.net.optixapp.CanvasInfoQuery
import prilatia.net.optixapp.dataModels.ExtensionLink
import prilatia.net.optixapp.utilities.Lifecycle

interface MenuLifecycle {
    interface View : Lifecycle.View {
        fun buildNavigationMenu()
        fun openSpacesListing(bookingSpecId: Int, bookingType: String)
        fun showProfileAvatar()
        fun updateWarningBadgesCount(pendingPlans: Int, unverifiedPayment: Boolean)
        fun showFullScreenRefresh(refreshing: Boolean)
    }

    interface ViewModel : Lifecycle.ViewModel {
        fun getExtensions(): List<ExtensionLink>
        fun getMoreCanvasList(): List<CanvasInfoQuery.AppCanvase>
        /**
         * In MenuViewModel this runs asynchronously and signals completion through
         * View.buildNavigationMenu.
         */
        fun getExtensionsFromServer()
        fun showBranding(): Boolean
    }
}

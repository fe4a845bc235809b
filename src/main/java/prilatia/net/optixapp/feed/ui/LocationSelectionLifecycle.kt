/*
 * Groups the row model, the view callbacks for showing rows or an error, and the presenter type
 * for location selection.
 */
package prilatia.net.optixapp.feed.ui

import prilatia.net.optixapp.utilities.Lifecycle

interface LocationSelectionLifecycle {

    data class VenueLocationItem(val id: Int, val title: String, var selected: Boolean = false)

    interface View : Lifecycle.View {
        fun showLocationItems(items: List<VenueLocationItem>)

        fun showError(e: Throwable)
    }

    interface Presenter : Lifecycle.ViewModel {

    }

}

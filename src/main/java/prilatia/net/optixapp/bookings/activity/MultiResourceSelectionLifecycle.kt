/*
 * Pairs the multi-resource selection screen with its view model. The view model loads the
 * resources, saves one or several chosen resources into the booking spec, and then tells the view
 * which spec id to confirm or to open.
 */
package prilatia.net.optixapp.bookings.activity

import prilatia.net.optixapp.bookings.model.AvailableResourceListItem
import prilatia.net.optixapp.bookings.model.ResourceAvailability
import prilatia.net.optixapp.utilities.Lifecycle

interface MultiResourceSelectionLifecycle {

    interface ViewModel : Lifecycle.ViewModel {
        fun loadResources()
        fun selectResourcesForBooking(resources: List<AvailableResourceListItem>)
        fun confirmResourceSelection(resource: AvailableResourceListItem)
    }

    interface View : Lifecycle.View {
        fun showResources(resources: List<AvailableResourceListItem>, selectedMainResource: ResourceAvailability?)
        /**
         * Both navigation callbacks take the id returned by the spec editor, not the original id.
         */
        fun confirmSelection(bookingSpecId: Int)
        fun openBookingConfirmation(bookingSpecId: Int)
        fun showError(error: Throwable)
    }
}

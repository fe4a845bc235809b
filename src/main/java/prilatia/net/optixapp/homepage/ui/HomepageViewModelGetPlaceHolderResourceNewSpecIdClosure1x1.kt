/*
 * Edit step that writes the captured resource and start time onto a booking spec editor; a null
 * resource is stored as it is.
 */
package prilatia.net.optixapp.homepage.ui

import prilatia.net.optixapp.bookings.BookingPlanner
import prilatia.net.optixapp.bookings.model.ResourceAvailability

class HomepageViewModelGetPlaceHolderResourceNewSpecIdClosure1x1(
    private val resource: ResourceAvailability?,
    private val start: Int) : (BookingPlanner.Editor) -> Unit {
    override fun invoke(editor: BookingPlanner.Editor) {
        editor.selectedResource = resource
        editor.startTimeInSeconds = start
    }
}

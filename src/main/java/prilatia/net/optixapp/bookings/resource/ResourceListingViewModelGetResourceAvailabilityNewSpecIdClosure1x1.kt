/*
 * Editor callback that selects the given resource and sets its start time, leaving every other
 * field of the BookingPlanner.Editor unchanged.
 */
package prilatia.net.optixapp.bookings.resource

import prilatia.net.optixapp.bookings.BookingPlanner
import prilatia.net.optixapp.bookings.model.ResourceAvailability

internal class ResourceListingViewModelGetResourceAvailabilityNewSpecIdClosure1x1(private val longestResource: ResourceAvailability, private val start: Int)
	: (BookingPlanner.Editor) -> Unit {
	override fun invoke(editor: BookingPlanner.Editor) {
		editor.selectedResource = longestResource
		editor.startTimeInSeconds = start
	}
}

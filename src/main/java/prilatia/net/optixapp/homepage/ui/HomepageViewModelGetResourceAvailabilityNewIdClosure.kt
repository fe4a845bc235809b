/*
 * Edit step that sets a fixed time window for one nonspecific booking of a single resource type.
 */
package prilatia.net.optixapp.homepage.ui

import prilatia.net.optixapp.bookings.BookingPlanner

class HomepageViewModelGetResourceAvailabilityNewIdClosure(private val computedStartTime: Int, private val duration: Int, private val resourceTypeId: Int) : (BookingPlanner.Editor) -> Unit {

    override fun invoke(editor: BookingPlanner.Editor) {
        editor.startTimeInSeconds = computedStartTime
        // The end is start plus duration, so 32400 and 3600 give 36000, and durationInSeconds is
        // then cleared to null.
        editor.endTimeInSeconds = computedStartTime + duration
        editor.durationInSeconds = null
        editor.capacity = 1
        editor.quantity = 1
        editor.defaultStartTime = true
        editor.defaultEndTime = true
        // The type id is stored as a one-element list holding its string form.
        editor.resourceTypeIds = listOf(resourceTypeId.toString())
        editor.hasNonspecificBookings = true
    }
}

package prilatia.net.optixapp.homepage.ui

import prilatia.net.optixapp.bookings.BookingPlanner

class HomepageViewModelGetResourceAvailabilityNewIdClosure(private val computedStartTime: Int, private val duration: Int, private val resourceTypeId: Int) : (BookingPlanner.Editor) -> Unit {

    override fun invoke(editor: BookingPlanner.Editor) {
        // End is start plus duration, e.g. 3600 + 1800 gives 5400, and the duration itself is
        // cleared to null.
        editor.setStartTimeInSeconds(computedStartTime)
        editor.setEndTimeInSeconds(computedStartTime + duration)
        editor.setDurationInSeconds(null)
        editor.setCapacity(1)
        editor.setQuantity(1)
        editor.setDefaultStartTime(true)
        editor.setDefaultEndTime(true)
        // The single type id is stored as a one-item string list.
        editor.setResourceTypeIds(listOf(resourceTypeId.toString()))
        editor.setHasNonspecificBookings(true)
    }
}

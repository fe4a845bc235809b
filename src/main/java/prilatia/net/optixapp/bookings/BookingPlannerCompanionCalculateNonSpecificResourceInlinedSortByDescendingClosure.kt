/*
 * Compares the two elements in swapped order to sort by end minus start seconds in descending
 * order: durations 60 and 120 give compareValues(120, 60) > 0, so the longer sorts first. A
 * non-TimeResource element throws ClassCastException.
 */
package prilatia.net.optixapp.bookings

import prilatia.net.optixapp.bookings.BookingPlanner.Companion.TimeResource

// Orders time resources by duration, longest first
class BookingPlannerCompanionCalculateNonSpecificResourceInlinedSortByDescendingClosure<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val lDuration = (b as TimeResource).time.endTimeInSeconds - b.time.startTimeInSeconds
        val rDuration = (a as TimeResource).time.endTimeInSeconds - a.time.startTimeInSeconds
        return compareValues(lDuration, rDuration)
    }
}

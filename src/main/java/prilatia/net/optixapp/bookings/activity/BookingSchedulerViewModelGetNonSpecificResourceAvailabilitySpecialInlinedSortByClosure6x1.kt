/*
 * Comparator that orders ResourceAvailability.Times by start, ascending, through compareValues.
 * For example, starts 200 and 500 give a negative result, so 200 sorts first.
 */
package prilatia.net.optixapp.bookings.activity

import java.util.Comparator
import kotlin.comparisons.compareValues
import prilatia.net.optixapp.bookings.model.ResourceAvailability

class BookingSchedulerViewModelGetNonSpecificResourceAvailabilitySpecialInlinedSortByClosure6x1 : Comparator<ResourceAvailability.Times> {
    override fun compare(a: ResourceAvailability.Times, b: ResourceAvailability.Times) = compareValues(a.start, b.start)
}

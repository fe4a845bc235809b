/*
 * Orders ResourceAvailability.Times by ascending start. Equal starts compare as zero, so a stable
 * sort keeps their original relative order.
 */
package prilatia.net.optixapp.bookings.activity

import java.util.Comparator
import kotlin.comparisons.compareValues
import prilatia.net.optixapp.bookings.model.ResourceAvailability

class BookingSchedulerViewModelGetNonSpecificResourceAvailabilitySpecialInlinedSortByClosure6x2 : Comparator<ResourceAvailability.Times> {
    override fun compare(a: ResourceAvailability.Times, b: ResourceAvailability.Times) = compareValues(a.start, b.start)
}

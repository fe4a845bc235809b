/*
 * Stateless comparator that delegates to compareValues on start. A negative result places a before
 * b; for example, starts 300 and 900 order 300 first.
 */
package prilatia.net.optixapp.bookings.activity

import java.util.Comparator
import kotlin.comparisons.compareValues
import prilatia.net.optixapp.bookings.model.ResourceAvailability

/** Compares start timestamps, ascending */
class BookingSchedulerViewModelLoadScheduleForWorkspaceSpecialInlinedSortByClosure1x1 : Comparator<ResourceAvailability.Times> {
    override fun compare(a: ResourceAvailability.Times, b: ResourceAvailability.Times) = compareValues(a.start, b.start)
}

/*
 * Holds booking cost lines together with plan choices and recurrence results, and can merge the
 * lines into one cost. aggregated returns null when there are no lines and the single line itself,
 * not a copy, when there is one. Otherwise it builds a new BookingCost from the first line's
 * workspace, check-in time and duration, sums the amounts over every line, and copies the plan
 * details from the first line.
 */
package prilatia.net.optixapp.bookings.model

import java.util.concurrent.TimeUnit
import prilatia.net.optixapp.dataModels.Allowance
import prilatia.net.optixapp.dataModels.BookingCost

data class BookingCosts(
    val data: List<BookingCost>,

    val bestMemberPlan: Allowance? = null,
    val availablePlanList: List<Allowance> = listOf(),

    val recurrence: BookingRecurrence? = null,
    val recurrenceError: List<RecurrenceConflictItem>? = null

) {
    fun first() = data.firstOrNull()

    fun aggregated(): BookingCost? {
        if (data.isEmpty()) return null

        if (data.size == 1) {
            return first()
        }

        // The duration is converted to seconds and truncated to Int.
        val agg = BookingCost(
            first()!!.workspaceId,
            first()!!.checkinTimestamp,
            first()!!.durationAs(TimeUnit.SECONDS).toInt()
        )
        // The loop includes the first line too, so the sums cover every line.
        for (next in data) {
            agg.total += next.total
            agg.subTotal += next.subTotal
            agg.taxTotal += next.taxTotal
            agg.costUnitCount += next.costUnitCount
            agg.costUnitPrice += next.costUnitPrice
            agg.planOverusage += next.planOverusage
            agg.planUsed += next.planUsed
            agg.usage += next.usage
        }

        agg.taxPercent = first()!!.taxPercent

        agg.planPackageTotal = first()!!.planPackageTotal
        agg.planRemainingBefore = first()!!.planRemainingBefore
        // Remaining is the first line's starting balance minus usage across all lines, floored at
        // zero: 5 before and 3 plus 4 used gives -2, stored as 0.
        agg.planRemaining = agg.planRemainingBefore - agg.planUsed;
        if (agg.planRemaining < 0) agg.planRemaining = 0f;

        agg.planDiscount = first()!!.planDiscount

        agg.planTimeUnit = first()!!.planTimeUnit
        agg.planName = first()!!.planName

        return agg
    }
}

/*
 * RxJava mapping step that turns a cost lookup into an edit of the planner's draft for the view
 * model's spec ID. It stores the start, the duration, the reduced cost, the payment method, the
 * allowance plans and the recurrence returned with the costs, plus the resource selection, and
 * returns the edit's Int result.
 */
package prilatia.net.optixapp.bookings.activity

import io.reactivex.functions.Function
import prilatia.net.optixapp.bookings.model.BookingCosts
import prilatia.net.optixapp.bookings.model.ResourceAvailability
import prilatia.net.optixapp.utilities.invalidArg

internal class BookingSchedulerViewModelValidateRoomBookingClosure3(val viewModel: BookingSchedulerViewModel,
                                 val selectedResources: List<ResourceAvailability>?,
                                 val checkInTimestamp: Int,
                                 val duration: Int) : Function<BookingCosts, Int> {
    override fun apply(bookingCosts: BookingCosts): Int {

        // A missing spec ID stops here through invalidArg, before the editor is touched.
        val bookingSpecId = viewModel.bookingSpecId ?: invalidArg("Booking spec ID is missing. Validation is supported only for new bookings.")

        // Several cost entries are merged with aggregated(); exactly one is taken via first().
        val bookingCost = if(bookingCosts.data.size > 1) {
            bookingCosts.aggregated()
        } else {
            bookingCosts.first()
        }

        // A size of exactly 1 selects the single-resource field. A null list, an empty list or
        // several entries go unchanged to selectedMultipleResources.
        return if(selectedResources?.size == 1) viewModel.bookingRepo.planner.editor(bookingSpecId).edit {
            startTimeInSeconds = checkInTimestamp
            durationInSeconds = duration
            costs = bookingCost
            paymentMethod = viewModel.schedule?.method
            // Both branches copy availablePlanList and recurrence from the same BookingCosts, so
            // the draft reflects that response.
            availableAllowance = bookingCosts.availablePlanList
            recurrence = bookingCosts.recurrence
            selectedResource = selectedResources?.first()
        }
        else viewModel.bookingRepo.planner.editor(bookingSpecId).edit {
            startTimeInSeconds = checkInTimestamp
            durationInSeconds = duration
            costs = bookingCost
            paymentMethod = viewModel.schedule?.method
            availableAllowance = bookingCosts.availablePlanList
            recurrence = bookingCosts.recurrence
            selectedMultipleResources = selectedResources
        }
    }
}

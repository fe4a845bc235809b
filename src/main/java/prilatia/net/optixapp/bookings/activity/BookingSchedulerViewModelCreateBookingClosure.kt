/*
 * RxJava mapping step that takes a fetched BookingCosts and writes the booking draft through the
 * planner's editor for the view model's current spec ID. It records the captured start timestamp,
 * duration, the reduced cost, the schedule's payment method and the resource selection, then
 * returns the Int that edit yields.
 */
package prilatia.net.optixapp.bookings.activity

import io.reactivex.functions.Function
import prilatia.net.optixapp.bookings.model.BookingCosts
import prilatia.net.optixapp.bookings.model.ResourceAvailability
import prilatia.net.optixapp.utilities.invalidArg

internal class BookingSchedulerViewModelCreateBookingClosure(val viewModel: BookingSchedulerViewModel,
                                  val selectedResources: List<ResourceAvailability>?,
                                  val checkInTimestamp: Int,
                                  val duration: Int) : Function<BookingCosts, Int> {

    override fun apply(bookingCosts: BookingCosts): Int {

        // With no spec ID, invalidArg is reached and the mapping fails before any edit happens.
        val bookingSpecId = viewModel.bookingSpecId ?: invalidArg("Booking spec ID is missing. Validation is supported ony for new bookings.")

        // Two or more cost entries become one aggregated cost; a single entry is used as is.
        val bookingCost = if(bookingCosts.data.size > 1) {
            bookingCosts.aggregated()
        } else {
            bookingCosts.first()
        }

        // Only a list of exactly one resource goes to selectedResource. A null list fails the size
        // check and goes to selectedMultipleResources as null. Empty or multi-element lists also
        // go there unchanged.
        return if(selectedResources?.size == 1) viewModel.bookingRepo.planner.editor(bookingSpecId).edit {
            startTimeInSeconds = checkInTimestamp
            durationInSeconds = duration
            costs = bookingCost
            paymentMethod = viewModel.schedule?.method
            selectedResource = selectedResources?.first()
        }
        else viewModel.bookingRepo.planner.editor(bookingSpecId).edit {
            startTimeInSeconds = checkInTimestamp
            durationInSeconds = duration
            costs = bookingCost
            paymentMethod = viewModel.schedule?.method
            selectedMultipleResources = selectedResources
        }

    }
}

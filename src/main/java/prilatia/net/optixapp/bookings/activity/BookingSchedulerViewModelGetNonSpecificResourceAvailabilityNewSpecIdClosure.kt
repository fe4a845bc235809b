/*
 * Editor block that sets the start to the captured selectedStartTime and overwrites
 * endTimeInSeconds with -1 on every invocation.
 */
package prilatia.net.optixapp.bookings.activity

import prilatia.net.optixapp.bookings.BookingPlanner

internal class BookingSchedulerViewModelGetNonSpecificResourceAvailabilityNewSpecIdClosure(val selectedStartTime: Int) : Function1<BookingPlanner.Editor, Unit> {
    override fun invoke(editor: BookingPlanner.Editor) {
        editor.startTimeInSeconds = selectedStartTime
        editor.endTimeInSeconds = -1
    }
}

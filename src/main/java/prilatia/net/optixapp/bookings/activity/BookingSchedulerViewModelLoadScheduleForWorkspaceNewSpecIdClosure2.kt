/*
 * Editor lambda that sets the captured selectedStartTime as the start and assigns -1 to
 * endTimeInSeconds each time it is invoked.
 */
package prilatia.net.optixapp.bookings.activity

import prilatia.net.optixapp.bookings.BookingPlanner

internal class BookingSchedulerViewModelLoadScheduleForWorkspaceNewSpecIdClosure2(val selectedStartTime: Int) : Function1<BookingPlanner.Editor, Unit> {
    override fun invoke(editor: BookingPlanner.Editor) {
        editor.startTimeInSeconds = selectedStartTime
        editor.endTimeInSeconds = -1
    }
}

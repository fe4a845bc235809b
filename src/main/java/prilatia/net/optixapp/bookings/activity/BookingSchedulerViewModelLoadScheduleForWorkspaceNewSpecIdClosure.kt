/*
 * Editor block that copies the captured selectedStartTime into startTimeInSeconds and always sets
 * endTimeInSeconds to -1.
 */
package prilatia.net.optixapp.bookings.activity

import prilatia.net.optixapp.bookings.BookingPlanner

internal class BookingSchedulerViewModelLoadScheduleForWorkspaceNewSpecIdClosure(val selectedStartTime: Int) : Function1<BookingPlanner.Editor, Unit> {
    override fun invoke(editor: BookingPlanner.Editor) {
        editor.startTimeInSeconds = selectedStartTime
        editor.endTimeInSeconds = -1
    }
}

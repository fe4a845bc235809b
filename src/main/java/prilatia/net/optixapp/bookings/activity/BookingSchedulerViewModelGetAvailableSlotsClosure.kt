/*
 * RxJava map step that stores the fetched slots as bookings on the captured WorkspaceSchedule. It
 * mutates that object in place and emits the same instance, not a copy.
 */
package prilatia.net.optixapp.bookings.activity

import io.reactivex.functions.Function
import prilatia.net.optixapp.dataModels.SchedulerItemInfo

internal class BookingSchedulerViewModelGetAvailableSlotsClosure(val schedule: BookingSchedulerViewModel.WorkspaceSchedule) : Function<List<SchedulerItemInfo>, BookingSchedulerViewModel.WorkspaceSchedule> {
    override fun apply(slots: List<SchedulerItemInfo>): BookingSchedulerViewModel.WorkspaceSchedule {
        schedule.bookings = slots
        return schedule
    }
}

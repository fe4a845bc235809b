package prilatia.net.optixapp.homepage.ui

import prilatia.net.optixapp.bookings.BookingPlanner
import prilatia.net.optixapp.homepage.model.WorkspaceItem

class HomepageViewModelPrepareBookingSchedulerIdClosure(private val startTimeInSeconds: Int,
                             private val durationInSeconds: Int,
                             private val workspaceItem: WorkspaceItem) : (BookingPlanner.Editor) -> Unit {
    /**
     * Sets duration instead of an end time, fixed to capacity 1.
     */
    override fun invoke(editor: BookingPlanner.Editor) {
        editor.setStartTimeInSeconds(startTimeInSeconds)
        editor.setDurationInSeconds(durationInSeconds)
        editor.setCapacity(1)
        editor.setDefaultStartTime(true)
        editor.setDefaultEndTime(true)
        editor.setSelectedResource(workspaceItem.workspace)
        // Resource and type both come from the same workspace, so they always match.
        editor.setSelectedResourceType(workspaceItem.workspace.selectedType)
    }
}

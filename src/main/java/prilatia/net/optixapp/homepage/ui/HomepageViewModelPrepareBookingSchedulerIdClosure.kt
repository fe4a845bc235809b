/*
 * Edit step that fills a booking spec from a workspace item. It sets start and duration, capacity
 * 1 and the default start and end flags, and takes both the selected resource and its type from
 * the item's workspace.
 */
package prilatia.net.optixapp.homepage.ui

import prilatia.net.optixapp.bookings.BookingPlanner
import prilatia.net.optixapp.homepage.model.WorkspaceItem

class HomepageViewModelPrepareBookingSchedulerIdClosure(private val startTimeInSeconds: Int,
                             private val durationInSeconds: Int,
                             private val workspaceItem: WorkspaceItem) : (BookingPlanner.Editor) -> Unit {
    override fun invoke(editor: BookingPlanner.Editor) {
        editor.startTimeInSeconds = startTimeInSeconds
        // No end time is written here; the window is defined only by start and duration.
        editor.durationInSeconds = durationInSeconds
        editor.capacity = 1
        editor.defaultStartTime = true
        editor.defaultEndTime = true
        editor.selectedResource = workspaceItem.workspace
        editor.selectedResourceType = workspaceItem.workspace.selectedType
    }
}

package prilatia.net.optixapp.bookings.resource

import android.view.View
import prilatia.net.optixapp.R
import prilatia.net.optixapp.widgets.WarningMessageLayout

/**
 * Runnable to handle negative button usage for the user on error.
 */
internal class ResourceListingFragmentWorkspaceRetrievalFailedNegativeButtonClosure(private val fragment: ResourceListingFragment) : Runnable {
    override fun run() {
        // Clear old results and stop animating.
        fragment.workspaces = emptyList()
        fragment.setRefreshing(false)

        // Show need reload warning.
        fragment.warningMessageLayout.visibility = View.VISIBLE
        // On click it will re-attempt to fetch the workspaces list for the bookings scheduling session.
        fragment.warningMessageLayout.setMessageType(
            WarningMessageLayout.MessageType.NO_ROOMS,
            fragment.getString(R.string.fullsizeMessageFragment_reload),
            object : Runnable {
                override fun run() {
                    // Passing true forces a refetch instead of reusing cached availability.
                    fragment.reloadAvailableWorkspaces(true)
                }
            })
    }
}

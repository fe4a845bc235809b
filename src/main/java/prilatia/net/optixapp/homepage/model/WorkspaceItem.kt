/*
 * Item wrapping one exposed ResourceAvailability, for use in a list typed by GroupItem.
 */
package prilatia.net.optixapp.homepage.model

import com.google.gson.annotations.Expose

import prilatia.net.optixapp.bookings.model.ResourceAvailability

class WorkspaceItem(
    @Expose val workspace: ResourceAvailability
) : GroupItem()

/*
 * Contract between the resource type list screen and its view model. The View receives loading
 * state, list data and navigation calls. The ViewModel receives requests triggered by the user.
 */
package prilatia.net.optixapp.bookings.activity

import prilatia.net.optixapp.bookings.model.ResourceType
import prilatia.net.optixapp.utilities.Lifecycle

interface ResourceTypeListLifecycle {

    interface View: Lifecycle.View {
        fun showRefreshing(refreshing: Boolean, instant: Boolean)
        fun showResourceTypesList(types: List<ResourceType>)
        fun openResourceList(bookingSpecId: Int, resourceType: ResourceType)
        fun openScheduler(bookingSpecId: Int)
        fun openNextActivity(bookingSpecId: Int, resourceType: ResourceType)
    }

    interface ViewModel: Lifecycle.ViewModel {
        fun getResourceTypes()
        fun setSelectedListType(resourceType: ResourceType)
        /**
         * The answer comes back through View.openNextActivity or the other View navigation
         * methods.
         */
        fun getResourceAvailability(specId: Int, resourceType: ResourceType)
    }
}

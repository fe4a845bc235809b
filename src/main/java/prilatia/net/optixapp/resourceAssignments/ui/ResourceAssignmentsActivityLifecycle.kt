/*
 * Defines the contract between the resource assignments screen and its view model: the view asks
 * for refreshes, paging and lookups by id, and the view model reports errors, empty state, refresh
 * progress and new data back to the view.
 */
package prilatia.net.optixapp.resourceAssignments.ui

import prilatia.net.optixapp.resourceAssignments.model.ResourceAssignmentShort
import prilatia.net.optixapp.utilities.Lifecycle

interface ResourceAssignmentsActivityLifecycle {

    interface ViewModel : Lifecycle.ViewModel {
        fun refreshData()

        fun canLoadMoreData(): Boolean
        fun loadMoreData()

        fun getItemForAssignmentId(id: String): ResourceAssignmentShort?
    }

    interface View : Lifecycle.View {
        /**
         * Each callback passes the concrete view model, so an implementation can read its public
         * state, such as total and displayList, without a cast.
         */
        fun showError(viewModel: ResourceAssignmentsActivityViewModel, t: Throwable, fallbackMessage: String? = null)

        fun showEmptyState(viewModel: ResourceAssignmentsActivityViewModel, show: Boolean)

        fun showRefreshing(viewModel: ResourceAssignmentsActivityViewModel, refreshing: Boolean, animation: Boolean)

        fun assignmentsTotalChanged(viewModel: ResourceAssignmentsActivityViewModel)
        fun dataLoaded(viewModel: ResourceAssignmentsActivityViewModel)
    }
}

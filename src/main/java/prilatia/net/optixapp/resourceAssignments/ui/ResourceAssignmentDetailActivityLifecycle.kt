/*
 * Defines the contract between the resource assignment detail screen and its view model. The
 * ViewModel side starts the detail load and receives each row's views to fill. The View side
 * receives progress, error and loaded-assignment callbacks.
 */
package prilatia.net.optixapp.resourceAssignments.ui

import android.widget.TextView

import prilatia.net.optixapp.resourceAssignments.model.ResourceAssignment
import prilatia.net.optixapp.utilities.Lifecycle

interface ResourceAssignmentDetailActivityLifecycle {

    interface ViewModel :Lifecycle.ViewModel {
        fun resourceTitle(): String?
        fun loadAssignmentDetail()

        fun setAssignedToRow(row: android.view.View, title: TextView, subtitle: TextView)
        fun setDatesRow(row: android.view.View, title: TextView, subtitle: TextView)
        fun setRestrictionsRow(row: android.view.View, title: TextView, subtitle: TextView)
        fun setLocationRow(row: android.view.View, title: TextView, subtitle: TextView)

        fun setCostSectionTitle(section: android.view.View, title: TextView)
        fun setPaymentRow(row: android.view.View, title: TextView, subtitle: TextView)
        fun setDepositRow(row: android.view.View, title: TextView, subtitle: TextView)
        fun setPayerRow(row: android.view.View, title: TextView, subtitle: TextView)

        fun setStatusChip(title: TextView)
    }

    interface View : Lifecycle.View {

        fun showRefreshing(refreshing: Boolean)
        /**
         * Implementations inherit this null default, so callers may omit the fallback message.
         */
        fun showError(t: Throwable, fallbackMessage: String? = null)

        fun assignmentLoaded(assignment: ResourceAssignment)
    }
}

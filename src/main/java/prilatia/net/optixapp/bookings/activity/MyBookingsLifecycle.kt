/*
 * Pairs the my-bookings screen with its view model. The view model loads bookings for a date and
 * filters them by resource type, and the view receives the adapter items, the position of today,
 * and the selected type names.
 */
package prilatia.net.optixapp.bookings.activity

import prilatia.net.optixapp.adapters.MyBookingsAdapter
import prilatia.net.optixapp.utilities.DateYMD
import prilatia.net.optixapp.utilities.Lifecycle

interface MyBookingsLifecycle {
    interface ViewModel : Lifecycle.ViewModel {
        val resourceTypeNames: ArrayList<String>
        val resourceTypeIds: ArrayList<String>
        val selectedResourceTypeIds: ArrayList<String>
        fun loadData(ymd: DateYMD)
        /**
         * Takes both ids and names so the view model can pass the chosen names back through
         * dataLoaded.
         */
        fun filterBookings(selectedTypeIds: List<String>, selectedTypeNames: List<String>)
    }
    interface View : Lifecycle.View {
        fun showError(t: Throwable, fallbackMessage: String? = null)
        fun dataLoaded(items: ArrayList<MyBookingsAdapter.Item>, todayPosition: Int, selectedTypeNames: List<String>)
        fun showRefreshing(refreshing: Boolean, animation: Boolean)
    }
}

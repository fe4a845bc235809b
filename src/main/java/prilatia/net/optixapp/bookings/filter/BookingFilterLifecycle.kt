/*
 * Defines the contract between the booking filter screen and its view model. The view model turns
 * criteria into a filter, either applied at once or debounced into an availability query, and
 * loads filter settings. The view receives filtered availability and filter settings, and is asked
 * to reload or to finish.
 */
package prilatia.net.optixapp.bookings.filter

import java.util.ArrayList

import prilatia.net.optixapp.bookings.BookingPlanner
import prilatia.net.optixapp.bookings.model.FilterSettings
import prilatia.net.optixapp.bookings.model.ResourceAvailability
import prilatia.net.optixapp.utilities.Lifecycle

interface BookingFilterLifecycle {

    interface ViewModel: Lifecycle.ViewModel {

        /**
         * The implementation returns the spec ID produced by its last filter run, falling back to
         * the ID it was opened with.
         */
        val newBookingSpecId: Int

        val filterInfo: BookingFilterViewModel.BusFilterInfo?

        val bookingSpec: BookingPlanner.BookingSpec

        fun loadWorkspacesAvailability(
            startTimestamp: Int, capacity: Int, quantity: Int, durationMinutes: Int,
            defaultStartTime: Boolean, defaultEndTime: Boolean,
            showResultImmediately: Boolean)

        fun loadWorkspacesAvailability(
            capacity: Int, quantity: Int, amenities: ArrayList<Int>, type: ArrayList<Int>,
            lowHourlyPrice: Int, highHourlyPrice: Int, searchTitle: String, onlyFavorite: Boolean,
            showResultImmediately: Boolean)

        fun getFilterSettings()
    }

    interface View: Lifecycle.View {

        fun filterResult(result: List<ResourceAvailability>)

        fun reloadPage(showResultImmediately: Boolean = false)

        fun showFilterSettings(filters: FilterSettings)

        fun doneButtonPressed(ignoreLoading: Boolean = false)
    }

}

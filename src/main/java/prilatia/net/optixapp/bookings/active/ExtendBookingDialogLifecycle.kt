/*
 * Defines the contract between the extend-booking dialog and its view model. The view receives
 * refreshed option lists, with or without an error. The view model exposes the booking and current
 * options and persists them through a Bundle.
 */
package prilatia.net.optixapp.bookings.active

import android.os.Bundle
import prilatia.net.optixapp.bookings.model.ExtendedBookingCostInfo
import prilatia.net.optixapp.dataModels.BookingInfo
import prilatia.net.optixapp.utilities.Lifecycle

interface ExtendBookingDialogLifecycle {

    interface View : Lifecycle.View {
        fun showValidationError(e: Throwable, infos: List<ExtendedBookingCostInfo>)
        fun showExtendingBookingOptions(infos: List<ExtendedBookingCostInfo>)
    }

    interface ViewModel : Lifecycle.ViewModel {
        val activeBookingInfo: BookingInfo
        val bookingCostInfoList: List<ExtendedBookingCostInfo>
        fun restoreState(savedState: Bundle?)
        fun saveState(outState: Bundle)
    }
}

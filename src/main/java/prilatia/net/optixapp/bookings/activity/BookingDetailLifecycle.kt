/*
 * Defines the contract between the booking detail view model and its view. The view model takes
 * cancel and invitation-status actions. The view shows the refreshing state, participants, the
 * meeting layout, errors and the cancellation result message.
 */
package prilatia.net.optixapp.bookings.activity

import prilatia.net.optixapp.dataModels.BookingInfo
import prilatia.net.optixapp.type.InviteeStatus
import prilatia.net.optixapp.utilities.Lifecycle

interface BookingDetailLifecycle {

    interface ViewModel : Lifecycle.ViewModel {
        fun cancelBooking(changeMultipleBooking: Boolean)
        fun changeBookingInvitation(status: InviteeStatus)
    }

    interface View : Lifecycle.View {
        fun showRefreshing(refreshing: Boolean, animation: Boolean)
        fun showParticipants(bookingInfo: BookingInfo)
        fun showSkypeMeetingLayout(bookingInfo: BookingInfo)
        fun showError(t: Throwable, fallbackMessage: String? = null)
        fun onBookingCancelled(message: String)
    }
}

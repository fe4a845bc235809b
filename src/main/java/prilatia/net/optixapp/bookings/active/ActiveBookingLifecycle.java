/*
 * Defines the contract between the active-booking view and its view model. The view model loads,
 * cancels and extends bookings and saves or restores its state. It reports back through the view's
 * show methods and bookingExtended.
 */
package prilatia.net.optixapp.bookings.active;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import prilatia.net.optixapp.bookings.model.ExtendedBookingCostInfo;
import prilatia.net.optixapp.dataModels.BookingInfo;
import prilatia.net.optixapp.utilities.Lifecycle;

interface ActiveBookingLifecycle {

    interface View extends Lifecycle.View {
        void showActiveBooking(@NonNull ActiveBookings activeBookings);

        void showNoActiveBooking();

        void showBookingCanceled();

        void showError(Throwable error);

        /**
         * Either argument may be null; the activity then only reloads and shows no snackbar.
         */
        void bookingExtended(@Nullable BookingInfo bookingInfo, @Nullable ExtendedBookingCostInfo costInfo);
    }

    interface ViewModel extends Lifecycle.ViewModel {

        ActiveBookings getActiveBookings();

        /**
         * The activity passes true when it reloads after a successful extension.
         */
        void loadActiveBookings(boolean extend);

        void cancelActiveBooking(BookingInfo booking);

        void extendBooking(BookingInfo booking, ExtendedBookingCostInfo costInfo);

        void saveState(@NonNull Bundle outState);

        void restoreState(@Nullable Bundle savedState);
    }
}

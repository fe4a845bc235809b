/*
 * Defines the contract between the resource booking confirmation screen and its view model. The
 * View side receives layout calls built from resource availabilities, a created booking, a passed
 * validation, errors and refresh state. The ViewModel holds the booking being drafted (title,
 * notes, invitees, recurrence and its conflicts, payment method and cost) and starts validation
 * and creation. Both sides extend the matching Lifecycle interfaces.
 */
package prilatia.net.optixapp.bookings.activity.comfirmation;

import java.util.ArrayList;
import java.util.List;

import prilatia.net.optixapp.bookings.activity.comfirmation.contacts.ContactItem;
import prilatia.net.optixapp.bookings.model.BookingPaymentMethod;
import prilatia.net.optixapp.bookings.model.BookingRecurrence;
import prilatia.net.optixapp.bookings.model.RecurrenceConflictItem;
import prilatia.net.optixapp.bookings.model.ResourceAvailability;
import prilatia.net.optixapp.dataModels.Allowance;
import prilatia.net.optixapp.dataModels.BookingCost;
import prilatia.net.optixapp.dataModels.BookingInfo;
import prilatia.net.optixapp.utilities.Lifecycle;

public interface ResourceBookingConfirmationLifeCycle {
    interface View extends Lifecycle.View {
        /**
         * Both layout calls receive one selected availability together with the full list of
         * availabilities.
         */
        void buildLayout(ResourceAvailability resourceAvailability, List<ResourceAvailability> resourceAvailabilities);

        void initiateResourceViewPager(ResourceAvailability resourceAvailability, List<ResourceAvailability> resourceAvailabilities);

        void onBookingCreated(BookingInfo bookingInfo);

        void onBookingValidated();

        void showError(Throwable throwable);

        void showRefreshing(boolean show, boolean clean);

    }

    interface ViewModel extends Lifecycle.ViewModel {
        int plansCount();

        ResourceAvailability getResource();

        void validateBooking();

        /**
         * Takes a boxed Boolean, so callers may pass null; how null is treated is left to the
         * implementation.
         */
        void createRoomBooking(Boolean force);

        String getBookingTitle();

        String getBookingNotes();

        void setBookingTitle(String title);

        void setBookingNotes(String bookingTitle);

        /**
         * Invitees are added one at a time and cleared all at once, and getCurrentInvitees returns
         * them as an ArrayList.
         */
        void addToCurrentInvitees(ContactItem item);

        ArrayList<ContactItem> getCurrentInvitees();

        void clearCurrentInvitees();

        BookingRecurrence getBookingRecurrence();

        void setBookingRecurrence(BookingRecurrence bookingRecurrence);

        /**
         * The recurrence and its conflict list are stored through separate setters, and nothing in
         * this contract ties one to the other.
         */
        void setBookingRecurrenceConflicts(List<RecurrenceConflictItem> recurrenceConflictItems);

        List<RecurrenceConflictItem> getBookingRecurrenceConflicts();

        ArrayList<Allowance> getAvailableAllowances();

        BookingPaymentMethod getSelectedBookingPaymentMethod();

        void setSelectedPaymentMethod(BookingPaymentMethod paymentMethod);

        BookingCost getBookingConfirmationInfo();

        int getBookingSpecId();
    }
}

/*
 * Declares the contract between the booking scheduler screen and its state holder. ViewModel lists
 * the requests the screen makes: loading availability and schedules, moving the schedule start,
 * validating a time range and creating bookings. View lists the callbacks the state holder uses to
 * report results, errors, refresh state and button changes. Times throughout are passed as ints,
 * with a TimeZone available from the ViewModel. The outer interface is package-private, so only
 * code in this package can use these nested interfaces.
 */
package prilatia.net.optixapp.bookings.activity;

import java.util.List;
import java.util.TimeZone;

import prilatia.net.optixapp.bookings.model.BookingCosts;
import prilatia.net.optixapp.bookings.model.BookingPaymentMethod;
import prilatia.net.optixapp.bookings.model.ResourceAvailability;
import prilatia.net.optixapp.dataModels.BookingInfo;
import prilatia.net.optixapp.dataModels.SchedulerItemInfo;
import prilatia.net.optixapp.type.TimeUnit;
import prilatia.net.optixapp.utilities.Lifecycle;
import prilatia.net.optixapp.widgets.WarningMessageLayout;

interface BookingSchedulerLifecycle {

    interface ViewModel extends Lifecycle.ViewModel {
        /**
         * Resource type and availability type are raw ints, and no constant set is declared here
         * to limit their range.
         */
        void getNonSpecificResourceAvailability(int resourceType, int availabilityType);
        TimeZone getTimeZone();
        void changeWorkspaceScheduleStartTime(int startTime);
        void validateRoomBooking(int startTime, int endTime);
        /**
         * createRoomBooking takes only a start and end time. createBooking below also carries a
         * BookingCosts.
         */
        void createRoomBooking(int selectedTime, int endSelectedTime);
        void loadScheduleForWorkspace(int resourceId);
        void createBooking(int bookingStartTime, int bookingEndTime, BookingCosts bookingCosts);
        int getNonSpecificResourceQuantity();
    }

    interface View extends Lifecycle.View {
        /**
         * Takes eleven positional parameters, including adjacent int bounds for booking length and
         * lead time and several booleans. A call that swaps two of them still compiles. The two
         * TimeUnit arguments give the units for the length values and the lead-time values.
         */
        void initiateScheduler(int mResourceValue, int mStartOfWeek, boolean mHeaderSelectionEnabled, int mMinimumBookingLength, int mMaximumBookingLength, int mMinimumBookingLeadTime, int mMaximumBookingLeadTime, TimeUnit mBookingLengthUnit, TimeUnit mBookingLeadTimeUnit, boolean mShowTimezonePicker, boolean mSelectablePastDays);
        void showAvailabilityError(Throwable mShowRefreshingMessage);
        void initiateResourceViewPager(ResourceAvailability resourceAvailability, List<ResourceAvailability> resourceAvailabilities);
        void showAvailableTimeSlotsForBooking(int mResourceId, int mDate, TimeZone mTimeZone, List<SchedulerItemInfo> mSelectedItemList);
        /**
         * Receives the time range together with the computed costs and payment method, so the
         * dialog needs no further lookups through this interface.
         */
        void showCreateBookingDialog(int startTime, int endTime, BookingCosts costs, BookingPaymentMethod paymentMethod);
        void onBookingCreated(BookingInfo bookingInfo);
        void onInitializationError(Throwable e);
        /**
         * The boolean says whether an unavailable message should be shown along with the error.
         */
        void onBookingValidationError(Throwable e, boolean showUnavailableMessage);
        void onRoomBookingValidated(int availableDeskCount);
        void initiateTimeSlot(List<ResourceAvailability.Times> count, int startTime, int endTime);
        void showRefreshing(boolean showRefreshingProgress, boolean showRefreshingMessage);
        void showSchedulerWarning(WarningMessageLayout.MessageType messageType, String message);
        void hideSchedulerWarning();
        /**
         * Both button callbacks take one int scheduler item.
         */
        void showMultiBookingButton(int schedulerItem);
        void updateBookNowButton(int schedulerItem);
    }
}

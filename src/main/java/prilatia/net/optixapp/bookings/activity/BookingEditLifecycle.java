/*
 * Declares the contract between the booking-edit screen and the object that holds its state. View
 * lists what the screen can be told to show, open or enable. ViewModel lists the actions the
 * screen can trigger and the editable booking values it reads and writes. Both extend the matching
 * Lifecycle interfaces, so their requirements apply as well. The outer interface is
 * package-private, so only types in this package can implement or refer to these nested
 * interfaces.
 */
package prilatia.net.optixapp.bookings.activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import prilatia.net.optixapp.bookings.model.BookingRecurrence;
import prilatia.net.optixapp.bookings.model.RecurrenceConflictItem;
import prilatia.net.optixapp.dataModels.BookingCost;
import prilatia.net.optixapp.dataModels.BookingInfo;
import prilatia.net.optixapp.dataModels.Participant;
import prilatia.net.optixapp.dataModels.Resource;
import prilatia.net.optixapp.utilities.Lifecycle;

interface BookingEditLifecycle {

    interface View extends Lifecycle.View {
          void showRefreshing(boolean mShowRefreshingProgress, boolean mShowRefreshingMessage);

          void showBookingAlreadyEndedDialog();

          /**
           * The warning type is a plain int, and actionMapping pairs strings with strings.
           * Anything the map's keys must match is left to the implementation.
           */
          void showError(int warningType, String title, String content, HashMap<String, String> actionMapping);

          void enableTitleEditing(boolean enable);

          void enableParticipantsEditing(boolean enable);

          void enableNotesEditing(boolean enable);

          void enableButtons(boolean enable);

          /**
           * This overload hands over the existing booking, its resource and a start and end time.
           * The overload below passes only a resource id.
           */
          void openBookingScheduler(BookingInfo bookingInfo, Resource resource, int startTime, int endTime);

          void openBookingScheduler(int resourceId);

          /**
           * Receives the checked state, the recurrence and a list of conflicts together, so the
           * row is set up in one call.
           */
          void setupRecurringBookingRow(boolean checked, BookingRecurrence recurrence, List<RecurrenceConflictItem> recurrenceConflict);

      }
      interface ViewModel extends Lifecycle.ViewModel {
          void onEditBookingTimeClicked();

          void validateBooking();

          void updateRoomBooking();

          void cancelRoomBooking();

          int getBookingSpecId();
          String getActivityDismissionTriggeredBy();
          TimeZone getTimeZone();
          BookingInfo getBookingInfo();

          /**
           * The start and end getters return a boxed Integer while the setters take a plain int.
           * The getter type therefore allows null, and callers that unbox the result must check
           * for null first.
           */
          Integer getNewSelectedStartTime();
          void setNewSelectedStartTime(int newSelectedStartTime);

          Integer getNewSelectedEndTime();
          void setNewSelectedEndTime(int newSelectedEndTime);

          Boolean getChangeMultipleBooking();

          /**
           * Both participant helpers take the list as an argument instead of reading
           * getCurrentParticipants, so they work on whatever list the caller passes.
           */
          Participant getParticipantInParticipantArray(ArrayList<Participant> participants, Participant participantToRemove);
          void removeParticipantIfExistsInArrayList(ArrayList<Participant> arrayList, Participant userParticipant);
          ArrayList<Participant> getCurrentParticipants();
          void setCurrentParticipants(ArrayList<Participant> uploadParticipants);

          void setBookingTitle(String bookingTitle);
          String getBookingTitle();

          void setBookingNotes(String bookingNotes);
          String getBookingNotes();

          BookingCost getNewValidatedCost();

          void setBookingRecurrence(BookingRecurrence bookingRecurrence);
          BookingRecurrence getBookingRecurrence();
      }
}

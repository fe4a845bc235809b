/*
 * Push message subtype for a booking. It keeps the booking id and the raw start and end time
 * strings, and parses both into Calendars once in the constructor. getAvailabilityInMin then works
 * only on the parsed values.
 */
package prilatia.net.optixapp.notifications;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import prilatia.net.optixapp.utilities.AppUtil;

public class BookingPushMessage extends PushMessage {

    int bookingId = -1;
    String startDateString;
    String endDateString;
    Calendar startDate;
    Calendar endDate;

    BookingPushMessage(int id, String title, String message, String type, int bookingId, String startTimeString, String endTimeString, int prio) {
        super(id, title, message, type, prio);
        this.startDateString = startTimeString;
        this.endDateString = endTimeString;
        this.startDate = parseAvailabilityDate(startTimeString);
        this.endDate = parseAvailabilityDate(endTimeString);
        this.bookingId = bookingId;
    }

    public int getBookingId() {
        return bookingId;
    }

    /**
     * Converts each time to whole seconds, subtracts, then divides by 60. For example, a start of
     * 10:00:00 and an end of 11:30:00 give 5400 seconds, which is 90 minutes. If either date
     * failed to parse, the result is 0. An end before the start gives a negative value.
     */
    public int getAvailabilityInMin() {
        if (startDate != null && endDate != null) {
            return ((int) (endDate.getTimeInMillis() / 1000 - this.startDate.getTimeInMillis() / 1000)) / 60;
        }
        return 0;
    }

    /**
     * Returns null for input that AppUtil.isNull rejects, and also for text that does not match
     * the pattern, which expects a numeric offset such as +0200 after the seconds.
     */
    public static Calendar parseAvailabilityDate(String dateString) {

        Calendar availabilityTime = Calendar.getInstance();
        if (AppUtil.isNull(dateString)) {
            return null;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        try {
            Date startDateDate = sdf.parse(dateString);
            availabilityTime.setTime(startDateDate);
        } catch (ParseException e) {
            return null;
        }
        return availabilityTime;
    }
}

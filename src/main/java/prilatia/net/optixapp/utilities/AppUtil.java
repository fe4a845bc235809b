/*
 * Static helpers shared across the app for time, text and currency formatting, view tweaks,
 * permissions and image loading. The class keeps no state beyond its constants. Most time helpers
 * first resolve a zone: the selected venue location's, then the organization's, then the device's.
 * They then either move a Calendar to wall-clock fields or compare day numbers computed by
 * dayNumber. The date-string helpers build a fresh SimpleDateFormat per call through format,
 * unlike SERVER_DATE_FORMATTER, which is one shared instance.
 */
package prilatia.net.optixapp.utilities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.format.DateFormat;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import java.lang.reflect.Field;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.api.APIVenueService;
import prilatia.net.optixapp.dataModels.PaymentMethod;
import prilatia.net.optixapp.venue.venueLocation.VenueLocation;
import timber.log.Timber;

/**
 * App-wide static helpers. Timestamps are unix seconds. Unless a time zone is passed, dates and
 * times are read in the selected venue location's time zone (see getSelectedVenueLocationTimezone),
 * so booking screens show the venue's wall clock rather than the device's.
 */
public class AppUtil {

    /** Date-times sent by the server, e.g. "2024-01-05T09:30:00+0000". */
    public static final java.text.DateFormat SERVER_DATE_FORMATTER =
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);

    /** Bookings start and end on 15 minute slots. */
    private static final int TIME_INTERVAL_SECONDS = 15 * 60;

    /** Request code of the camera/storage request made by checkPermission. */
    public static final int PERMISSION_REQUEST_CODE = 123;

    // region time zones

    public static TimeZone getDeviceTimezone() {
        return TimeZone.getDefault();
    }

    public static TimeZone getSelectedVenueLocationTimezone(Context context) {
        // Passes on whatever getSelectedVenueLocation returns. A null there falls through to the
        // organization's or device's zone in the next method.
        return getVenueLocationTimezone(context, VenueLocation.getSelectedVenueLocation(context));
    }

    /**
     * The location's own zone; without one, the organization's zone; without that, the device's.
     */
    public static TimeZone getVenueLocationTimezone(Context context, VenueLocation venueLocation) {
        // isNull also rejects blank strings and the literal text "null", so such zone ids fall
        // through to the next source. An id TimeZone does not recognise yields GMT instead of
        // falling through.
        if (venueLocation != null && !isNull(venueLocation.timezone)) {
            return TimeZone.getTimeZone(venueLocation.timezone);
        }
        // Reads the static APIVenueService.venue, so the result depends on whether that field has
        // been set at call time.
        if (APIVenueService.venue != null && !isNull(APIVenueService.venue.orgTimeZone)) {
            return TimeZone.getTimeZone(APIVenueService.venue.orgTimeZone);
        }
        return getDeviceTimezone();
    }

    /**
     * An unknown location id falls back to the selected location when useSelectedIfMissing is set,
     * otherwise to the organization's or device's zone.
     */
    public static TimeZone getVenueLocationTimezone(Context context, int locationId, boolean useSelectedIfMissing) {
        // The location is looked up by id alone. The context is used only for the fallback to the
        // selected location.
        VenueLocation venueLocation = VenueLocation.getVenueLocation(locationId);
        if (venueLocation == null && useSelectedIfMissing) {
            venueLocation = VenueLocation.getSelectedVenueLocation(context);
        }
        return getVenueLocationTimezone(context, venueLocation);
    }

    // endregion

    // region calendars and timestamps

    public static Calendar getCalendarInstance(TimeZone timeZone) {
        return Calendar.getInstance(timeZone);
    }

    /** The current time in the selected venue location's zone. */
    public static Calendar getCalendarInstance(Context context) {
        return Calendar.getInstance(getSelectedVenueLocationTimezone(context));
    }

    public static Calendar getCalendarInstance(Context context, int unixTimestamp) {
        Calendar calendar = getCalendarInstance(context);
        // The int seconds are widened by 1000L before multiplying. An int product overflows for
        // anything past about 24.8 days after the epoch.
        calendar.setTimeInMillis(unixTimestamp * 1000L);
        return calendar;
    }

    /**
     * Midnight of the day holding unixTimestamp, plus dayMinutes: 0 gives the start of that day,
     * 1440 the start of the next.
     */
    public static Calendar getCalendarInstance(Context context, int unixTimestamp, int dayMinutes) {
        return getCalendarInstance(context, unixTimestamp, dayMinutes, getSelectedVenueLocationTimezone(context));
    }

    public static Calendar getCalendarInstance(Context context, int unixTimestamp, int dayMinutes, TimeZone timeZone) {
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setTimeInMillis(unixTimestamp * 1000L);
        // Fields are reset in the calendar's zone, so this is midnight on that zone's wall clock.
        // For example, 15:42 on Jan 5 with dayMinutes 570 gives Jan 5, 09:30.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.MINUTE, dayMinutes);
        return calendar;
    }

    /** Unix seconds of the given wall-clock time; the fields may overflow (second -1, month 12). */
    public static int getTimestamp(Context context, TimeZone timeZone, int year, int month, int day, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance(timeZone);
        // clear() zeroes the milliseconds and every unset field, so the result lands exactly on
        // the second. Calendar is lenient by default, so overflowing fields roll over: day 32 of
        // month 0 becomes February 1.
        calendar.clear();
        calendar.set(year, month, day, hour, minute, second);
        return (int) (calendar.getTimeInMillis() / 1000L);
    }

    /** Start of the given day plus amount units of calendarField (Calendar.YEAR, MONTH, WEEK_OF_YEAR, DAY_OF_YEAR). */
    public static int getPlanEndTimeStamp(Context context, int year, int month, int dayOfMonth, int amount, int calendarField, TimeZone timeZone) {
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.clear();
        calendar.set(year, month, dayOfMonth, 0, 0, 0);
        // Calendar.add clamps the day to the new month's length, so Jan 31 plus 1 MONTH gives Feb
        // 28 or 29.
        calendar.add(calendarField, amount);
        return (int) (calendar.getTimeInMillis() / 1000L);
    }

    public static Date getDate(Context context, int unixTimestamp) {
        return new Date(unixTimestamp * 1000L);
    }

    public static Date getDate(Context context, long unixTimestamp) {
        return new Date(unixTimestamp * 1000L);
    }

    private static int now() {
        return (int) (System.currentTimeMillis() / 1000L);
    }

    /** Now, rounded down to the start of the current 15 minute slot. */
    public static int getCurrentRoundDownTimeInterval() {
        int now = now();
        // Example: now at 10:07:30 leaves a remainder of 450 s in the 900 s slot, giving 10:00:00.
        // Slots count from the epoch in UTC, which lines up with wall-clock quarter hours in zones
        // whose offset is a whole number of quarter hours.
        return now - now % TIME_INTERVAL_SECONDS;
    }

    /** Now, rounded up to the start of the next 15 minute slot. */
    public static int getCurrentRoundUpTimeInterval() {
        return roundUpUnixTimestamp(now());
    }

    /** Rounds up to a 15 minute boundary; a timestamp on a boundary stays. */
    public static int roundUpUnixTimestamp(int timestamp) {
        int rest = timestamp % TIME_INTERVAL_SECONDS;
        // Example: 901 leaves rest 1 and becomes 1800, while 900 stays 900.
        return rest == 0 ? timestamp : timestamp - rest + TIME_INTERVAL_SECONDS;
    }

    public static long roundUpUnixTimestamp(long timestamp) {
        long rest = timestamp % TIME_INTERVAL_SECONDS;
        return rest == 0 ? timestamp : timestamp - rest + TIME_INTERVAL_SECONDS;
    }

    /** Seconds from the current 15 minute slot to the coming midnight in the venue's zone. */
    public static int getTimeUntilTodayMidnight(Context context) {
        // The span runs from the start of the current slot, not from the exact second. At 23:50
        // the slot starts at 23:45, so the result is 900.
        int midnight = (int) (getCalendarInstance(context, now(), 24 * 60).getTimeInMillis() / 1000L);
        return midnight - getCurrentRoundDownTimeInterval();
    }

    /** The midnight ending the day of unixTimestamp (24:00 of that day). */
    public static int getMidnight2400Time(Context context, int unixTimestamp) {
        // Any time on Jan 5 gives Jan 6, 00:00 in the selected venue zone.
        return (int) (getCalendarInstance(context, unixTimestamp, 24 * 60).getTimeInMillis() / 1000L);
    }

    /** Minutes since midnight, e.g. 9:30 gives 570. */
    public static int getDayMinutes(Context context, int unixTimestamp) {
        return getDayMinutes(context, unixTimestamp, getSelectedVenueLocationTimezone(context));
    }

    public static int getDayMinutes(Context context, int unixTimestamp, TimeZone timeZone) {
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setTimeInMillis(unixTimestamp * 1000L);
        // Seconds are dropped, so 9:30:59 still gives 570.
        return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
    }

    public static int getDayMinutes(Context context, long unixTimestamp, TimeZone timeZone) {
        return getDayMinutes(context, (int) unixTimestamp, timeZone);
    }

    /** Like getDayMinutes, but midnight counts as the end of the day: 1440 instead of 0. */
    public static int getDayMinutesWithHour0As24(Context context, int unixTimestamp, TimeZone timeZone) {
        int minutes = getDayMinutes(context, unixTimestamp, timeZone);
        // Lets a range that ends at midnight read 1440, after its start, instead of 0.
        return minutes == 0 ? 24 * 60 : minutes;
    }

    public static int getDayMinutesWithHour0As24(Context context, long unixTimestamp, TimeZone timeZone) {
        return getDayMinutesWithHour0As24(context, (int) unixTimestamp, timeZone);
    }

    /** Calendar.DAY_OF_WEEK (Sunday = 1); a negative timestamp means now. */
    public static int getDayOfWeek(Context context, int unixTimestamp) {
        return getDayOfWeek(context, unixTimestamp, getSelectedVenueLocationTimezone(context));
    }

    public static int getDayOfWeek(Context context, int unixTimestamp, TimeZone timeZone) {
        Calendar calendar = Calendar.getInstance(timeZone);
        // Calendar.getInstance already holds the current time, so leaving it unset is what makes a
        // negative timestamp mean now.
        if (unixTimestamp >= 0) calendar.setTimeInMillis(unixTimestamp * 1000L);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /** Day number counted from 1970-01-01 of the wall-clock date in the given zone. */
    private static long dayNumber(long unixTimestamp, TimeZone timeZone) {
        long millis = unixTimestamp * 1000L;
        // Adding the zone's offset at that instant turns UTC millis into local wall-clock millis.
        // floorDiv keeps days before 1970 counting downwards, where / would round toward zero. For
        // example, 23:30 UTC gets the next day's number at +01:00.
        return Math.floorDiv(millis + timeZone.getOffset(millis), 24L * 60 * 60 * 1000);
    }

    public static boolean isToday(Context context, int unixTimestamp) {
        return isToday(context, unixTimestamp, getSelectedVenueLocationTimezone(context));
    }

    public static boolean isToday(Context context, int unixTimestamp, TimeZone timeZone) {
        // Uses day numbers rather than elapsed time, so a timestamp counts as today from the
        // zone's midnight until the next one.
        return dayNumber(unixTimestamp, timeZone) == dayNumber(now(), timeZone);
    }

    public static boolean isToday(Context context, long unixTimestamp) {
        return isToday(context, (int) unixTimestamp);
    }

    /** Timestamps may be Int or Long seconds. */
    public static boolean isSameDay(Context context, Number first, Number second, TimeZone timeZone) {
        // Example: 23:00 and 01:00 the next morning are different days, even though they are 2
        // hours apart.
        return dayNumber(first.longValue(), timeZone) == dayNumber(second.longValue(), timeZone);
    }

    /** Whole calendar days between the two dates in the venue's zone, whichever comes first. */
    public static int daysBetweenDates(Context context, int first, int second) {
        TimeZone timeZone = getSelectedVenueLocationTimezone(context);
        // Counted on day numbers, so 23:59 to 00:01 the next day is 1 day, while two times 20
        // hours apart on the same day are 0.
        return (int) Math.abs(dayNumber(second, timeZone) - dayNumber(first, timeZone));
    }

    /** 0 for today, 1 for yesterday; negative for days to come. */
    public static int daysSinceToday(Context context, int unixTimestamp) {
        TimeZone timeZone = getSelectedVenueLocationTimezone(context);
        return (int) (dayNumber(now(), timeZone) - dayNumber(unixTimestamp, timeZone));
    }

    // endregion

    // region date and time strings

    private static String format(String pattern, long unixTimestamp, TimeZone timeZone) {
        // A new formatter per call in the device locale, so month and weekday names follow the
        // device language while the zone is set explicitly.
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        dateFormat.setTimeZone(timeZone);
        return dateFormat.format(new Date(unixTimestamp * 1000L));
    }

    /**
     * Minutes since midnight as a clock time in the device's 12/24 hour setting, e.g. 540 gives
     * "9:00 AM" or "9:00"; 1440 (end of day) gives "12:00 AM" or "24:00".
     */
    public static String timeString(Context context, int dayMinutes) {
        boolean is24Hour = DateFormat.is24HourFormat(context);
        // 24:00 needs its own case because H:mm would render 1440 minutes as 0:00. In 12-hour
        // mode, 1440 stays 12:00 AM.
        if (is24Hour && dayMinutes == 24 * 60) return "24:00";
        // Minutes become seconds formatted in UTC, where second 0 is midnight, so no zone offset
        // shifts the reading. For example, 570 gives 34200 s, which reads "9:30 AM".
        return format(is24Hour ? "H:mm" : "h:mm a", dayMinutes * 60L, TimeZone.getTimeZone("UTC"));
    }

    public static String timeStringWithTimezone(Context context, int unixTimestamp, TimeZone timeZone) {
        return timeString(context, getDayMinutes(context, unixTimestamp, timeZone));
    }

    public static String timeStringWithTimezone(Context context, long unixTimestamp, TimeZone timeZone) {
        return timeStringWithTimezone(context, (int) unixTimestamp, timeZone);
    }

    public static String timeStringWithDeviceTimezone(Context context, int unixTimestamp) {
        return timeStringWithTimezone(context, unixTimestamp, getDeviceTimezone());
    }

    /** e.g. "Jan 5, 2024" */
    public static String dateStringMMMD_YYYY(Context context, int unixTimestamp) {
        return dateStringMMMD_YYYY(context, unixTimestamp, getSelectedVenueLocationTimezone(context));
    }

    public static String dateStringMMMD_YYYY(Context context, int unixTimestamp, TimeZone timeZone) {
        return format("MMM d, yyyy", unixTimestamp, timeZone);
    }

    public static String dateStringMMMD_YYYY(Context context, long unixTimestamp, TimeZone timeZone) {
        return format("MMM d, yyyy", unixTimestamp, timeZone);
    }

    /** Plan dates are whole days stored at UTC midnight, so they are read in UTC. */
    public static String dateStringMMMD_YYYY_UTC(Context context, int unixTimestamp) {
        return format("MMM d, yyyy", unixTimestamp, TimeZone.getTimeZone("UTC"));
    }

    /** e.g. "January 5, 2024" */
    public static String dateStringLongMMMD_YYYY(Context context, int unixTimestamp) {
        return format("MMMM d, yyyy", unixTimestamp, getSelectedVenueLocationTimezone(context));
    }

    /** e.g. "Jan 5" */
    public static String dateStringMMMD(Context context, int unixTimestamp, TimeZone timeZone) {
        return format("MMM d", unixTimestamp, timeZone);
    }

    /** e.g. "Jan 05" */
    public static String dateStringMMMDD(Context context, int unixTimestamp, TimeZone timeZone) {
        return format("MMM dd", unixTimestamp, timeZone);
    }

    /** e.g. "Fri, Jan 05" */
    public static String dateStringDDDMMMDD(Context context, int unixTimestamp, TimeZone timeZone) {
        return format("EEE, MMM dd", unixTimestamp, timeZone);
    }

    public static String dateStringDDDMMMDD(Context context, long unixTimestamp, TimeZone timeZone) {
        return format("EEE, MMM dd", unixTimestamp, timeZone);
    }

    /** e.g. "Friday, January 05" */
    public static String dateStringDDDDMMMMDD(Context context, int unixTimestamp) {
        return format("EEEE, MMMM dd", unixTimestamp, getSelectedVenueLocationTimezone(context));
    }

    public static String dateStringDDDDMMMMDD(Context context, long unixTimestamp) {
        return format("EEEE, MMMM dd", unixTimestamp, getSelectedVenueLocationTimezone(context));
    }

    /** e.g. "Friday, January 05, 2024" */
    public static String dateStringDDDDMMMMDDYY(Context context, int unixTimestamp) {
        return format("EEEE, MMMM dd, yyyy", unixTimestamp, getSelectedVenueLocationTimezone(context));
    }

    public static String dateStringDDDDMMMMDDYY(Context context, long unixTimestamp) {
        return format("EEEE, MMMM dd, yyyy", unixTimestamp, getSelectedVenueLocationTimezone(context));
    }

    /** e.g. "Fri, Jan 05" */
    public static String dateStringEEEMMMdd(Context context, int unixTimestamp) {
        return dateStringEEEMMMdd(context, unixTimestamp, getSelectedVenueLocationTimezone(context));
    }

    public static String dateStringEEEMMMdd(Context context, int unixTimestamp, TimeZone timeZone) {
        return format("EEE, MMM dd", unixTimestamp, timeZone);
    }

    /** e.g. "January 2024" */
    public static String dateStringMMMMYYYY(Context context, int unixTimestamp, TimeZone timeZone) {
        return format("MMMM yyyy", unixTimestamp, timeZone);
    }

    public static String dateStringMMMMYYYY(Context context, long unixTimestamp, TimeZone timeZone) {
        return format("MMMM yyyy", unixTimestamp, timeZone);
    }

    /** e.g. "2024-01-05", the form the server takes for plan start and end dates. */
    public static String dateStringYYYYMMDD(Context context, int unixTimestamp) {
        return format("yyyy-MM-dd", unixTimestamp, getSelectedVenueLocationTimezone(context));
    }

    /**
     * An event's span in the venue's zone: "Fri, Jan 5, 9:00 AM - 5:00 PM" on one day,
     * "Jan 5, 9:00 AM - Jan 6, 5:00 PM" across days; "" without a start.
     */
    public static String dateStringStartTimeToEndTime(Context context, Calendar start, Calendar end) {
        // Start and end are read as instants and placed in the selected venue zone, whatever zone
        // the Calendars carry.
        if (start == null) return "";
        TimeZone timeZone = getSelectedVenueLocationTimezone(context);
        long startSeconds = start.getTimeInMillis() / 1000L;
        String startTime = timeString(context, getDayMinutes(context, startSeconds, timeZone));
        // Without an end, only the start's day and time are shown.
        if (end == null) return format("EEE, MMM d", startSeconds, timeZone) + ", " + startTime;
        long endSeconds = end.getTimeInMillis() / 1000L;
        String endTime = timeString(context, getDayMinutes(context, endSeconds, timeZone));
        if (isSameDay(context, startSeconds, endSeconds, timeZone)) {
            return format("EEE, MMM d", startSeconds, timeZone) + ", " + startTime + " - " + endTime;
        }
        return format("MMM d", startSeconds, timeZone) + ", " + startTime + " - "
                + format("MMM d", endSeconds, timeZone) + ", " + endTime;
    }

    /** The device's local time, used in log records and file names, e.g. "2024-01-05T09:30:00.000+0100". */
    public static String getCurrentLocalDateString() {
        // Locale.US keeps the digits Western whatever the device language. The zone is the device
        // default, so the offset shows the device's local time.
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).format(new Date());
    }

    /** How long ago timeInMillis was: "Just now", "5m", "3h", "Yesterday", else the date. */
    public static String getTimeDifference(Context context, long timeInMillis, TimeZone timeZone) {
        // Clamped at 0, so a time slightly in the future reads "Just now" instead of a negative
        // count.
        long seconds = Math.max(0, (System.currentTimeMillis() - timeInMillis) / 1000L);
        long unixTimestamp = timeInMillis / 1000L;
        // days compares calendar days in the zone, while seconds measures elapsed time. For
        // example, at 02:00, something from 22:00 the evening before is 4 hours old but days is 1,
        // so it reads "Yesterday" rather than "4h".
        long days = dayNumber(now(), timeZone) - dayNumber(unixTimestamp, timeZone);
        if (seconds < 60) return "Just now";
        if (seconds < 60 * 60) return (seconds / 60) + "m";
        if (days == 0) return (seconds / 3600) + "h";
        if (days == 1) return "Yesterday";
        // Years are compared as formatted strings in the zone, so a date in the previous calendar
        // year keeps its year even when only two days back.
        boolean sameYear = format("yyyy", unixTimestamp, timeZone).equals(format("yyyy", now(), timeZone));
        return format(sameYear ? "MMM d" : "MMM d, yyyy", unixTimestamp, timeZone);
    }

    /** Short month name of a Calendar month (0 = January), e.g. "Jan". */
    public static String month3Letters(Context context, int month) {
        // Index 0 is January, as in Calendar.MONTH. The array has a 13th, empty entry, so 12
        // returns an empty string and larger values throw ArrayIndexOutOfBoundsException.
        return new DateFormatSymbols(Locale.getDefault()).getShortMonths()[month];
    }

    /** Full weekday name of a Calendar day (Sunday = 1), e.g. "Monday". */
    public static String dayOfWeekString(Context context, int dayOfWeek) {
        // getWeekdays has an empty entry at index 0, so Calendar.SUNDAY (1) through SATURDAY (7)
        // index it directly.
        return new DateFormatSymbols(Locale.getDefault()).getWeekdays()[dayOfWeek];
    }

    /** 1 gives "1st", 2 "2nd", 11 "11th", 22 "22nd". */
    public static String ordinal(int number) {
        int mod100 = number % 100;
        // Endings 11 to 13 take "th" although they end in 1 to 3. For example, 112 gives "112th"
        // while 102 gives "102nd".
        if (mod100 >= 11 && mod100 <= 13) return number + "th";
        switch (number % 10) {
            case 1: return number + "st";
            case 2: return number + "nd";
            case 3: return number + "rd";
            default: return number + "th";
        }
    }

    /** 1 gives "first" up to 5 "fifth", as in "every second Monday". */
    public static String ordinalString(int number) {
        String[] words = {"first", "second", "third", "fourth", "fifth"};
        // Numbers outside 1 to 5 fall back to digits, e.g. 6 gives "6th".
        return number >= 1 && number <= words.length ? words[number - 1] : ordinal(number);
    }

    /** e.g. 45 gives "45 min", 90 "1 hr 30 min". */
    public static String durationString(Context context, int minutes) {
        int hours = minutes / 60;
        int rest = minutes % 60;
        // Example: 125 splits into 2 hours with 5 left, "2 hr 5 min". Zero gives "0 min".
        if (hours == 0) return rest + " min";
        return rest == 0 ? hours + " hr" : hours + " hr " + rest + " min";
    }

    /** e.g. 60 gives "1 hour", 90 "1 hour 30 minutes", 1 "1 minute". */
    public static String durationLongString(Context context, int minutes) {
        int hours = minutes / 60;
        int rest = minutes % 60;
        String hourPart = hours + (hours == 1 ? " hour" : " hours");
        String minutePart = rest + (rest == 1 ? " minute" : " minutes");
        // Zero gives "0 minutes", and 61 gives "1 hour 1 minute".
        if (hours == 0) return minutePart;
        return rest == 0 ? hourPart : hourPart + " " + minutePart;
    }

    /** durationString capped at two hours, for "available for ..." labels. */
    public static String durationToMidStringMaxTo2Hr(Context context, int minutes) {
        // Example: 200 is capped at 120 and reads "2 hr".
        return durationString(context, Math.min(minutes, 120));
    }

    // endregion

    // region numbers and text

    public static boolean isNull(String value) {
        // A real null, an empty or whitespace-only string, and the literal text "null" all count
        // as missing.
        return value == null || value.trim().isEmpty() || value.equals("null");
    }

    /** Like isNull, but an empty string counts as a value (so it can clear a field on the server). */
    public static boolean isNullSupportEmptyString(String value) {
        return value == null || value.equals("null");
    }

    public static boolean isNumberParsableInt(String value) {
        if (value == null) return false;
        try {
            // Trimmed, so " 42 " counts as a number. Decimals and values outside the int range do
            // not.
            Integer.parseInt(value.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** 0 for a null or non-numeric string. */
    public static int parseStringToInt(String value) {
        // Never throws: "12.5", "abc" and null all give 0.
        return isNumberParsableInt(value) ? Integer.parseInt(value.trim()) : 0;
    }

    /** Drops the zeros after a decimal point, and the point with them: "5.0" gives "5", "$2.50" "$2.5". */
    public static String removeAllTrailingZeros(String value) {
        if (value == null || !value.contains(".")) return value;
        // The contains check leaves integers such as "100" untouched. After it, "10.00" loses its
        // zeros to become "10." and then loses the dot to become "10".
        return value.replaceAll("0+$", "").replaceAll("\\.$", "");
    }

    /** Symbol and amount with two decimals and grouping, e.g. "$1,234.50"; a negative amount gives "-$5.00". */
    public static String formatCurrency(String currencySymbol, float amount) {
        String symbol = currencySymbol == null ? "" : currencySymbol;
        // The absolute value is formatted so the minus sign can go before the symbol. Locale.US
        // fixes comma grouping and a dot decimal.
        String number = String.format(Locale.US, "%,.2f", Math.abs(amount));
        // A negative amount that rounds to zero cents, such as -0.004, gets no sign, so the result
        // never reads "-$0.00".
        return (amount < 0 && Math.round(amount * 100) != 0 ? "-" : "") + symbol + number;
    }

    public static String formatCurrency(String currencySymbol, double amount) {
        return formatCurrency(currencySymbol, (float) amount);
    }

    /** The amount without a symbol, e.g. "12.00". */
    public static String formatCurrency(float amount) {
        return formatCurrency("", amount);
    }

    public static String formatCurrency(double amount) {
        return formatCurrency("", (float) amount);
    }

    public static String formatCurrencyTwoDecimal(String currencySymbol, float amount) {
        return formatCurrency(currencySymbol, amount);
    }

    public static String formatCurrencyTwoDecimal(String currencySymbol, double amount) {
        return formatCurrency(currencySymbol, (float) amount);
    }

    /** An allowance amount without trailing zeros, e.g. 1.0 gives "1" and 2.5 "2.5". */
    public static String formatUsageCurrency(float amount) {
        return removeAllTrailingZeros(String.format(Locale.US, "%.2f", amount));
    }

    /** "First Last", leaving out missing parts. */
    public static String formatUserName(String firstName, String lastName) {
        String first = isNull(firstName) ? "" : firstName.trim();
        String last = isNull(lastName) ? "" : lastName.trim();
        // Trimming the joined string drops the separating space when either part is missing, so a
        // first name alone gives just that name.
        return (first + " " + last).trim();
    }

    public static Spanned fromHTML(String html) {
        String source = html == null ? "" : html;
        // From API 24 the flag form is used. Older systems only have the one-argument fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(source);
    }

    public static boolean validateEmailStringPattern(String email) {
        // Surrounding spaces are ignored by the match, since the string is trimmed first.
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    /**
     * International (E.164) numbers: an optional "+" and 7 to 15 digits; spaces, dots, dashes and
     * brackets between them are allowed.
     */
    public static boolean validatePhoneStringPattern(String phone) {
        if (phone == null) return false;
        // Example: "+1 (555) 010-2030" strips to "+15550102030", eleven digits, which passes. A
        // "+" anywhere but first fails.
        String digits = phone.trim().replaceAll("[\\s.()\\-]", "");
        return digits.matches("\\+?[0-9]{7,15}");
    }

    /** The recaptcha token sent with package_name "bypass"; set per build in R.string.recaptcha_bypass_token. */
    public static String reCaptchaBypass(Context context) {
        return context.getString(R.string.recaptcha_bypass_token);
    }

    public static void debug(String message) {
        Timber.d(message);
    }

    public static boolean isOreoAndAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    // endregion

    // region screen and views

    private static float density() {
        // Resources.getSystem() gives the whole display's metrics, so no context is needed.
        return Resources.getSystem().getDisplayMetrics().density;
    }

    public static int dpToPixel(float dp) {
        // Rounded to the nearest pixel: 10 dp at density 2.75 gives 27.5, which rounds to 28.
        return Math.round(dp * density());
    }

    public static int dpToPixel(int dp) {
        return dpToPixel((float) dp);
    }

    public static float dpToPixelFloat(float dp) {
        return dp * density();
    }

    public static float dpToPixelFloat(int dp) {
        return dpToPixelFloat((float) dp);
    }

    public static float pixelToDp(int px) {
        return px / density();
    }

    public static float pixelToDp(float px) {
        return px / density();
    }

    public static float spToPixel(float sp) {
        // COMPLEX_UNIT_SP uses the scaled density, so the result follows the user's font-size
        // setting.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }

    public static float spToPixel(int sp) {
        return spToPixel((float) sp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** True while some part of view is on screen. */
    public static boolean isVisible(Activity activity, View view) {
        Rect rect = new Rect();
        // isShown requires the view and all its ancestors to be visible and attached.
        // getGlobalVisibleRect then reports whether any part lies inside the window.
        return view.isShown() && view.getGlobalVisibleRect(rect);
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // Without a focused view, the decor view's window token is used, so the call still targets
        // this window.
        if (view == null) view = activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Colours the picker's numbers with a colour resource. */
    public static void setNumberPickerTextColor(NumberPicker numberPicker, int colorRes) {
        int color = ContextCompat.getColor(numberPicker.getContext(), colorRes);
        // setTextColor exists from Android 10. Before that, the private wheel Paint is changed by
        // reflection, and any failure is only logged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            numberPicker.setTextColor(color);
        } else {
            try {
                Field paintField = NumberPicker.class.getDeclaredField("mSelectorWheelPaint");
                paintField.setAccessible(true);
                ((android.graphics.Paint) paintField.get(numberPicker)).setColor(color);
            } catch (Exception e) {
                Timber.w(e);
            }
        }
        // The child EditText shows the value being typed and is coloured apart from the wheel.
        for (int i = 0; i < numberPicker.getChildCount(); i++) {
            View child = numberPicker.getChildAt(i);
            if (child instanceof EditText) ((EditText) child).setTextColor(color);
        }
        numberPicker.invalidate();
    }

    /** Replaces the lines above and below the picker's selection. */
    public static void setDividerColor(NumberPicker numberPicker, ColorDrawable divider) {
        try {
            // Reflection on a private field. On any failure the default divider stays and the
            // exception is only logged.
            Field dividerField = NumberPicker.class.getDeclaredField("mSelectionDivider");
            dividerField.setAccessible(true);
            dividerField.set(numberPicker, divider);
            numberPicker.invalidate();
        } catch (Exception e) {
            Timber.w(e);
        }
    }

    public static void setTextViewDrawableColor(Context context, TextView textView, int colorRes) {
        int color = ContextCompat.getColor(context, colorRes);
        for (Drawable drawable : textView.getCompoundDrawables()) {
            // SRC_IN keeps each drawable's shape and replaces its colours with the given one.
            if (drawable != null) drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        }
    }

    /**
     * True when camera and storage access are granted; otherwise asks for them with request code
     * 123 and returns false (the activity reopens its picker from onRequestPermissionsResult).
     */
    public static boolean checkPermission(Activity activity) {
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        boolean granted = true;
        for (String permission : permissions) {
            // &= checks every permission, and the result stays true only if all of them are
            // granted.
            granted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        // Both permissions are requested together whenever either one is missing.
        if (!granted) ActivityCompat.requestPermissions(activity, permissions, PERMISSION_REQUEST_CODE);
        return granted;
    }

    /** The brand icon of a card, or the bank icon for a bank account. */
    public static int getCardImageResource(PaymentMethod paymentMethod) {
        // A bank account is recognised by typeId before the card type is looked at.
        if (paymentMethod.typeId == PaymentMethod.TYPE_BANK_ACCOUNT) return R.drawable.card_bank;
        switch (paymentMethod.type) {
            case VISA: return R.drawable.card_visa;
            case MASTER: return R.drawable.card_mastercard;
            case AMEX: return R.drawable.card_amex;
            case DISCOVER: return R.drawable.card_discover;
            case JCB: return R.drawable.card_jcb;
            case DINERS: return R.drawable.card_diners;
            default: return R.drawable.card_unknown;
        }
    }

    // endregion

    // region images

    public static void loadImage(Context context, ImageView imageView, String url, int placeholderRes, Callback callback) {
        loadImage(context, imageView, url, placeholderRes, callback, null);
    }

    /**
     * Loads url into imageView (or only into Picasso's cache when imageView is null); an empty url
     * shows the placeholder. placeholderRes 0 means none.
     */
    public static void loadImage(Context context, ImageView imageView, String url, int placeholderRes,
                                 Callback callback, Transformation transformation) {
        // A null context does nothing at all, the callback included.
        if (context == null) return;
        if (isNull(url)) {
            if (imageView != null) {
                // Cancelling first keeps an earlier load into the same view from replacing the
                // placeholder later.
                Picasso.with(context).cancelRequest(imageView);
                if (placeholderRes != 0) imageView.setImageResource(placeholderRes);
            }
            // Tells the caller nothing will load for a missing url.
            if (callback != null) callback.onError();
            return;
        }
        RequestCreator request = Picasso.with(context).load(url);
        // The same resource shows while loading and after a failure.
        if (placeholderRes != 0) request.placeholder(placeholderRes).error(placeholderRes);
        if (transformation != null) request.transform(transformation);
        if (imageView == null) {
            // fetch only fills Picasso's cache. The callback reports when that finishes.
            request.fetch(callback);
        } else {
            request.into(imageView, callback);
        }
    }

    public static void cancelImage(Context context, ImageView imageView) {
        if (context == null || imageView == null) return;
        Picasso.with(context).cancelRequest(imageView);
    }

    // endregion
}

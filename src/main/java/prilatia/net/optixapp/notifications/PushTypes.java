/*
 * Names the push type strings that a payload's type field is matched against, plus two checks for
 * which types get notification buttons.
 */
package prilatia.net.optixapp.notifications;

public final class PushTypes {

    private PushTypes() {}

    /**
     * Package-private, so only code in this package compares against these. The switches there
     * match case-sensitively.
     */
    static final String NOTIFICATION_TYPE_CHAT_MESSAGE = "new-message";
    static final String NOTIFICATION_TYPE_BOOKING_INVITATION = "booking-invitation";
    static final String NOTIFICATION_TYPE_BOOKING_CANCELLED = "booking-cancelled";
    static final String NOTIFICATION_TYPE_BOOKING_ENDING = "booking-ending";
    static final String NOTIFICATION_TYPE_ARRIVED_AT_LOCATION = "arrived-at-location";
    static final String NOTIFICATION_TYPE_WAKE_UP = "wakey-wakey";
    static final String NOTIFICATION_TYPE_COMMENT = "new-comment";
    static final String NOTIFICATION_TYPE_NEW_FEED = "new-post";
    static final String NOTIFICATION_TYPE_CHECK_IN = "check-in";
    static final String NOTIFICATION_TYPE_GENERIC = "generic";

    /**
     * Compares without regard to case, unlike the switches in NotificationUtils. A null type
     * throws NullPointerException.
     */
    public static boolean hasCheckInAction(String type) {
        return type.equalsIgnoreCase(NOTIFICATION_TYPE_ARRIVED_AT_LOCATION);
    }

    /**
     * Same case-insensitive rule as hasCheckInAction, here for booking-ending pushes.
     */
    public static boolean hasBookingEndingAction(String type) {
        return type.equalsIgnoreCase(NOTIFICATION_TYPE_BOOKING_ENDING);
    }
}

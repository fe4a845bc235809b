/*
 * Holds one notification setting and turns the raw int status and hidden values into an enum and a
 * boolean; the public constants are the type ids that NotificationSettings uses as JSON keys.
 */
package prilatia.net.optixapp.dataModels;

public class NotificationSettingItem {
    /**
     * Type ids matched against the numeric keys of the notifications JSON.
     */
    public static final int BOOKING_CONFIRMATION = 19;
    public static final int BOOKING_CANCELLATION = 20;
    public static final int BOOKING_CHANGE = 21;
    public static final int BOOKING_CANCELLATION_PUSH = 23;
    public static final int BOOKING_REMINDER_PUSH = 24;
    public static final int CHECK_IN_CONFIRMATION_PUSH = 26;
    public static final int CHECK_IN_REMINDER_PUSH = 27;
    public static final int BOOKING_ENDING_PUSH = 32;
    public static final int FEED_POST_PUSH = 33;
    public static final int BOOKING_INVITATION_PUSH = 45;
    public static final int POST_COMMENTED_PUSH = 30;

    private final int type_id;
    private final int group_id;
    private final String name;
    private NotificationStatus status;
    private final boolean hidden;

    public NotificationSettingItem(int type_id, int group_id, String name, int status, int hidden) {
        this.type_id = type_id;
        this.group_id = group_id;
        this.name = name;
        // Negative maps to UNKNOWN, 0 to OFF and any positive value to ON; the parser's -1 default
        // for a missing status gives UNKNOWN.
        this.status = status < 0 ? NotificationStatus.UNKNOWN : (status == 0 ? NotificationStatus.OFF : NotificationStatus.ON);
        // Only a positive value counts as hidden; the parser's -1 default reads as false.
        this.hidden = hidden > 0;
    }

    public int getType_id() {
        return type_id;
    }

    public int getGroup_id() {
        return group_id;
    }

    public String getName() {
        return name;
    }

    public NotificationStatus getStatus() {
        return status;
    }

    public boolean getHidden() {
        // The hidden flag is ignored; every setting is shown.
        return false;
    }

    public enum NotificationStatus {
        UNKNOWN,
        ON,
        OFF
    }
}

/*
 * Parses the notification section of a JSON response into one NotificationSettingItem per known
 * type id and looks them up again by id. The constructor reads the general section first and the
 * member section second, routing each numeric key through the same switch into a field, so a type
 * id present in both ends up with the member values. Each entry goes through parseSettingItem,
 * which fills defaults for missing keys. getSettingById reads the fields back by the same
 * constants, and getSettingsByGroup lists them in a fixed order for the MEMBER group; any slot the
 * response did not supply stays null in both.
 */
package prilatia.net.optixapp.dataModels;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public class NotificationSettings {

    /**
     * One slot per recognised type id; each stays null until a matching key appears in the JSON.
     */
    private NotificationSettingItem bookingConfirmation;
    private NotificationSettingItem bookingCancellation;
    private NotificationSettingItem bookingChanged;

    private NotificationSettingItem bookingCancelledPushNotification;
    private NotificationSettingItem postCommentedPushNotification;
    private NotificationSettingItem checkInReminderPushNotification;
    private NotificationSettingItem checkInConfirmationPushNotification;
    private NotificationSettingItem bookingReminderPushNotification;
    private NotificationSettingItem bookingEndingPushNotification;
    private NotificationSettingItem feedPostPushNotification;
    private NotificationSettingItem bookingInvitationPushNotification;

    public NotificationSettings(JSONObject jsonObject) {
        JSONObject notificationObject = jsonObject.optJSONObject("notifications");
        // With no notifications object the constructor stops here and every slot stays null.
        if (notificationObject == null) {
            return;
        }

        // Parsed before the member section, so member entries overwrite these for the same id.
        JSONObject generalObject = notificationObject.optJSONObject("general");
        if (generalObject != null) {
            // JSONObject.keys gives no fixed order; each id writes its own slot, so the order
            // within one section does not change the result.
            Iterator<String> keys = generalObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                JSONObject settingObject = generalObject.optJSONObject(key);
                // Entries whose value is not a JSON object are skipped rather than parsed with
                // defaults.
                if (settingObject == null) {
                    continue;
                }

                // The key selects the slot: a non-numeric key makes Integer.valueOf throw
                // NumberFormatException, which escapes the constructor, while a numeric id with no
                // case, such as 99, is ignored.
                switch (Integer.valueOf(key)) {
                    case NotificationSettingItem.BOOKING_CONFIRMATION:
                        bookingConfirmation = parseSettingItem(settingObject);
                        break;
                    case NotificationSettingItem.BOOKING_CANCELLATION:
                        bookingCancellation = parseSettingItem(settingObject);
                        break;
                    case NotificationSettingItem.BOOKING_CHANGE:
                        bookingChanged = parseSettingItem(settingObject);
                        break;
                    case NotificationSettingItem.BOOKING_CANCELLATION_PUSH:
                        bookingCancelledPushNotification = parseSettingItem(settingObject);
                        break;
                    case NotificationSettingItem.POST_COMMENTED_PUSH:
                        postCommentedPushNotification = parseSettingItem(settingObject);
                        break;
                    case NotificationSettingItem.CHECK_IN_REMINDER_PUSH:
                        checkInReminderPushNotification = parseSettingItem(settingObject);
                        break;
                    case NotificationSettingItem.CHECK_IN_CONFIRMATION_PUSH:
                        checkInConfirmationPushNotification = parseSettingItem(settingObject);
                        break;
                    case NotificationSettingItem.BOOKING_REMINDER_PUSH:
                        bookingReminderPushNotification = parseSettingItem(settingObject);
                        break;
                    case NotificationSettingItem.BOOKING_ENDING_PUSH:
                        bookingEndingPushNotification = parseSettingItem(settingObject);
                        break;
                    case NotificationSettingItem.FEED_POST_PUSH:
                        feedPostPushNotification = parseSettingItem(settingObject);
                        break;
                    case NotificationSettingItem.BOOKING_INVITATION_PUSH:
                        bookingInvitationPushNotification = parseSettingItem(settingObject);
                        break;
                }
            }
        }

        // Second pass with the same switch; any id found here replaces what the general section
        // stored, so key 19 present in both keeps only the member copy.
        JSONObject memberObject = notificationObject.optJSONObject("member");
        if (memberObject != null) {
            Iterator<String> keys = memberObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                JSONObject settingObject = memberObject.optJSONObject(key);
                if (settingObject == null) {
                    continue;
                }

                // Same key handling as the general section, including the exception on a
                // non-numeric key.
                switch (Integer.valueOf(key)) {
                    case NotificationSettingItem.BOOKING_CONFIRMATION:
                        bookingConfirmation = parseSettingItem(settingObject);
                        break;
                    case NotificationSettingItem.BOOKING_CANCELLATION:
                        bookingCancellation = parseSettingItem(settingObject);
                        break;
                    case NotificationSettingItem.BOOKING_CHANGE:
                        bookingChanged = parseSettingItem(settingObject);
                        break;
                    case NotificationSettingItem.BOOKING_CANCELLATION_PUSH:
                        bookingCancelledPushNotification = parseSettingItem(settingObject);
                        break;
                    case NotificationSettingItem.POST_COMMENTED_PUSH:
                        postCommentedPushNotification = parseSettingItem(settingObject);
                        break;
                    case NotificationSettingItem.CHECK_IN_REMINDER_PUSH:
                        checkInReminderPushNotification = parseSettingItem(settingObject);
                        break;
                    case NotificationSettingItem.CHECK_IN_CONFIRMATION_PUSH:
                        checkInConfirmationPushNotification = parseSettingItem(settingObject);
                        break;
                    case NotificationSettingItem.BOOKING_REMINDER_PUSH:
                        bookingReminderPushNotification = parseSettingItem(settingObject);
                        break;
                    case NotificationSettingItem.BOOKING_ENDING_PUSH:
                        bookingEndingPushNotification = parseSettingItem(settingObject);
                        break;
                    case NotificationSettingItem.FEED_POST_PUSH:
                        feedPostPushNotification = parseSettingItem(settingObject);
                        break;
                    case NotificationSettingItem.BOOKING_INVITATION_PUSH:
                        bookingInvitationPushNotification = parseSettingItem(settingObject);
                        break;
                }
            }
        }
    }

    /**
     * Missing keys get defaults: type_id and group_id -1, an empty name, status -1 and so UNKNOWN,
     * hidden -1 and so not hidden. For {"type_id":20,"status":0} this yields type 20, group -1 and
     * status OFF. The type_id comes from the entry body, not from the key that chose the slot, so
     * the two can differ.
     */
    private NotificationSettingItem parseSettingItem(JSONObject jsonObject) {
        return new NotificationSettingItem(jsonObject.optInt("type_id", -1),
                jsonObject.optInt("group_id", -1),
                jsonObject.optString("name", ""),
                jsonObject.optInt("status", -1),
                jsonObject.optInt("hidden", -1)
        );
    }

    /**
     * Returns null both for an id with no case and for a known id the response never supplied, so
     * callers must check for null before reading the item.
     */
    public NotificationSettingItem getSettingById(int typeId) {
        NotificationSettingItem item;
        switch (typeId) {
            case NotificationSettingItem.BOOKING_CONFIRMATION:
                item = bookingConfirmation;
                break;
            case NotificationSettingItem.BOOKING_CANCELLATION:
                item = bookingCancellation;
                break;
            case NotificationSettingItem.BOOKING_CHANGE:
                item = bookingChanged;
                break;
            case NotificationSettingItem.BOOKING_CANCELLATION_PUSH:
                item = bookingCancelledPushNotification;
                break;
            case NotificationSettingItem.POST_COMMENTED_PUSH:
                item = postCommentedPushNotification;
                break;
            case NotificationSettingItem.CHECK_IN_REMINDER_PUSH:
                item = checkInReminderPushNotification;
                break;
            case NotificationSettingItem.CHECK_IN_CONFIRMATION_PUSH:
                item = checkInConfirmationPushNotification;
                break;
            case NotificationSettingItem.BOOKING_REMINDER_PUSH:
                item = bookingReminderPushNotification;
                break;
            case NotificationSettingItem.BOOKING_ENDING_PUSH:
                item = bookingEndingPushNotification;
                break;
            case NotificationSettingItem.FEED_POST_PUSH:
                item = feedPostPushNotification;
                break;
            case NotificationSettingItem.BOOKING_INVITATION_PUSH:
                item = bookingInvitationPushNotification;
                break;
            default:
                item = null;
        }

        return item;
    }

    /**
     * Only MEMBER fills the list, always with eleven entries in this fixed order, any of which may
     * be null; HOST and GENERAL return an empty list.
     */
    private ArrayList<NotificationSettingItem> getSettingsByGroup(NotificationSettingsGroup notificationSettingsGroup) {
        ArrayList<NotificationSettingItem> settingsArray = new ArrayList<>();

        switch (notificationSettingsGroup) {
            case MEMBER:
                settingsArray.add(bookingConfirmation);
                settingsArray.add(bookingCancellation);
                settingsArray.add(bookingChanged);
                settingsArray.add(bookingCancelledPushNotification);
                settingsArray.add(checkInConfirmationPushNotification);
                settingsArray.add(checkInReminderPushNotification);
                settingsArray.add(bookingReminderPushNotification);
                settingsArray.add(postCommentedPushNotification);
                settingsArray.add(bookingEndingPushNotification);
                settingsArray.add(feedPostPushNotification);
                settingsArray.add(bookingInvitationPushNotification);
                break;
        }

        return settingsArray;
    }

    /**
     * Only MEMBER has a case in getSettingsByGroup.
     */
    public enum NotificationSettingsGroup {
        HOST,
        GENERAL,
        MEMBER
    }
}

/*
 * Holds the fields of one push payload and builds the fitting subtype from an FCM data map.
 * fromFCMDataPayload first reads venue_id and badge, then picks a type. A payload carrying
 * location_id always becomes a base PushMessage with a location and plan version; otherwise the
 * type string selects BookingPushMessage, FeedPushMessage, GenericPushMessage or ChatPushMessage,
 * and anything else falls back to a base message. Absent numbers become -1 throughout, and
 * NotificationUtils reads these fields and checks the subclass to decide display and navigation.
 */
package prilatia.net.optixapp.notifications;

import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

import prilatia.net.optixapp.utilities.AppUtil;

public class PushMessage {

    /**
     * When built by fromFCMDataPayload, -1 in venueId, locationId, planVersion or badge means the
     * value was absent or unreadable.
     */
    private final int venueId;
    private final String title;
    private final String body;
    private final String type;
    private final int locationId;
    private final int planVersion;
    private final int badge;

    /**
     * Package-private so the subtypes in this package can chain here. locationId and planVersion
     * are both set to -1.
     */
    PushMessage(int venueId, String title, String body, String type, int badge) {
        this(venueId, title, body, type, -1 ,-1, badge);
    }

    PushMessage(int venueId, String title, String body, String type, int locationId, int planVersion, int badge) {
        this.venueId = venueId;
        this.title = title;
        this.body = body;
        this.type = type;
        this.locationId = locationId;
        this.planVersion = planVersion;
        this.badge = badge;
    }

    /**
     * Example: {type: new-message, location_id: 5} returns a base PushMessage with planVersion -1,
     * not a ChatPushMessage, because the location check comes before any type check.
     */
    public static PushMessage fromFCMDataPayload(Map<String, String> data) {
        String type = data.get("type");
        int venueId = -1;
        int badge = -1;
        // Integer.parseInt throws NumberFormatException for a missing key (null) as well as for
        // non-numeric text, so either case leaves -1.
        try {
            venueId = Integer.parseInt(data.get("venue_id"));
        } catch (Exception e) {
            venueId = -1;
        }

        try {
            badge = Integer.parseInt(data.get("badge"));
        } catch (Exception e) {
            badge = -1;
        }


        if (data.containsKey("location_id")) {
            if (data.containsKey("plan_version")) {
                String title = data.get("title");
                String body = data.get("body");
                int spaceId = AppUtil.parseStringToInt(data.get("location_id"));
                int spacePlan = AppUtil.parseStringToInt(data.get("plan_version"));
                return new PushMessage(venueId, title, body, type, spaceId, spacePlan, badge);
            }
            String title = data.get("title");
            String body = data.get("body");
            int spaceId = AppUtil.parseStringToInt(data.get("location_id"));

            return new PushMessage(venueId, title, body, type, spaceId, -1, badge);
        }
        // If availability is missing, or is not valid JSON, start and end are null. Valid JSON
        // without start or end gives empty strings from optString.
        if (Objects.equals(type, PushTypes.NOTIFICATION_TYPE_BOOKING_ENDING)) {
            String availability = data.get("availability");
            if (availability == null) {
                String title = data.get("title");
                String body = data.get("body");
                int bookingId = AppUtil.parseStringToInt(data.get("booking_id"));
                return new BookingPushMessage(venueId, title, body, type, bookingId, null, null, badge);
            }

            // Any failure while reading the JSON is caught, and the booking message is still
            // returned, just without times.
            try {
                JSONObject jsonObject = new JSONObject(availability);
                String start = jsonObject.optString("start", "");
                String end = jsonObject.optString("end", "");

                String title = data.get("title");
                String body = data.get("body");
                int bookingId = AppUtil.parseStringToInt(data.get("booking_id"));
                return new BookingPushMessage(venueId, title, body, type, bookingId, start, end, badge);
            } catch (Throwable t) {
                String title = data.get("title");
                String body = data.get("body");
                int bookingId = AppUtil.parseStringToInt(data.get("booking_id"));
                return new BookingPushMessage(venueId, title, body, type, bookingId, null, null, badge);
            }
        } else if (Objects.equals(type, PushTypes.NOTIFICATION_TYPE_COMMENT) || Objects.equals(type, PushTypes.NOTIFICATION_TYPE_NEW_FEED)) {
            String title = data.get("title");
            String body = data.get("body");
            String postId = data.get("post_id");

            return new FeedPushMessage(venueId, title, body, type, postId, badge);
        } else if(Objects.equals(type, PushTypes.NOTIFICATION_TYPE_GENERIC)) {
            String title = data.get("title");
            String body = data.get("body");
            String onClickAction = data.get("onclick");
            String deepLink = data.get("deeplink");

            return new GenericPushMessage(venueId, title, body, type, badge, onClickAction, deepLink);
        } else if (Objects.equals(type, PushTypes.NOTIFICATION_TYPE_BOOKING_INVITATION)) {
            String title = data.get("title");
            String body = data.get("body");
            int bookingId = AppUtil.parseStringToInt(data.get("booking_id"));
            return new BookingPushMessage(venueId, title, body, type, bookingId, null, null, badge);
        } else if (Objects.equals(type, PushTypes.NOTIFICATION_TYPE_CHAT_MESSAGE)) {
            String title = data.get("title");
            String body = data.get("body");
            String fromUserId = data.get("from_user_id");
            String conversationId = data.get("conversation_id");

            return new ChatPushMessage(venueId, title, body, type, fromUserId, conversationId, badge);
        }
        // Any other type arrives here, null included, with locationId and planVersion -1.
        // Check-in, booking-cancelled, wake-up and arrived-at-location pushes all take this path.
        String title = data.get("title");
        String body = data.get("body");
        return new PushMessage(venueId, title, body, type, badge);
    }

    public String getTitle() {
        return this.title;
    }

    public String getBody() {
        return this.body;
    }

    public int getLocationId() {
        return locationId;
    }

    public String getType() {
        return type;
    }

    public int getVenueId() {
        return venueId;
    }

    public int getPlanVersion() {
        return planVersion;
    }

    public int getBadge() {
        return badge;
    }
}

/*
 * Builds and posts the app's system notifications and turns incoming push messages into tap
 * targets. notifyWithDefault and notifyWithAction both go through defaultNotificationManager,
 * which creates the shared high-importance channel on Oreo and later before every post, then
 * attach a builder from one of the two private builders. For a PushMessage,
 * shouldDisplaySystemNotification decides whether it is shown, maybeScheduleJob starts
 * type-specific syncs or bus events, and notificationPendingIntent maps the type to a tap target
 * through resolveNavigateToIntent. The action helpers produce button lists for check-in and
 * booking-extension notifications, and buildForegroundNotification puts the calling service into
 * the foreground under its own low-importance channel.
 */
package prilatia.net.optixapp.notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Objects;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.activities.MainActivity;
import prilatia.net.optixapp.activities.more.SettingsActivity;
import prilatia.net.optixapp.bookings.model.BookingCancelledEvent;
import prilatia.net.optixapp.connect.ConnectService;
import prilatia.net.optixapp.connect.chat.ChatActivity;
import prilatia.net.optixapp.feed.service.FeedDetailSetUpService;
import prilatia.net.optixapp.services.BookingService;
import prilatia.net.optixapp.services.GenericNotificationDeepLinkService;
import prilatia.net.optixapp.user.model.CheckInEvent;
import prilatia.net.optixapp.utilities.AppUtil;
import prilatia.net.optixapp.utilities.rx.RxBus;
import prilatia.net.optixapp.venue.VenueManagerImpl;

public final class NotificationUtils {

    private NotificationUtils() {}

    /**
     * notifyWithDefault and notifyWithAction use this id for two things: the channel that
     * defaultNotificationManager creates and the channel on the builder. The two uses must keep
     * the same value.
     */
    public static String NOTIFICATION_CHANNEL_ID = "optix_notification_channel_1";

    /**
     * Returns the system NotificationManager after registering the shared channel on Oreo and
     * later. Below Oreo there are no channels and the manager is returned as is. The channel is
     * rebuilt on every call, but the platform keeps most settings of an id that is already
     * registered, such as importance and badge display, so badge only counts the first time the
     * channel is created on a device.
     */
    public static NotificationManager defaultNotificationManager(Context context, int badge) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (AppUtil.isOreoAndAbove()) {
            String description = "notification from optix";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "All notifications (unrelated to presence)", importance);
            mChannel.setDescription(description);
            mChannel.enableLights(true);
            mChannel.enableVibration(true);
            // A badge of zero, or the -1 that PushMessage uses for a missing value, turns the
            // launcher badge off. Any positive count leaves the platform default on.
            if (badge <= 0) {
                mChannel.setShowBadge(false);
            }
            notificationManager.createNotificationChannel(mChannel);
        }
        return notificationManager;
    }

    /**
     * Posts under notificationId, so a later call with the same id replaces the shown notification
     * instead of adding a second one.
     */
    public static void notifyWithDefault(Context context, String title, String body, int badge, PendingIntent pendingIntent, int notificationId) {
        defaultNotificationManager(context, badge).notify(notificationId,
                buildDefaultNotification(context, title, body,
                        badge, pendingIntent, NOTIFICATION_CHANNEL_ID).build());
    }

    /**
     * Takes the same posting path as notifyWithDefault, but the notification carries buttons
     * instead of a tap target. actions must not be null because the builder loops over it.
     */
    public static void notifyWithAction(Context context, String title, String body, int badge, ArrayList<NotificationCompat.Action> actions, int notificationId) {
        defaultNotificationManager(context, badge).notify(notificationId,
                buildActionNotification(context, title, body,
                badge, actions, NOTIFICATION_CHANNEL_ID).build());
    }

    /**
     * Sound, color and icon set here apply directly below Oreo; from Oreo on, sound and vibration
     * follow the channel instead. Auto-cancel removes the notification once its content intent is
     * tapped.
     */
    private static NotificationCompat.Builder buildDefaultNotification(Context context, String title, String body, int badge, PendingIntent pendingIntent, String channelId) {
        return new NotificationCompat.Builder(context, channelId)
                .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .setSmallIcon(R.drawable.ic_prilatia)
                .setContentTitle(title)
                .setContentText(body)
                .setNumber(badge)
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(pendingIntent);
    }

    /**
     * Unlike buildDefaultNotification, this sets no content intent and no auto-cancel. Tapping the
     * body therefore does nothing, and the notification stays until it is cancelled, for example
     * through cancelNotification with the same id.
     */
    private static NotificationCompat.Builder buildActionNotification(Context context, String title, String body, int badge, ArrayList<NotificationCompat.Action> actions, String channelId) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .setSmallIcon(R.drawable.ic_prilatia)
                .setContentTitle(title)
                .setContentText(body)
                .setNumber(badge)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        // Buttons appear in list order, so getCheckInActions shows CHECK IN before SETTINGS.
        for (NotificationCompat.Action action : actions) {
            builder.addAction(action);
        }
        return builder;
    }

    /**
     * Must be called by the service being promoted, since startForeground acts on the given
     * Service. The id argument becomes both the builder's channel, through setChannelId, and the
     * created channel's id. channelId only reaches the builder constructor, where setChannelId
     * then overrides it, and it becomes the channel's visible name.
     */
    public static void buildForegroundNotification(Service context, String id, String channelId , String title, String body, int notificationId, int badge) {
        // FLAG_IMMUTABLE is added from Android 12 (S) on, where a mutability flag is required.
        // Earlier versions get FLAG_UPDATE_CURRENT alone.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                new Intent(context, MainActivity.class),
                Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S
                        ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
                        : PendingIntent.FLAG_UPDATE_CURRENT);
        // Only-alert-once keeps repeated updates of the same foreground notification from alerting
        // again.
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(
                        context, channelId)
                        .setContentText(body)
                        .setContentTitle(title)
                        .setNumber(badge)
                        .setSmallIcon(R.drawable.ic_prilatia)
                        .setContentIntent(pendingIntent)
                        .setChannelId(id)
                        .setOnlyAlertOnce(true);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (AppUtil.isOreoAndAbove()) {
            // Low importance, with lights and vibration off, keeps the ongoing notification quiet.
            NotificationChannel mChannel = new NotificationChannel(id, channelId, NotificationManager.IMPORTANCE_LOW);
            // Configure the notification channel.
            mChannel.enableLights(false);
            mChannel.enableVibration(false);
            notificationManager.createNotificationChannel(mChannel);
        }
        // On Oreo and later the channel created just above has to exist before this notification
        // is posted, which is why creation comes first.
        context.startForeground(notificationId, builder.build());
    }

    /**
     * Starts from a MainActivity intent and only swaps in a specific target when the type matches
     * and the message is of the matching subclass. A null message or type returns the plain
     * MainActivity intent before the venue check runs.
     */
    private static Intent resolveNavigateToIntent(Context context, PushMessage message) {
        if (message == null || message.getType() == null) {
            return new Intent(context, MainActivity.class);
        }
        Intent intent = new Intent(context, MainActivity.class);
            switch (message.getType()) {
            case PushTypes.NOTIFICATION_TYPE_NEW_FEED:
            case PushTypes.NOTIFICATION_TYPE_COMMENT:
                // A feed type that arrived as a base PushMessage, for example because the payload
                // also held location_id, keeps the MainActivity intent.
                if (message instanceof FeedPushMessage == false) {
                    break;
                }
                intent = FeedDetailSetUpService.getIntent(context, ((FeedPushMessage) message).postId);
                break;
            case PushTypes.NOTIFICATION_TYPE_GENERIC:
                if (message instanceof GenericPushMessage == false) {
                    break;
                }
                intent = GenericNotificationDeepLinkService.getIntent(context, ((GenericPushMessage) message).getDeepLink());
                break;
            case PushTypes.NOTIFICATION_TYPE_CHAT_MESSAGE:
                ChatPushMessage chatMessage = (ChatPushMessage) message;
                intent = ChatActivity.getStartingIntent(context, chatMessage.conversationId, chatMessage.fromUserId, null, null, false, null);
                break;
            case PushTypes.NOTIFICATION_TYPE_BOOKING_INVITATION:
                if (message instanceof BookingPushMessage == false) {
                    break;
                }

                intent = BookingDetailSetUpService.getIntent(context, ((BookingPushMessage) message).bookingId);
                break;
        }
        VenueManagerImpl venueManager = new VenueManagerImpl(context.getSharedPreferences("prilatia.net.optixapp.entrepreneurecosystem", Context.MODE_PRIVATE));
        // If the stored setup is a network or container and the message belongs to another venue,
        // the target carries the venue to switch to and starts in a cleared new task. Example:
        // stored venue 12 and message venue 30 give the extra 30. A payload without venue_id gives
        // -1, which also differs from 12 and is passed on.
        if ((venueManager.isNetwork() || venueManager.isOptixContainer()) && message.getVenueId() != venueManager.getVenueId()) {
            intent.putExtra("network_switching_venue_id", message.getVenueId());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        return intent;
    }

    public static PendingIntent notificationPendingIntent(Context context, PushMessage message) {
        // Every call uses request code 0, so with FLAG_UPDATE_CURRENT a later notification whose
        // intent matches an earlier one refreshes that pending intent's extras.
        Intent intent = resolveNavigateToIntent(context, message);
        // FLAG_IMMUTABLE exists from Marshmallow (M) on, so it is joined with FLAG_UPDATE_CURRENT
        // there. Below M, FLAG_UPDATE_CURRENT is used alone.
        int flags = PendingIntent.FLAG_IMMUTABLE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_UPDATE_CURRENT;
        } else {
            flags = PendingIntent.FLAG_UPDATE_CURRENT;
        }
        // Comment, new-post, booking-invitation and generic types are fired with getService,
        // matching the set-up and deep-link service helpers that build their intents. Every other
        // type, chat included, opens as an activity with its manifest parent stack behind it, so
        // back navigates up instead of leaving the app.
        if (Objects.equals(message.getType(), PushTypes.NOTIFICATION_TYPE_COMMENT)
                || Objects.equals(message.getType(), PushTypes.NOTIFICATION_TYPE_NEW_FEED)
                || Objects.equals(message.getType(), PushTypes.NOTIFICATION_TYPE_BOOKING_INVITATION)
                || Objects.equals(message.getType(), PushTypes.NOTIFICATION_TYPE_GENERIC)) {
            return PendingIntent.getService(context, 0, intent, flags);
        }
        return TaskStackBuilder.create(context)
                .addNextIntentWithParentStack(intent)
                .getPendingIntent(0, flags);
    }

    /**
     * Returns false for a null or empty type. A chat message is shown only while ChatActivity is
     * not running, so an open chat screen suppresses it. Wake-up pushes are never shown, and any
     * other type, unknown ones included, is shown.
     */
    public static boolean shouldDisplaySystemNotification(Context context, PushMessage message) {
        if (TextUtils.isEmpty(message.getType())) {
            return false;
        }
        switch (message.getType()) {
            case PushTypes.NOTIFICATION_TYPE_CHAT_MESSAGE:
                return !PrilatiaApplication.instance(context).isActivityRunning("ChatActivity");
            default:
                return !PushTypes.NOTIFICATION_TYPE_WAKE_UP.equals(message.getType());
        }
    }

    /**
     * Removes notifications posted through any helper here in one call, whatever ids they were
     * posted under.
     */
    public static void clearDisplayedNotificationsIfAny(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
    }

    /**
     * Returns false only for a null or empty type and true for every other type, handled or not.
     * The result therefore says whether a type was present, not whether any work ran.
     */
    public static boolean maybeScheduleJob(Context context, PushMessage message) {
        if (TextUtils.isEmpty(message.getType())) {
            return false;
        }
        switch (message.getType()) {
            case PushTypes.NOTIFICATION_TYPE_CHAT_MESSAGE:
                ConnectService.sync(context);
                return true;

            case PushTypes.NOTIFICATION_TYPE_CHECK_IN:
                RxBus.instance().send(new CheckInEvent());
                return true;

            case PushTypes.NOTIFICATION_TYPE_BOOKING_CANCELLED:
                BookingService.sync(context);
                RxBus.instance().send(new BookingCancelledEvent());
                return true;

            default:
                return true;
        }
    }

    /**
     * Returns exactly two actions, CHECK IN then SETTINGS, ready for notifyWithAction.
     */
    public static ArrayList<NotificationCompat.Action> getCheckInActions(Context context, int vendorId, int spaceId, int bookingId, int checkinID) {
        ArrayList<NotificationCompat.Action> actions = new ArrayList<>();
        actions.add(getCheckInAction(context, vendorId, spaceId, bookingId, checkinID));
        actions.add(getSettingAction(context));
        return actions;
    }


    /**
     * FLAG_CANCEL_CURRENT cancels any existing pending intent with request code 0 and a matching
     * intent before creating the new one. Buttons on an earlier check-in notification then stop
     * working.
     */
    public static NotificationCompat.Action getCheckInAction(Context context, int vendorId, int spaceId, int bookingId, int checkinID) {
        int flags = PendingIntent.FLAG_IMMUTABLE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_CANCEL_CURRENT;
        } else {
            flags = PendingIntent.FLAG_CANCEL_CURRENT;
        }
        PendingIntent checkInPendingIntent = PendingIntent.getService(context, 0,
                NotificationCheckInService.getIntent(context, vendorId, spaceId, bookingId, checkinID ), flags);
        return new NotificationCompat.Action.Builder(-1, "CHECK IN", checkInPendingIntent).build();
    }

    /**
     * Opens SettingsActivity on top of its manifest parent stack. FLAG_UPDATE_CURRENT keeps
     * reusing the same pending intent across notifications instead of cancelling it.
     */
    public static NotificationCompat.Action getSettingAction(Context context) {
        int flags = PendingIntent.FLAG_IMMUTABLE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_UPDATE_CURRENT;
        } else {
            flags = PendingIntent.FLAG_UPDATE_CURRENT;
        }
        PendingIntent settingsPendingIntent = TaskStackBuilder.create(context)
                .addNextIntentWithParentStack(SettingsActivity.getStartingIntent(context))
                .getPendingIntent(0, flags);
        return new NotificationCompat.Action.Builder(-1, "SETTINGS", settingsPendingIntent).build();
    }

    /**
     * Offers only extensions shorter than remainingTimeMinutes, each by a strict greater-than
     * check. Example: 45 remaining gives Extend 15 Min and Extend 30 Min. Exactly 15 gives an
     * empty list, which notifyWithAction posts with no buttons.
     */
    public static ArrayList<NotificationCompat.Action> getBookingExtendActions(Context context, int bookingId, int spaceId, int remainingTimeMinutes) {
        ArrayList<NotificationCompat.Action> actions = new ArrayList<>();
        int flags = PendingIntent.FLAG_IMMUTABLE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_CANCEL_CURRENT;
        } else {
            flags = PendingIntent.FLAG_CANCEL_CURRENT;
        }

        if (remainingTimeMinutes > 15) {
            PendingIntent mepFifteenPi = PendingIntent.getService(context, 0,
                    NotificationBookingExtendService.getIntent(context, bookingId, spaceId, 15), flags);
            actions.add(new NotificationCompat.Action.Builder(-1, "Extend 15 Min", mepFifteenPi)
                    .build());
        }

        if (remainingTimeMinutes > 30) {
            // Request codes 0, 1 and 2 keep the three extension pending intents apart even if
            // their intents differ only in extras. With one shared code, FLAG_CANCEL_CURRENT would
            // leave only the last one working.
            PendingIntent mepThirtyPi = PendingIntent.getService(context, 1,
                    NotificationBookingExtendService.getIntent(context, bookingId, spaceId, 30), flags);
            actions.add(new NotificationCompat.Action.Builder(-1, "Extend 30 Min", mepThirtyPi)
                    .build());
        }

        if (remainingTimeMinutes > 60) {
            PendingIntent mepSixtyPi = PendingIntent.getService(context, 2,
                    NotificationBookingExtendService.getIntent(context, bookingId, spaceId, 60), flags);
            actions.add(new NotificationCompat.Action.Builder(-1, "Extend 60 Min", mepSixtyPi)
                    .build());
        }
        return actions;
    }


    /**
     * Removes one notification by the id it was posted under. If no NotificationManager is
     * returned, the call does nothing.
     */
    public static void cancelNotification(Context context, int notificationId) {
        NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null)
        {
            manager.cancel(notificationId);
        }
    }
}

/*
 * Stores and reads the app's small pieces of local state (unread counts, onboarding flags, venue
 * and location choice, feed read markers, block lists, Wi-Fi names and throttling timestamps) as
 * key/value entries in one private SharedPreferences file. An injected instance opens that file,
 * migrates entries from the legacy file on construction, and offers flush methods that clear
 * session keys. Most other access goes through static methods taking a Context, which open the
 * same file by name, so writes made either way are seen by both. Each write uses apply(), so it
 * lands in memory at once and reaches disk in the background. Feed keys are built per venue,
 * location and the user id read from APIAuthService.
 */
package prilatia.net.optixapp.utilities;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.api.APIAuthService;
import prilatia.net.optixapp.persistence.PersistenceMigration;
import prilatia.net.optixapp.venue.venueLocation.VenueLocation;

public class PersistenceUtil {

    /**
     * Key prefix only: stored entries append venue, location and user ids, and the venue-only form
     * is still read as a fallback.
     */
    public final static String LAST_SEEN_FEED_DATE_AND_VENUE = "last_seen_feed_date_and_venue";
    /**
     * Also a prefix, completed with venue, location and user ids.
     */
    public final static String HAVE_SEEN_LATEST_FEED = "have_seen_latest_feed";

    public final static String FIREBASE_TOKEN = "firebase_token";

    public final static String SELF_ON_BOARDING_FINISHED = "onBoarding_done";
    public final static String ACTIVE_ON_BOARDING_FINISHED = "active_onBoarding_done";
    public final static String UPDATED_MEMBER_STATUS = "updated_member_status";
    public final static String SWITCHING_VENUE_ID = "switching_venue_id";
    public final static String SILENT_MODE_PERMISSION = "control_silent_mode";
    public final static String CONTACT_PERMISSION_AGREED = "contact_permission_agreed";
    public final static String ACCESS_REQUESTED_VENUE_ID = "access_requested_venue_id";
    public final static String ACCESS_REQUESTED_USER_ID = "access_requested_user_id";
    public final static String BLOCKED_USERS = "blocked_users";
    public final static String BLOCKED_TEAMS = "blocked_teams";
    public final static String REDUCE_ANIMATION = "reduce_animation";
    public final static String WRONG_LOCATION_SWITCHER_CHECK_TIME = "wrong_location_switcher_check_time";
    /**
     * A separate flag from SELF_ON_BOARDING_FINISHED; flush leaves it set, unlike the welcome flag
     * below.
     */
    private final static String ONBOARDING_FINISHED = "ONBOARDING_FINISHED";

    private final static String ONBOARDING_WELCOME_FINISHED = "ONBOARDING_WELCOME_FINISHED";

    /**
     * Used by the instance methods; it names the same file the static prefs(Context) helper opens.
     */
    private final SharedPreferences prefs;
    private final static String UNREAD_CHAT_MESSAGE_COUNT = "unread_chat_message_count";
    private final static String UNREAD_PLANS_COUNT ="unread_plans_count";
    private final static String UNREAD_INVOICES_COUNT = "unread_invoices_count";
    private final static String UNVERIFIED_PAYMENT_METHOD = "unverified_payment_method";
    private final static String PREF_REGION_UUID = "venue_region_uuid";
    private final static String SELECTED_VENUE_LOCATION_ID = "prefs.selected_venue_location_id";
    /**
     * Holds seconds since the epoch, or -1 after resetOnBoardingCheckTime.
     */
    private final static String LAST_ACTIVE_ON_BOARDING_CHECK_TIME = "last_on_boarding_check_time";
    private final static String WIFI_SSID_LIST = "wifi_ssid_list";
    private final static String ACCEPTED_TERMS_AND_CONDITIONS_VERSION = "accepted_terms_and_conditions_version";

    @Inject
    public PersistenceUtil(PrilatiaApplication application) {
        // MODE_PRIVATE keeps the file readable only by this app.
        this.prefs = application.getSharedPreferences("prilatia.net.optixapp.entrepreneurecosystem", Context.MODE_PRIVATE);
        // Move values over from the legacy prefs file.
        SharedPreferences oldPrefs = application.getSharedPreferences("PRILATIA_PREFS", Context.MODE_PRIVATE);
        // Called on every construction, so it runs again whenever a new instance is created.
        PersistenceMigration.migratePrefs(oldPrefs, prefs);
    }

    /**
     * Clears user-specific entries in one batch: the unread counts, the auth_ profile and token
     * fields, onboarding and switching flags, and the block lists. Keys not named here keep their
     * values, such as the Firebase token, selected location, Wi-Fi list, feed markers and access
     * request ids.
     */
    public void flush() {
        SharedPreferences.Editor editor = prefs.edit();

        editor.remove(UNREAD_CHAT_MESSAGE_COUNT);
        editor.remove(UNREAD_INVOICES_COUNT);
        editor.remove(UNREAD_PLANS_COUNT);
        // Removing a key that was never written does nothing, so this list can name keys that may
        // be absent.
        editor.remove("optix_organization_id");
        editor.remove("auth_userId");
        editor.remove("auth_firstname");
        editor.remove("auth_lastname");
        editor.remove("auth_typeId");
        editor.remove("auth_title");
        editor.remove("auth_city");
        editor.remove("auth_imagePath");
        editor.remove("auth_imageLgPath");
        editor.remove("auth_imageXLgPath");
        editor.remove("auth_phone");
        editor.remove("auth_company");
        editor.remove("auth_memberId");
        editor.remove("auth_memberStatus");
        editor.remove("auth_anonymity");
        editor.remove("auth_accessToken");
        editor.remove("auth_status");
        editor.remove("last_check_time");
        editor.remove(SELF_ON_BOARDING_FINISHED);
        editor.remove(ACTIVE_ON_BOARDING_FINISHED);
        editor.remove(UPDATED_MEMBER_STATUS);
        editor.remove(SWITCHING_VENUE_ID);
        editor.remove(REDUCE_ANIMATION);
        editor.remove(ONBOARDING_WELCOME_FINISHED);
        editor.remove(CONTACT_PERMISSION_AGREED);
        editor.remove(BLOCKED_USERS);
        editor.remove(BLOCKED_TEAMS);

        // All removals land in memory as one change and are written to disk in the background; a
        // read right after sees the cleared state.
        editor.apply();
    }

    /**
     * Narrower clear that resets only the three unread counters and leaves everything else.
     */
    public void flushOnlyUnreadCount() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(UNREAD_CHAT_MESSAGE_COUNT);
        editor.remove(UNREAD_INVOICES_COUNT);
        editor.remove(UNREAD_PLANS_COUNT);
        editor.apply();
    }

    /**
     * Opens the same file name as the constructor, so static callers work without an injected
     * instance.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("prilatia.net.optixapp.entrepreneurecosystem", Context.MODE_PRIVATE);
    }

    public static void finishOnboardingWelcome(Context context) {
        prefs(context).edit().putBoolean(ONBOARDING_WELCOME_FINISHED, true).apply();
    }

    public static boolean isOnboardingWelcomeFinished(Context context) {
        return prefs(context).getBoolean(ONBOARDING_WELCOME_FINISHED, false);
    }

    public static void finishOnboarding(Context context) {
        prefs(context).edit().putBoolean(ONBOARDING_FINISHED, true).apply();
    }

    public static boolean isOnboardingFinished(Context context) {
        return prefs(context).getBoolean(ONBOARDING_FINISHED, false);
    }

    public void setUnreadChatMessageCount(int count) {
        prefs.edit().putInt(UNREAD_CHAT_MESSAGE_COUNT, count).apply();
    }

    /**
     * Returns 0 when no count is stored, including just after either flush.
     */
    public int getUnreadMessageCount() {
       return prefs.getInt(UNREAD_CHAT_MESSAGE_COUNT, 0);
    }

    public static void setUnverifiedPaymentMethod(Context activity, boolean isUnverifiedPayment) {
        prefs(activity).edit().putBoolean(UNVERIFIED_PAYMENT_METHOD, isUnverifiedPayment).apply();
    }

    public static boolean getUnverifiedPaymentMethod(Context activity) {
        return prefs(activity).getBoolean(UNVERIFIED_PAYMENT_METHOD, false);
    }

    public static void clearVenueRegionUUID(Context context) {
        prefs(context).edit().remove(PREF_REGION_UUID).apply();
    }

    public static void setUnreadPlansCount(Context context, int count) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("prilatia.net.optixapp.entrepreneurecosystem", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(UNREAD_PLANS_COUNT, count);
        editor.apply();
    }

    public static int getUnreadPlansCount(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("prilatia.net.optixapp.entrepreneurecosystem", Context.MODE_PRIVATE);
        return sharedPreferences.getInt(UNREAD_PLANS_COUNT, 0);
    }

    public static void setAcceptedTermsAndConditionsVersion(Context context, String acceptedVersion) {
        prefs(context).edit().putString(ACCEPTED_TERMS_AND_CONDITIONS_VERSION, acceptedVersion).apply();
    }

    public static String getAcceptedTermsAndConditionsVersion(Context context) {
        // Null until a version has been stored, so callers can tell that none is recorded.
        return prefs(context).getString(ACCEPTED_TERMS_AND_CONDITIONS_VERSION, null);
    }

    /**
     * Keeps the stored location if it still appears in venueLocations; otherwise it stores the
     * first entry's id. Example: stored 7 with locations [3, 7] keeps 7; stored 9 with [3, 7]
     * writes 3; nothing stored with [] throws IllegalStateException.
     */
    public static void setDefaultVenueLocationIdIfNotSelectedByUser(Context context,
                                                                    List<VenueLocation> venueLocations) throws IllegalStateException {
        Integer selectedLocationId = -1;

        if (prefs(context).contains(SELECTED_VENUE_LOCATION_ID)) {
            selectedLocationId = prefs(context).getInt(SELECTED_VENUE_LOCATION_ID, -1);

            for (VenueLocation location : venueLocations) {
                if (selectedLocationId == location.locationId) {
                    return;
                }
            }
        }

        // Reached when nothing is stored or the stored id matches none of the given locations.
        selectedLocationId = venueLocations.isEmpty() ?
                null : venueLocations.get(0).locationId;

        // An empty list leaves no default to pick, so the caller gets an exception instead of a
        // stored -1.
        if (selectedLocationId == null) {
            throw new IllegalStateException("Venue does not have any location.");
        }

        prefs(context)
                .edit()
                .putInt(SELECTED_VENUE_LOCATION_ID, selectedLocationId)
                .apply();
    }

    public static void selectVenueLocationId(Context context, int locationId) {
        prefs(context)
                .edit()
                .putInt(SELECTED_VENUE_LOCATION_ID, locationId)
                .apply();
    }

    public static int getSelectedVenueLocationId(Context context) {
        // -1 means no location has been stored.
        return prefs(context)
                .getInt(SELECTED_VENUE_LOCATION_ID, -1);
    }

    public static boolean isOnBoardingDone(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("prilatia.net.optixapp.entrepreneurecosystem", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(SELF_ON_BOARDING_FINISHED, false);
    }

    public static void setOnBoardingDone(Context context, boolean isOnBoardingDone) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("prilatia.net.optixapp.entrepreneurecosystem", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(SELF_ON_BOARDING_FINISHED, isOnBoardingDone);
        editor.apply();
    }

    public static boolean isActiveOnBoardingDone(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("prilatia.net.optixapp.entrepreneurecosystem", Context.MODE_PRIVATE);
        // Defaults to true, unlike the self onboarding flag, so a user with no stored value counts
        // as done.
        return sharedPreferences.getBoolean(ACTIVE_ON_BOARDING_FINISHED, true);
    }

    public static void setActiveOnBoardingDone(Context context, boolean isActiveOnBoardingDone) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("prilatia.net.optixapp.entrepreneurecosystem", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(ACTIVE_ON_BOARDING_FINISHED, isActiveOnBoardingDone);
        editor.apply();
    }

    /**
     * Answers whether 6 hours have passed since setOnBoardingCancelTime stored a time. A missing
     * key, or the -1 from resetOnBoardingCheckTime, fails the lastCheckTime > 0 test and returns
     * true at once. Example: stored 1000 and now 22601 differ by 21601 seconds, above 21600, so
     * true; now 22600 gives false.
     */
    public static boolean shouldCheckOnBoardingRequirement(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("prilatia.net.optixapp.entrepreneurecosystem", Context.MODE_PRIVATE);
        long lastCheckTime = sharedPreferences.getLong(LAST_ACTIVE_ON_BOARDING_CHECK_TIME, -1);

        if (lastCheckTime > 0) {
            // Seconds, matching the unit setOnBoardingCancelTime stores.
            long now = AppUtil.getCalendarInstance(context).getTimeInMillis() / 1000;

            if (now - lastCheckTime > TimeUnit.HOURS.toSeconds(6)) {
                return true;
            }

            return false;
        }

        return true;
    }

    /**
     * Storing -1 works like removing the key, since the check treats any value at or below 0 as
     * never checked.
     */
    public static void resetOnBoardingCheckTime(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("prilatia.net.optixapp.entrepreneurecosystem", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(LAST_ACTIVE_ON_BOARDING_CHECK_TIME, -1);
        editor.apply();
    }

    public static void setOnBoardingCancelTime(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("prilatia.net.optixapp.entrepreneurecosystem", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(LAST_ACTIVE_ON_BOARDING_CHECK_TIME, AppUtil.getCalendarInstance(context).getTimeInMillis() / 1000);
        editor.apply();
    }

    /**
     * Returns a new empty set when nothing is stored; a set returned for a stored value should be
     * copied before it is changed.
     */
    public static Set<String> getWifiSSIDList(Context context) {
        SharedPreferences sharedPrefs = context.getSharedPreferences("prilatia.net.optixapp.entrepreneurecosystem", Context.MODE_PRIVATE);
        return sharedPrefs.getStringSet(WIFI_SSID_LIST, new HashSet<String>());
    }

    /**
     * Rebuilds the whole stored set from the given locations and replaces the previous one; a null
     * list leaves the stored set as it was, while an empty list stores an empty set.
     */
    public static void setWifiSSIDList(Context context, ArrayList<VenueLocation> venueLocations) {
        if (venueLocations == null) {
            return;
        }

        // The HashSet keeps one copy of an SSID shared by several locations.
        Set<String> wifiList = new HashSet<>();

        for (VenueLocation venueLocation : venueLocations) {
            // Locations without Wi-Fi presence data add nothing.
            if (venueLocation.wifiPresence == null) {
                continue;
            }

            for (String wifi : venueLocation.wifiPresence.getWifiList()) {
                wifiList.add(wifi);
            }
        }

        SharedPreferences sharedPreferences = context.getSharedPreferences("prilatia.net.optixapp.entrepreneurecosystem", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putStringSet(WIFI_SSID_LIST, wifiList);
        editor.apply();
    }

    public static boolean getUpdatedMemberStatus(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("prilatia.net.optixapp.entrepreneurecosystem", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(UPDATED_MEMBER_STATUS, false);
    }

    /**
     * Only ever stores true; flush is what removes the flag.
     */
    public static void updatedMemberStatus(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("prilatia.net.optixapp.entrepreneurecosystem", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(UPDATED_MEMBER_STATUS, true);
        editor.apply();
    }

    /**
     * Any id of 0 or more counts as switching; the default -1 means not switching.
     */
    public static boolean isInMiddleOfSwitchingVenue(Context context) {
        return getSwitchingVenueId(context) > -1;
    }

    public static int getSwitchingVenueId(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("prilatia.net.optixapp.entrepreneurecosystem", Context.MODE_PRIVATE);
        return sharedPreferences.getInt(SWITCHING_VENUE_ID, -1);
    }

    public static void setSwitchingVenueId(Context context, int switchingVenueId) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("prilatia.net.optixapp.entrepreneurecosystem", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(SWITCHING_VENUE_ID, switchingVenueId);
        editor.apply();
    }

    public static boolean getSilentModePermission(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("prilatia.net.optixapp.entrepreneurecosystem", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(SILENT_MODE_PERMISSION, false);
    }

    public static void setSilentModePermission(Context context, boolean isPermission) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("prilatia.net.optixapp.entrepreneurecosystem", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(SILENT_MODE_PERMISSION, isPermission);
        editor.apply();
    }

    /**
     * Same pattern as shouldCheckOnBoardingRequirement, with a 12-hour window (43200 seconds)
     * measured from the time setWrongLocationSwitcherCheckTime stored.
     */
    public static boolean shouldCheckWrongLocationRequirement(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("prilatia.net.optixapp.entrepreneurecosystem", Context.MODE_PRIVATE);
        long lastCheckTime = sharedPreferences.getLong(WRONG_LOCATION_SWITCHER_CHECK_TIME, -1);

        if (lastCheckTime > 0) {
            long now = AppUtil.getCalendarInstance(context).getTimeInMillis() / 1000;

            if (now - lastCheckTime > TimeUnit.HOURS.toSeconds(12)) {
                return true;
            }

            return false;
        }

        return true;
    }

    public static void setWrongLocationSwitcherCheckTime(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("prilatia.net.optixapp.entrepreneurecosystem", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(WRONG_LOCATION_SWITCHER_CHECK_TIME, AppUtil.getCalendarInstance(context).getTimeInMillis() / 1000);
        editor.apply();
    }

    /**
     * Reads the per-venue, per-location, per-user marker first; if that is 0 or missing, it
     * returns the venue-only value, or 0 if that is missing too. Example: venue 5, location 2,
     * user 11 reads last_seen_feed_date_and_venue_5_2_11, then last_seen_feed_date_and_venue_5.
     */
    public static Long getLastSeenFeedDateForLocation(Context context, int venueId, int locationId) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("prilatia.net.optixapp.entrepreneurecosystem", Context.MODE_PRIVATE);
        int userID = APIAuthService.getUserId(context);
        long lasSeenFeedId = sharedPreferences.getLong(LAST_SEEN_FEED_DATE_AND_VENUE + "_" + venueId + "_" + locationId + "_" + userID, 0);
        if(lasSeenFeedId == 0){
            return sharedPreferences.getLong(LAST_SEEN_FEED_DATE_AND_VENUE + "_" + venueId, 0);
        }else{
            // Reads the same key again and returns the value already found.
            return sharedPreferences.getLong(LAST_SEEN_FEED_DATE_AND_VENUE + "_" + venueId + "_" + locationId + "_" + userID, 0);
        }
    }

    /**
     * Writes only the full per-location, per-user key; the venue-only key used as the fallback is
     * left unchanged.
     */
    public static void setLastSeenFeedDateForLocation(Context context, long lastSeenFeedId, int venueId, int locationId) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("prilatia.net.optixapp.entrepreneurecosystem", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        int userID = APIAuthService.getUserId(context);
        editor.putLong(LAST_SEEN_FEED_DATE_AND_VENUE + "_" + venueId + "_" + locationId + "_" + userID, lastSeenFeedId);
        editor.apply();
    }

    public static boolean getHaveSeenLatestFeed(Context context, int venueId, int locationId) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("prilatia.net.optixapp.entrepreneurecosystem", Context.MODE_PRIVATE);
        int userID = APIAuthService.getUserId(context);
        // Defaults to true, so a venue and location with no stored value count as seen until set
        // to false.
        return sharedPreferences.getBoolean(HAVE_SEEN_LATEST_FEED + "_" + venueId + "_" + locationId + "_" + userID, true);
    }

    public static void setHaveSeenLatestFeed(Context context, int venueId, int locationId, boolean haveSeenLatestFeed) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("prilatia.net.optixapp.entrepreneurecosystem", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        int userID = APIAuthService.getUserId(context);
        editor.putBoolean(HAVE_SEEN_LATEST_FEED + "_" + venueId + "_" + locationId + "_" + userID, haveSeenLatestFeed);
        editor.apply();
    }

    /**
     * Null or empty tokens are ignored, so the last non-empty token stays stored.
     */
    public static void setFireBaseToken(Context context, String token) {
        if (token == null || token.equals("")) {
            return;
        }
        prefs(context).edit().putString(FIREBASE_TOKEN, token).apply();
    }

    public static String getFireBaseToken(Context context) {
        // Empty string when no token is stored.
        return prefs(context).getString(FIREBASE_TOKEN, "");
    }

    public static boolean getContactPermissionAgreed(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("prilatia.net.optixapp.entrepreneurecosystem", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(CONTACT_PERMISSION_AGREED, false);
    }

    public static void setContactPermissionAgreed(Context context, boolean permissionAgreed) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("prilatia.net.optixapp.entrepreneurecosystem", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(CONTACT_PERMISSION_AGREED, permissionAgreed);
        editor.apply();
    }

    /**
     * Only one venue and user pair is remembered, and this is true only when both ids match it.
     * With nothing stored both are -1, so passing -1 for both also returns true.
     */
    public static boolean isAccessRequested(Context context, int selectedOptixVenueID, int selectedUserID) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("prilatia.net.optixapp.entrepreneurecosystem", Context.MODE_PRIVATE);
        int requestedVenueID = sharedPreferences.getInt(ACCESS_REQUESTED_VENUE_ID, -1);
        int requestedUserID = sharedPreferences.getInt(ACCESS_REQUESTED_USER_ID, -1);
        if (requestedVenueID == selectedOptixVenueID && requestedUserID == selectedUserID) {
            return true;
        }
        return false;
    }

    /**
     * Overwrites any earlier pair, writing both ids in one apply so they change together.
     */
    public static void setAccessRequestedInfo(Context context, int venueID, int userID) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("prilatia.net.optixapp.entrepreneurecosystem", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(ACCESS_REQUESTED_VENUE_ID, venueID);
        editor.putInt(ACCESS_REQUESTED_USER_ID, userID);
        editor.apply();
    }

    public static Set<String> getBlockedUsers(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("prilatia.net.optixapp.entrepreneurecosystem", Context.MODE_PRIVATE);
        // New empty set when none is stored.
        return sharedPreferences.getStringSet(BLOCKED_USERS, new HashSet<String>());
    }

    /**
     * Replaces the whole stored set, so callers pass the full set and not just additions.
     */
    public static void setBlockedUsers(Context context, Set<String> blockedUsers) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("prilatia.net.optixapp.entrepreneurecosystem", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putStringSet(BLOCKED_USERS, blockedUsers);
        editor.apply();
    }

    public static Set<String> getBlockedTeams(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("prilatia.net.optixapp.entrepreneurecosystem", Context.MODE_PRIVATE);
        return sharedPreferences.getStringSet(BLOCKED_TEAMS, new HashSet<String>());
    }

    /**
     * Same whole-set replacement as setBlockedUsers.
     */
    public static void setBlockedTeams(Context context, Set<String> blockedTeams) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("prilatia.net.optixapp.entrepreneurecosystem", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putStringSet(BLOCKED_TEAMS, blockedTeams);
        editor.apply();
    }

    public static boolean getReduceAnimationSetting(Context context) {
        return true;
    }
}

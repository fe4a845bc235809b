/*
 * Keeps per-user feature on/off flags taken from a Membership, both in memory and in a private
 * SharedPreferences file, behind one process-wide instance returned by with(context).
 * writeFeatures copies seventeen int flags into both stores in a single editor batch. hasFeature
 * reads a flag back, preferring the in-memory map and falling back to the stored value, so flags
 * saved in an earlier session still apply. A flag is on only when its int value is 1, or when a
 * stored boolean is true.
 */
package prilatia.net.optixapp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

import prilatia.net.optixapp.venue.Membership;

public final class Features {

    /**
     * Each constant is both the featureMap key and the SharedPreferences key. Renaming one means
     * values stored under the old key are no longer read, and the flag reads as off.
     */
    public static final String REPORT_ISSUES = "feature.report_issues";
    public static final String RESOURCE_ASSIGNMENTS = "feature.resourceAssignments";
    public static final String LOCATION_REPORTING = "feature.location_reporting";
    public static final String BOOKINGS = "feature.bookings";
    public static final String USER_POST_FEED = "feature.post_to_feed";
    public static final String COMMENT_TO_POST = "feature.comment_to_post";
    public static final String CHECK_IN = "feature.check_in";
    public static final String BOOKING_NAME = "feature.booking_name";
    public static final String PLANS = "feature.plans";
    public static final String PLAN_SUBSCRIPTION = "feature.plan_subscription";
    public static final String TEAMS = "feature.teams";
    public static final String SCHEDULE_MEETING = "feature.schedule_meeting";
    // Enable Help Center for this app
    public static final String ENABLE_HELP_CENTER = "feature.enable_app_help_center";
    public static final String PRODUCTS = "feature.products";
    // Enables Skip Required.
    public static final String SKIP_REQUIRED = "feature.enable_skip_required";
    public static final String FEED = "feature.feed";
    public static final String COMMUNITY_DIRECTORY = "feature.community_directory";

    /**
     * Source-retention StringDef: lint can flag a hasFeature argument that is not in this list,
     * but nothing checks it at run time. A new constant needs adding here as well.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({
        REPORT_ISSUES, RESOURCE_ASSIGNMENTS, LOCATION_REPORTING, BOOKINGS, USER_POST_FEED, COMMENT_TO_POST,
        CHECK_IN, BOOKING_NAME, PLANS, PLAN_SUBSCRIPTION, TEAMS, SCHEDULE_MEETING, ENABLE_HELP_CENTER, PRODUCTS, SKIP_REQUIRED,
        FEED, COMMUNITY_DIRECTORY
    })
    @interface Feature {}

    /**
     * Set by the first with() call. Later calls return it whatever Context they pass.
     */
    @SuppressLint("StaticFieldLeak")
    private static Features singleton;

    /**
     * Implementation of the singleton pattern with double-checked locking. This approach
     * ensures the field is only initialised once.
     *
     * @param context the app's global {@link Context}
     */
    public static Features with(Context context) {
        if (Features.singleton == null) {
            synchronized (Features.class) {
                if (Features.singleton == null) {
                    Features.singleton = new Features(context);
                }
            }
        }
        return Features.singleton;
    }

    private final SharedPreferences prefs;
    /**
     * Filled only by writeFeatures, so it stays empty until that runs, and lookups then go
     * straight to prefs.
     */
    private final Map<String, Integer> featureMap = new HashMap<>();

    private Features(Context context) {
        final String prefsName = "prilatia.net.optixapp.entrepreneurecosystem.features";
        this.prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    /**
     * Returns whether the current user has the specified feature enabled.
     *
     * @param feature the feature to check
     * @return {@code true} if the feature should be enabled, else {@code false}
     */
    public boolean hasFeature(@NonNull @Feature String feature) {
        // @NonNull is only an annotation, so null is checked here and reported as
        // IllegalArgumentException. Unknown non-null strings are not rejected; they read as off.
        if (feature == null) {
            throw new IllegalArgumentException("Unknown feature");
        }
        return isFeatureEnabled(feature);
    }

    public void writeFeatures(@NonNull Membership membership) {
        // One editor for all seventeen flags, so they are written together in a single apply().
        // apply() updates the in-memory preferences at once and saves them to disk in the
        // background.
        final SharedPreferences.Editor editor = this.prefs.edit();
        write(editor, LOCATION_REPORTING, membership.locationServices);
        write(editor, TEAMS, membership.enableOrganizations);
        write(editor, PLANS, membership.enablePlans);
        write(editor, BOOKINGS, membership.enableBookings);
        write(editor, PRODUCTS, membership.enableProducts);
        write(editor, RESOURCE_ASSIGNMENTS, membership.enableResourceAssignments);
        write(editor, REPORT_ISSUES, membership.enableIssues);
        write(editor, SCHEDULE_MEETING, membership.enableScheduler);
        write(editor, BOOKING_NAME, membership.enableBookingNames);
        write(editor, CHECK_IN, membership.enableCheckins);
        write(editor, USER_POST_FEED, membership.enableUserPosts);
        write(editor, COMMENT_TO_POST, membership.enablePostComments);
        write(editor, SKIP_REQUIRED, membership.enableSkipRequired);
        write(editor, PLAN_SUBSCRIPTION, membership.enablePlanSubscriptions);
        write(editor, FEED, membership.enableFeed);
        write(editor, COMMUNITY_DIRECTORY, membership.enableDirectory);
        write(editor, ENABLE_HELP_CENTER, membership.enableHelpCenter);
        editor.apply();
    }

    /**
     * Writes to both the session map and the pending editor, so hasFeature sees the new value
     * before apply() has finished writing to disk.
     */
    private void write(SharedPreferences.Editor editor, String feature, int value) {
        // make features available immediately during this session
        this.featureMap.put(feature, value);
        // store for re-use in another session
        editor.putInt(feature, value);
    }

    private boolean isFeatureEnabled(@NonNull @Feature String feature) {
        if (!this.featureMap.isEmpty()) {
            // The map wins when it holds the key. Only the value 1 counts as on: for example,
            // {feature.bookings=2} gives false.
            if (this.featureMap.get(feature) != null) {
                return this.featureMap.get(feature) == 1;
            }
        }
        try {
            // The default of 0 means a key that was never written reads as off.
            return this.prefs.getInt(feature, 0) == 1;
        } catch (ClassCastException e) {
            // don't crash if there's an invalid value in shared prefs
            try {
                // Reached when the key holds a value that is not an int. A stored boolean is used
                // as is, and any other type falls through to false.
                return this.prefs.getBoolean(feature, false);
            } catch (ClassCastException e1) {
                // don't crash if there's an invalid value in shared prefs
                return false;
            }
        }
    }

}

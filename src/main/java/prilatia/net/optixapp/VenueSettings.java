/*
 * One process-wide instance wraps a private SharedPreferences file. Each write method batches its
 * puts into a single editor and saves them asynchronously with apply(), and the getters read back
 * with fixed defaults when nothing is stored.
 */
package prilatia.net.optixapp;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

import prilatia.net.optixapp.dataModels.Venue;
import prilatia.net.optixapp.venue.Membership;
import prilatia.net.optixapp.venue.venueLocation.VenueLocation;

/**
 * Settings of the selected venue kept for screens that run without the venue at hand: the member
 * tracking level, whether the venue takes any payment method, and the time zone of each location.
 * Written when the venue and its locations are loaded, persisted to SharedPreferences.
 */
public final class VenueSettings {

    private static final String MEMBER_TRACKING_LEVEL = "venue.member_tracking_level";
    private static final String HAS_PAYMENT_METHODS = "venue.has_payment_methods";
    /**
     * Prefix joined with a location id; location 42, for example, is stored under
     * "location.timezone.42".
     */
    private static final String LOCATION_TIMEZONE = "location.timezone.";

    private static VenueSettings singleton;

    /** Only the first caller's context is used to open the preferences. */
    public static VenueSettings with(Context context) {
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both saw null from creating two instances.
        if (singleton == null) {
            synchronized (VenueSettings.class) {
                if (singleton == null) {
                    singleton = new VenueSettings(context);
                }
            }
        }
        return singleton;
    }

    private final SharedPreferences prefs;

    private VenueSettings(Context context) {
        prefs = context.getSharedPreferences("prilatia.net.optixapp.entrepreneurecosystem.venue_settings", Context.MODE_PRIVATE);
    }

    /**
     * Without a membership the tracking level is left as it was; the payment methods follow the
     * venue's payment gateway.
     */
    public void writeSettings(Venue venue) {
        SharedPreferences.Editor editor = prefs.edit();
        if (venue.membership != null) {
            editor.putInt(MEMBER_TRACKING_LEVEL, venue.membership.memberTracking);
        }
        // Stores true only when the payout method list is non-empty. payoutGateway is dereferenced
        // without a null check.
        editor.putBoolean(HAS_PAYMENT_METHODS, !venue.payoutGateway.getPayoutMethods().isEmpty());
        editor.apply();
    }

    public void writeLocationTimezones(List<VenueLocation> locations) {
        SharedPreferences.Editor editor = prefs.edit();
        // Only the listed locations are written; entries for locations missing from the list keep
        // their old values.
        for (VenueLocation location : locations) {
            editor.putString(LOCATION_TIMEZONE + location.locationId, location.timezone);
        }
        editor.apply();
    }

    /** Membership.MEMBER_TRACKING_LEVEL_*; ALWAYS until a venue was written. */
    public int getMemberTrackingLevel() {
        return prefs.getInt(MEMBER_TRACKING_LEVEL, Membership.MEMBER_TRACKING_LEVEL_ALWAYS);
    }

    public boolean hasAnyPaymentMethods() {
        // Defaults to false until writeSettings has run.
        return prefs.getBoolean(HAS_PAYMENT_METHODS, false);
    }

    /** The stored time zone id of a location, null when its location was never written. */
    public String getLocationTimezone(int locationId) {
        return prefs.getString(LOCATION_TIMEZONE + locationId, null);
    }
}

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

/**
 * Resource and plan version strings from Membership, cached in memory and in SharedPreferences
 * like Features.
 */
public final class FeaturesVersion {

    public static final String RESOURCE_VERSION = "features_version.resource_version";
    public static final String PLAN_VERSION = "features_version.plan_version";

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({RESOURCE_VERSION, PLAN_VERSION})
    @interface Feature {}

    @SuppressLint("StaticFieldLeak")
    private static FeaturesVersion singleton;

    /**
     * Implementation of the singleton pattern with double-checked locking. This approach
     * ensures the field is only initialised once.
     *
     * @param context the app's global {@link Context}
     */
    public static FeaturesVersion with(Context context) {
        if (FeaturesVersion.singleton == null) {
            synchronized (FeaturesVersion.class) {
                if (FeaturesVersion.singleton == null) {
                    FeaturesVersion.singleton = new FeaturesVersion(context);
                }
            }
        }
        return FeaturesVersion.singleton;
    }

    private final SharedPreferences prefs;
    private final Map<String, String> featuresVersionMap = new HashMap<>();

    /**
     * This preferences file is separate from the Features one, so their keys do not collide.
     */
    private FeaturesVersion(Context context) {
        final String prefsName = "prilatia.net.optixapp.entrepreneurecosystem.features_version";
        this.prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public void writeFeaturesVersion(@NonNull Membership membership) {
        final SharedPreferences.Editor editor = this.prefs.edit();
        write(editor, RESOURCE_VERSION, membership.resourceVersion);
        // A null version is stored in the map but is then skipped on read, falling through to
        // prefs. putString with null removes the key.
        write(editor, PLAN_VERSION, membership.planVersion);
        editor.apply();
    }

    private void write(SharedPreferences.Editor editor, String feature, String value) {
        // make features available immediately during this session
        this.featuresVersionMap.put(feature, value);
        // store for re-use in another session
        editor.putString(feature, value);
    }

    public String getFeatureVersion(@NonNull @Feature String feature) {
        // A cached null falls back to the stored value. A missing key returns an empty string, not
        // null.
        if (!this.featuresVersionMap.isEmpty() && this.featuresVersionMap.get(feature) != null) {
            return this.featuresVersionMap.get(feature);
        }
        try {
            return this.prefs.getString(feature, "");
        } catch (ClassCastException ignored) {
            // don't crash if there's an invalid value in shared prefs
        }
        // Repeats the same read. If the stored value is not a string, the first attempt's
        // exception falls through to here, and this one returns "".
        try {
            return this.prefs.getString(feature, "");
        } catch (ClassCastException e1) {
            // don't crash if there's an invalid value in shared prefs
            return "";
        }
    }
}

/*
 * Forwards Timber log calls to Firebase Crashlytics, choosing how to report each one by its
 * priority and by whether a throwable is attached.
 */
package prilatia.net.optixapp.logging;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import timber.log.Timber;

public class CrashlyticsTree extends Timber.Tree {

    @Override protected void log(int priority, String tag, String message, Throwable t) {
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();

        // A throwable takes precedence over priority. VERBOSE and DEBUG entries without a
        // throwable are dropped.
        if (t != null) {
            crashlytics.recordException(t);
        } else if (priority == Log.INFO || priority == Log.WARN) {
            crashlytics.log(message);
        } else if (priority == Log.ERROR || priority == Log.ASSERT) {
            crashlytics.recordException(new Exception(message));
        }
    }
}

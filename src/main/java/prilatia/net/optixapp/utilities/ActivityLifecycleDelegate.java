/*
 * Tracks how many instances of each activity class are currently started, keyed by simple class
 * name, so other code can ask whether a screen of that name is visible. Counts rise in
 * onActivityStarted and fall in onActivityStopped. The three methods that touch the map are
 * synchronized on the delegate, so a query from another thread never sees a half-updated count.
 */
package prilatia.net.optixapp.utilities;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts the started instances of each activity by simple class name, so the app can tell
 * whether a screen (e.g. "ChatActivity") is on screen now.
 */
public class ActivityLifecycleDelegate implements Application.ActivityLifecycleCallbacks {

    private final Map<String, Integer> startedActivities = new HashMap<>();

    public synchronized boolean isActivityRunning(String activityName) {
        Integer count = startedActivities.get(activityName);
        return count != null && count > 0;
    }

    @Override
    public synchronized void onActivityStarted(Activity activity) {
        // Classes with the same simple name in different packages share one counter.
        String name = activity.getClass().getSimpleName();
        Integer count = startedActivities.get(name);
        startedActivities.put(name, count == null ? 1 : count + 1);
    }

    @Override
    public synchronized void onActivityStopped(Activity activity) {
        String name = activity.getClass().getSimpleName();
        Integer count = startedActivities.get(name);
        // A stop with no recorded start, or the stop of the last instance, removes the entry
        // instead of storing zero or a negative count. The map therefore holds only names with a
        // positive count.
        if (count == null || count <= 1) {
            startedActivities.remove(name);
        } else {
            startedActivities.put(name, count - 1);
        }
    }

    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
    @Override public void onActivityResumed(Activity activity) { }
    @Override public void onActivityPaused(Activity activity) { }
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
    @Override public void onActivityDestroyed(Activity activity) { }
}

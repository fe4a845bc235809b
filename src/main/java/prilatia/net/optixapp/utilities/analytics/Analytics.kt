/*
 * Reports screens, sign-ups and custom events to Firebase Analytics from one shared instance,
 * which the companion creates through SingletonHolder from a Context. Construction tags all later
 * data with the app name as the venue_name user property and turns collection on. Custom events
 * pass through trackEvent, which copies a string map into a Bundle. trackScreen also records the
 * last screen as a Crashlytics custom key.
 */
package prilatia.net.optixapp.utilities.analytics

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.annotation.NonNull
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import prilatia.net.optixapp.R
import prilatia.net.optixapp.utilities.SingletonHolder

class Analytics private constructor(context: Context) {
    private val appName = context.getString(R.string.app_name)
    private val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)
    private val isTrackingEnabled: Boolean = true

    companion object: SingletonHolder<Analytics, Context>(::Analytics)

    init {
        firebaseAnalytics.setUserProperty("venue_name", appName)
        firebaseAnalytics.setAnalyticsCollectionEnabled(true)
    }

    fun trackScreen(@NonNull activity: Activity, screen: Screen) {
        if(!isTrackingEnabled) return
        // Firebase Analytics
        val screenTitle = if(!TextUtils.isEmpty(screen.title)) screen.title else screen.fallback
        // screenTitle uses fallback when title is empty, so Screen("", "Home") reports Home to
        // Crashlytics and to both Firebase calls below.
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.setCustomKey("last_visited_screen", screenTitle)

        val bundle = Bundle()
        // The values of FirebaseAnalytics.Param.SCREEN_NAME and Event.SCREEN_VIEW, which the
        // firebase-analytics 17.4.0 in the build does not define yet.
        bundle.putString("screen_name", screenTitle)
        firebaseAnalytics.logEvent("screen_view", bundle)
        // The third argument is the screen class override, filled with the fallback text rather
        // than a class name.
        firebaseAnalytics.setCurrentScreen(activity, screenTitle, screen.fallback ?: "")
    }

    fun trackSignup(@NonNull method: String) {
        if(!isTrackingEnabled) return
        val bundle = Bundle()
        bundle.putString("sign_up_method", method)
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SIGN_UP, bundle)
    }

    fun trackEvent(@NonNull name: String) {
        trackEvent(name, null)
    }

    /**
     * Mutates the caller's map, unlike the overload below, which builds its own map.
     */
    fun trackError(name: String, params: HashMap<String, String>, code:Int, message: String, detail: String) {
        params["code"] = code.toString()
        params["error"] = message
        params["message"] = detail
        trackEvent(name, params)
    }

    fun trackError(name: String, code:Int, message: String, detail: String) {
        val params = HashMap<String, String>()
        params["code"] = code.toString()
        params["error"] = message
        params["message"] = detail
        trackEvent(name, params)
    }

    fun trackEvent(@NonNull name: String, params: Map<String, String>?) {
        if(!isTrackingEnabled) return
        // Stays null when params is null, so the event is logged with no parameters; a map of code
        // to 500 becomes a Bundle holding one string, code.
        var parameters: Bundle? = null
        if (params != null) {
            parameters = Bundle()
            for (param in params.entries) {
                parameters.putString(param.key,  param.value)
            }
        }
        firebaseAnalytics.logEvent(name, parameters)
    }
}

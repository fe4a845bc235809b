/*
 * Tracks the screen on every onResume, so returning to the activity counts as another visit; a
 * null title is sent as an empty string.
 */
package prilatia.net.optixapp.utilities.analytics

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of screens that are not GenericActivity screens: reports each visit to Analytics, titled
 * with the screen's title, or its class name when it has none.
 */
abstract class AnalyticsActivity : AppCompatActivity() {

    override fun onResume() {
        super.onResume()
        Analytics.getInstance(this).trackScreen(this, Screen(title?.toString() ?: "", javaClass.simpleName))
    }
}

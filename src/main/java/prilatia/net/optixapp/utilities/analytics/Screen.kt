/*
 * Names a screen for Analytics.trackScreen, whose fallback replaces an empty title.
 */
package prilatia.net.optixapp.utilities.analytics

data class Screen(val title: String, val fallback: String = "")

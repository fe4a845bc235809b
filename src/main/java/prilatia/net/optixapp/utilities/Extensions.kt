package prilatia.net.optixapp.utilities

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.util.DisplayMetrics
import android.widget.TextView

import com.google.android.gms.location.LocationSettingsResponse

const val NO_VALUE = -1

/**
 * Filters out null values
 * Makes [Map<T, V?>] get converted to [Map<T, V>]
 */
fun <T, V: Any> Map<T, V?>.filterNonNulls(): Map<T, V> {
	
	// The !! cannot throw here, because filterValues already dropped every null value; it only
	// narrows the type from V? to V.
	return this.filterValues { it != null }.mapValues { it.value!! }
}

/**
 * Filters out null,blank, empty, nonexistent also making it [Map<T, String>]
 */
fun <T> Map<T, String>.filterEmptyOrBlank(): Map<T, String> {
	
	return this.filterValues { !it.isNullOrBlank() }.mapValues { it.value }
}

/**
 * Puts if Pair value is not null
 */
fun HashMap<String, String>.putIfNotNull(pair: Pair<String, String?>, ) {
	
	// A null value leaves the map unchanged and does not remove an existing entry under the same
	// key.
	pair.second?.also { this[pair.first] = it }
}

/**
 * Start shared Preferences Edit
 */
inline fun SharedPreferences.edit(func: SharedPreferences.Editor.() -> Unit) {
	
	// Changes are written with apply(), which commits asynchronously, so a read from another
	// process right after may not see them yet.
	edit().apply(func).apply()
}

/**
 * Overloaded putString - uses Pair instead
 */
fun SharedPreferences.Editor.setString(pair: Pair<String, String?>) = putString(pair.first, pair.second)

/**
 * Overloaded putInt - uses Pair instead
 */
fun SharedPreferences.Editor.setInt(pair: Pair<String, Int>) = putInt(pair.first, pair.second)

/**
 * Overloaded putBoolean - uses Pair instead
 */
fun SharedPreferences.Editor.setBoolean(pair: Pair<String, Boolean>) = putBoolean(pair.first, pair.second)

/**
 * Checks that [String?] is neither empty nor "null" and starts with http:// or https://
 */
fun String?.isHttpUrl() = this?.isNotEmpty() == true && this != "null" && (startsWith("http://") || startsWith("https://"))

/**
 * Makes sure provided [String] is a url in the expected format, using the same checks as [isHttpUrl].
 * Has higher order function for bypassing the hassle of cumbersome null safety check
 */
inline fun String?.ifHttpUrl(func: (String) -> Unit) { if(this?.isNotEmpty() == true && this != "null" && (startsWith("http://") || startsWith("https://"))) { func(this) } }

/**
 * Gets url from [String] through [isHttpUrl] if conditions are met or null
 */
fun String?.asHttpUrl(): String? = if(!isHttpUrl()) null else this

/**
 * Checks that string is not null, not empty and not "null"
 */
fun String?.isNotNull() = !isNullOrEmpty() && this != "null"

/**
 * Returns `null` in place of an empty String value
 */
fun String.emptyAsNull(): String? = if(this.isEmpty()) null else this

/**
 * Returns asString value of nullable [Int] object
 */
fun Int?.toStringNullable() = this?.toString() // If value is null, becomes also null, not null toString() function

/**
 * Runs callback with the value only when it is not null.
 */
fun <T> T?.nullCheck(callback: (T) -> Unit) { if (this != null) callback(this) }

/**
 * Joins all non blank values of the array by separator, or returns null if none remain
 */
fun Array<String>.separate(separator: String): String? {

	// Blank entries such as "  " are dropped before joining, so arrayOf("a", " ", "b") with ", "
	// gives "a, b" rather than "a,  , b".
	filter { it.isNotBlank() }.apply {

		// The return inside apply exits separate() itself, so an array that is empty or all blank
		// yields null, never "".
		return if(isEmpty()) null else joinToString(separator)
	}
}

/**
 * Gets dimens from [Activity.getResources]
 */
fun Activity.dimen(dimenResID: Int): Int {
	
	return resources.getDimensionPixelSize(dimenResID)
}

/**
 * Gets width of screen
 */
fun Activity.getScreenWidth(): Int {
	
	val displayMetrics = DisplayMetrics()
	// getMetrics reports the usable display area, which can exclude system decorations, so this
	// may be smaller than the physical screen.
	windowManager.defaultDisplay.getMetrics(displayMetrics)
	return displayMetrics.widthPixels
}

/**
 * Gets height of screen
 */
fun Activity.getScreenHeight(): Int {
	
	val displayMetrics = DisplayMetrics()
	windowManager.defaultDisplay.getMetrics(displayMetrics)
	return displayMetrics.heightPixels
}

/**
 * Sets text to passed text parameter else sets it to the parameter value passed to fallback
 */
fun TextView.setText(text: String?, fallback: String) = if(text.isNullOrEmpty()) setText(fallback) else setText(text)

/**
 * Sets text to passed text parameter else sets it to the parameter value passed to fallback
 */
fun TextView.setText(text: String?, fallback: Int) = if(text.isNullOrEmpty()) setText(fallback) else setText(text)

/**
 * Checks that location is both present and usable
 */
fun LocationSettingsResponse.isLocationReady(): Boolean {

	// Both flags must hold; location that is present but switched off by the user counts as not
	// ready.
	return this.locationSettingsStates.run {

		isLocationPresent && isLocationUsable
	}
}

/**
 * Throws [IllegalArgumentException]
 */
fun failNoValue(text: String = "Value must not be empty"): Nothing {
	
	throw IllegalArgumentException(text)
}

/**
 * Throws [UnsupportedOperationException]
 */
fun notSupported(text: String = "Operation is not supported."): Nothing {
	
	throw UnsupportedOperationException(text)
}

/**
 * Throws [SecurityException]
 */
fun securityException(text: String = "Operation not permitted."): Nothing {
	
	throw SecurityException(text)
}

/**
 * Throws [IllegalStateException]
 */
fun illegalState(text: String = "Operation not permitted."): Nothing {
	
	throw IllegalStateException(text)
}

/**
 * Makes time String conversion easy
 */
fun Context.getStartToEndTimeString(startTime: Int, endTime: Int) = "${AppUtil.timeString(this, AppUtil.getDayMinutes(this, startTime))} - ${AppUtil.timeString(this, AppUtil.getDayMinutes(this, endTime))}"

fun invalidArg(message: String = "Invalid argument"): Nothing = throw IllegalArgumentException(message)

fun unsupported(message: String = "Unsupported operation"): Nothing = throw UnsupportedOperationException(message)

/**
 * Replaces underscores with spaces in each String of the list.
 */
fun List<String>.trimUnderscore() = map { it.trimUnderscore() }.toList()

/**
 * Replaces underscores with spaces.
 */
fun String.trimUnderscore() = this.replace("_", " ")

/**
 * Null becomes zero, so a missing value and a real zero cannot be told apart afterwards.
 */
fun Float?.orZero() = this ?: 0f
fun Int?.orZero() = this ?: 0

/*
 * Gives wall-clock milliseconds and Unix seconds from one overridable method, plus boot-relative
 * nanoseconds; overriding currentTimeMillis also fixes currentTimeSeconds.
 */
package prilatia.net.optixapp.utilities

import android.os.SystemClock

/**
 * The clock the app reads "now" from; open so a test can hand in a fixed time.
 */
open class TimeSource {

    open fun currentTimeMillis(): Long = System.currentTimeMillis()

    /** Unix seconds, the unit of the app's timestamps. */
    open fun currentTimeSeconds(): Int = (currentTimeMillis() / 1000L).toInt()

    /** Time since boot, the clock of Location.elapsedRealtimeNanos. */
    open fun elapsedNanos(): Long = SystemClock.elapsedRealtimeNanos()
}

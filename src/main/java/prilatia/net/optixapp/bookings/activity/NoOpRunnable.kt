/*
 * A Runnable whose run method does nothing, for callers that require a callback.
 */
package prilatia.net.optixapp.bookings.activity

internal object NoOpRunnable : Runnable {
    override fun run() {}

}

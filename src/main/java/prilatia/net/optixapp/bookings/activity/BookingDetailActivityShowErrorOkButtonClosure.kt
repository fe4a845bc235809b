/*
 * Runnable with an empty body, so running it has no effect.
 */
package prilatia.net.optixapp.bookings.activity

internal object BookingDetailActivityShowErrorOkButtonClosure : Runnable {
    override fun run() {}
}

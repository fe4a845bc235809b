/*
 * A singleton Runnable whose run method does nothing at all.
 */
package prilatia.net.optixapp.bookings.activity.comfirmation

internal object ResourceBookingConfirmationActivityShowErrorNegativeButtonClosure : Runnable {
    override fun run() {}
}

/*
 * Stateless singleton Runnable; run has no effect, so invoking it any number of times is harmless.
 */
package prilatia.net.optixapp.bookings.activity

internal object BookingSchedulerActivityShowFailedDialogMessageNoButtonClosure : Runnable {
    override fun run() {
        // No op.
    }
}

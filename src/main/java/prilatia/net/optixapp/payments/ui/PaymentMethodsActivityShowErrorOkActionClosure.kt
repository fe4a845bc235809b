/*
 * Shared Runnable whose run does nothing, for callers needing a no-op action.
 */
package prilatia.net.optixapp.payments.ui

internal object PaymentMethodsActivityShowErrorOkActionClosure : Runnable {
    override fun run() {
        // do nothing
    }

}

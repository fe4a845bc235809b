/*
 * Runnable whose run method does nothing.
 */
package prilatia.net.optixapp.activities.invoicing

internal object InvoiceDetailActivitySetupFabOkButtonClosure1x1 : Runnable {
    override fun run() {
    }
}

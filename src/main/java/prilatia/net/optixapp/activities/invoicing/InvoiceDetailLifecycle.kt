/*
 * Pairs the invoice detail screen with its view model: the screen drives the view model through
 * ViewModel, and the view model reports back through View.
 */
package prilatia.net.optixapp.activities.invoicing

import android.content.Intent
import android.os.Bundle
import prilatia.net.optixapp.InvoiceDetailQuery
import prilatia.net.optixapp.utilities.Lifecycle

/**
 * Contract between the invoice detail screen and its view model.
 */
interface InvoiceDetailLifecycle {
    interface View : Lifecycle.View {
        fun showRefreshing(refreshing: Boolean)
        fun showInvoice(invoice: InvoiceDetailQuery.Invoice)
        /**
         * Lets the view model end the screen.
         */
        fun close()
    }

    interface ViewModel : Lifecycle.ViewModel {
        /**
         * 0 issued invoice, 1 member draft, 2 team draft, 3 draft reached by access token.
         */
        val invoiceType: Int
        /**
         * Receives the launch intent before any load.
         */
        fun initState(intent: Intent)
        fun saveState(outState: Bundle)
        fun loadInvoice()
        fun sendEmail(email: String)
        fun reportIssue(notes: String)
    }
}

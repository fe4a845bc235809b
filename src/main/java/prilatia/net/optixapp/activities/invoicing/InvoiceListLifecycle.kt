package prilatia.net.optixapp.activities.invoicing

import prilatia.net.optixapp.AccountInvoicesQuery
import prilatia.net.optixapp.utilities.Lifecycle

interface InvoiceListLifecycle {
    interface ViewModel: Lifecycle.ViewModel {
        /**
         * page is 1-based; page 1 replaces the list, later pages are appended.
         */
        fun loadInvoices(paidInvoices: Boolean, page: Int)
    }

    interface View: Lifecycle.View {
        /**
         * Replaces the whole list with page 1.
         */
        fun showInvoice(invoices: List<AccountInvoicesQuery.Data1>)
        fun showExtraInvoice(invoices: List<AccountInvoicesQuery.Data1>)

        /**
         * A load of any page failed; the next scroll or pull asks again.
         */
        fun showLoadFailed()
    }
}

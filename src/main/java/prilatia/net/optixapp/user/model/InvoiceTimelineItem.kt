/*
 * Timeline entry for an invoice: its id, paid time, total, currency code and currency symbol.
 */
package prilatia.net.optixapp.user.model

import com.google.gson.annotations.Expose

class InvoiceTimelineItem(
        title: String,
        timestamp: Int,
        @Expose val invoiceId: Int,
        @Expose val paidTimestamp: Int,
        @Expose val total: Float,
        @Expose val currency: String,
        @Expose val currencySymbol: String
): TimelineItem(title, timestamp)

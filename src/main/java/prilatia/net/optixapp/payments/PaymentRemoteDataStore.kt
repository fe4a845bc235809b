/*
 * Declares the remote payment operations that PaymentAPI implements: listing, defaulting and
 * removing cards, paying invoices, toggling auto-payment and fetching draft invoices, each exposed
 * as an RxJava Flowable.
 */
package prilatia.net.optixapp.payments

import io.reactivex.Flowable
import prilatia.net.optixapp.InvoiceDetailQuery
import prilatia.net.optixapp.payments.model.PaymentMethodInfo

interface PaymentRemoteDataStore {
    fun getCard(orgId: Int, memberId: Int): Flowable<PaymentMethodInfo>
    fun setDefaultCard(paymentId: Int, processorId: Int): Flowable<Boolean>
    fun payInvoice(invoiceId: Int, orgId: Int, memberId: Int, paymentId: Int) : Flowable<Boolean>
    fun removeCard(paymentId: Int, processorId: Int) : Flowable<Boolean>
    fun setAutoPayment(orgId: Int, memberId: Int, autoPayment: Boolean) : Flowable<Boolean>
    fun getDraftInvoiceDetail(token : String) : Flowable<InvoiceDetailQuery.Invoice>
}

/*
 * Stands in for the remote payment data store by refusing its operations: five of its six methods
 * throw IllegalArgumentException as soon as they are invoked, with a message pointing callers to
 * PaymentApi, so they never return a Flowable.
 */
package prilatia.net.optixapp.payments;

import io.reactivex.Flowable;

import prilatia.net.optixapp.InvoiceDetailQuery;
import prilatia.net.optixapp.payments.model.PaymentMethodInfo;

final class PaymentRemoteDataStoreRxImpl implements PaymentRemoteDataStore {

    /**
     * Package-private, so only code in the payments package can create it.
     */
    PaymentRemoteDataStoreRxImpl() {
    }

    @Override
    public Flowable<Boolean> setDefaultCard(int type, int id) {
        // Thrown synchronously at the call, not emitted through a Flowable, so a subscriber's
        // onError handler never receives it.
        throw new IllegalArgumentException("Use PaymentApi.");
    }

    @Override
    public Flowable<PaymentMethodInfo> getCard(int userId, int cardId) {
        throw new IllegalArgumentException("Use PaymentApi.");
    }

    @Override
    public Flowable<Boolean> removeCard(int type, int id) {
        throw new IllegalArgumentException("Use PaymentApi.");
    }

    @Override
    public Flowable<Boolean> payInvoice(int organizationId, int userId, int invoiceId, int paymentMethodId) {
        throw new IllegalArgumentException("Use PaymentApi.");
    }

    @Override
    public Flowable<Boolean> setAutoPayment(int type, int paymentId, boolean enable) {
        throw new IllegalArgumentException("Use PaymentApi.");
    }

    @Override
    public Flowable<InvoiceDetailQuery.Invoice> getDraftInvoiceDetail(String invoiceId) {
        return null;
    }
}

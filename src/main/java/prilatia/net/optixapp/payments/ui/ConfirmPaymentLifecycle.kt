/*
 * Contract between the confirm-payment view model and its view. The view model exposes member id,
 * org id and balance, and takes requests for cards, payout methods and payment. Results come back
 * through the View callbacks.
 */
package prilatia.net.optixapp.payments.ui

import prilatia.net.optixapp.dataModels.PaymentMethod
import prilatia.net.optixapp.payments.model.PayoutGateway
import prilatia.net.optixapp.utilities.Lifecycle

interface ConfirmPaymentLifecycle {

    interface ViewModel : Lifecycle.ViewModel {
        fun getMemberId(): Int
        fun getOrgId(): Int
        fun getBalance(): String
        fun getPaymentMethods()
        fun getPayoutMethods()
        fun payInvoice(paymentId: Int)
    }

    interface View: Lifecycle.View {
        fun getCardsSuccess(cards: List<PaymentMethod>, autoPayEnabled: Boolean)
        fun addCardPressed(payoutGateway: PayoutGateway)
        fun showRefreshing(refreshing: Boolean, animation: Boolean)
        fun showError(code: Int, message: String, detail: String)
    }
}

/*
 * Defines the contract between the payment flow screen, which shows accounts or a payment error,
 * and its view model.
 */
package prilatia.net.optixapp.activities

import prilatia.net.optixapp.dataModels.AccountContract
import prilatia.net.optixapp.utilities.Lifecycle

interface PaymentFlowLifecycle {
    interface View : Lifecycle.View{
        fun showAccountList(accountList: List<AccountContract>)
        fun showPaymentError(throwable: Throwable)
    }

    interface ViewModel : Lifecycle.ViewModel
}

/*
 * Defines the contract between the payment methods screen and its view model. The view model
 * exposes screen state such as type, id, name, user, team, focused method and previous selection,
 * which initState sets up from an Intent. It also edits team address, unit and tax details and
 * runs card, auto-pay and payout requests. The view receives the results, the spinner state and
 * any errors.
 */
package prilatia.net.optixapp.payments.ui

import android.content.Intent
import android.location.Address
import prilatia.net.optixapp.adapters.MainOptionItem
import prilatia.net.optixapp.dataModels.PaymentMethod
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.payments.model.PayoutGateway
import prilatia.net.optixapp.teams.model.Organization
import prilatia.net.optixapp.utilities.Lifecycle

interface PaymentMethodsLifecycle {
    interface View : Lifecycle.View {
        fun setDefaultCardSuccess()
        fun setDefaultCardFailed()
        fun showRefreshing(refreshing: Boolean, animation: Boolean)
        fun getCardsSuccess(cards: List<PaymentMethod>, autoPayEnabled: Boolean)
        /**
         * extraInfo defaults to an empty map, so callers may pass only the code, message and
         * detail.
         */
        fun showError(code: Int, message: String, detail: String, extraInfo: HashMap<String, String> = hashMapOf())
        fun removeCardSuccess()
        /**
         * Receives the auto-pay value whose request failed.
         */
        fun setAutoPaymentFailed(autoPayValueSent: Boolean)
        /**
         * The venue always has a gateway (an empty one when it has none set up).
         */
        fun addCardPressed(payoutGateway: PayoutGateway)
    }

    interface ViewModel : Lifecycle.ViewModel {
        fun getType(): MainOptionItem.MainOptionItemType
        fun getId(): Int
        fun getName(): String
        fun getFromActivity(): Int
        /**
         * The user and team getters return nullable values, so callers must handle their absence.
         */
        fun getUser(): User?
        fun getPrevSelectedIndex(): Int
        fun setPrevSelectedIndex(prevIndex: Int)
        fun getTeam(): Organization?
        fun getFocusedPaymentMethod(): PaymentMethod?
        fun setFocusedPaymentMethod(focusedPaymentMethod: PaymentMethod?)
        /**
         * Accepts a nullable Intent, so implementations must cope with a missing one.
         */
        fun initState(intent: Intent?)
        fun updateTeamAddress(address: Address?)
        fun updateTeamUnitNumber(unitNumber: String)
        fun updateTeamTaxNumber(taxNumber: String)
        fun getPaymentMethods()
        fun setAutoPayment(auto: Boolean)
        fun setPaymentDefaultButtonClicked()
        fun removePaymentButtonClicked()
        fun getPayoutMethods()
    }
}

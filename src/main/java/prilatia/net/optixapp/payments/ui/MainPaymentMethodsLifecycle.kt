/*
 * Declares the contract between the main payment methods screen and its view model. The view model
 * fetches the user's cards, the organisations and each organisation's cards. The view receives
 * each result, the spinner state or an error.
 */
package prilatia.net.optixapp.payments.ui

import prilatia.net.optixapp.payments.model.PaymentMethodInfo
import prilatia.net.optixapp.payments.model.TeamPaymentMethod
import prilatia.net.optixapp.teams.model.Organization
import prilatia.net.optixapp.utilities.Lifecycle

interface MainPaymentMethodsLifecycle {
    interface View : Lifecycle.View {
        fun showUserPaymentMethods(paymentMethodInfo: PaymentMethodInfo)
        fun showTeamPaymentMethods(teamPaymentMethodList: List<TeamPaymentMethod>)
        fun showTeam(teams: List<Organization>)
        fun showRefreshing(refreshing : Boolean, animation : Boolean)
        /**
         * Unlike PaymentMethodsLifecycle.View, extraInfo has no default here, so every caller must
         * supply a map.
         */
        fun showError(code: Int, message: String, detail: String, extraInfo: HashMap<String, String>)
    }

    interface ViewModel : Lifecycle.ViewModel {
        fun getUserPaymentMethods(memberId: Int)
        fun getTeamPaymentMethods(teams: List<Organization>)
        fun getTeam()
    }
}

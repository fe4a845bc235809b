/*
 * Contract between the V2 plan detail view and its view model. The view model exposes the plan and
 * flags and fetches the price, venue locations and account. The view shows loading, errors, host
 * details, a payment confirmation and the usable-user screen.
 */
package prilatia.net.optixapp.activities.plans

import prilatia.net.optixapp.dataModels.AccountContract
import prilatia.net.optixapp.dataModels.MemberPlanV2
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.venue.venueLocation.VenueLocation

interface PlanDetailV2Lifecycle {
    interface View : Lifecycle.View {
        fun showRefreshing(refreshing: Boolean, animation: Boolean)
        fun showError(code: Int, message: String, detail: String)
        fun buildHostDetailLayout(venueLocation: VenueLocation, hostDetail: VenueLocation.Host?)
        fun showPlanPaymentConfirmation(memberPlan: MemberPlanV2)
        fun openUsableUser()
    }

    interface ViewModel : Lifecycle.ViewModel {
        val memberPlan: MemberPlanV2
        val onBoarding: Boolean
        val buyPlan: Boolean
        fun getPlanPrice(memberPlan: MemberPlanV2)
        fun getVenueLocations()
        fun loadAccount()
        /**
         * The only writable member, so the chosen contract can be set from outside the view model.
         */
        var selectedContract: AccountContract?
    }
}

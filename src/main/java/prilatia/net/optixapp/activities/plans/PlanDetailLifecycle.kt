/*
 * Defines the two-way contract for the plan detail screen. The view model holds the plan and its
 * onboarding and buy flags, loads venue locations, and accepts, declines or subscribes. The view
 * shows loading, errors, the host layout and the outcome of accepting.
 */
package prilatia.net.optixapp.activities.plans

import prilatia.net.optixapp.dataModels.MemberPlan
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.venue.venueLocation.VenueLocation

interface PlanDetailLifecycle {
    interface View : Lifecycle.View {
        fun showRefreshing(refreshing: Boolean, animation: Boolean)
        fun showError(code: Int, message: String, detail: String)
        fun buildHostDetailLayout(venueLocation: VenueLocation, hostDetail: VenueLocation.Host?)
        fun planAccepted(accepted: Boolean)
    }

    interface ViewModel : Lifecycle.ViewModel {
        fun getMemberPlan(): MemberPlan
        fun getOnBoarding(): Boolean
        fun getBuyPlan(): Boolean
        fun getVenueLocations()
        /**
         * Personal plans are keyed by member id, while the team variants use the organization id.
         */
        fun acceptPlan(memberId: Int, planId: Int)
        fun declinePlan(memberId: Int, planId: Int)
        fun acceptTeamPlan(orgId: Int, planId: Int)
        fun declineTeamPlan(orgId: Int, planId: Int)
        fun subscribeToPlan(memberPlan: MemberPlan)
    }
}

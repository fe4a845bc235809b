/*
 * Contract for the plan-detail onboarding screen. The view model serves the member plan and the
 * flags read at construction, and loads venue data. The view receives either a venue to build the
 * host layout or an error.
 */
package prilatia.net.optixapp.onboarding.fragments

import prilatia.net.optixapp.dataModels.MemberPlan
import prilatia.net.optixapp.dataModels.Venue
import prilatia.net.optixapp.utilities.Lifecycle

interface PlanDetailOnboardingLifecycle {

    interface ViewModel : Lifecycle.ViewModel {

        fun getMemberPlan(): MemberPlan
        fun getOnBoarding(): Boolean
        /**
         * Returns nothing; the venue arrives through View.buildHostDetailLayout.
         */
        fun getVenueLocations()
        fun getBuyPlan(): Boolean

    }

    interface View : Lifecycle.View {

        fun showError(code: Int, message: String, detail: String)
        fun showRefreshing(refreshing: Boolean, animation: Boolean)
        fun buildHostDetailLayout(venue: Venue)

    }
}

/*
 * Pairs the V1 plan list view with its view model: getMemberPlans loads the plans, and the view
 * receives them grouped by heading through showMemberPlans, or gets a failure through showError.
 */
package prilatia.net.optixapp.activities.plans

import prilatia.net.optixapp.dataModels.MemberPlan
import prilatia.net.optixapp.teams.model.Organization
import prilatia.net.optixapp.utilities.Lifecycle

/**
 * Contract between the V1 plan list screen and its view model.
 */
interface PlanLifecycle {
    interface View : Lifecycle.View {
        fun showRefreshing(refreshing: Boolean, animation: Boolean)
        /**
         * Plans grouped by their heading ("Personal plan" or a team name).
         */
        fun showMemberPlans(planMap: HashMap<String, List<MemberPlan>>, publicPlanExists: Boolean, adminTeamList: List<Organization>)
        fun showError(code: Int, message: String, detail: String)
    }

    interface ViewModel : Lifecycle.ViewModel {
        fun getMemberPlans()
    }
}

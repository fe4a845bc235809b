/*
 * Defines the contract for the plan list screen: the view model loads plans and exposes
 * hasAdminTeam, and the view shows refresh state, plans and errors.
 */
package prilatia.net.optixapp.activities.plans

import prilatia.net.optixapp.dataModels.MemberPlanV2
import prilatia.net.optixapp.utilities.Lifecycle

interface PlanListV2Lifecycle {
    interface View : Lifecycle.View {
        fun showRefreshing(refreshing: Boolean, animation: Boolean)

        fun showMemberPlans(planList: List<MemberPlanV2>, publicPlanExists: Boolean)

        fun showError(code: Int, message: String, detail: String)
    }

    interface ViewModel : Lifecycle.ViewModel {
        fun getMemberPlans(activeOnly: Boolean)
        var hasAdminTeam: Boolean
    }
}

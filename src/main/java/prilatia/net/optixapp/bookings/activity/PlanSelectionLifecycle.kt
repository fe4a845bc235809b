/*
 * Contract between the plan selection screen and its view model, which drives the loading state,
 * the plan display with a team size, and errors.
 */
package prilatia.net.optixapp.bookings.activity

import prilatia.net.optixapp.utilities.Lifecycle

interface PlanSelectionLifecycle {

    interface ViewModel : Lifecycle.ViewModel {}

    interface View : Lifecycle.View {

        fun showMemberPlans( teamSize : Int )
        fun showRefreshing( refreshing : Boolean, instant : Boolean )
        fun showError( error : Throwable )
    }

}

package prilatia.net.optixapp.onboarding.onBoardingPayment

import android.content.Intent
import android.os.Bundle

import java.util.HashMap

import prilatia.net.optixapp.dataModels.Invoice
import prilatia.net.optixapp.dataModels.MemberPlan
import prilatia.net.optixapp.dataModels.PaymentMethod
import prilatia.net.optixapp.dataModels.Venue
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.utilities.Lifecycle

/**
 * Contract between the plan payment confirmation screen and its view model.
 */
interface PlanPaymentConfirmationLifecycle {

    interface View : Lifecycle.View {
        fun showError(
            code: Int,
            message: String,
            detail: String,
            extraInfo: HashMap<String, String>
        )

        fun showToast(message: String)

        fun showRefreshing(refreshing: Boolean, animation: Boolean)

        /**
         * memberId is passed separately from the plan; paymentMethod is null when the member has
         * no default card, and the layout then hides the card row.
         */
        fun buildInitialLayout(memberId: Int, plan: MemberPlan, paymentMethod: PaymentMethod?)

        fun updatePaymentListLayout(plan: MemberPlan, invoice: Invoice)

        /**
         * Separate from showError so that subscription failures can be presented differently from
         * loading failures.
         */
        fun showPaymentError(
            code: Int, message: String, detail : String, extraInfo: HashMap<String, String>
        )

        fun nextOnBoarding()
    }

    /**
     * As in the allowance variant, these getters return nullable types: null until the venue is
     * loaded or the default card found, and when the intent holds no plan or onboarding assets.
     */
    interface ViewModel : Lifecycle.ViewModel {
        fun getVenue(): Venue?
        fun getVenueData()
        fun getSelectedPlan(): MemberPlan?
        fun getPaymentMethod(): PaymentMethod?
        fun getOnBoardingAssets(): OnBoardingAssets?
        /**
         * isStartDateToday comes alongside the startDate string, so the caller decides whether the
         * start is today.
         */
        fun subscribeToPlan(
            memberId: Int,
            planId: Int,
            startDate: String?,
            endDate: String?,
            isStartDateToday: Boolean
        )
        /**
         * Takes the same member, plan and date range as subscribeToPlan, so the price can be shown
         * before subscribing.
         */
        fun getPlanPrice(memberId: Int, planId: Int, startDate: String?, endDate: String?)
        fun initState(intent: Intent?)
        fun saveState(outState: Bundle?)
    }
}

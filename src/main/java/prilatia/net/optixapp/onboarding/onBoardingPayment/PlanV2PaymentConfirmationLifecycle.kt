/*
 * Declares the contract between the V2 plan payment confirmation screen and its view model, built
 * around MemberPlanV2. The view model keeps the intent-derived state, loads the venue, prices a
 * plan and subscribes to it. It passes results back through the View callbacks: a spinner, the
 * initial and payment-timeline layouts, errors, toasts and nextOnBoarding.
 */
package prilatia.net.optixapp.onboarding.onBoardingPayment

import android.content.Intent
import android.os.Bundle

import java.util.HashMap

import prilatia.net.optixapp.UserSignupDraftQuery
import prilatia.net.optixapp.dataModels.MemberPlanV2
import prilatia.net.optixapp.dataModels.PaymentMethod
import prilatia.net.optixapp.dataModels.Venue
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.utilities.Lifecycle

interface PlanV2PaymentConfirmationLifecycle {


    interface View: Lifecycle.View {

        fun showRefreshing(show: Boolean, interruptable: Boolean)
        fun buildInitialLayout(plan: MemberPlanV2)
        /**
         * The payment timeline is given as the invoice list from UserSignupDraftQuery, not a price
         * object.
         */
        fun updatePaymentListLayout(plan: MemberPlanV2, paymentTimeline: List<UserSignupDraftQuery.Invoice>)
        fun showPaymentError(code: Int, message: String, detail: String, extraInfo: HashMap<String, String>)
        fun showError(code: Int, message: String, detail: String, extraInfo: HashMap<String, String>)
        fun showToast(message: String)
        fun nextOnBoarding()
    }


    interface ViewModel: Lifecycle.ViewModel {

        fun getOnBoardingAssets(): OnBoardingAssets?
        fun getSelectedPlan(): MemberPlanV2?
        fun getPaymentMethod(): PaymentMethod?
        fun getVenue(): Venue?
        fun initState(intent: Intent?)
        fun saveState(outState: Bundle?)
        fun getVenueData()
        /**
         * Pricing and subscribing take the whole MemberPlanV2 rather than separate member, plan
         * and date arguments.
         */
        fun getPlanPrice(memberPlan: MemberPlanV2)
        fun subscribeToPlan(memberPlan: MemberPlanV2)
        fun payAfterAddingPayment()
    }
}

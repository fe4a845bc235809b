/*
 * Contract between the payment-method onboarding screen and its view model. The view model exposes
 * the onboarding data it was built with and starts the default-card request, and it pushes payout
 * gateways, errors, refresh state and closing back to the view.
 */
package prilatia.net.optixapp.onboarding.fragments

import prilatia.net.optixapp.dataModels.UserDetail
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.onboarding.model.OnBoardingPageData
import prilatia.net.optixapp.payments.model.PayoutGateway
import prilatia.net.optixapp.utilities.Lifecycle

interface PaymentMethodOnboardingLifeCycle {

    interface ViewModel : Lifecycle.ViewModel {

        fun getUserDetails() : UserDetail
        fun getOnBoardingPageData() : OnBoardingPageData
        fun getOnBoardingAssets() : OnBoardingAssets
        /**
         * Results reach the view through the View callbacks rather than a return value.
         */
        fun setDefaultCard(paymentId: Int, processorId: Int)
    }

    interface View : Lifecycle.View {

        fun updatePaymentList(payoutGateway : PayoutGateway)
        /**
         * The code is either an API error code or an app-chosen sentinel for other failures.
         */
        fun showError(code: Int, message: String, detail: String)
        fun showToast(message : String)
        fun close()
        fun showRefreshing(refreshing: Boolean, instant: Boolean)
    }
}

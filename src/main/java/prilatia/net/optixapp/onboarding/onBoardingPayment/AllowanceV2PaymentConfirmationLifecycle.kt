/*
 * Defines the contract between the allowance payment confirmation screen and its view model. View
 * holds what the screen can render, report and navigate to, and ViewModel holds the allowance,
 * payment method, onboarding assets and venue, along with the actions the screen triggers.
 */
package prilatia.net.optixapp.onboarding.onBoardingPayment

import android.content.Intent
import android.os.Bundle

import prilatia.net.optixapp.UserSignupDraftQuery
import prilatia.net.optixapp.dataModels.PaymentMethod
import prilatia.net.optixapp.dataModels.Venue
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.products.model.ProductItem
import prilatia.net.optixapp.utilities.Lifecycle

interface AllowanceV2PaymentConfirmationLifecycle {

    interface View : Lifecycle.View {
        fun buildInitialLayout(allowance: ProductItem)
        fun updatePaymentListLayout(allowance: ProductItem, invoices: List<UserSignupDraftQuery.Invoice>)
        fun showRefreshing(refreshing: Boolean, animation: Boolean)
        fun showError(code: Int, message: String, detail: String, extraInfo: HashMap<String, String>)
        fun showPaymentError(code: Int, message: String, detail: String, extraInfo: HashMap<String, String>)
        fun showToast(message: String)
        fun nextOnBoarding()
    }

    interface ViewModel : Lifecycle.ViewModel {
        /**
         * The activity reads onBoardingAssets to choose between onboarding and standalone
         * behaviour, and reads paymentMethod to fill the payment section.
         */
        val selectedAllowance: ProductItem?
        val paymentMethod: PaymentMethod?
        val onBoardingAssets: OnBoardingAssets?
        val venue: Venue?

        fun initState(intent: Intent?)
        /**
         * The activity calls getVenueData after initState in onCreate, and calls subscribeToPlan
         * from the done button and Retry.
         */
        fun getVenueData()
        fun subscribeToPlan()
        fun payAfterAddingPayment()
        fun saveState(outState: Bundle?)
    }
}

/*
 * Defines the contract between the onboarding container screen and its view model. The view only
 * shows refresh state. The view model owns the assets, the page list and the starting page, fills
 * them from an Intent, and records plan or allowance choices.
 */
package prilatia.net.optixapp.onboarding

import android.content.Intent
import android.os.Bundle
import prilatia.net.optixapp.dataModels.MemberPlan
import prilatia.net.optixapp.dataModels.MemberPlanV2
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.onboarding.model.OnBoardingPageData
import prilatia.net.optixapp.products.model.ProductItem
import prilatia.net.optixapp.utilities.Lifecycle

interface OnboardingContainerLifecycle {

    interface View : Lifecycle.View {
        fun showRefreshing(refreshing: Boolean, animation: Boolean)
    }

    interface ViewModel : Lifecycle.ViewModel {

        // MARK: - Properties

        val onBoardingAssets: OnBoardingAssets

        /**
         * Index into onBoardingPageData at which paging begins.
         */
        val startingPageNumber: Int

        val onBoardingPageData: ArrayList<OnBoardingPageData>

        // MARK: - Lifecycle

        fun initState(intent: Intent)

        fun saveState(outState: Bundle)

        // MARK: - Requests

        fun setSelectedPlan(plan: MemberPlan)

        /**
         * Overload for the newer plan model; the implementation decides how it affects any chosen
         * allowance.
         */
        fun setSelectedPlan(plan: MemberPlanV2)

        fun setSelectedAllowance(allowance: ProductItem)

    }
}

/*
 * Defines the contract between the onboarding user-details screen and its view model. The View
 * side takes commands to move on, show progress, toasts or errors, redraw and close. The ViewModel
 * side supplies property groups, page data, assets and user details, and accepts saves of custom
 * and profile properties.
 */
package prilatia.net.optixapp.onboarding.fragments

import java.util.ArrayList

import prilatia.net.optixapp.adapters.PropertyItem
import prilatia.net.optixapp.dataModels.ProfileOptions
import prilatia.net.optixapp.dataModels.Property
import prilatia.net.optixapp.dataModels.PropertyGroup
import prilatia.net.optixapp.dataModels.UserDetail
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.onboarding.model.OnBoardingPageData
import prilatia.net.optixapp.utilities.Lifecycle

interface UserDetailsOnboardingLifeCycle {
    interface View : Lifecycle.View {
        fun nextFragment()
        fun showRefreshing(refreshing: Boolean, instant: Boolean)
        fun showToast(message: String)
        fun showError(code: Int, message: String, detail: String)
        /**
         * highlightRequiredField defaults to false, so callers may redraw without marking required
         * fields.
         */
        fun updateScreen(highlightRequiredField: Boolean = false)
        fun close()
    }

    interface ViewModel : Lifecycle.ViewModel {
        fun getCustomPropertyGroups(): ArrayList<PropertyGroup>
        fun getOnBoardingPageData(): OnBoardingPageData
        fun getOnBoardingAssets(): OnBoardingAssets
        fun getUserDetails(): UserDetail?

        fun saveCustomProperties(property: Property, value: String, firstItem: Boolean = true, lastItem: Boolean = true)
        /**
         * Takes several values for one property; firstItem and lastItem default to true, so a
         * caller saving once need not pass them.
         */
        fun saveCustomProperties(property: Property, valuesList: ArrayList<String>, firstItem: Boolean = true, lastItem: Boolean = true)
        fun saveProfileProperty(property: PropertyItem, type: ProfileOptions.Companion.ProfileItemType)
        fun subscribeOnDataChanges()
        fun updateExtendedUserProfile(userDetail: UserDetail)
    }

}

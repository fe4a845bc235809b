/*
 * Defines the two sides of the login onboarding screen: the view model takes user actions such as
 * venue loading, signup and registration, and answers only through the view's callbacks.
 */
package prilatia.net.optixapp.login

import android.os.Bundle
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.login.model.VenueListItem
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.utilities.Lifecycle

interface LoginOnboardingLifecycle {
    interface View : Lifecycle.View {
        fun showError(code: Int, message: String, detail: String, extraInfo: HashMap<String, String>)

        /**
         * The view model passes instant as true when it starts asset loading, signup or
         * registration, and false when it starts venue loading or stops refreshing.
         */
        fun showRefreshing(refreshing: Boolean, instant: Boolean)
        fun showUserVenueList(venues: List<VenueListItem>, email: String)
        fun completeRegistration(user: User)
        fun nextActivity(onBoardingAssets: OnBoardingAssets)
    }

    interface ViewModel : Lifecycle.ViewModel {
        fun finishNetworkLogin(email:String)
        fun saveState(outState: Bundle)
        fun prepareAppAssets(email: String, changedVenue: Boolean)
        fun loadUserVenueList(email: String)
        fun signupUser(
                email: String,
                name: String,
                surname: String,
                password: String,
                recaptchaToken: String
        )

        fun completeRegistration(email: String, name: String, surname: String, password: String)
    }
}

package prilatia.net.optixapp.login

import android.widget.Toast

import prilatia.net.optixapp.R
import prilatia.net.optixapp.Specialities
import prilatia.net.optixapp.dataModels.SocialLoginUserInfo
import prilatia.net.optixapp.login.model.LoginUserStatus
import prilatia.net.optixapp.utilities.OptixNavUtils

/**
 * Chooses the screen that follows the email check from the user's status; subclasses supply social
 * login and the onboarding asset load.
 */
abstract class LoginFlowActivity: LoginBaseActivity() {

    // region Abstract methods
    abstract fun getOnBoardingExtraAssets()
    // endregion

    // region Utility functions - Move to next page
    fun showNextLoginFlow(loginUserStatus: LoginUserStatus?, email: String, socialUserInfo: SocialLoginUserInfo?, isLoggedIn: Boolean, containerApp: Boolean) {
        // Determine the next page to show
        if (loginUserStatus == null) {
            // With no status there is nothing to act on, so the loading screen stays up.
            return
        }
        val nextLoginFlow = LoginFlowUtil.getNextLoginPageFlow(
            Specialities.with(this),
            loginUserStatus.userStatus,
            containerApp
        )
        if (nextLoginFlow == LoginFlowUtil.SHOW_NO_ACCESS_MESSAGE) {
            // The user does not have access to this organization yet
            Toast.makeText(this, getString(R.string.loginEmailActivity_no_member_request), Toast.LENGTH_LONG).show()
            // Shows the message and stays on this page, with loading hidden so the user can try
            // another email.
            hideLoadingScreen(false)
        } else if (nextLoginFlow == LoginFlowUtil.SHOW_REQUEST_ACCESS_PAGE) {
            // The user needs to request access to this organization
            hideLoadingScreen(false)
            // Both branches open the same page, so a social login gets the same request access
            // page.
            if (socialUserInfo == null) {
                OptixNavUtils.Login.showRequestAccessPage(this, email)
            } else {
                OptixNavUtils.Login.showRequestAccessPage(this, email)
            }
        } else if (nextLoginFlow == LoginFlowUtil.SHOW_CREATE_NEW_USER_PAGE) {
            // User needs to join venue as a new member
            hideLoadingScreen(false)

            // Prepare next user screen
            if (loginUserStatus.user != null) {
                // Show create new user page
                if (socialUserInfo != null) {
                    // Prefill the name from the social login account
                    loginUserStatus.user.firstname = socialUserInfo.firstname
                    // Fills in the name only; the email comes from the status lookup.
                    loginUserStatus.user.lastname = socialUserInfo.lastname
                }

                // Continue with standard login flow
                OptixNavUtils.Login.showLoginOnboardingPage(this, loginUserStatus.user)
            }
        } else if (nextLoginFlow == LoginFlowUtil.SHOW_PASSWORD_PAGE) {
            // A user who is already logged in needs no password and goes straight to onboarding.
            if (isLoggedIn) {
                // Move on from login to a page showing data for the user
                getOnBoardingExtraAssets()
            } else {
                if (socialUserInfo == null) {
                    // The user needs to log in with password
                    hideLoadingScreen(false)
                    OptixNavUtils.Login.showPasswordInputPage(this, email)
                } else {
                    // Log in with the social account
                    loginWithSocial()
                }
            }
        } else if (nextLoginFlow == LoginFlowUtil.SHOW_SSO_SELECTION_PAGE) {
            // User is currently logged in so continue with the login flow
            if (isLoggedIn) {
                // Already logged in, so SSO is not needed.
                getOnBoardingExtraAssets()
            } else {
                // Without a social account the flow stops here, with only the loading screen
                // hidden.
                if (socialUserInfo == null) {
                    // Do not support SSO at the moment
                    hideLoadingScreen(false)
                } else {
                    // Log in with the social account
                    loginWithSocial()
                }
            }
        }
    }
    // endregion

    // region Member abstract methods
    abstract fun loginWithSocial()
    // endregion
}

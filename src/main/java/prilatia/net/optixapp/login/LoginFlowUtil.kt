package prilatia.net.optixapp.login

import prilatia.net.optixapp.Specialities
import prilatia.net.optixapp.dataModels.UserStatus
import prilatia.net.optixapp.dataModels.Venue

object LoginFlowUtil {
    /**
     * Values returned by getNextLoginPageFlow; SHOW_SSO_SELECTION_PAGE is not returned by it.
     */
    val SHOW_NO_ACCESS_MESSAGE = 0
    val SHOW_REQUEST_ACCESS_PAGE = 1
    val SHOW_CREATE_NEW_USER_PAGE = 2
    val SHOW_PASSWORD_PAGE = 3
    val SHOW_SSO_SELECTION_PAGE = 4

    /**
     * Returns the login page to show next.
     *
     * In the container app a user who is not a valid organization member gets the request access
     * page only when the request membership speciality is enabled, otherwise the no access
     * message is shown.
     */
    fun getNextLoginPageFlow(
        specialities: Specialities,
        userStatus: UserStatus,
        containerApp: Boolean
    ): Int {
        return when {
            // Membership matters only in the container app; outside it a non-member goes on to the
            // pending-user check or the password page.
            !userStatus.isValidOrganizationMember() && containerApp -> when {
                !specialities.isSpecialityEnabled("speciality.request_membership") -> SHOW_NO_ACCESS_MESSAGE
                else -> SHOW_REQUEST_ACCESS_PAGE
            }
            // Checked only after the container-app branch, so a container-app non-member never
            // reaches the create-user page.
            userStatus.isPendingOptixUser() -> SHOW_CREATE_NEW_USER_PAGE
            else -> SHOW_PASSWORD_PAGE
        }
    }

    /**
     * Returns TRUE if sso sign on
     */
    fun isSsoSignOn(venue: Venue?): Boolean {
        // A missing venue counts as no SSO, so callers may pass null.
        if (venue == null) {
            return false
        }

        return venue.ssoSignOn
    }
}

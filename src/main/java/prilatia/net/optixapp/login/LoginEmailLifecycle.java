/*
 * Splits the email step into a view model and a view. The view model keeps the typed email and any
 * social login info between calls and runs the lookups. The view is called back with venues,
 * errors, the next screen and onboarding assets. Every ViewModel action here returns void, so each
 * lookup answers through a View method rather than through a return value.
 */
package prilatia.net.optixapp.login;

import java.util.List;

import prilatia.net.optixapp.dataModels.SocialLoginUserInfo;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.login.model.LoginUserStatus;
import prilatia.net.optixapp.login.model.VenueListItem;
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets;
import prilatia.net.optixapp.utilities.Lifecycle;

/**
 * Contract between the email step of login and its view model: the view model looks the email up and
 * picks the next step, the view shows progress, errors and the next screen.
 */
public interface LoginEmailLifecycle {
    interface ViewModel extends Lifecycle.ViewModel {
        String getEmail();
        void setEmail(String email);
        SocialLoginUserInfo getSocialUserInfo();
        void setSocialUserInfo(SocialLoginUserInfo socialUserInfo);
        boolean isLoadingFullVenue();

        /**
         * Looks the entered email up and moves on to password, sign up or the new member sheet.
         */
        void checkMembership();
        void loadUserVenueList(String email);

        /**
         * Loads the venue (-1 keeps the stored one) and the email's status, then reports the next step.
         */
        void openNextActivity(int venueId);
        void getNewUserInfoContainer();
        void getOnBoardingExtraAssets();
        void loginWithSocial();
    }

    interface View extends Lifecycle.View {
        void showFullRefreshing(boolean show, boolean animated);
        void showPasswordInputPage(String email);
        void openNewUserCreate(User user);
        void openNewMemberBottomFragment();
        /**
         * Receives the email together with the list, so both arrive in the same call.
         */
        void loadVenueList(List<VenueListItem> venueList, String email);
        void showError(int errorCode, String title, String description);
        /**
         * Gets the whole LoginUserStatus, so the view sees both the status and the user, which may
         * still be null.
         */
        void showNextActivity(LoginUserStatus loginUserStatus);
        void showOnBoardingResult(OnBoardingAssets onBoardingAssets);
    }
}

package prilatia.net.optixapp.connect;

import java.util.List;

import prilatia.net.optixapp.GetUserProfileQuery;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.teams.model.Organization;
import prilatia.net.optixapp.utilities.Lifecycle;

/**
 * Contract between the member profile screen and its view model.
 */
public interface UserProfileViewLifeCycle {

    interface View extends Lifecycle.View {
        /**
         * Shows the error and closes the screen.
         */
        void finishWithError(String error);

        void showRefreshing(boolean refreshing, boolean instant);

        void updateUserDetailListView(GetUserProfileQuery.UserProfile userProfile, List<Organization> teams);

        void showError(int code, String message, String detail);
    }

    interface ViewModel extends Lifecycle.ViewModel {
        int getUserId();

        /**
         * Replaces the user handed in by the intent, e.g. after the own profile was edited.
         */
        void replacePreloadedUser(User user);

        String getUserName();

        User getLoggedInUser();

        String getProfileImage();

        void loadProfileInfo();
    }
}

/*
 * Defines the contract between LoginPasswordActivity and its view model. The activity calls the
 * ViewModel methods to load the user's data and save state, and the view model answers through the
 * View methods to navigate, show progress or report errors.
 */
package prilatia.net.optixapp.login;

import android.os.Bundle;

import java.util.HashMap;
import java.util.List;

import prilatia.net.optixapp.login.model.VenueListItem;
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets;
import prilatia.net.optixapp.utilities.Lifecycle;

public interface LoginPasswordLifecycle {
    interface ViewModel extends Lifecycle.ViewModel {
        /*
            ***********************************************
            ** IMPORTANT: If you add any functions here, ***
            ** don't forget to add them to LoginPasswordViewModel. **
            ***********************************************
         */
        void prepareAppAssets(boolean signedIn);

        /**
         * Called by LoginPasswordActivity after a successful login and again from the retry button
         * in showError.
         */
        void getUserDetails(String email, int userId);
        void loadUserVenueList(String email);
        void getUserMemberId(String email);
        void getOnBoardingExtraAssets();

        /**
         * Called from the activity's onSaveInstanceState so the view model can write its own state
         * into the same bundle.
         */
        void saveState(Bundle bundle);
    }

    interface View extends Lifecycle.View {
        void nextActivity(OnBoardingAssets onBoardingAssets);
        void showRefreshing(boolean refreshing, boolean animated);
        void showUserVenueList(List<VenueListItem> userVenueList, String email);
        /**
         * info is passed straight into the error dialog's constructor.
         */
        void showError(int errorCode, String title, String description, HashMap<String, String> info);
        void openRequestAccess(String email);
    }
}

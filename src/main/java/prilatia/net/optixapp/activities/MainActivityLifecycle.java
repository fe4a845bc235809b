/*
 * Declares the contract between the main screen's view model and its view. The view model offers
 * operations for venue info, public details, health checks, user venue lists and onboarding
 * assets. The view offers callbacks for navigation, refresh state, errors, update prompts and
 * venue selection.
 */
package prilatia.net.optixapp.activities;

import java.util.HashMap;
import java.util.List;

import javax.annotation.Nullable;

import prilatia.net.optixapp.dataModels.MobileAppCheckInfo;
import prilatia.net.optixapp.dataModels.UserDetail;
import prilatia.net.optixapp.login.model.VenueListItem;
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets;
import prilatia.net.optixapp.user.model.AlertWebview;
import prilatia.net.optixapp.utilities.Lifecycle;

interface MainActivityLifecycle {

    interface ViewModel extends Lifecycle.ViewModel {
        void getVenueInfo();
        void getPublicDetail(int id);
        void healthCheck();
        void loadUserVenueList(String venueId);
        void getOnBoardingExtraAssets();
        void getStarted();
    }

    interface View extends Lifecycle.View {
        void continueToApp(UserDetail userDetail);
        boolean checkIfActivityResumed();
        void nextActivity(OnBoardingAssets onBoardingAssets);
        void secondStep();
        void showRefreshing(boolean refreshing, boolean unauthorized);
        /**
         * Severity is a plain int. Details is a mutable HashMap, so an implementation that keeps
         * the map will see any later changes the caller makes to the same object.
         */
        void showError(int severity, String title, String message, HashMap<String, String> details);
        /**
         * The alert may be null, and the view must handle that case.
         */
        void showUpdateRequired(@Nullable AlertWebview alertWebView);
        void showMobileAppCheckInfoScreen(MobileAppCheckInfo mobileAppCheckInfo);
        void showOrganizationSelection();
        void showUserVenueList(List<VenueListItem> venueListItems, String selectedVenueId);
        void showToast(String message);
    }
}

/*
 * Declares the contract between the request-access screen and its view model. The View receives
 * display commands: refresh and button indicators, errors, dialogs, a description, a timer cancel
 * and the move on with onboarding assets. The ViewModel takes the matching requests to prepare
 * assets, send the access request, check membership and look up a member id.
 */
package prilatia.net.optixapp.login;

import android.os.Bundle;

import java.util.HashMap;

import prilatia.net.optixapp.onboarding.model.OnBoardingAssets;
import prilatia.net.optixapp.utilities.Lifecycle;

public interface RequestAccessLifecycle {
    interface View extends Lifecycle.View {
        void showRefreshing(boolean show, boolean blockInterface);

        void showButtonRefreshing(boolean show);

        /**
         * Besides the code, title and message, the view also gets a map of extra error strings
         * keyed by string.
         */
        void showError(int code, String title, String message, HashMap<String, String> errorTexts);

        void nextActivity(OnBoardingAssets onBoardingAssets);

        void requestAccess();

        void showDescription();

        void cancelTimer();

        void showDialog(boolean cancelable, boolean canTouchOutside, boolean success, String text);
    }

    interface ViewModel extends Lifecycle.ViewModel {
        void saveState(Bundle bundle);

        /**
         * The flag tells the view model whether to run onboarding while preparing assets.
         */
        void prepareAppAssets(boolean executeOnboarding);

        void getOnBoardingExtraAssets();

        void sendRequest();

        void checkMembership(boolean showButtonLoading);

        void getUserMemberId(String identification);
    }
}

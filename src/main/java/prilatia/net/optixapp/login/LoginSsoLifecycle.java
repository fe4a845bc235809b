/*
 * Defines the contract between the SSO login activities and LoginSsoViewModel. The activity drives
 * the view model through ViewModel, and the view model reports progress, errors and the next
 * onboarding step back through View.
 */
package prilatia.net.optixapp.login;

import android.os.Bundle;

import prilatia.net.optixapp.onboarding.model.OnBoardingAssets;
import prilatia.net.optixapp.utilities.Lifecycle;

public interface LoginSsoLifecycle {
    interface ViewModel extends Lifecycle.ViewModel {
        void prepareAppAssets();
        void getOnBoardingExtraAssets();

        void saveState(Bundle outState);
    }

    interface View extends Lifecycle.View {

        void nextActivity(OnBoardingAssets assets);

        void showRefreshing(boolean rs, boolean immediate);
        void showError(int errorCode, String errorTitle, String errorMessage);
    }
}

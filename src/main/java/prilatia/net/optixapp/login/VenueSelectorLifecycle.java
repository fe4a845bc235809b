/*
 * Declares the contract for a venue selection screen as two nested interfaces built on the shared
 * Lifecycle contract. ViewModel lists the actions the screen can trigger: reading start state from
 * an Intent, loading or searching venues, network reloads, opening the next step by list position,
 * social login and fetching onboarding assets. View lists what can be rendered back, such as
 * errors, venue lists, refresh indicators and navigation.
 */
package prilatia.net.optixapp.login;

import android.content.Intent;

import java.util.List;

import prilatia.net.optixapp.login.model.LoginUserStatus;
import prilatia.net.optixapp.login.model.VenueListItem;
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets;
import prilatia.net.optixapp.utilities.Lifecycle;

/**
 * Defines the VenueSelector contract interface.
 */
public interface VenueSelectorLifecycle {

    interface View extends Lifecycle.View {

        void showError(int stringRes, String title, String details);

        void showVenues(List<VenueListItem> venues);

        void showRefreshing(boolean show);

        void showFullRefreshing(boolean show, boolean isImportant);

        void showNextActivity(LoginUserStatus userStatus);

        void showOnBoardingResult(OnBoardingAssets onBoardingAssets);
    }

    interface ViewModel extends Lifecycle.ViewModel {

        void searchVenues();

        void initState(Intent intent);

        void loadVenues();

        void loadVenueNetwork(boolean isFullRefresh);

        void openNextActivity(int viewPosition);

        void loginWithSocial();

        void getOnBoardingExtraAssets();

        boolean isLoadingFullVenue();
    }
}

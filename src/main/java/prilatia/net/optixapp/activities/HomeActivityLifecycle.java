/*
 * Declares the contract between the home screen's view model and its view. The view model offers
 * operations that load venue locations and tab canvas data, select a venue location, and keep
 * cached lists for the fragments. The view offers callbacks that show those results, errors and
 * prompts.
 */
package prilatia.net.optixapp.activities;

import java.util.List;

import javax.annotation.Nullable;

import prilatia.net.optixapp.CanvasInfoQuery;
import prilatia.net.optixapp.feed.model.FeedItem;
import prilatia.net.optixapp.homepage.model.Group;
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets;
import prilatia.net.optixapp.user.model.AlertWebview;
import prilatia.net.optixapp.utilities.Lifecycle;
import prilatia.net.optixapp.venue.venueLocation.VenueLocation;

interface HomeActivityLifecycle {

    interface ViewModel extends Lifecycle.ViewModel {
        /**
         * Takes a boxed Boolean, so callers may pass null, and an implementation that unboxes it
         * without a check would throw NullPointerException.
         */
        void getVenueLocations(Boolean refresh);
        void getTabCanvas();
        void selectVenueLocation(int venueId, int venueLocationId);
        int getSelectedVenueLocationId();
        void saveFragmentCache();
        List<Group> getConnectFragmentCache();
        List<Group> getHomePageFragmentCache();
        List<FeedItem> getFeedFragmentCache();
        void clearFeedCache();
    }

    interface View extends Lifecycle.View {
        void showError(Throwable throwable);
        void showVenueLocations(List<VenueLocation> venueLocationList, VenueLocation chosenVenueLocation);
        void invalidMember();
        void showWrongLocationBottomSheet(VenueLocation chosenVenueLocation);
        /**
         * Implementations must accept a null alert as well as a real one.
         */
        void showUpdateRequired(@Nullable AlertWebview alertWebview);
        void showOnBoardingOverview(OnBoardingAssets onBoardingAssets);
        void refreshTabItems(@Nullable CanvasInfoQuery.AppCanvase tabBarItems);
        void showUnreadMessages(Boolean showUnreadMessages);
        void setBottomNavigationNotification();
    }
}

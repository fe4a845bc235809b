/*
 * Drives the SSO login screen after sign-in: it loads venue locations, then either fetches
 * onboarding assets or goes straight to the home screen. It holds the attached view and a
 * CompositeDisposable that live from onViewAttached to onViewDetached. Every subscription is added
 * to that container, so onViewAttached must run before prepareAppAssets or
 * getOnBoardingExtraAssets, or the add call throws a NullPointerException. Results go back to the
 * view only while it is still attached.
 */
package prilatia.net.optixapp.login;

import android.os.Bundle;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

import prilatia.net.optixapp.FeaturesVersion;
import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException;
import prilatia.net.optixapp.onboarding.OnBoardingRequestManager;
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets;
import prilatia.net.optixapp.payments.PaymentRepository;
import prilatia.net.optixapp.plans.PlansRepository;
import prilatia.net.optixapp.products.ProductsRepository;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.utilities.Lifecycle;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;
import prilatia.net.optixapp.venue.venueLocation.VenueLocation;

public class LoginSsoViewModel implements LoginSsoLifecycle.ViewModel {

    private final PrilatiaApplication app;
    private final VenueRepository venueRepository;
    private LoginSsoLifecycle.View view;
    private CompositeDisposable disposable;
    private final OnBoardingRequestManager onBoardingRequestManager;


    /**
     * All four extra repositories go only to the OnBoardingRequestManager built here; only
     * venueRepository is kept as a field.
     */
    public LoginSsoViewModel(PrilatiaApplication app, VenueRepository venueRepository, UserRepository userRepository, PaymentRepository paymentRepository, PlansRepository plansRepository, ProductsRepository productsRepository) {
        this.app = app;
        this.onBoardingRequestManager = new OnBoardingRequestManager(app, venueRepository, userRepository, paymentRepository, plansRepository, productsRepository);
        this.venueRepository = venueRepository;
    }


    @Override
    public void onViewAttached(Lifecycle.View view) {
        // The cast throws ClassCastException if the view does not implement
        // LoginSsoLifecycle.View.
        this.view = (LoginSsoLifecycle.View) view;
        // A new container on each attach, so subscriptions from an earlier attachment are never
        // mixed with new ones.
        disposable = new CompositeDisposable();
    }

    @Override
    public void onViewDetached() {
        // Disposes all pending requests so their callbacks stop after detach. clear() also leaves
        // the container usable.
        disposable.clear();
        view = null;
    }

    @Override
    public void saveState(Bundle bundle) {

    }


    @Override
    public void getOnBoardingExtraAssets() {
        // Only a plan_version of exactly "1" uses the first-version asset request. Any other
        // value, for example "2", takes the V2 branch.
        if (!FeaturesVersion.with(app).getFeatureVersion("features_version.plan_version").equals("1")) {
            disposable.add(onBoardingRequestManager.getOnBoardingAssetsV2(true).subscribeWith(new OnBoardingExtraSubscriber()));
        }
        else {
            disposable.add(onBoardingRequestManager.getOnBoardingAssets(true).subscribeWith(new OnBoardingExtraSubscriber()));
        }
    }

    /**
     * Shared by both asset requests. Each callback checks view for null, because a response can
     * arrive after onViewDetached has cleared it.
     */
    private final class OnBoardingExtraSubscriber extends ResourceSubscriber<OnBoardingAssets> {

        @Override
        public void onNext(OnBoardingAssets onBoardingAssets) {
            if (view != null) {
                view.showRefreshing(false, false);
                // The indicator is hidden first, then the view moves on with the loaded assets.
                view.nextActivity(onBoardingAssets);
            }
        }

        @Override
        public void onError(Throwable t) {
            // An ApiRequestException is reported with its own details; any other error hides the
            // refresh indicator and is reported as a generic network error.
            if (t instanceof ApiRequestException) {
                ApiRequestException requestException = (ApiRequestException) t;
                if (view != null) {
                    view.showError(requestException.code, requestException.message, requestException.detail);
                }
            } else if (view != null) {
                view.showRefreshing(false, false);
                view.showError(999, "Network error", "Error while obtaining onboarding information.");
            }
        }

        @Override
        public void onComplete() {
            if (view != null) {
                view.showRefreshing(false, false);
            }
        }
    }

    /**
     * Shows a blocking refresh indicator, then loads locations only when a venue is already
     * selected. If no venue is selected, nothing further runs here.
     */
    @Override
    public void prepareAppAssets() {
        if (view != null) {
            view.showRefreshing(true, true);
        }

        if (venueRepository.isVenueSelected()) {
            disposable.add(venueRepository.getLocations(false)
                    .subscribeWith(new ResourceSubscriber<List<VenueLocation>>() {
                        @Override
                        public void onNext(List<VenueLocation> locations) {
                            // The location list is not read; any emission moves the flow on to
                            // continueToApp, once per emission.
                            continueToApp();
                        }

                        @Override
                        public void onError(Throwable t) {
                            if (t instanceof ApiRequestException) {
                                ApiRequestException requestException = (ApiRequestException) t;
                                view.showError(requestException.code, requestException.message, requestException.detail);
                            } else {
                                // Errors that are not ApiRequestException are reported with the
                                // fixed code 999, the same code used in the onboarding subscriber.
                                view.showError(999, "Network error", "Error while obtaining Location information.");
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    }));
        }
    }

    /**
     * The refresh indicator stays visible on the onboarding path until OnBoardingExtraSubscriber
     * hides it. On the finished-onboarding path it is hidden here, and navigation to home clears
     * the back stack.
     */
    private void continueToApp() {
        if (!PersistenceUtil.isOnBoardingDone(app)) {
            getOnBoardingExtraAssets();
        } else {
            if (view != null) {
                view.showRefreshing(false, false);
            }
            OptixNavUtils.navigateToHomeAndClearStack(app);
        }
    }
}

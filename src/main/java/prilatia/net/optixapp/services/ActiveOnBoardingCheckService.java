/*
 * Background job that works out whether onboarding still has to run for the user and stores the
 * answer. start queues the job under a fixed ID; onHandleWork then injects five repositories,
 * builds an OnBoardingRequestManager from them, fetches the onboarding assets through one of two
 * request methods chosen by a feature-version string, and checks them against the requirements.
 * The stored flag is the negation of that check. Any failure is only logged, leaving the stored
 * flag as it was.
 */
package prilatia.net.optixapp.services;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import javax.inject.Inject;

import prilatia.net.optixapp.FeaturesVersion;
import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.onboarding.OnBoardingRequestManager;
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets;
import prilatia.net.optixapp.payments.PaymentRepository;
import prilatia.net.optixapp.plans.PlansRepository;
import prilatia.net.optixapp.products.ProductsRepository;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

import timber.log.Timber;

public class ActiveOnBoardingCheckService extends JobIntentService {
    /**
     * Unique job ID for this service.
     */
    static final int JOB_ID = 1010;

    @Inject
    VenueRepository venueRepository;
    @Inject
    UserRepository userRepository;
    @Inject
    PaymentRepository paymentRepository;
    @Inject
    PlansRepository plansRepository;
    @Inject
    ProductsRepository productsRepository;

    /**
     * Convenience method for enqueuing work in to this service.
     */
    public static void start(Context context) {
        enqueueWork(context, ActiveOnBoardingCheckService.class, JOB_ID, new Intent(context, ActiveOnBoardingCheckService.class));
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        // Must run first: the repository fields are null until injected, and the manager built
        // next receives them.
        PrilatiaApplication.appComponent(this).inject(this);
        OnBoardingRequestManager onBoardingRequestManager = new OnBoardingRequestManager(
                PrilatiaApplication.instance(getApplicationContext()),
                venueRepository,
                userRepository,
                paymentRepository,
                plansRepository,
                productsRepository
        );

        try {
            OnBoardingAssets activeOnBoardingAssets;
            FeaturesVersion featuresVersion = FeaturesVersion.with(getApplicationContext());
            // Only the exact string "1" selects the older request; any other value, such as "2",
            // takes the V2 path.
            if (!featuresVersion.getFeatureVersion("features_version.plan_version").equals("1")) {
                // blockingFirst waits for the first emitted value; this runs on the job's worker
                // thread, not the main thread.
                activeOnBoardingAssets = onBoardingRequestManager.getActiveOnBoardingAssetsV2(true).blockingFirst();
            } else {
                activeOnBoardingAssets = onBoardingRequestManager.getActiveOnBoardingAssets(true).blockingFirst();
            }
            boolean startOnBoarding = OnBoardingAssets.checkAllRequirements(getApplicationContext(), activeOnBoardingAssets, true);
            Timber.tag("optix.onboarding").i("Service - OnBoarding required: " + startOnBoarding);
            // Saved as "done" when no onboarding is needed: a check result of true stores false.
            PersistenceUtil.setActiveOnBoardingDone(getApplicationContext(), !startOnBoarding);
        } catch (Throwable t) {
            Timber.tag("optix.onboarding").i("Failed to sync on boarding status");
        }

    }
}

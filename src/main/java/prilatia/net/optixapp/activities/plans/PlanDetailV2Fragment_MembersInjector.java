/*
 * Fills three repository fields of a PlanDetailV2Fragment: user, venue and plans. Unlike the
 * activity injectors, nothing here goes through a base-class injector. injectMembers calls this
 * class's own static setters, each of which assigns one field directly with a value taken from a
 * provider stored at construction.
 */
package prilatia.net.optixapp.activities.plans;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.plans.PlansRepository;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.venue.VenueRepository;

public final class PlanDetailV2Fragment_MembersInjector implements MembersInjector<PlanDetailV2Fragment> {
    private final Provider<UserRepository> userRepositoryProvider;

    private final Provider<VenueRepository> venueRepositoryProvider;

    private final Provider<PlansRepository> plansRepositoryProvider;

    /**
     * Providers are kept unresolved, so no repository is obtained until injectMembers runs.
     */
    public PlanDetailV2Fragment_MembersInjector(Provider<UserRepository> userRepositoryProvider,
            Provider<VenueRepository> venueRepositoryProvider,
            Provider<PlansRepository> plansRepositoryProvider) {
        this.userRepositoryProvider = userRepositoryProvider;
        this.venueRepositoryProvider = venueRepositoryProvider;
        this.plansRepositoryProvider = plansRepositoryProvider;
    }

    /**
     * Static factory forwarding the three providers in constructor order.
     */
    public static MembersInjector<PlanDetailV2Fragment> create(
            Provider<UserRepository> userRepositoryProvider,
            Provider<VenueRepository> venueRepositoryProvider,
            Provider<PlansRepository> plansRepositoryProvider) {
        return new PlanDetailV2Fragment_MembersInjector(userRepositoryProvider, venueRepositoryProvider, plansRepositoryProvider);
    }

    @Override
    public void injectMembers(PlanDetailV2Fragment instance) {
        // Setters run in user, venue, plans order, so if a provider throws, the fields after it
        // keep their previous values.
        injectUserRepository(instance, userRepositoryProvider.get());
        injectVenueRepository(instance, venueRepositoryProvider.get());
        injectPlansRepository(instance, plansRepositoryProvider.get());
    }

    /**
     * Writes the field directly without checks, so a null argument leaves the fragment with a null
     * repository.
     */
    public static void injectUserRepository(PlanDetailV2Fragment instance,
            UserRepository userRepository) {
        instance.userRepository = userRepository;
    }

    public static void injectVenueRepository(PlanDetailV2Fragment instance,
            VenueRepository venueRepository) {
        instance.venueRepository = venueRepository;
    }

    public static void injectPlansRepository(PlanDetailV2Fragment instance,
            PlansRepository plansRepository) {
        instance.plansRepository = plansRepository;
    }
}

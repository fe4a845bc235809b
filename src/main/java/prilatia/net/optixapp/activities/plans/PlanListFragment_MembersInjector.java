/*
 * Fills a PlanListFragment with the venue, plans, team and user repositories and the
 * PrilatiaApplication instance. Five providers are stored at construction. injectMembers asks each
 * provider for a value and passes it to a static setter that writes the matching field on the
 * fragment. No base-class injector is called, only the five setters below.
 */
package prilatia.net.optixapp.activities.plans;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.plans.PlansRepository;
import prilatia.net.optixapp.teams.TeamRepository;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.venue.VenueRepository;

public final class PlanListFragment_MembersInjector implements MembersInjector<PlanListFragment> {
    private final Provider<VenueRepository> venueRepositoryProvider;

    private final Provider<PlansRepository> plansRepositoryProvider;

    private final Provider<TeamRepository> teamRepositoryProvider;

    private final Provider<UserRepository> userRepositoryProvider;

    private final Provider<PrilatiaApplication> appProvider;

    /**
     * The constructor and create take the same providers in the same order: venue, plans, team,
     * user, application.
     */
    public PlanListFragment_MembersInjector(Provider<VenueRepository> venueRepositoryProvider,
            Provider<PlansRepository> plansRepositoryProvider,
            Provider<TeamRepository> teamRepositoryProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<PrilatiaApplication> appProvider) {
        this.venueRepositoryProvider = venueRepositoryProvider;
        this.plansRepositoryProvider = plansRepositoryProvider;
        this.teamRepositoryProvider = teamRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.appProvider = appProvider;
    }

    /**
     * Static factory that forwards its five providers to the constructor unchanged.
     */
    public static MembersInjector<PlanListFragment> create(
            Provider<VenueRepository> venueRepositoryProvider,
            Provider<PlansRepository> plansRepositoryProvider,
            Provider<TeamRepository> teamRepositoryProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<PrilatiaApplication> appProvider) {
        return new PlanListFragment_MembersInjector(venueRepositoryProvider, plansRepositoryProvider, teamRepositoryProvider, userRepositoryProvider, appProvider);
    }

    @Override
    public void injectMembers(PlanListFragment instance) {
        // Each call takes its value from the provider at injection time, so the fragment gets
        // whatever the provider hands out when it is injected, not when this injector was built.
        injectVenueRepository(instance, venueRepositoryProvider.get());
        injectPlansRepository(instance, plansRepositoryProvider.get());
        injectTeamRepository(instance, teamRepositoryProvider.get());
        injectUserRepository(instance, userRepositoryProvider.get());
        // The application object is set last, so a failure in any earlier provider leaves app
        // unassigned.
        injectApp(instance, appProvider.get());
    }

    /**
     * This is a direct field write with no null check, and the field must stay non-private for
     * this same-package assignment to compile.
     */
    public static void injectVenueRepository(PlanListFragment instance,
            VenueRepository venueRepository) {
        instance.venueRepository = venueRepository;
    }

    public static void injectPlansRepository(PlanListFragment instance,
            PlansRepository plansRepository) {
        instance.plansRepository = plansRepository;
    }

    public static void injectTeamRepository(PlanListFragment instance,
            TeamRepository teamRepository) {
        instance.teamRepository = teamRepository;
    }

    public static void injectUserRepository(PlanListFragment instance,
            UserRepository userRepository) {
        instance.userRepository = userRepository;
    }

    /**
     * Stores the PrilatiaApplication instance given by the provider directly in the fragment's
     * app field.
     */
    public static void injectApp(PlanListFragment instance, PrilatiaApplication app) {
        instance.app = app;
    }
}

/*
 * Fills the dependency fields of a PlanActivity through Dagger's MembersInjector contract. The
 * constructor only keeps six providers, and nothing is resolved until injectMembers runs, which
 * asks each provider for a value and writes it into the activity. The three fields inherited from
 * the generic activity base are set through GenericActivity_MembersInjector. The four fields
 * declared on PlanActivity are set through the static setters here.
 */
package prilatia.net.optixapp.activities.plans;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.plans.PlansRepository;
import prilatia.net.optixapp.teams.TeamRepository;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

public final class PlanActivity_MembersInjector implements MembersInjector<PlanActivity> {
    private final Provider<OptixDb> optixDbProvider;

    private final Provider<PersistenceUtil> persistenceUtilProvider;

    private final Provider<VenueRepository> venueRepositoryProvider;

    private final Provider<UserRepository> userRepositoryProvider;

    private final Provider<PlansRepository> plansRepositoryProvider;

    private final Provider<TeamRepository> teamRepositoryProvider;

    /**
     * Providers are stored as given and not called here, so building the injector creates no
     * repositories or database objects.
     */
    public PlanActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
            Provider<PersistenceUtil> persistenceUtilProvider,
            Provider<VenueRepository> venueRepositoryProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<PlansRepository> plansRepositoryProvider,
            Provider<TeamRepository> teamRepositoryProvider) {
        this.optixDbProvider = optixDbProvider;
        this.persistenceUtilProvider = persistenceUtilProvider;
        this.venueRepositoryProvider = venueRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.plansRepositoryProvider = plansRepositoryProvider;
        this.teamRepositoryProvider = teamRepositoryProvider;
    }

    /**
     * Static factory that forwards its six providers, in the same order, to the constructor.
     */
    public static MembersInjector<PlanActivity> create(Provider<OptixDb> optixDbProvider,
            Provider<PersistenceUtil> persistenceUtilProvider,
            Provider<VenueRepository> venueRepositoryProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<PlansRepository> plansRepositoryProvider,
            Provider<TeamRepository> teamRepositoryProvider) {
        return new PlanActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, userRepositoryProvider, plansRepositoryProvider, teamRepositoryProvider);
    }

    @Override
    public void injectMembers(PlanActivity instance) {
        // Base-class fields are written first, then the PlanActivity fields, and every get() is
        // made afresh on each injection.
        GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
        GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
        GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
        injectUserRepository(instance, userRepositoryProvider.get());
        // The venue provider is asked a second time here, so whether this field and the inherited
        // one hold the same object depends on how that provider is scoped.
        injectVenueRepository(instance, venueRepositoryProvider.get());
        injectPlansRepository(instance, plansRepositoryProvider.get());
        injectTeamRepository(instance, teamRepositoryProvider.get());
    }

    /**
     * Each static setter assigns the field directly, so the target field must stay visible to this
     * class; making it private would stop this assignment from compiling.
     */
    public static void injectUserRepository(PlanActivity instance, UserRepository userRepository) {
        instance.userRepository = userRepository;
    }

    public static void injectVenueRepository(PlanActivity instance,
            VenueRepository venueRepository) {
        instance.venueRepository = venueRepository;
    }

    public static void injectPlansRepository(PlanActivity instance,
            PlansRepository plansRepository) {
        instance.plansRepository = plansRepository;
    }

    public static void injectTeamRepository(PlanActivity instance, TeamRepository teamRepository) {
        instance.teamRepository = teamRepository;
    }
}

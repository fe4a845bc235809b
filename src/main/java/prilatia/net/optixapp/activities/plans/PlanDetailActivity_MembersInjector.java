/*
 * Fills the dependency fields of a PlanDetailActivity when Dagger calls injectMembers. Five
 * providers are kept from construction, and each is asked for a value only at injection time. The
 * database, the persistence utility and one venue repository go to base-class fields via
 * GenericActivity_MembersInjector. The user, venue and plans repositories go to fields declared on
 * PlanDetailActivity through the static setters below.
 */
package prilatia.net.optixapp.activities.plans;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.plans.PlansRepository;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

public final class PlanDetailActivity_MembersInjector implements MembersInjector<PlanDetailActivity> {
    private final Provider<OptixDb> optixDbProvider;

    private final Provider<PersistenceUtil> persistenceUtilProvider;

    private final Provider<VenueRepository> venueRepositoryProvider;

    private final Provider<UserRepository> userRepositoryProvider;

    private final Provider<PlansRepository> plansRepositoryProvider;

    /**
     * Only stores the providers, so a provider that throws does not fail here but on the first
     * injectMembers call.
     */
    public PlanDetailActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
            Provider<PersistenceUtil> persistenceUtilProvider,
            Provider<VenueRepository> venueRepositoryProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<PlansRepository> plansRepositoryProvider) {
        this.optixDbProvider = optixDbProvider;
        this.persistenceUtilProvider = persistenceUtilProvider;
        this.venueRepositoryProvider = venueRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.plansRepositoryProvider = plansRepositoryProvider;
    }

    public static MembersInjector<PlanDetailActivity> create(Provider<OptixDb> optixDbProvider,
            Provider<PersistenceUtil> persistenceUtilProvider,
            Provider<VenueRepository> venueRepositoryProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<PlansRepository> plansRepositoryProvider) {
        return new PlanDetailActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, userRepositoryProvider, plansRepositoryProvider);
    }

    @Override
    public void injectMembers(PlanDetailActivity instance) {
        // All base-class fields are set before the subclass fields, and an exception from any
        // get() leaves the fields after it unset.
        GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
        GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
        GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
        injectUserRepository(instance, userRepositoryProvider.get());
        // This is a second get() on the venue provider, separate from the one used for the
        // base-class field, so the two fields share an object only if that provider returns the
        // same one.
        injectVenueRepository(instance, venueRepositoryProvider.get());
        injectPlansRepository(instance, plansRepositoryProvider.get());
    }

    /**
     * Static and independent of the stored providers, so it sets this one field to whatever value
     * is passed in, null included.
     */
    public static void injectUserRepository(PlanDetailActivity instance,
            UserRepository userRepository) {
        instance.userRepository = userRepository;
    }

    public static void injectVenueRepository(PlanDetailActivity instance,
            VenueRepository venueRepository) {
        instance.venueRepository = venueRepository;
    }

    public static void injectPlansRepository(PlanDetailActivity instance,
            PlansRepository plansRepository) {
        instance.plansRepository = plansRepository;
    }
}

/*
 * Fills a PlanDetailV2Activity with the three dependencies it inherits from the generic activity
 * base: the database, the persistence utility and the venue repository. injectMembers hands each
 * provider's value to GenericActivity_MembersInjector, so only those base-class fields are set
 * here.
 */
package prilatia.net.optixapp.activities.plans;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

public final class PlanDetailV2Activity_MembersInjector implements MembersInjector<PlanDetailV2Activity> {
    private final Provider<OptixDb> optixDbProvider;

    private final Provider<PersistenceUtil> persistenceUtilProvider;

    private final Provider<VenueRepository> venueRepositoryProvider;

    /**
     * Keeps the providers without calling them, and values are fetched anew on each injectMembers
     * call.
     */
    public PlanDetailV2Activity_MembersInjector(Provider<OptixDb> optixDbProvider,
            Provider<PersistenceUtil> persistenceUtilProvider,
            Provider<VenueRepository> venueRepositoryProvider) {
        this.optixDbProvider = optixDbProvider;
        this.persistenceUtilProvider = persistenceUtilProvider;
        this.venueRepositoryProvider = venueRepositoryProvider;
    }

    public static MembersInjector<PlanDetailV2Activity> create(
            Provider<OptixDb> optixDbProvider, Provider<PersistenceUtil> persistenceUtilProvider,
            Provider<VenueRepository> venueRepositoryProvider) {
        return new PlanDetailV2Activity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider);
    }

    @Override
    public void injectMembers(PlanDetailV2Activity instance) {
        // Values are fetched at this moment, one get() per field, and written through the base
        // injector's static setters in database, persistence, venue order.
        GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
        GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
        GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    }
}

/*
 * Dagger members injector for the address search screen. injectMembers first fills the three
 * fields inherited from GenericActivity through that class's static injectors, then sets this
 * activity's own app. Each provider is asked for its value only when injectMembers runs, not when
 * the injector is built, and create is a static factory over the constructor.
 */
package prilatia.net.optixapp.activities.invoicing;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

public final class AddressSearchActivity_MembersInjector implements MembersInjector<AddressSearchActivity> {
    /**
     * The first three providers serve GenericActivity's fields and are passed on to
     * GenericActivity_MembersInjector.
     */
    private final Provider<OptixDb> optixDbProvider;

    private final Provider<PersistenceUtil> persistenceUtilProvider;

    private final Provider<VenueRepository> venueRepositoryProvider;

    private final Provider<PrilatiaApplication> appProvider;

    public AddressSearchActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
            Provider<PersistenceUtil> persistenceUtilProvider,
            Provider<VenueRepository> venueRepositoryProvider,
            Provider<PrilatiaApplication> appProvider) {
        this.optixDbProvider = optixDbProvider;
        this.persistenceUtilProvider = persistenceUtilProvider;
        this.venueRepositoryProvider = venueRepositoryProvider;
        this.appProvider = appProvider;
    }

    public static MembersInjector<AddressSearchActivity> create(Provider<OptixDb> optixDbProvider,
            Provider<PersistenceUtil> persistenceUtilProvider,
            Provider<VenueRepository> venueRepositoryProvider,
            Provider<PrilatiaApplication> appProvider) {
        return new AddressSearchActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, appProvider);
    }

    @Override
    public void injectMembers(AddressSearchActivity instance) {
        GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
        GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
        GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
        injectApp(instance, appProvider.get());
    }

    /**
     * Writes the field directly, so app must stay non-private and visible to this package.
     */
    public static void injectApp(AddressSearchActivity instance, PrilatiaApplication app) {
        instance.app = app;
    }
}

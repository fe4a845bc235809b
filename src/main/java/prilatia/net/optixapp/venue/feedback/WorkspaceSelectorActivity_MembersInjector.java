/*
 * Fills a WorkspaceSelectorActivity's injectable fields from four providers through Dagger's
 * MembersInjector interface. injectMembers first sets the fields the activity shares with
 * GenericActivity, using GenericActivity_MembersInjector's static setters. It then sets this
 * activity's own app and venueRepository fields through the static setters below. Those setters
 * assign the fields directly, so the fields must stay reachable from this package. The static
 * create factory and the constructor build the same injector.
 */
package prilatia.net.optixapp.venue.feedback;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

public final class WorkspaceSelectorActivity_MembersInjector implements MembersInjector<WorkspaceSelectorActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<PrilatiaApplication> appProvider;

  /**
   * The providers are only stored here, so nothing is built until injectMembers runs, and each
   * injectMembers call asks every provider again.
   */
  public WorkspaceSelectorActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<PrilatiaApplication> appProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.appProvider = appProvider;
  }

  public static MembersInjector<WorkspaceSelectorActivity> create(
      Provider<OptixDb> optixDbProvider, Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<PrilatiaApplication> appProvider) {
    return new WorkspaceSelectorActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, appProvider);
  }

  @Override
  public void injectMembers(WorkspaceSelectorActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    injectApp(instance, appProvider.get());
    // venueRepositoryProvider is asked once for the GenericActivity field and again here for this
    // activity's own field; whether both fields get the same object depends on how the provider is
    // scoped.
    injectVenueRepository(instance, venueRepositoryProvider.get());
  }

  public static void injectApp(WorkspaceSelectorActivity instance, PrilatiaApplication app) {
    instance.app = app;
  }

  public static void injectVenueRepository(WorkspaceSelectorActivity instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }
}

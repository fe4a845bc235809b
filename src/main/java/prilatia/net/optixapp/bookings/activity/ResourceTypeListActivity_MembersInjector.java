/*
 * Fills the dependency fields of a ResourceTypeListActivity from five providers. injectMembers
 * hands values for the three base-class fields to the GenericActivity injector. It then assigns
 * bookingsRepository, venueRepository and app itself, so the venue provider is asked twice per
 * injection. create is a static shortcut for the constructor. The three static inject methods
 * write one of the activity's own fields each from a value the caller supplies.
 */
package prilatia.net.optixapp.bookings.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.bookings.BookingsRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

public final class ResourceTypeListActivity_MembersInjector
    implements MembersInjector<ResourceTypeListActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<BookingsRepository> bookingsRepositoryProvider;

  private final Provider<PrilatiaApplication> appProvider;

  public ResourceTypeListActivity_MembersInjector(
      Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<BookingsRepository> bookingsRepositoryProvider,
      Provider<PrilatiaApplication> appProvider) {
    // Only references are stored here; no provider is called until injectMembers runs.
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.bookingsRepositoryProvider = bookingsRepositoryProvider;
    this.appProvider = appProvider;
  }

  public static MembersInjector<ResourceTypeListActivity> create(
      Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<BookingsRepository> bookingsRepositoryProvider,
      Provider<PrilatiaApplication> appProvider) {
    return new ResourceTypeListActivity_MembersInjector(
        optixDbProvider,
        persistenceUtilProvider,
        venueRepositoryProvider,
        bookingsRepositoryProvider,
        appProvider);
  }

  @Override
  public void injectMembers(ResourceTypeListActivity instance) {
    // The base-class fields are filled before the activity's own fields, and every value comes
    // from a new get call on its provider.
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(
        instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(
        instance, venueRepositoryProvider.get());
    instance.bookingsRepository = bookingsRepositoryProvider.get();
    // This is a second get on the same venue provider used for the base-class field. The two
    // fields share one repository only if the provider returns the same instance on each call;
    // otherwise each field holds its own.
    instance.venueRepository = venueRepositoryProvider.get();
    // These direct assignments need bookingsRepository, venueRepository and app to be non-private
    // in ResourceTypeListActivity.
    instance.app = appProvider.get();
  }

  public static void injectBookingsRepository(
      ResourceTypeListActivity instance,
      BookingsRepository bookingsRepository) {
    instance.bookingsRepository = bookingsRepository;
  }

  /**
   * Writes only the activity's own venueRepository field; the base-class venue field set through
   * GenericActivity_MembersInjector is left unchanged.
   */
  public static void injectVenueRepository(
      ResourceTypeListActivity instance, VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }

  /**
   * Sets app alone from the given value, with no provider involved.
   */
  public static void injectApp(
      ResourceTypeListActivity instance, PrilatiaApplication app) {
    instance.app = app;
  }
}

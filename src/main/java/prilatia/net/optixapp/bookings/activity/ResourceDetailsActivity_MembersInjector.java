/*
 * Fills the dependency fields of a ResourceDetailsActivity from six providers. injectMembers first
 * passes values for the three base-class fields to the GenericActivity injector. It then writes
 * the activity's own venueRepository, userRepository, bookingsRepository and app. The venue
 * provider therefore serves two fields through two separate get calls. The four static inject
 * methods each write one of the activity's own fields from a supplied value, and none of them
 * touches the base-class fields.
 */
package prilatia.net.optixapp.bookings.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.bookings.BookingsRepository;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

public final class ResourceDetailsActivity_MembersInjector
    implements MembersInjector<ResourceDetailsActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<BookingsRepository> bookingsRepositoryProvider;

  private final Provider<PrilatiaApplication> appProvider;

  public ResourceDetailsActivity_MembersInjector(
      Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<BookingsRepository> bookingsRepositoryProvider,
      Provider<PrilatiaApplication> appProvider) {
    // The constructor and create take the providers in the same order: the three base-class
    // providers, then user, bookings and app.
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.bookingsRepositoryProvider = bookingsRepositoryProvider;
    this.appProvider = appProvider;
  }

  public static MembersInjector<ResourceDetailsActivity> create(
      Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<BookingsRepository> bookingsRepositoryProvider,
      Provider<PrilatiaApplication> appProvider) {
    return new ResourceDetailsActivity_MembersInjector(
        optixDbProvider,
        persistenceUtilProvider,
        venueRepositoryProvider,
        userRepositoryProvider,
        bookingsRepositoryProvider,
        appProvider);
  }

  @Override
  public void injectMembers(ResourceDetailsActivity instance) {
    // The base-class fields are set before the activity's own fields. Every provider is asked
    // again on each call.
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(
        instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(
        instance, venueRepositoryProvider.get());
    // This is a second get on the same provider used just above. The base-class field and this
    // field refer to one object only if that provider returns the same instance on each call;
    // otherwise they hold two distinct repositories.
    instance.venueRepository = venueRepositoryProvider.get();
    // Direct assignment requires these four fields to be non-private in ResourceDetailsActivity.
    instance.userRepository = userRepositoryProvider.get();
    instance.bookingsRepository = bookingsRepositoryProvider.get();
    instance.app = appProvider.get();
  }

  /**
   * Writes only the activity's own venueRepository field, not the one set through the
   * GenericActivity injector.
   */
  public static void injectVenueRepository(
      ResourceDetailsActivity instance, VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }

  public static void injectUserRepository(
      ResourceDetailsActivity instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectBookingsRepository(
      ResourceDetailsActivity instance,
      BookingsRepository bookingsRepository) {
    instance.bookingsRepository = bookingsRepository;
  }

  /**
   * Sets app alone, leaving the other five fields as they were.
   */
  public static void injectApp(
      ResourceDetailsActivity instance, PrilatiaApplication app) {
    instance.app = app;
  }
}

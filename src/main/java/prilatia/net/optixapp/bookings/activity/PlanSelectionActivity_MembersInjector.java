/*
 * Fills the dependency fields of a PlanSelectionActivity from five providers. Three of them feed
 * the base-class fields through the shared GenericActivity injector, and the other two feed app
 * and userRepository, which this class assigns itself. The constructor or create stores the
 * providers, and each injectMembers call asks every provider once for a value and writes it into
 * the given activity. The static injectApp and injectUserRepository methods each write one field
 * from a value the caller already holds, with no provider involved.
 */
package prilatia.net.optixapp.bookings.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

public final class PlanSelectionActivity_MembersInjector implements MembersInjector<PlanSelectionActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<PrilatiaApplication> appProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public PlanSelectionActivity_MembersInjector(
      Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<PrilatiaApplication> appProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // The providers are stored without any check, so a null one fails with a NullPointerException
    // only when injectMembers calls get on it.
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.appProvider = appProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<PlanSelectionActivity> create(
      Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<PrilatiaApplication> appProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new PlanSelectionActivity_MembersInjector(
        optixDbProvider,
        persistenceUtilProvider,
        venueRepositoryProvider,
        appProvider,
        userRepositoryProvider);
  }

  @Override
  public void injectMembers(PlanSelectionActivity instance) {
    // The base-class fields are set first, through the same static injector that the other
    // activity injectors here also call. Every call of injectMembers asks each provider again
    // rather than reusing an earlier value.
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(
        instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(
        instance, venueRepositoryProvider.get());
    // Assigning directly means app and userRepository cannot be private fields of the activity.
    instance.app = appProvider.get();
    instance.userRepository = userRepositoryProvider.get();
  }

  /**
   * Writes only the app field, so every other field keeps whatever value it already held.
   */
  public static void injectApp(
      PlanSelectionActivity instance, PrilatiaApplication app) {
    instance.app = app;
  }

  public static void injectUserRepository(
      PlanSelectionActivity instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}

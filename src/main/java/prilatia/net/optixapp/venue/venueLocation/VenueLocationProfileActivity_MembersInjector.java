/*
 * Fills a VenueLocationProfileActivity's injectable fields from six providers through Dagger's
 * MembersInjector interface. injectMembers first sets the fields shared with GenericActivity,
 * using that class's static setters. It then sets this activity's userRepository, venueRepository,
 * app and authManager fields through the static setters below. Those setters assign the fields
 * directly, so the fields must stay reachable from this package. create and the constructor both
 * build an injector that only stores the providers, so nothing is resolved until injectMembers
 * runs.
 */
package prilatia.net.optixapp.venue.venueLocation;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.user.AuthManager;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

public final class VenueLocationProfileActivity_MembersInjector implements MembersInjector<VenueLocationProfileActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PrilatiaApplication> appProvider;

  private final Provider<AuthManager> authManagerProvider;

  public VenueLocationProfileActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PrilatiaApplication> appProvider, Provider<AuthManager> authManagerProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.appProvider = appProvider;
    this.authManagerProvider = authManagerProvider;
  }

  public static MembersInjector<VenueLocationProfileActivity> create(
      Provider<OptixDb> optixDbProvider, Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<PrilatiaApplication> appProvider,
      Provider<AuthManager> authManagerProvider) {
    return new VenueLocationProfileActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, userRepositoryProvider, appProvider, authManagerProvider);
  }

  @Override
  public void injectMembers(VenueLocationProfileActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    // venueRepositoryProvider.get() is called twice, once for the GenericActivity field and once
    // for this activity's own field; whether both receive the same object depends on the
    // provider's scope.
    injectVenueRepository(instance, venueRepositoryProvider.get());
    injectApp(instance, appProvider.get());
    // Each injectMembers call asks every provider again, so injecting the same activity twice
    // replaces every field set the first time.
    injectAuthManager(instance, authManagerProvider.get());
  }

  /**
   * Public and static, so any caller can set this single field without building an injector; like
   * the other setters here it assigns whatever it is given, null included.
   */
  public static void injectUserRepository(VenueLocationProfileActivity instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectVenueRepository(VenueLocationProfileActivity instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }

  public static void injectApp(VenueLocationProfileActivity instance, PrilatiaApplication app) {
    instance.app = app;
  }

  public static void injectAuthManager(VenueLocationProfileActivity instance,
      AuthManager authManager) {
    instance.authManager = authManager;
  }
}

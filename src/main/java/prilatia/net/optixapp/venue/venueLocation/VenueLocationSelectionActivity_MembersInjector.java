/*
 * Fills the dependency fields of a VenueLocationSelectionActivity, through Dagger's
 * MembersInjector interface. The constructor, or the static create factory, stores one Provider
 * per dependency. injectMembers then takes a value from each provider and assigns it. Fields set
 * through GenericActivity_MembersInjector come first, then the activity's own fields through the
 * static inject methods. Those methods can also be called alone to set a single field.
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

public final class VenueLocationSelectionActivity_MembersInjector implements MembersInjector<VenueLocationSelectionActivity> {
  /**
   * Providers are kept instead of values, so each injectMembers call asks them again for the
   * objects it assigns.
   */
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<PrilatiaApplication> appProvider;

  public VenueLocationSelectionActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<AuthManager> authManagerProvider,
      Provider<PrilatiaApplication> appProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.authManagerProvider = authManagerProvider;
    this.appProvider = appProvider;
  }

  /**
   * Does the same as the constructor, but hands the injector back typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<VenueLocationSelectionActivity> create(
      Provider<OptixDb> optixDbProvider, Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<AuthManager> authManagerProvider,
      Provider<PrilatiaApplication> appProvider) {
    return new VenueLocationSelectionActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, userRepositoryProvider, authManagerProvider, appProvider);
  }

  @Override
  public void injectMembers(VenueLocationSelectionActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    // venueRepositoryProvider is asked twice: once for the field set via
    // GenericActivity_MembersInjector and once for this activity's own field. The two values are
    // the same object only if the provider returns one shared instance.
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    injectVenueRepository(instance, venueRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
    injectApp(instance, appProvider.get());
  }

  /**
   * These static setters write the activity's fields directly, so those fields must be reachable
   * from this package. There is no null check, so a null argument is stored as is.
   */
  public static void injectVenueRepository(VenueLocationSelectionActivity instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }

  public static void injectUserRepository(VenueLocationSelectionActivity instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectAuthManager(VenueLocationSelectionActivity instance,
      AuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectApp(VenueLocationSelectionActivity instance, PrilatiaApplication app) {
    instance.app = app;
  }
}

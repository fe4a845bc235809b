/*
 * Sets the dependency fields of a MyProfileActivity from five providers when injectMembers runs.
 * The first three providers feed fields declared on GenericActivity through that class's static
 * inject methods. The last two feed the activity's own userRepository and venueRepository. Every
 * injection calls get() on its provider, so whether two injections share one instance depends on
 * how the providers are scoped.
 */
package prilatia.net.optixapp.user.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

/**
 * Fills the injected fields of the activity: first the three inherited from GenericActivity, then
 * its own userRepository, venueRepository.
 */
public final class MyProfileActivity_MembersInjector implements MembersInjector<MyProfileActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * A second VenueRepository provider, because the activity takes two VenueRepository injections:
   * one through GenericActivity and one of its own. Each is filled from its own provider.
   */
  private final Provider<VenueRepository> venueRepositoryProvider2;

  public MyProfileActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<VenueRepository> venueRepositoryProvider2) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.venueRepositoryProvider2 = venueRepositoryProvider2;
  }

  public static MembersInjector<MyProfileActivity> create(
      Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<VenueRepository> venueRepositoryProvider2) {
    return new MyProfileActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, userRepositoryProvider, venueRepositoryProvider2);
  }

  @Override
  public void injectMembers(MyProfileActivity instance) {
    // Superclass fields are written before the subclass ones, so the inherited fields are already
    // set when injectUserRepository runs.
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectVenueRepository(instance, venueRepositoryProvider2.get());
  }

  /**
   * Public and static, so it can be called without an injector instance. It stores the argument as
   * given, null included.
   */
  public static void injectUserRepository(MyProfileActivity instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectVenueRepository(MyProfileActivity instance, VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }
}

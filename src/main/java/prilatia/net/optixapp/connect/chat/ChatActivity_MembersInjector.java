/*
 * Fills a ChatActivity's injected fields from five providers when injectMembers is called. The
 * first three fields belong to the activity's base class and are set through
 * GenericActivity_MembersInjector's static methods. This class's own two static methods then set
 * the user and connect repositories. Each provider's get() runs once per injectMembers call, so
 * whether instances are shared depends on how each provider is scoped.
 */
package prilatia.net.optixapp.connect.chat;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.connect.data.ConnectRepository;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

public final class ChatActivity_MembersInjector implements MembersInjector<ChatActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ConnectRepository> connectRepositoryProvider;

  /**
   * Providers are stored as given; nothing is resolved until injectMembers runs.
   */
  public ChatActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ConnectRepository> connectRepositoryProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.connectRepositoryProvider = connectRepositoryProvider;
  }

  /**
   * Static entry point that only wraps the constructor, so the argument order must match it.
   */
  public static MembersInjector<ChatActivity> create(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ConnectRepository> connectRepositoryProvider) {
    return new ChatActivity_MembersInjector(optixDbProvider, persistenceUtilProvider,
        venueRepositoryProvider, userRepositoryProvider, connectRepositoryProvider);
  }

  @Override
  public void injectMembers(ChatActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectConnectRepository(instance, connectRepositoryProvider.get());
  }

  /**
   * Writes the field directly, so ChatActivity.userRepository has to be visible within this
   * package; the same holds for connectRepository below.
   */
  public static void injectUserRepository(ChatActivity instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectConnectRepository(ChatActivity instance,
      ConnectRepository connectRepository) {
    instance.connectRepository = connectRepository;
  }
}

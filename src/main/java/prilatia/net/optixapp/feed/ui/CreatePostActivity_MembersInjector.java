/*
 * Injects six dependencies into a CreatePostActivity from stored Providers. injectMembers first
 * fills the database, persistence and venue members through GenericActivity_MembersInjector's
 * static setters. It then fills the activity's own app, user, venue and feed members through the
 * setters declared below. The venue provider is read twice, once for each of those setter paths,
 * so both receive a VenueRepository from the same binding. Each static setter writes one field
 * directly and can be called by itself.
 */
package prilatia.net.optixapp.feed.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.feed.FeedRepository;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

public final class CreatePostActivity_MembersInjector implements MembersInjector<CreatePostActivity> {
  private final Provider<OptixDb> optixDbProvider;
  private final Provider<PersistenceUtil> persistenceUtilProvider;
  /**
   * Serves two injections in injectMembers; there is no separate provider for the activity's own
   * venue field.
   */
  private final Provider<VenueRepository> venueRepositoryProvider;
  private final Provider<PrilatiaApplication> appProvider;
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<FeedRepository> feedRepositoryProvider;

  public CreatePostActivity_MembersInjector(
      Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<PrilatiaApplication> appProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FeedRepository> feedRepositoryProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.appProvider = appProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.feedRepositoryProvider = feedRepositoryProvider;
  }

  public static MembersInjector<CreatePostActivity> create(
      Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<PrilatiaApplication> appProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FeedRepository> feedRepositoryProvider) {
    return new CreatePostActivity_MembersInjector(
        optixDbProvider,
        persistenceUtilProvider,
        venueRepositoryProvider,
        appProvider,
        userRepositoryProvider,
        feedRepositoryProvider);
  }

  /**
   * Supertype members go in before the activity's own members, which matches the order Dagger uses
   * for inherited fields.
   */
  @Override
  public void injectMembers(CreatePostActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    injectApp(instance, appProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    // This is a second get() on the same provider. Whether it returns the same object as the
    // earlier call depends on that binding's scope, not on this class.
    injectVenueRepository(instance, venueRepositoryProvider.get());
    injectFeedRepository(instance, feedRepositoryProvider.get());
  }

  public static void injectApp(CreatePostActivity instance, PrilatiaApplication app) {
    instance.app = app;
  }

  public static void injectUserRepository(CreatePostActivity instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectVenueRepository(CreatePostActivity instance,
      VenueRepository venueRepository) {
    // Writes the field reached through CreatePostActivity. If that is the same field
    // GenericActivity's setter just wrote, this later assignment is the one that stays.
    instance.venueRepository = venueRepository;
  }

  public static void injectFeedRepository(CreatePostActivity instance,
      FeedRepository feedRepository) {
    instance.feedRepository = feedRepository;
  }
}

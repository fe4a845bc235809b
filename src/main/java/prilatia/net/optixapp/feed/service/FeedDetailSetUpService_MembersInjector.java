/*
 * Fills the three repository fields of a FeedDetailSetUpService by taking one object from each
 * stored Provider and writing it straight into the instance. The constructor or create() captures
 * the providers once. injectMembers then resolves them on every call, in venue, feed, user order,
 * and hands each value to a static setter. The setters can also be called on their own with a
 * repository built elsewhere. Because they assign fields directly, the target fields must be
 * visible from this package.
 */
package prilatia.net.optixapp.feed.service;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.feed.FeedRepository;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.venue.VenueRepository;

public final class FeedDetailSetUpService_MembersInjector implements MembersInjector<FeedDetailSetUpService> {
  /**
   * Kept unresolved: get() runs only inside injectMembers, so each injection asks the provider
   * again.
   */
  private final Provider<VenueRepository> venueRepositoryProvider;
  private final Provider<FeedRepository> feedRepositoryProvider;
  private final Provider<UserRepository> userRepositoryProvider;

  public FeedDetailSetUpService_MembersInjector(
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.feedRepositoryProvider = feedRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<FeedDetailSetUpService> create(
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new FeedDetailSetUpService_MembersInjector(
        venueRepositoryProvider, feedRepositoryProvider, userRepositoryProvider);
  }

  @Override
  public void injectMembers(FeedDetailSetUpService instance) {
    injectVenueRepository(instance, venueRepositoryProvider.get());
    injectFeedRepository(instance, feedRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  public static void injectVenueRepository(FeedDetailSetUpService instance,
      VenueRepository venueRepository) {
    // There is no null check here, so a null instance throws NullPointerException and a null
    // repository is stored as it is.
    instance.venueRepository = venueRepository;
  }

  public static void injectFeedRepository(FeedDetailSetUpService instance,
      FeedRepository feedRepository) {
    instance.feedRepository = feedRepository;
  }

  public static void injectUserRepository(FeedDetailSetUpService instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}

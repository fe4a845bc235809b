/*
 * Injects a FeedRepository and a VenueRepository into a FeedListDownloaderService, taking each
 * from a Provider captured at construction. injectMembers resolves the feed provider first, then
 * the venue one. It passes each result to a static setter that assigns the field directly, and
 * those setters can also be used alone with prebuilt values.
 */
package prilatia.net.optixapp.feed.service;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.feed.FeedRepository;
import prilatia.net.optixapp.venue.VenueRepository;

public final class FeedListDownloaderService_MembersInjector implements MembersInjector<FeedListDownloaderService> {
  private final Provider<FeedRepository> feedRepositoryProvider;
  private final Provider<VenueRepository> venueRepositoryProvider;

  public FeedListDownloaderService_MembersInjector(
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<VenueRepository> venueRepositoryProvider) {
    this.feedRepositoryProvider = feedRepositoryProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
  }

  public static MembersInjector<FeedListDownloaderService> create(
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<VenueRepository> venueRepositoryProvider) {
    return new FeedListDownloaderService_MembersInjector(
        feedRepositoryProvider, venueRepositoryProvider);
  }

  /**
   * Calling this again on the same instance calls get() again and overwrites both fields with
   * whatever the providers return then.
   */
  @Override
  public void injectMembers(FeedListDownloaderService instance) {
    injectFeedRepository(instance, feedRepositoryProvider.get());
    injectVenueRepository(instance, venueRepositoryProvider.get());
  }

  public static void injectFeedRepository(FeedListDownloaderService instance,
      FeedRepository feedRepository) {
    instance.feedRepository = feedRepository;
  }

  public static void injectVenueRepository(FeedListDownloaderService instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }
}

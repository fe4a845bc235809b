/*
 * Supplies a FeedLikeActivity with an OptixDb, a PersistenceUtil, a VenueRepository and a
 * FeedRepository, each read from a Provider held since construction. injectMembers fills the three
 * members handled by GenericActivity_MembersInjector first and the feed repository last, through
 * the static setter at the bottom. A new get() happens on each injectMembers call, so injecting
 * the same instance again replaces all four fields.
 */
package prilatia.net.optixapp.feed.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.feed.FeedRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

public final class FeedLikeActivity_MembersInjector implements MembersInjector<FeedLikeActivity> {
  private final Provider<OptixDb> optixDbProvider;
  private final Provider<PersistenceUtil> persistenceUtilProvider;
  private final Provider<VenueRepository> venueRepositoryProvider;
  private final Provider<FeedRepository> feedRepositoryProvider;

  public FeedLikeActivity_MembersInjector(
      Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<FeedRepository> feedRepositoryProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.feedRepositoryProvider = feedRepositoryProvider;
  }

  public static MembersInjector<FeedLikeActivity> create(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<FeedRepository> feedRepositoryProvider) {
    return new FeedLikeActivity_MembersInjector(
        optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, feedRepositoryProvider);
  }

  /**
   * A null instance fails with NullPointerException in the first setter, after the OptixDb
   * provider is resolved and before the other providers are.
   */
  @Override
  public void injectMembers(FeedLikeActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    injectFeedRepository(instance, feedRepositoryProvider.get());
  }

  /**
   * Assigns the field directly, so FeedLikeActivity must expose feedRepository to this package.
   */
  public static void injectFeedRepository(FeedLikeActivity instance,
      FeedRepository feedRepository) {
    instance.feedRepository = feedRepository;
  }
}

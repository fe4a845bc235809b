/*
 * Injects a FeedDetailActivity with four dependencies held as Providers. injectMembers passes the
 * database, persistence and venue members to GenericActivity_MembersInjector's static setters. It
 * then assigns the feed repository with the setter declared here, so the members handled by the
 * GenericActivity injector are filled before the activity's own. Each provider is resolved on
 * every injectMembers call.
 */
package prilatia.net.optixapp.feed.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.feed.FeedRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

public final class FeedDetailActivity_MembersInjector implements MembersInjector<FeedDetailActivity> {
  private final Provider<OptixDb> optixDbProvider;
  private final Provider<PersistenceUtil> persistenceUtilProvider;
  private final Provider<VenueRepository> venueRepositoryProvider;
  /**
   * This is the only provider for a member set by this class's own setter; the other three feed
   * GenericActivity_MembersInjector's setters.
   */
  private final Provider<FeedRepository> feedRepositoryProvider;

  public FeedDetailActivity_MembersInjector(
      Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<FeedRepository> feedRepositoryProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.feedRepositoryProvider = feedRepositoryProvider;
  }

  public static MembersInjector<FeedDetailActivity> create(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<FeedRepository> feedRepositoryProvider) {
    return new FeedDetailActivity_MembersInjector(
        optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, feedRepositoryProvider);
  }

  @Override
  public void injectMembers(FeedDetailActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    injectFeedRepository(instance, feedRepositoryProvider.get());
  }

  /**
   * Static, so it can be called without an injector instance, for example with a repository built
   * elsewhere. It does no null check and stores whatever it is given.
   */
  public static void injectFeedRepository(FeedDetailActivity instance,
      FeedRepository feedRepository) {
    instance.feedRepository = feedRepository;
  }
}

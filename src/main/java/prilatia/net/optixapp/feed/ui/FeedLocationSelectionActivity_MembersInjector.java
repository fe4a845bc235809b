/*
 * Injects a FeedLocationSelectionActivity from three Providers. The single VenueRepository
 * provider serves two members: the one set through GenericActivity_MembersInjector and the
 * activity's own venueRepo field. injectMembers fills the database and persistence members first,
 * then the venue member set through the GenericActivity injector, and venueRepo last.
 */
package prilatia.net.optixapp.feed.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

public final class FeedLocationSelectionActivity_MembersInjector implements MembersInjector<FeedLocationSelectionActivity> {
  private final Provider<OptixDb> optixDbProvider;
  private final Provider<PersistenceUtil> persistenceUtilProvider;
  /**
   * One provider serves both venue members, and it is resolved separately for each of them.
   */
  private final Provider<VenueRepository> venueRepoAndVenueRepositoryProvider;

  public FeedLocationSelectionActivity_MembersInjector(
      Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepoAndVenueRepositoryProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepoAndVenueRepositoryProvider = venueRepoAndVenueRepositoryProvider;
  }

  public static MembersInjector<FeedLocationSelectionActivity> create(
      Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepoAndVenueRepositoryProvider) {
    return new FeedLocationSelectionActivity_MembersInjector(
        optixDbProvider, persistenceUtilProvider, venueRepoAndVenueRepositoryProvider);
  }

  @Override
  public void injectMembers(FeedLocationSelectionActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepoAndVenueRepositoryProvider.get());
    // Calls get() again rather than reusing the earlier result, so venueRepo and the other venue
    // field hold the same object only if the binding returns the same one each time.
    injectVenueRepo(instance, venueRepoAndVenueRepositoryProvider.get());
  }

  public static void injectVenueRepo(FeedLocationSelectionActivity instance,
      VenueRepository venueRepo) {
    instance.venueRepo = venueRepo;
  }
}

/*
 * Injects a CanvasWebViewActivity in two layers: first the fields it shares with GenericActivity,
 * set through that class's static injector, then its own canvas cache and venue repository
 * setters. The four providers are captured at construction and read on every injectMembers call.
 * Running the GenericActivity setters first means the inherited fields are set by the same path as
 * for any other GenericActivity.
 */
package prilatia.net.optixapp.canvas.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.canvas.data.CanvasMemoryCache;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

public final class CanvasWebViewActivity_MembersInjector implements MembersInjector<CanvasWebViewActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider2;

  private final Provider<CanvasMemoryCache> canvasMemoryCacheProvider;

  public CanvasWebViewActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider2,
      Provider<CanvasMemoryCache> canvasMemoryCacheProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider2 = venueRepositoryProvider2;
    this.canvasMemoryCacheProvider = canvasMemoryCacheProvider;
  }

  public static MembersInjector<CanvasWebViewActivity> create(
      Provider<OptixDb> optixDbProvider, Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider2,
      Provider<CanvasMemoryCache> canvasMemoryCacheProvider) {
    return new CanvasWebViewActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider2, canvasMemoryCacheProvider);
  }

  /**
   * venueRepositoryProvider2 is read twice: its first value goes through
   * GenericActivity_MembersInjector and its second through this class's injectVenueRepository,
   * which runs last; the two values are one object only if the provider hands out a shared
   * instance.
   */
  @Override
  public void injectMembers(CanvasWebViewActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider2.get());
    injectCanvasMemoryCache(instance, canvasMemoryCacheProvider.get());
    injectVenueRepository(instance, venueRepositoryProvider2.get());
  }

  public static void injectCanvasMemoryCache(CanvasWebViewActivity instance,
      CanvasMemoryCache canvasMemoryCache) {
    instance.canvasMemoryCache = canvasMemoryCache;
  }

  /**
   * Static, so this single field can be set without building an injector; it overwrites whatever
   * the field held before.
   */
  public static void injectVenueRepository(CanvasWebViewActivity instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }
}

/*
 * Supplies FeedRepository to Dagger. On each get() it resolves five providers and passes them,
 * with the DataModule instance, to provideFeedRepository through a static helper that throws on a
 * null result.
 */
package prilatia.net.optixapp.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import prilatia.net.optixapp.feed.FeedRepository;
import prilatia.net.optixapp.persistence.MemoryCache;
import prilatia.net.optixapp.user.AuthManager;
import prilatia.net.optixapp.utilities.TimeSource;
import prilatia.net.optixapp.venue.VenueManager;

/**
 * Dagger factory for FeedRepository. It needs no PrilatiaApplication, unlike most factories in
 * this module.
 */
public final class DataModule_ProvideFeedRepositoryFactory implements Factory<FeedRepository> {
  /**
   * The module instance whose provideFeedRepository builds both the repository and its
   * FeedMemoryCache.
   */
  private final DataModule module;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<VenueManager> venueManagerProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<MemoryCache> memoryCacheProvider;

  /**
   * Supplies the TimeSource that the module combines with MemoryCache into FeedMemoryCache;
   * FeedRepository itself never receives it.
   */
  private final Provider<TimeSource> timeSourceProvider;

  public DataModule_ProvideFeedRepositoryFactory(DataModule module,
      Provider<Retrofit> retrofitProvider, Provider<VenueManager> venueManagerProvider,
      Provider<AuthManager> authManagerProvider, Provider<MemoryCache> memoryCacheProvider,
      Provider<TimeSource> timeSourceProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.venueManagerProvider = venueManagerProvider;
    this.authManagerProvider = authManagerProvider;
    this.memoryCacheProvider = memoryCacheProvider;
    this.timeSourceProvider = timeSourceProvider;
  }

  /**
   * Each call resolves all five providers and builds a new repository with a new FeedMemoryCache;
   * nothing is kept between calls.
   */
  @Override
  public FeedRepository get() {
    return provideFeedRepository(module, retrofitProvider.get(), venueManagerProvider.get(), authManagerProvider.get(), memoryCacheProvider.get(), timeSourceProvider.get());
  }

  /**
   * Same effect as calling the constructor.
   */
  public static DataModule_ProvideFeedRepositoryFactory create(DataModule module,
      Provider<Retrofit> retrofitProvider, Provider<VenueManager> venueManagerProvider,
      Provider<AuthManager> authManagerProvider, Provider<MemoryCache> memoryCacheProvider,
      Provider<TimeSource> timeSourceProvider) {
    return new DataModule_ProvideFeedRepositoryFactory(module, retrofitProvider, venueManagerProvider, authManagerProvider, memoryCacheProvider, timeSourceProvider);
  }

  /**
   * The parameter order (retrofit, venueManager, authManager, memoryCache, timeSource) follows the
   * module method, not the FeedRepository constructor, which takes authManager before
   * venueManager. A null return becomes a NullPointerException.
   */
  public static FeedRepository provideFeedRepository(DataModule instance, Retrofit retrofit,
      VenueManager venueManager, AuthManager authManager, MemoryCache memoryCache,
      TimeSource timeSource) {
    return Preconditions.checkNotNull(instance.provideFeedRepository(retrofit, venueManager, authManager, memoryCache, timeSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}

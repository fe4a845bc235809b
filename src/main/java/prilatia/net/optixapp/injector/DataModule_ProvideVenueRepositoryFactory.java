/*
 * Builds a VenueRepository, which needs the most inputs of these factories: providers for the
 * application, Retrofit, ApolloClient, VenueManager, AuthManager, a memory cache, a disk cache and
 * a canvas memory cache. The factory keeps the module and the eight providers. On each get it
 * resolves them in the module method's parameter order and calls
 * DataModule.provideVenueRepository. The static provide method wraps that call in a null check and
 * can be used on its own when the eight values already exist.
 */
package prilatia.net.optixapp.injector;

import com.apollographql.apollo.ApolloClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.canvas.data.CanvasMemoryCache;
import prilatia.net.optixapp.persistence.DiskCache;
import prilatia.net.optixapp.persistence.MemoryCache;
import prilatia.net.optixapp.user.AuthManager;
import prilatia.net.optixapp.venue.VenueManager;
import prilatia.net.optixapp.venue.VenueRepository;

public final class DataModule_ProvideVenueRepositoryFactory implements Factory<VenueRepository> {
  /**
   * Module that constructs the repository; it is reused for every get on this factory.
   */
  private final DataModule module;

  private final Provider<PrilatiaApplication> appProvider;

  private final Provider<Retrofit> retrofitProvider;

  /**
   * Unlike the other repository factories, the Apollo provider comes third here, right after
   * Retrofit, matching provideVenueRepository's parameter order.
   */
  private final Provider<ApolloClient> apolloProvider;

  private final Provider<VenueManager> venueManagerProvider;

  private final Provider<AuthManager> authManagerProvider;

  /**
   * General memory cache; it is distinct from canvasMemoryCacheProvider, and the repository
   * receives both.
   */
  private final Provider<MemoryCache> memoryCacheProvider;

  /**
   * Disk cache provider, resolved on each get alongside the memory caches.
   */
  private final Provider<DiskCache> diskCacheProvider;

  private final Provider<CanvasMemoryCache> canvasMemoryCacheProvider;

  public DataModule_ProvideVenueRepositoryFactory(
      DataModule module,
      Provider<PrilatiaApplication> appProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<ApolloClient> apolloProvider,
      Provider<VenueManager> venueManagerProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<MemoryCache> memoryCacheProvider,
      Provider<DiskCache> diskCacheProvider,
      Provider<CanvasMemoryCache> canvasMemoryCacheProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.retrofitProvider = retrofitProvider;
    this.apolloProvider = apolloProvider;
    this.venueManagerProvider = venueManagerProvider;
    this.authManagerProvider = authManagerProvider;
    this.memoryCacheProvider = memoryCacheProvider;
    this.diskCacheProvider = diskCacheProvider;
    this.canvasMemoryCacheProvider = canvasMemoryCacheProvider;
  }

  @Override
  public VenueRepository get() {
    // Each call resolves all eight providers left to right and then calls the module, so nothing
    // is cached by get; a provider that throws stops the repository from being built.
    return provideVenueRepository(module, appProvider.get(), retrofitProvider.get(), apolloProvider.get(), venueManagerProvider.get(), authManagerProvider.get(), memoryCacheProvider.get(), diskCacheProvider.get(), canvasMemoryCacheProvider.get());
  }

  public static DataModule_ProvideVenueRepositoryFactory create(
      DataModule module,
      Provider<PrilatiaApplication> appProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<ApolloClient> apolloProvider,
      Provider<VenueManager> venueManagerProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<MemoryCache> memoryCacheProvider,
      Provider<DiskCache> diskCacheProvider,
      Provider<CanvasMemoryCache> canvasMemoryCacheProvider) {
    // Stores references only; the caches and clients are not created until get is called.
    return new DataModule_ProvideVenueRepositoryFactory(module, appProvider, retrofitProvider, apolloProvider, venueManagerProvider, authManagerProvider, memoryCacheProvider, diskCacheProvider, canvasMemoryCacheProvider);
  }

  /**
   * Because the parameter types all differ, a caller cannot pass the two caches in swapped order
   * without a compile error.
   */
  public static VenueRepository provideVenueRepository(DataModule instance,
      PrilatiaApplication app, Retrofit retrofit, ApolloClient apolloClient,
      VenueManager venueManager, AuthManager authManager, MemoryCache memoryCache,
      DiskCache diskCache, CanvasMemoryCache canvasMemoryCache) {
    // A null from the module becomes a NullPointerException with the message below; otherwise the
    // result is returned unchanged.
    return Preconditions.checkNotNull(instance.provideVenueRepository(app, retrofit, apolloClient, venueManager, authManager, memoryCache, diskCache, canvasMemoryCache), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Produces a TeamRepository from seven inputs: the module plus providers for the application,
 * Retrofit, AuthManager, VenueManager, MemoryCache and TimeSource. The factory only holds these
 * references. On each get it resolves all six providers and forwards them, in parameter order, to
 * DataModule.provideTeamRepository. The static provide method wraps that call in a null check and
 * can be used without providers.
 */
package prilatia.net.optixapp.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.persistence.MemoryCache;
import prilatia.net.optixapp.teams.TeamRepository;
import prilatia.net.optixapp.user.AuthManager;
import prilatia.net.optixapp.utilities.TimeSource;
import prilatia.net.optixapp.venue.VenueManager;

public final class DataModule_ProvideTeamRepositoryFactory implements Factory<TeamRepository> {
  /**
   * Module that builds the TeamRepository; shared by every get on this factory.
   */
  private final DataModule module;

  private final Provider<PrilatiaApplication> appProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<VenueManager> venueManagerProvider;

  /**
   * Memory cache handed to the repository; it is resolved from its provider at each get rather
   * than captured here.
   */
  private final Provider<MemoryCache> memoryCacheProvider;

  /**
   * Time source passed last to the module method, resolved on each get like the other providers.
   */
  private final Provider<TimeSource> timeSourceProvider;

  public DataModule_ProvideTeamRepositoryFactory(
      DataModule module,
      Provider<PrilatiaApplication> appProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<VenueManager> venueManagerProvider,
      Provider<MemoryCache> memoryCacheProvider,
      Provider<TimeSource> timeSourceProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.retrofitProvider = retrofitProvider;
    this.authManagerProvider = authManagerProvider;
    this.venueManagerProvider = venueManagerProvider;
    this.memoryCacheProvider = memoryCacheProvider;
    this.timeSourceProvider = timeSourceProvider;
  }

  /**
   * Resolves the six providers left to right in argument order before the module runs, so a
   * provider that fails stops the build before the module method is reached.
   */
  @Override
  public TeamRepository get() {
    return provideTeamRepository(module, appProvider.get(), retrofitProvider.get(), authManagerProvider.get(), venueManagerProvider.get(), memoryCacheProvider.get(), timeSourceProvider.get());
  }

  public static DataModule_ProvideTeamRepositoryFactory create(
      DataModule module,
      Provider<PrilatiaApplication> appProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<VenueManager> venueManagerProvider,
      Provider<MemoryCache> memoryCacheProvider,
      Provider<TimeSource> timeSourceProvider) {
    // No provider is touched here; resolution waits until get.
    return new DataModule_ProvideTeamRepositoryFactory(module, appProvider, retrofitProvider, authManagerProvider, venueManagerProvider, memoryCacheProvider, timeSourceProvider);
  }

  /**
   * Guards the module's result: a null return becomes a NullPointerException carrying the message
   * below instead of a null repository.
   */
  public static TeamRepository provideTeamRepository(DataModule instance,
      PrilatiaApplication app, Retrofit retrofit, AuthManager authManager,
      VenueManager venueManager, MemoryCache memoryCache, TimeSource time) {
    return Preconditions.checkNotNull(instance.provideTeamRepository(app, retrofit, authManager, venueManager, memoryCache, time), "Cannot return null from a non-@Nullable @Provides method");
  }
}

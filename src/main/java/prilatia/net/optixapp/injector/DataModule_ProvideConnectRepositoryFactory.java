/*
 * Supplies ConnectRepository to Dagger from the DataModule instance plus nine providers, one for
 * each parameter of provideConnectRepository. Each get() resolves all nine in the module method's
 * parameter order. A static helper then forwards the values and fails on a null result. Some field
 * names differ from the module's parameter names, so each field is tied to its parameter by
 * position and type, not by name.
 */
package prilatia.net.optixapp.injector;

import com.apollographql.apollo.ApolloClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.connect.data.ConnectRepository;
import prilatia.net.optixapp.persistence.MemoryCache;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.utilities.TimeSource;
import prilatia.net.optixapp.venue.VenueManager;

public final class DataModule_ProvideConnectRepositoryFactory implements Factory<ConnectRepository> {
  private final DataModule module;

  private final Provider<PrilatiaApplication> appProvider;

  /**
   * Supplies the OptixDb that the module wraps in ConnectDatabase.
   */
  private final Provider<OptixDb> dbProvider;

  /**
   * Supplies the PersistenceUtil that the module passes to ConnectDatabase as persistenceUtil.
   */
  private final Provider<PersistenceUtil> prefsProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<MemoryCache> memoryCacheProvider;

  /**
   * Supplies the TimeSource that the module gives to ConnectMemoryCache.
   */
  private final Provider<TimeSource> timeSourceProvider;

  private final Provider<VenueManager> venueManagerProvider;

  private final Provider<ApolloClient> apolloProvider;

  /**
   * Supplies the ApolloClientNoDebugWrapper that is passed to ConnectRepository beside the plain
   * ApolloClient from apolloProvider.
   */
  private final Provider<ApolloClientNoDebugWrapper> apolloClientNoDebugProvider;

  public DataModule_ProvideConnectRepositoryFactory(DataModule module,
      Provider<PrilatiaApplication> appProvider, Provider<OptixDb> dbProvider,
      Provider<PersistenceUtil> prefsProvider, Provider<Retrofit> retrofitProvider,
      Provider<MemoryCache> memoryCacheProvider, Provider<TimeSource> timeSourceProvider,
      Provider<VenueManager> venueManagerProvider, Provider<ApolloClient> apolloProvider,
      Provider<ApolloClientNoDebugWrapper> apolloClientNoDebugProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.dbProvider = dbProvider;
    this.prefsProvider = prefsProvider;
    this.retrofitProvider = retrofitProvider;
    this.memoryCacheProvider = memoryCacheProvider;
    this.timeSourceProvider = timeSourceProvider;
    this.venueManagerProvider = venueManagerProvider;
    this.apolloProvider = apolloProvider;
    this.apolloClientNoDebugProvider = apolloClientNoDebugProvider;
  }

  /**
   * All nine providers are resolved before the module method runs. If any of them throws, no
   * ConnectAPI and no data layers are built. Each call produces a new repository with new layers.
   */
  @Override
  public ConnectRepository get() {
    return provideConnectRepository(module, appProvider.get(), dbProvider.get(), prefsProvider.get(), retrofitProvider.get(), memoryCacheProvider.get(), timeSourceProvider.get(), venueManagerProvider.get(), apolloProvider.get(), apolloClientNoDebugProvider.get());
  }

  public static DataModule_ProvideConnectRepositoryFactory create(DataModule module,
      Provider<PrilatiaApplication> appProvider, Provider<OptixDb> dbProvider,
      Provider<PersistenceUtil> prefsProvider, Provider<Retrofit> retrofitProvider,
      Provider<MemoryCache> memoryCacheProvider, Provider<TimeSource> timeSourceProvider,
      Provider<VenueManager> venueManagerProvider, Provider<ApolloClient> apolloProvider,
      Provider<ApolloClientNoDebugWrapper> apolloClientNoDebugProvider) {
    return new DataModule_ProvideConnectRepositoryFactory(module, appProvider, dbProvider, prefsProvider, retrofitProvider, memoryCacheProvider, timeSourceProvider, venueManagerProvider, apolloProvider, apolloClientNoDebugProvider);
  }

  /**
   * The argument order mirrors DataModule.provideConnectRepository exactly, so a change to that
   * signature must be matched here and in get(). checkNotNull rejects a null repository with the
   * quoted message.
   */
  public static ConnectRepository provideConnectRepository(DataModule instance,
      PrilatiaApplication app, OptixDb database, PersistenceUtil persistenceUtil, Retrofit retrofit,
      MemoryCache memoryCache, TimeSource timeSource, VenueManager venueManager,
      ApolloClient apolloClient, ApolloClientNoDebugWrapper debugWrapper) {
    return Preconditions.checkNotNull(instance.provideConnectRepository(app, database, persistenceUtil, retrofit, memoryCache, timeSource, venueManager, apolloClient, debugWrapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Creates a UserRepository by resolving providers for the application, Retrofit, PersistenceUtil,
 * AuthManager, VenueManager and ApolloClient and passing the results to
 * DataModule.provideUserRepository. The constructor and create only keep references. get does the
 * resolving on each call. The static provide method adds the null check and can be called directly
 * with values that are already built.
 */
package prilatia.net.optixapp.injector;

import com.apollographql.apollo.ApolloClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.user.AuthManager;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueManager;

public final class DataModule_ProvideUserRepositoryFactory implements Factory<UserRepository> {
  /**
   * Module that holds the building logic; the same instance is used on every get.
   */
  private final DataModule module;

  private final Provider<PrilatiaApplication> appProvider;

  private final Provider<Retrofit> retrofitProvider;

  /**
   * Provider of the persistence helper that goes third in the module call, after the application
   * and Retrofit.
   */
  private final Provider<PersistenceUtil> persistenceProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<VenueManager> venueManagerProvider;

  private final Provider<ApolloClient> apolloProvider;

  public DataModule_ProvideUserRepositoryFactory(
      DataModule module,
      Provider<PrilatiaApplication> appProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<PersistenceUtil> persistenceProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<VenueManager> venueManagerProvider,
      Provider<ApolloClient> apolloProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.retrofitProvider = retrofitProvider;
    this.persistenceProvider = persistenceProvider;
    this.authManagerProvider = authManagerProvider;
    this.venueManagerProvider = venueManagerProvider;
    this.apolloProvider = apolloProvider;
  }

  @Override
  public UserRepository get() {
    // Each call resolves all six providers again and calls the module again, so get itself caches
    // nothing between calls.
    return provideUserRepository(module, appProvider.get(), retrofitProvider.get(), persistenceProvider.get(), authManagerProvider.get(), venueManagerProvider.get(), apolloProvider.get());
  }

  public static DataModule_ProvideUserRepositoryFactory create(
      DataModule module,
      Provider<PrilatiaApplication> appProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<PersistenceUtil> persistenceProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<VenueManager> venueManagerProvider,
      Provider<ApolloClient> apolloProvider) {
    // Positional arguments: each provider type is distinct, so a misordered call fails to compile
    // rather than wiring the wrong dependency.
    return new DataModule_ProvideUserRepositoryFactory(module, appProvider, retrofitProvider, persistenceProvider, authManagerProvider, venueManagerProvider, apolloProvider);
  }

  /**
   * Throws NullPointerException with the message below when the module returns null, so injected
   * fields of this type are never left null by this path.
   */
  public static UserRepository provideUserRepository(DataModule instance,
      PrilatiaApplication app, Retrofit retrofit, PersistenceUtil persistence,
      AuthManager authManager, VenueManager venueManager, ApolloClient apolloClient) {
    return Preconditions.checkNotNull(instance.provideUserRepository(app, retrofit, persistence, authManager, venueManager, apolloClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}

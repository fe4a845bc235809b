/*
 * Supplies PlansRepository to Dagger. Each get() resolves five providers and passes them, with the
 * DataModule instance, to providePlansRepository through a static helper that rejects null.
 */
package prilatia.net.optixapp.injector;

import com.apollographql.apollo.ApolloClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.plans.PlansRepository;
import prilatia.net.optixapp.user.AuthManager;
import prilatia.net.optixapp.venue.VenueManager;

public final class DataModule_ProvidePlansRepositoryFactory implements Factory<PlansRepository> {
  private final DataModule module;

  private final Provider<PrilatiaApplication> appProvider;

  /**
   * Supplies the Retrofit that the module wraps in a new PlansApi; PlansRepository receives it
   * only through that wrapper.
   */
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<VenueManager> venueManagerProvider;

  private final Provider<ApolloClient> apolloProvider;

  public DataModule_ProvidePlansRepositoryFactory(DataModule module,
      Provider<PrilatiaApplication> appProvider, Provider<Retrofit> retrofitProvider,
      Provider<AuthManager> authManagerProvider, Provider<VenueManager> venueManagerProvider,
      Provider<ApolloClient> apolloProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.retrofitProvider = retrofitProvider;
    this.authManagerProvider = authManagerProvider;
    this.venueManagerProvider = venueManagerProvider;
    this.apolloProvider = apolloProvider;
  }

  /**
   * Every call builds a new PlansApi and a new PlansRepository, and the factory keeps neither of
   * them.
   */
  @Override
  public PlansRepository get() {
    return providePlansRepository(module, appProvider.get(), retrofitProvider.get(), authManagerProvider.get(), venueManagerProvider.get(), apolloProvider.get());
  }

  public static DataModule_ProvidePlansRepositoryFactory create(DataModule module,
      Provider<PrilatiaApplication> appProvider, Provider<Retrofit> retrofitProvider,
      Provider<AuthManager> authManagerProvider, Provider<VenueManager> venueManagerProvider,
      Provider<ApolloClient> apolloProvider) {
    return new DataModule_ProvidePlansRepositoryFactory(module, appProvider, retrofitProvider, authManagerProvider, venueManagerProvider, apolloProvider);
  }

  /**
   * The argument order matches the module method. There, the AuthManager and VenueManager are each
   * used twice: once for PlansApi and once passed directly. A null result raises
   * NullPointerException.
   */
  public static PlansRepository providePlansRepository(DataModule instance,
      PrilatiaApplication app, Retrofit retrofit, AuthManager authManager,
      VenueManager venueManager, ApolloClient apolloClient) {
    return Preconditions.checkNotNull(instance.providePlansRepository(app, retrofit, authManager, venueManager, apolloClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}

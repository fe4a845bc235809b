/*
 * Supplies a ProductsRepository by taking the application, Retrofit, VenueManager and ApolloClient
 * from their providers and passing them to DataModule.provideProductsRepository. The static create
 * wraps the providers in a factory, get resolves them each time it is called, and the static
 * provide method holds the null check, so callers that already hold the four arguments can use it
 * without providers.
 */
package prilatia.net.optixapp.injector;

import com.apollographql.apollo.ApolloClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.products.ProductsRepository;
import prilatia.net.optixapp.venue.VenueManager;

public final class DataModule_ProvideProductsRepositoryFactory implements Factory<ProductsRepository> {
  /**
   * Module whose provideProductsRepository builds the repository; the same instance serves every
   * call to get.
   */
  private final DataModule module;

  private final Provider<PrilatiaApplication> appProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<VenueManager> venueManagerProvider;

  private final Provider<ApolloClient> apolloProvider;

  public DataModule_ProvideProductsRepositoryFactory(
      DataModule module,
      Provider<PrilatiaApplication> appProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<VenueManager> venueManagerProvider,
      Provider<ApolloClient> apolloProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.retrofitProvider = retrofitProvider;
    this.venueManagerProvider = venueManagerProvider;
    this.apolloProvider = apolloProvider;
  }

  /**
   * Keeps no instance of its own: each call asks all four providers again, in the module method's
   * parameter order, and then calls the module again.
   */
  @Override
  public ProductsRepository get() {
    return provideProductsRepository(module, appProvider.get(), retrofitProvider.get(), venueManagerProvider.get(), apolloProvider.get());
  }

  public static DataModule_ProvideProductsRepositoryFactory create(
      DataModule module,
      Provider<PrilatiaApplication> appProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<VenueManager> venueManagerProvider,
      Provider<ApolloClient> apolloProvider) {
    // Arguments are positional, but every provider type differs, so passing them in the wrong
    // order does not compile.
    return new DataModule_ProvideProductsRepositoryFactory(module, appProvider, retrofitProvider, venueManagerProvider, apolloProvider);
  }

  /**
   * If the module returns null, checkNotNull throws a NullPointerException with the message below,
   * so a null repository never reaches a caller.
   */
  public static ProductsRepository provideProductsRepository(DataModule instance,
      PrilatiaApplication app, Retrofit retrofit, VenueManager venueManager,
      ApolloClient apolloClient) {
    return Preconditions.checkNotNull(instance.provideProductsRepository(app, retrofit, venueManager, apolloClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}

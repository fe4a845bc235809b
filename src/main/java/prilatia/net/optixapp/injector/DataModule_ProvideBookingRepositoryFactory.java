/*
 * Supplies BookingsRepository to Dagger. The class holds one Provider for each dependency of
 * DataModule.provideBookingRepository and resolves them all on every get(). It then passes the
 * values to the module method through a static helper, which throws if the method returns null.
 */
package prilatia.net.optixapp.injector;

import com.apollographql.apollo.ApolloClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.bookings.BookingsRepository;
import prilatia.net.optixapp.persistence.MemoryCache;
import prilatia.net.optixapp.user.AuthManager;
import prilatia.net.optixapp.venue.VenueManager;

public final class DataModule_ProvideBookingRepositoryFactory implements Factory<BookingsRepository> {
  /**
   * The module instance whose provideBookingRepository does the real construction; the factory
   * adds no logic of its own.
   */
  private final DataModule module;

  private final Provider<PrilatiaApplication> appProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<MemoryCache> memoryCacheProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<VenueManager> venueManagerProvider;

  private final Provider<ApolloClient> apolloProvider;

  public DataModule_ProvideBookingRepositoryFactory(DataModule module,
      Provider<PrilatiaApplication> appProvider, Provider<Retrofit> retrofitProvider,
      Provider<MemoryCache> memoryCacheProvider, Provider<AuthManager> authManagerProvider,
      Provider<VenueManager> venueManagerProvider, Provider<ApolloClient> apolloProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.retrofitProvider = retrofitProvider;
    this.memoryCacheProvider = memoryCacheProvider;
    this.authManagerProvider = authManagerProvider;
    this.venueManagerProvider = venueManagerProvider;
    this.apolloProvider = apolloProvider;
  }

  /**
   * Calls each provider's get() in argument order, then builds a new repository. This method keeps
   * no instance, so having one per component depends on how the component holds this factory.
   */
  @Override
  public BookingsRepository get() {
    return provideBookingRepository(module, appProvider.get(), retrofitProvider.get(), memoryCacheProvider.get(), authManagerProvider.get(), venueManagerProvider.get(), apolloProvider.get());
  }

  /**
   * Same effect as calling the constructor with these arguments.
   */
  public static DataModule_ProvideBookingRepositoryFactory create(DataModule module,
      Provider<PrilatiaApplication> appProvider, Provider<Retrofit> retrofitProvider,
      Provider<MemoryCache> memoryCacheProvider, Provider<AuthManager> authManagerProvider,
      Provider<VenueManager> venueManagerProvider, Provider<ApolloClient> apolloProvider) {
    return new DataModule_ProvideBookingRepositoryFactory(module, appProvider, retrofitProvider, memoryCacheProvider, authManagerProvider, venueManagerProvider, apolloProvider);
  }

  public static BookingsRepository provideBookingRepository(DataModule instance,
      PrilatiaApplication app, Retrofit retrofit, MemoryCache memoryCache,
      AuthManager authManager, VenueManager venueManager, ApolloClient apolloClient) {
    return Preconditions.checkNotNull(instance.provideBookingRepository(app, retrofit, memoryCache, authManager, venueManager, apolloClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}

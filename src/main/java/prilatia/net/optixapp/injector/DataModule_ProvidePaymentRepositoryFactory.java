/*
 * Supplies PaymentRepository to Dagger. On each get() it resolves five providers in the module
 * method's parameter order. It then passes them with the DataModule instance to
 * providePaymentRepository, whose result must not be null.
 */
package prilatia.net.optixapp.injector;

import com.apollographql.apollo.ApolloClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.payments.PaymentRepository;
import prilatia.net.optixapp.user.AuthManager;
import prilatia.net.optixapp.venue.VenueManager;

public final class DataModule_ProvidePaymentRepositoryFactory implements Factory<PaymentRepository> {
  private final DataModule module;

  private final Provider<PrilatiaApplication> appProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<VenueManager> venueManagerProvider;

  private final Provider<ApolloClient> apolloProvider;

  public DataModule_ProvidePaymentRepositoryFactory(DataModule module,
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
   * Builds a new repository on every call. Any one-instance guarantee comes from how the component
   * holds this factory, not from this class.
   */
  @Override
  public PaymentRepository get() {
    return providePaymentRepository(module, appProvider.get(), retrofitProvider.get(), authManagerProvider.get(), venueManagerProvider.get(), apolloProvider.get());
  }

  /**
   * Same effect as calling the constructor.
   */
  public static DataModule_ProvidePaymentRepositoryFactory create(DataModule module,
      Provider<PrilatiaApplication> appProvider, Provider<Retrofit> retrofitProvider,
      Provider<AuthManager> authManagerProvider, Provider<VenueManager> venueManagerProvider,
      Provider<ApolloClient> apolloProvider) {
    return new DataModule_ProvidePaymentRepositoryFactory(module, appProvider, retrofitProvider, authManagerProvider, venueManagerProvider, apolloProvider);
  }

  /**
   * The argument order (app, retrofit, authManager, venueManager, apolloClient) matches both the
   * module method and PaymentRepository's constructor. checkNotNull turns a null return into a
   * NullPointerException that carries the quoted message.
   */
  public static PaymentRepository providePaymentRepository(DataModule instance,
      PrilatiaApplication app, Retrofit retrofit, AuthManager authManager,
      VenueManager venueManager, ApolloClient apolloClient) {
    return Preconditions.checkNotNull(instance.providePaymentRepository(app, retrofit, authManager, venueManager, apolloClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}

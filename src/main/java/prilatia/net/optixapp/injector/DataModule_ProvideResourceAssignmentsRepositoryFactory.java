/*
 * Builds a ResourceAssignmentsRepository by resolving the application, Retrofit, VenueManager and
 * ApolloClient providers and passing them to DataModule.provideResourceAssignmentsRepository.
 * create stores the module and providers. get resolves the providers on every call. The static
 * method applies the null check and can be called directly when the four values are already at
 * hand.
 */
package prilatia.net.optixapp.injector;

import com.apollographql.apollo.ApolloClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.resourceAssignments.ResourceAssignmentsRepository;
import prilatia.net.optixapp.venue.VenueManager;

public final class DataModule_ProvideResourceAssignmentsRepositoryFactory implements Factory<ResourceAssignmentsRepository> {
  /**
   * Module that performs the actual construction; it is kept for the life of this factory and used
   * on each get.
   */
  private final DataModule module;

  private final Provider<PrilatiaApplication> appProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<VenueManager> venueManagerProvider;

  private final Provider<ApolloClient> apolloProvider;

  public DataModule_ProvideResourceAssignmentsRepositoryFactory(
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
   * Each call resolves the providers afresh and calls the module again, so whether callers share
   * one repository depends on the module method and on what wraps this factory, not on get.
   */
  @Override
  public ResourceAssignmentsRepository get() {
    return provideResourceAssignmentsRepository(module, appProvider.get(), retrofitProvider.get(), venueManagerProvider.get(), apolloProvider.get());
  }

  public static DataModule_ProvideResourceAssignmentsRepositoryFactory create(
      DataModule module,
      Provider<PrilatiaApplication> appProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<VenueManager> venueManagerProvider,
      Provider<ApolloClient> apolloProvider) {
    // Only stores the references; no provider is resolved until get is called.
    return new DataModule_ProvideResourceAssignmentsRepositoryFactory(module, appProvider, retrofitProvider, venueManagerProvider, apolloProvider);
  }

  /**
   * Throws NullPointerException with the message below when the module returns null; otherwise
   * returns the module's result unchanged.
   */
  public static ResourceAssignmentsRepository provideResourceAssignmentsRepository(
      DataModule instance, PrilatiaApplication app, Retrofit retrofit,
      VenueManager venueManager, ApolloClient apolloClient) {
    return Preconditions.checkNotNull(instance.provideResourceAssignmentsRepository(app, retrofit, venueManager, apolloClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Gives a LoginFlowActivity its database, persistence and venue repository objects. Each object is
 * taken from its Provider only when injectMembers runs, and is handed to the shared setters on
 * GenericActivity_MembersInjector. The constructor and create only keep the three providers, so
 * building the injector fetches nothing and each injection gets whatever the providers return at
 * that moment.
 */
package prilatia.net.optixapp.login;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

public final class LoginFlowActivity_MembersInjector implements MembersInjector<LoginFlowActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  public LoginFlowActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
  }

  /**
   * Static factory that does no more than the constructor. It returns the injector as its
   * MembersInjector interface.
   */
  public static MembersInjector<LoginFlowActivity> create(
      Provider<OptixDb> optixDbProvider, Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider) {
    return new LoginFlowActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider);
  }

  @Override
  public void injectMembers(LoginFlowActivity instance) {
    // Each get() call happens per injection, so injecting two activities asks every provider
    // twice. All three setters belong to GenericActivity_MembersInjector, which means they fill
    // fields declared on the shared activity base and not on LoginFlowActivity itself.
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
  }
}

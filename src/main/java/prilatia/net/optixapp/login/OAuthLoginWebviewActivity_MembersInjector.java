/*
 * Sets the injected fields of an OAuthLoginWebviewActivity from three providers. injectMembers
 * fills the database, persistence and venue fields through GenericActivity_MembersInjector, then
 * the activity's own venueRepo field.
 */
package prilatia.net.optixapp.login;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

public final class OAuthLoginWebviewActivity_MembersInjector implements MembersInjector<OAuthLoginWebviewActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepoProvider;

  public OAuthLoginWebviewActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepoProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepoProvider = venueRepoProvider;
  }

  public static MembersInjector<OAuthLoginWebviewActivity> create(
      Provider<OptixDb> optixDbProvider, Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepoProvider) {
    return new OAuthLoginWebviewActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepoProvider);
  }

  @Override
  public void injectMembers(OAuthLoginWebviewActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepoProvider.get());
    // The venue provider is queried again for venueRepo. This activity therefore gets a venue
    // repository both through the base injector and in its own field.
    injectVenueRepo(instance, venueRepoProvider.get());
  }

  /**
   * Writes the field directly, so venueRepo must be visible within this package.
   */
  public static void injectVenueRepo(OAuthLoginWebviewActivity instance,
      VenueRepository venueRepo) {
    instance.venueRepo = venueRepo;
  }
}

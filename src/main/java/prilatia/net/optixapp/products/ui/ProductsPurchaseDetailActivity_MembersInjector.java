/*
 * Injects four provided dependencies into a ProductsPurchaseDetailActivity. The database,
 * persistence helper and venue repository go only to the inherited fields through
 * GenericActivity_MembersInjector. The application is the one field the activity declares itself,
 * so unlike the other injectors the venue repository is requested just once.
 */
package prilatia.net.optixapp.products.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

public final class ProductsPurchaseDetailActivity_MembersInjector implements MembersInjector<ProductsPurchaseDetailActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<PrilatiaApplication> appProvider;

  /**
   * Stores the providers unchecked, so a null provider fails with a NullPointerException only in
   * injectMembers.
   */
  public ProductsPurchaseDetailActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<PrilatiaApplication> appProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.appProvider = appProvider;
  }

  public static MembersInjector<ProductsPurchaseDetailActivity> create(
      Provider<OptixDb> optixDbProvider, Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<PrilatiaApplication> appProvider) {
    return new ProductsPurchaseDetailActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, appProvider);
  }

  @Override
  public void injectMembers(ProductsPurchaseDetailActivity instance) {
    // Inherited fields are set before the activity's own application field.
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    injectApp(instance, appProvider.get());
  }

  /**
   * Writes the field directly, which requires package visibility. It can be called alone to set
   * only the application.
   */
  public static void injectApp(ProductsPurchaseDetailActivity instance, PrilatiaApplication app) {
    instance.app = app;
  }
}

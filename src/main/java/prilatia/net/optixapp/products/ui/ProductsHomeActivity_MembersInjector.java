/*
 * Injects five provided dependencies into a ProductsHomeActivity. The constructor only stores the
 * providers. injectMembers first sets the inherited database, persistence helper and venue
 * repository fields through GenericActivity_MembersInjector. It then sets the activity's own
 * application, venue repository and products repository fields through the static setters in this
 * class.
 */
package prilatia.net.optixapp.products.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.products.ProductsRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

public final class ProductsHomeActivity_MembersInjector implements MembersInjector<ProductsHomeActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<PrilatiaApplication> appProvider;

  private final Provider<ProductsRepository> productsRepositoryProvider;

  /**
   * Providers are stored unchecked, so a null one surfaces as a NullPointerException only inside
   * injectMembers.
   */
  public ProductsHomeActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<PrilatiaApplication> appProvider,
      Provider<ProductsRepository> productsRepositoryProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.appProvider = appProvider;
    this.productsRepositoryProvider = productsRepositoryProvider;
  }

  /**
   * Static factory that builds the injector from the same five providers.
   */
  public static MembersInjector<ProductsHomeActivity> create(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<PrilatiaApplication> appProvider,
      Provider<ProductsRepository> productsRepositoryProvider) {
    return new ProductsHomeActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, appProvider, productsRepositoryProvider);
  }

  @Override
  public void injectMembers(ProductsHomeActivity instance) {
    // The inherited fields come first, before any field declared on the activity.
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    injectApp(instance, appProvider.get());
    // get() is called on the venue provider a second time for the activity's own field. Unless the
    // provider returns a shared instance, this object can differ from the one in the inherited
    // field.
    injectVenueRepository(instance, venueRepositoryProvider.get());
    injectProductsRepository(instance, productsRepositoryProvider.get());
  }

  /**
   * Writes the field directly, which requires the field to be visible within this package. The
   * setter can also be called on its own to set just this field.
   */
  public static void injectApp(ProductsHomeActivity instance, PrilatiaApplication app) {
    instance.app = app;
  }

  public static void injectVenueRepository(ProductsHomeActivity instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }

  public static void injectProductsRepository(ProductsHomeActivity instance,
      ProductsRepository productsRepository) {
    instance.productsRepository = productsRepository;
  }
}

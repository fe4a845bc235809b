/*
 * Fills a ProductsCollectionActivity with five provided dependencies. The database, persistence
 * helper and venue repository go to the inherited fields through GenericActivity_MembersInjector.
 * The application, products repository and venue repository then go to fields declared on the
 * activity itself. The providers are kept from construction, and get is called on them only inside
 * injectMembers, once per field it sets.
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

public final class ProductsCollectionActivity_MembersInjector implements MembersInjector<ProductsCollectionActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<PrilatiaApplication> appProvider;

  private final Provider<ProductsRepository> productsRepositoryProvider;

  /**
   * Keeps the providers as given. A null provider is not caught here and only fails with a
   * NullPointerException once injectMembers calls get.
   */
  public ProductsCollectionActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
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
   * Static factory equal to calling the constructor with the same five providers.
   */
  public static MembersInjector<ProductsCollectionActivity> create(
      Provider<OptixDb> optixDbProvider, Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<PrilatiaApplication> appProvider,
      Provider<ProductsRepository> productsRepositoryProvider) {
    return new ProductsCollectionActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, appProvider, productsRepositoryProvider);
  }

  @Override
  public void injectMembers(ProductsCollectionActivity instance) {
    // Base-class fields are set before the activity's own fields.
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    injectApp(instance, appProvider.get());
    injectProductsRepository(instance, productsRepositoryProvider.get());
    // The venue provider is asked again here, so the activity's own field receives a second get()
    // result. That result is the same object as the inherited one only if the provider returns a
    // shared instance.
    injectVenueRepository(instance, venueRepositoryProvider.get());
  }

  /**
   * These setters assign package-visible fields directly, so they also work for injecting one
   * field without a full injector.
   */
  public static void injectApp(ProductsCollectionActivity instance, PrilatiaApplication app) {
    instance.app = app;
  }

  public static void injectProductsRepository(ProductsCollectionActivity instance,
      ProductsRepository productsRepository) {
    instance.productsRepository = productsRepository;
  }

  public static void injectVenueRepository(ProductsCollectionActivity instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }
}

/*
 * Fills the dependency fields of a ProductBuyActivity from six providers. The constructor only
 * stores the providers, and nothing is resolved until injectMembers runs. That method first passes
 * the database, persistence helper and venue repository to GenericActivity_MembersInjector, which
 * sets the inherited fields. It then assigns the application, products, user and venue repository
 * fields that the activity declares itself, using the static setters below.
 */
package prilatia.net.optixapp.products.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.products.ProductsRepository;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

public final class ProductBuyActivity_MembersInjector implements MembersInjector<ProductBuyActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<PrilatiaApplication> appProvider;

  private final Provider<ProductsRepository> productsRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Stores the providers without checking or calling them. A null provider therefore fails with a
   * NullPointerException only when injectMembers later calls get on it.
   */
  public ProductBuyActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<PrilatiaApplication> appProvider,
      Provider<ProductsRepository> productsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.appProvider = appProvider;
    this.productsRepositoryProvider = productsRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  /**
   * Static factory that matches the constructor and takes the providers in the same order.
   */
  public static MembersInjector<ProductBuyActivity> create(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<PrilatiaApplication> appProvider,
      Provider<ProductsRepository> productsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new ProductBuyActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, appProvider, productsRepositoryProvider, userRepositoryProvider);
  }

  @Override
  public void injectMembers(ProductBuyActivity instance) {
    // The inherited fields are filled before the activity's own fields.
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    injectApp(instance, appProvider.get());
    injectProductsRepository(instance, productsRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    // This calls venueRepositoryProvider.get() a second time, for the activity's own field. If the
    // provider does not return a shared instance, this field and the inherited one can hold
    // different objects.
    injectVenueRepository(instance, venueRepositoryProvider.get());
  }

  /**
   * Each static setter writes the field directly, so the field must stay visible within this
   * package. Callers can use these setters to inject a single field without building a whole
   * injector.
   */
  public static void injectApp(ProductBuyActivity instance, PrilatiaApplication app) {
    instance.app = app;
  }

  public static void injectProductsRepository(ProductBuyActivity instance,
      ProductsRepository productsRepository) {
    instance.productsRepository = productsRepository;
  }

  public static void injectUserRepository(ProductBuyActivity instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectVenueRepository(ProductBuyActivity instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }
}

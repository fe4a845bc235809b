/*
 * Injects six provided dependencies into a ProductsMyPurchasesActivity. The constructor only
 * stores the providers. injectMembers first hands the database, persistence helper and venue
 * repository to GenericActivity_MembersInjector for the inherited fields. It then sets the
 * application, products repository, venue repository and user repository fields declared on the
 * activity, in that order, each from a fresh get() on its provider.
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

public final class ProductsMyPurchasesActivity_MembersInjector implements MembersInjector<ProductsMyPurchasesActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<PrilatiaApplication> appProvider;

  private final Provider<ProductsRepository> productsRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Saves the providers without calling or checking them. A null provider shows up as a
   * NullPointerException only once injectMembers runs.
   */
  public ProductsMyPurchasesActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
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
   * Static factory with the same parameters and order as the constructor.
   */
  public static MembersInjector<ProductsMyPurchasesActivity> create(
      Provider<OptixDb> optixDbProvider, Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<PrilatiaApplication> appProvider,
      Provider<ProductsRepository> productsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new ProductsMyPurchasesActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, appProvider, productsRepositoryProvider, userRepositoryProvider);
  }

  @Override
  public void injectMembers(ProductsMyPurchasesActivity instance) {
    // Base-class fields are filled first, then the activity's own.
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    injectApp(instance, appProvider.get());
    injectProductsRepository(instance, productsRepositoryProvider.get());
    // This is the second get() on the venue provider, this time for the activity's own field. The
    // two venue fields hold the same object only if the provider hands back a shared instance.
    injectVenueRepository(instance, venueRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  /**
   * Assigns the package-visible field directly, so the field must not be made private. The setter
   * can also inject this one field on its own.
   */
  public static void injectApp(ProductsMyPurchasesActivity instance, PrilatiaApplication app) {
    instance.app = app;
  }

  public static void injectProductsRepository(ProductsMyPurchasesActivity instance,
      ProductsRepository productsRepository) {
    instance.productsRepository = productsRepository;
  }

  public static void injectVenueRepository(ProductsMyPurchasesActivity instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }

  /**
   * The user repository is the only dependency here that does not also feed an inherited field.
   */
  public static void injectUserRepository(ProductsMyPurchasesActivity instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}

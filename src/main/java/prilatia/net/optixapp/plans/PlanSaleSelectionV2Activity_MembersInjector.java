/*
 * Fills the dependencies of a PlanSaleSelectionV2Activity through Dagger's MembersInjector
 * contract, using seven providers. injectMembers first sets the three fields inherited from the
 * generic activity through GenericActivity_MembersInjector. It then sets the activity's own venue,
 * user, payment, plans and products repository fields through the static helpers. The constructor
 * and create only keep the providers, and every get call happens inside injectMembers, once for
 * each field written.
 */
package prilatia.net.optixapp.plans;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.payments.PaymentRepository;
import prilatia.net.optixapp.products.ProductsRepository;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

public final class PlanSaleSelectionV2Activity_MembersInjector implements MembersInjector<PlanSaleSelectionV2Activity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<PlansRepository> plansRepositoryProvider;

  private final Provider<ProductsRepository> productsRepositoryProvider;

  /**
   * The argument order matches create, so both must change together. Providers are not checked for
   * null here; a null provider fails only when injectMembers calls get on it.
   */
  public PlanSaleSelectionV2Activity_MembersInjector(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<PlansRepository> plansRepositoryProvider,
      Provider<ProductsRepository> productsRepositoryProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.plansRepositoryProvider = plansRepositoryProvider;
    this.productsRepositoryProvider = productsRepositoryProvider;
  }

  public static MembersInjector<PlanSaleSelectionV2Activity> create(
      Provider<OptixDb> optixDbProvider, Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<PlansRepository> plansRepositoryProvider,
      Provider<ProductsRepository> productsRepositoryProvider) {
    return new PlanSaleSelectionV2Activity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, userRepositoryProvider, paymentRepositoryProvider, plansRepositoryProvider, productsRepositoryProvider);
  }

  @Override
  public void injectMembers(PlanSaleSelectionV2Activity instance) {
    // Inherited fields come first. An exception from any get stops injection and leaves every
    // later field unset.
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    // Second get on the venue provider, this time for the subclass field. Both fields share one
    // instance only if the provider returns the same object each time.
    injectVenueRepository(instance, venueRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectPaymentRepository(instance, paymentRepositoryProvider.get());
    injectPlansRepository(instance, plansRepositoryProvider.get());
    // The products repository is the one dependency this injector adds over
    // PlanSaleSelectionActivity_MembersInjector.
    injectProductsRepository(instance, productsRepositoryProvider.get());
  }

  public static void injectVenueRepository(PlanSaleSelectionV2Activity instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }

  public static void injectUserRepository(PlanSaleSelectionV2Activity instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectPaymentRepository(PlanSaleSelectionV2Activity instance,
      PaymentRepository paymentRepository) {
    instance.paymentRepository = paymentRepository;
  }

  public static void injectPlansRepository(PlanSaleSelectionV2Activity instance,
      PlansRepository plansRepository) {
    instance.plansRepository = plansRepository;
  }

  /**
   * Static helper that writes the field directly, so it can be used without an injector instance.
   * A null argument is stored as it is.
   */
  public static void injectProductsRepository(PlanSaleSelectionV2Activity instance,
      ProductsRepository productsRepository) {
    instance.productsRepository = productsRepository;
  }
}

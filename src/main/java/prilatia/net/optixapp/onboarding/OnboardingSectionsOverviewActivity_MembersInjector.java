/*
 * Fills the dependency fields of OnboardingSectionsOverviewActivity from seven providers, in the
 * same shape as the container activity's injector. Construction only stores the providers.
 * injectMembers then fetches values and sets the three base-class fields through
 * GenericActivity_MembersInjector before the five repository fields declared for this activity.
 * The static setters let callers assign a single field directly.
 */
package prilatia.net.optixapp.onboarding;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.payments.PaymentRepository;
import prilatia.net.optixapp.plans.PlansRepository;
import prilatia.net.optixapp.products.ProductsRepository;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

public final class OnboardingSectionsOverviewActivity_MembersInjector implements MembersInjector<OnboardingSectionsOverviewActivity> {
  /**
   * Each provider is consulted only inside injectMembers, never at construction.
   */
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PlansRepository> plansRepositoryProvider;

  private final Provider<ProductsRepository> productsRepositoryProvider;

  public OnboardingSectionsOverviewActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PlansRepository> plansRepositoryProvider,
      Provider<ProductsRepository> productsRepositoryProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.plansRepositoryProvider = plansRepositoryProvider;
    this.productsRepositoryProvider = productsRepositoryProvider;
  }

  /**
   * Static factory; takes the same seven providers as the constructor in the same order.
   */
  public static MembersInjector<OnboardingSectionsOverviewActivity> create(
      Provider<OptixDb> optixDbProvider, Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PlansRepository> plansRepositoryProvider,
      Provider<ProductsRepository> productsRepositoryProvider) {
    return new OnboardingSectionsOverviewActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, paymentRepositoryProvider, userRepositoryProvider, plansRepositoryProvider, productsRepositoryProvider);
  }

  /**
   * One provider call per field filled, so repeated injection may hand out new objects if the
   * providers do not share instances.
   */
  @Override
  public void injectMembers(OnboardingSectionsOverviewActivity instance) {
    // The base-class assignments come before the activity's own.
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    // A second venueRepositoryProvider.get() feeds this activity's own field. It matches the
    // base-class field only if the provider returns the same instance both times.
    injectVenueRepository(instance, venueRepositoryProvider.get());
    injectPaymentRepository(instance, paymentRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectPlansRepository(instance, plansRepositoryProvider.get());
    injectProductsRepository(instance, productsRepositoryProvider.get());
  }

  /**
   * Direct field assignment with no null check or copying.
   */
  public static void injectVenueRepository(OnboardingSectionsOverviewActivity instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }

  public static void injectPaymentRepository(OnboardingSectionsOverviewActivity instance,
      PaymentRepository paymentRepository) {
    // Like every setter here, it replaces any earlier value on each call.
    instance.paymentRepository = paymentRepository;
  }

  public static void injectUserRepository(OnboardingSectionsOverviewActivity instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectPlansRepository(OnboardingSectionsOverviewActivity instance,
      PlansRepository plansRepository) {
    instance.plansRepository = plansRepository;
  }

  public static void injectProductsRepository(OnboardingSectionsOverviewActivity instance,
      ProductsRepository productsRepository) {
    // Final assignment in the injectMembers sequence.
    instance.productsRepository = productsRepository;
  }
}

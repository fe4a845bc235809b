/*
 * Injects an AllowanceV2PaymentConfirmationActivity in two stages from seven Dagger providers
 * stored at construction. First, GenericActivity_MembersInjector's static setters fill the
 * OptixDb, PersistenceUtil and venue repository used on the GenericActivity side. Then this
 * class's own setters fill the venue, user, payment, plans and products repositories. No provider
 * is queried until injectMembers runs.
 */
package prilatia.net.optixapp.onboarding.onBoardingPayment;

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

public final class AllowanceV2PaymentConfirmationActivity_MembersInjector implements MembersInjector<AllowanceV2PaymentConfirmationActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  /**
   * Shared by two assignments in each injection: the GenericActivity venue setter and this
   * activity's own venue setter.
   */
  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<PlansRepository> plansRepositoryProvider;

  private final Provider<ProductsRepository> productsRepositoryProvider;

  /**
   * Only stores the providers; no value is resolved here. create takes them in the same positional
   * order.
   */
  public AllowanceV2PaymentConfirmationActivity_MembersInjector(
      Provider<OptixDb> optixDbProvider, Provider<PersistenceUtil> persistenceUtilProvider,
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

  /**
   * Static factory doing the same as the constructor, returning the injector under its
   * MembersInjector interface type.
   */
  public static MembersInjector<AllowanceV2PaymentConfirmationActivity> create(
      Provider<OptixDb> optixDbProvider, Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<PlansRepository> plansRepositoryProvider,
      Provider<ProductsRepository> productsRepositoryProvider) {
    return new AllowanceV2PaymentConfirmationActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, userRepositoryProvider, paymentRepositoryProvider, plansRepositoryProvider, productsRepositoryProvider);
  }

  /**
   * The GenericActivity fields are written before the activity's own fields. A provider that
   * throws stops injection there, leaving all later fields unassigned. A null instance throws
   * NullPointerException on the first write.
   */
  @Override
  public void injectMembers(AllowanceV2PaymentConfirmationActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    // get() is called again instead of reusing the value fetched on the line above. This field and
    // the GenericActivity one therefore hold the same object only when the provider returns the
    // same object on every call.
    injectVenueRepository(instance, venueRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectPaymentRepository(instance, paymentRepositoryProvider.get());
    injectPlansRepository(instance, plansRepositoryProvider.get());
    injectProductsRepository(instance, productsRepositoryProvider.get());
  }

  /**
   * Assigns instance.venueRepository as resolved through the
   * AllowanceV2PaymentConfirmationActivity type, with no null check on either argument.
   */
  public static void injectVenueRepository(AllowanceV2PaymentConfirmationActivity instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }

  /**
   * Each setter below does one direct field write and nothing else. Like the GenericActivity
   * setters above, they can be called on their own to set one field without a provider.
   */
  public static void injectUserRepository(AllowanceV2PaymentConfirmationActivity instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectPaymentRepository(AllowanceV2PaymentConfirmationActivity instance,
      PaymentRepository paymentRepository) {
    instance.paymentRepository = paymentRepository;
  }

  public static void injectPlansRepository(AllowanceV2PaymentConfirmationActivity instance,
      PlansRepository plansRepository) {
    instance.plansRepository = plansRepository;
  }

  public static void injectProductsRepository(AllowanceV2PaymentConfirmationActivity instance,
      ProductsRepository productsRepository) {
    instance.productsRepository = productsRepository;
  }
}

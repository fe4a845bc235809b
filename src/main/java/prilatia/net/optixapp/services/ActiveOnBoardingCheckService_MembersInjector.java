/*
 * Fills the five repository fields of an ActiveOnBoardingCheckService from Provider objects handed
 * to the constructor or the static create factory. injectMembers asks each provider once and
 * passes the result to the matching static setter, which writes the service's package-visible
 * field directly. The service calls its app component to run this injection at the start of
 * onHandleWork, before it builds its onboarding request manager from these fields. The static
 * setters can also be used one at a time to set a single field.
 */
package prilatia.net.optixapp.services;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.payments.PaymentRepository;
import prilatia.net.optixapp.plans.PlansRepository;
import prilatia.net.optixapp.products.ProductsRepository;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.venue.VenueRepository;

public final class ActiveOnBoardingCheckService_MembersInjector implements MembersInjector<ActiveOnBoardingCheckService> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<PlansRepository> plansRepositoryProvider;

  private final Provider<ProductsRepository> productsRepositoryProvider;

  /**
   * Only stores the providers; no repository is obtained until injectMembers.
   */
  public ActiveOnBoardingCheckService_MembersInjector(
      Provider<UserRepository> userRepositoryProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<PlansRepository> plansRepositoryProvider,
      Provider<ProductsRepository> productsRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.plansRepositoryProvider = plansRepositoryProvider;
    this.productsRepositoryProvider = productsRepositoryProvider;
  }

  /**
   * Static factory that matches the constructor and returns the object typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<ActiveOnBoardingCheckService> create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<PlansRepository> plansRepositoryProvider,
      Provider<ProductsRepository> productsRepositoryProvider) {
    return new ActiveOnBoardingCheckService_MembersInjector(
        userRepositoryProvider,
        venueRepositoryProvider,
        paymentRepositoryProvider,
        plansRepositoryProvider,
        productsRepositoryProvider);
  }

  @Override
  public void injectMembers(ActiveOnBoardingCheckService instance) {
    // Every field is replaced on each call, so injecting the same service twice overwrites earlier
    // values with whatever the providers return now.
    injectUserRepository(instance, userRepositoryProvider.get());
    injectVenueRepository(instance, venueRepositoryProvider.get());
    injectPaymentRepository(instance, paymentRepositoryProvider.get());
    injectPlansRepository(instance, plansRepositoryProvider.get());
    injectProductsRepository(instance, productsRepositoryProvider.get());
  }

  public static void injectUserRepository(ActiveOnBoardingCheckService instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectVenueRepository(ActiveOnBoardingCheckService instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }

  public static void injectPaymentRepository(ActiveOnBoardingCheckService instance,
      PaymentRepository paymentRepository) {
    instance.paymentRepository = paymentRepository;
  }

  public static void injectPlansRepository(ActiveOnBoardingCheckService instance,
      PlansRepository plansRepository) {
    instance.plansRepository = plansRepository;
  }

  public static void injectProductsRepository(ActiveOnBoardingCheckService instance,
      ProductsRepository productsRepository) {
    instance.productsRepository = productsRepository;
  }
}

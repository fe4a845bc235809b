/*
 * Builds MainActivityViewModel instances for the dependency graph. Each get() call asks all eight
 * providers for a value and passes them to newInstance, which calls the constructor, so every call
 * yields a new view model rather than a cached one. newInstance is public and static, so code that
 * already holds the eight dependencies can build a view model without any providers.
 */
package prilatia.net.optixapp.activities;

import android.content.Intent;

import dagger.internal.Factory;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.payments.PaymentRepository;
import prilatia.net.optixapp.plans.PlansRepository;
import prilatia.net.optixapp.products.ProductsRepository;
import prilatia.net.optixapp.user.AuthManager;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.venue.VenueRepository;

public final class MainActivityViewModel_Factory implements Factory<MainActivityViewModel> {
  private final Provider<PrilatiaApplication> appProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<PlansRepository> plansRepositoryProvider;

  private final Provider<ProductsRepository> productsRepositoryProvider;

  private final Provider<AuthManager> authManagerProvider;

  /**
   * The view model takes an Intent as a constructor dependency, so any graph that uses this
   * factory must bind an Intent, and that binding is read on every get().
   */
  private final Provider<Intent> intentProvider;

  public MainActivityViewModel_Factory(Provider<PrilatiaApplication> appProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<PlansRepository> plansRepositoryProvider,
      Provider<ProductsRepository> productsRepositoryProvider,
      Provider<AuthManager> authManagerProvider, Provider<Intent> intentProvider) {
    this.appProvider = appProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.plansRepositoryProvider = plansRepositoryProvider;
    this.productsRepositoryProvider = productsRepositoryProvider;
    this.authManagerProvider = authManagerProvider;
    this.intentProvider = intentProvider;
  }

  /**
   * Java evaluates the arguments left to right in constructor order. If any provider throws, no
   * view model is built and the exception reaches the caller of get().
   */
  @Override
  public MainActivityViewModel get() {
    return newInstance(appProvider.get(), venueRepositoryProvider.get(), userRepositoryProvider.get(), paymentRepositoryProvider.get(), plansRepositoryProvider.get(), productsRepositoryProvider.get(), authManagerProvider.get(), intentProvider.get());
  }

  /**
   * Returns the concrete factory type and only forwards to the constructor; no provider is called
   * until get().
   */
  public static MainActivityViewModel_Factory create(Provider<PrilatiaApplication> appProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<PlansRepository> plansRepositoryProvider,
      Provider<ProductsRepository> productsRepositoryProvider,
      Provider<AuthManager> authManagerProvider, Provider<Intent> intentProvider) {
    return new MainActivityViewModel_Factory(appProvider, venueRepositoryProvider, userRepositoryProvider, paymentRepositoryProvider, plansRepositoryProvider, productsRepositoryProvider, authManagerProvider, intentProvider);
  }

  /**
   * Parameter order matches the MainActivityViewModel constructor. Nothing is checked, so null
   * arguments go straight into the constructor.
   */
  public static MainActivityViewModel newInstance(PrilatiaApplication app,
      VenueRepository venueRepository, UserRepository userRepository,
      PaymentRepository paymentRepository, PlansRepository plansRepository,
      ProductsRepository productsRepository, AuthManager authManager, Intent intent) {
    return new MainActivityViewModel(app, venueRepository, userRepository, paymentRepository, plansRepository, productsRepository, authManager, intent);
  }
}

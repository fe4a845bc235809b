/*
 * Dagger MembersInjector that fills eight repository fields of a MenuFragment. It keeps one
 * Provider per repository and asks each for a value only when injectMembers runs, not when the
 * injector is built. Each value is then handed to a matching static helper that assigns the
 * fragment field directly. Because the helpers write fields from another class, those MenuFragment
 * fields cannot be private. The injector holds no state besides the providers, so one instance can
 * inject any number of fragments.
 */
package prilatia.net.optixapp.menu;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.bookings.BookingsRepository;
import prilatia.net.optixapp.connect.data.ConnectRepository;
import prilatia.net.optixapp.geolocation.LocationRepository;
import prilatia.net.optixapp.payments.PaymentRepository;
import prilatia.net.optixapp.plans.PlansRepository;
import prilatia.net.optixapp.products.ProductsRepository;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.venue.VenueRepository;

public final class MenuFragment_MembersInjector implements MembersInjector<MenuFragment> {
  /**
   * Providers are stored rather than values, so whether each injection gets the same repository
   * instance or a new one depends on how each provider is bound.
   */
  private final Provider<ConnectRepository> connectRepositoryProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<BookingsRepository> bookingRepositoryProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<PlansRepository> plansRepositoryProvider;

  private final Provider<ProductsRepository> productsRepositoryProvider;

  /**
   * Every parameter has a distinct type, so passing arguments in the wrong order fails to compile
   * rather than crossing dependencies.
   */
  public MenuFragment_MembersInjector(
      Provider<ConnectRepository> connectRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<BookingsRepository> bookingRepositoryProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<PlansRepository> plansRepositoryProvider,
      Provider<ProductsRepository> productsRepositoryProvider) {
    this.connectRepositoryProvider = connectRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.bookingRepositoryProvider = bookingRepositoryProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.plansRepositoryProvider = plansRepositoryProvider;
    this.productsRepositoryProvider = productsRepositoryProvider;
  }

  /**
   * Static factory with the same parameter list as the constructor. It adds no logic and exists so
   * callers can obtain the injector through the MembersInjector interface.
   */
  public static MembersInjector<MenuFragment> create(
      Provider<ConnectRepository> connectRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<BookingsRepository> bookingRepositoryProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<PlansRepository> plansRepositoryProvider,
      Provider<ProductsRepository> productsRepositoryProvider) {
    return new MenuFragment_MembersInjector(
        connectRepositoryProvider,
        locationRepositoryProvider,
        bookingRepositoryProvider,
        venueRepositoryProvider,
        userRepositoryProvider,
        paymentRepositoryProvider,
        plansRepositoryProvider,
        productsRepositoryProvider);
  }

  /**
   * Calls get() on each provider exactly once per call, in the fixed order connect, location,
   * bookings, venue, user, payment, plans, products. Any provider that throws stops the sequence,
   * leaving the later fields unset.
   */
  @Override
  public void injectMembers(MenuFragment instance) {
    injectConnectRepository(instance, connectRepositoryProvider.get());
    injectLocationRepository(instance, locationRepositoryProvider.get());
    injectBookingRepository(instance, bookingRepositoryProvider.get());
    injectVenueRepository(instance, venueRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectPaymentRepository(instance, paymentRepositoryProvider.get());
    injectPlansRepository(instance, plansRepositoryProvider.get());
    injectProductsRepository(instance, productsRepositoryProvider.get());
  }

  /**
   * This helper and the seven below it are plain field writes, usable on their own to set a single
   * dependency without touching the others.
   */
  public static void injectConnectRepository(
      MenuFragment instance, ConnectRepository connectRepository) {
    instance.connectRepository = connectRepository;
  }

  public static void injectLocationRepository(
      MenuFragment instance, LocationRepository locationRepository) {
    instance.locationRepository = locationRepository;
  }

  public static void injectBookingRepository(
      MenuFragment instance, BookingsRepository bookingRepository) {
    instance.bookingRepository = bookingRepository;
  }

  public static void injectVenueRepository(
      MenuFragment instance, VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }

  public static void injectUserRepository(
      MenuFragment instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectPaymentRepository(
      MenuFragment instance, PaymentRepository paymentRepository) {
    instance.paymentRepository = paymentRepository;
  }

  public static void injectPlansRepository(
      MenuFragment instance, PlansRepository plansRepository) {
    instance.plansRepository = plansRepository;
  }

  public static void injectProductsRepository(
      MenuFragment instance, ProductsRepository productsRepository) {
    instance.productsRepository = productsRepository;
  }
}

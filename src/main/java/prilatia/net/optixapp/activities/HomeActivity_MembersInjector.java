/*
 * Fills every injectable field of a HomeActivity from twelve providers. injectMembers first calls
 * the static setters of GenericActivity_MembersInjector and then those of
 * ActiveBookingActivity_MembersInjector. After that it calls this class's own setters. As a
 * result, the venue, bookings and application providers are each asked more than once per
 * injection, once for every field they feed. Each setter assigns its field directly with no null
 * check, so those fields must be visible from this package.
 */
package prilatia.net.optixapp.activities;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.bookings.BookingsRepository;
import prilatia.net.optixapp.bookings.active.ActiveBookingActivity_MembersInjector;
import prilatia.net.optixapp.connect.data.ConnectRepository;
import prilatia.net.optixapp.feed.FeedRepository;
import prilatia.net.optixapp.geolocation.LocationRepository;
import prilatia.net.optixapp.payments.PaymentRepository;
import prilatia.net.optixapp.plans.PlansRepository;
import prilatia.net.optixapp.products.ProductsRepository;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  /**
   * Read three times per injection: by the GenericActivity setter, by the ActiveBookingActivity
   * setter and by this class's injectVenueRepository. Unless its binding shares one object, the
   * three fields may hold different instances.
   */
  private final Provider<VenueRepository> venueRepositoryProvider;

  /**
   * Feeds two fields per injection, one through ActiveBookingActivity_MembersInjector and one
   * through injectBookingsRepository.
   */
  private final Provider<BookingsRepository> bookingsRepositoryProvider;

  /**
   * Also read twice per injection, once for the setter from ActiveBookingActivity_MembersInjector
   * and once for injectApp.
   */
  private final Provider<PrilatiaApplication> appProvider;

  private final Provider<ConnectRepository> connectRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<PlansRepository> plansRepositoryProvider;

  private final Provider<FeedRepository> feedRepositoryProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<ProductsRepository> productsRepositoryProvider;

  /**
   * Only stores the providers, so no dependency is resolved until injectMembers runs.
   */
  public HomeActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<BookingsRepository> bookingsRepositoryProvider,
      Provider<PrilatiaApplication> appProvider,
      Provider<ConnectRepository> connectRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<PlansRepository> plansRepositoryProvider,
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<ProductsRepository> productsRepositoryProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.bookingsRepositoryProvider = bookingsRepositoryProvider;
    this.appProvider = appProvider;
    this.connectRepositoryProvider = connectRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.plansRepositoryProvider = plansRepositoryProvider;
    this.feedRepositoryProvider = feedRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.productsRepositoryProvider = productsRepositoryProvider;
  }

  /**
   * Static entry point that returns the interface type, so callers depend only on
   * MembersInjector<HomeActivity>; it forwards straight to the constructor.
   */
  public static MembersInjector<HomeActivity> create(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<BookingsRepository> bookingsRepositoryProvider,
      Provider<PrilatiaApplication> appProvider,
      Provider<ConnectRepository> connectRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<PlansRepository> plansRepositoryProvider,
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<ProductsRepository> productsRepositoryProvider) {
    return new HomeActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, bookingsRepositoryProvider, appProvider, connectRepositoryProvider, userRepositoryProvider, paymentRepositoryProvider, plansRepositoryProvider, feedRepositoryProvider, locationRepositoryProvider, productsRepositoryProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    // The GenericActivity setter takes a GenericActivity, so HomeActivity must be assignable to
    // it. If two of the setters below write the same field, the later call wins, which means this
    // order decides which provider value survives.
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    // HomeActivity is passed to ActiveBookingActivity's setters as well, so it must also be
    // assignable to whatever type those setters accept.
    ActiveBookingActivity_MembersInjector.injectBookingsRepository(instance, bookingsRepositoryProvider.get());
    ActiveBookingActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    ActiveBookingActivity_MembersInjector.injectApp(instance, appProvider.get());
    injectConnectRepository(instance, connectRepositoryProvider.get());
    // Calls appProvider.get() again instead of reusing the earlier value, so each field gets
    // whatever the provider returns on its own call.
    injectApp(instance, appProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectBookingsRepository(instance, bookingsRepositoryProvider.get());
    injectVenueRepository(instance, venueRepositoryProvider.get());
    injectPaymentRepository(instance, paymentRepositoryProvider.get());
    injectPlansRepository(instance, plansRepositoryProvider.get());
    injectFeedRepository(instance, feedRepositoryProvider.get());
    injectLocationRepository(instance, locationRepositoryProvider.get());
    injectProductsRepository(instance, productsRepositoryProvider.get());
  }

  /**
   * Each setter below writes one field with no check, so a null argument leaves that field null.
   * They are public and static so other injectors can reuse them, as this class reuses
   * GenericActivity's.
   */
  public static void injectConnectRepository(HomeActivity instance,
      ConnectRepository connectRepository) {
    instance.connectRepository = connectRepository;
  }

  public static void injectApp(HomeActivity instance, PrilatiaApplication app) {
    instance.app = app;
  }

  public static void injectUserRepository(HomeActivity instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectBookingsRepository(HomeActivity instance,
      BookingsRepository bookingsRepository) {
    instance.bookingsRepository = bookingsRepository;
  }

  public static void injectVenueRepository(HomeActivity instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }

  public static void injectPaymentRepository(HomeActivity instance,
      PaymentRepository paymentRepository) {
    instance.paymentRepository = paymentRepository;
  }

  public static void injectPlansRepository(HomeActivity instance,
      PlansRepository plansRepository) {
    instance.plansRepository = plansRepository;
  }

  public static void injectFeedRepository(HomeActivity instance, FeedRepository feedRepository) {
    instance.feedRepository = feedRepository;
  }

  public static void injectLocationRepository(HomeActivity instance,
      LocationRepository locationRepository) {
    instance.locationRepository = locationRepository;
  }

  public static void injectProductsRepository(HomeActivity instance,
      ProductsRepository productsRepository) {
    instance.productsRepository = productsRepository;
  }
}

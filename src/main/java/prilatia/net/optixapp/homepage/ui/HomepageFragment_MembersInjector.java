/*
 * Dagger members injector that fills seven HomepageFragment fields from providers. The constructor
 * or create stores one provider per dependency. injectMembers then pulls a value from each
 * provider and hands it to a static setter that writes the matching field directly. The setters
 * are public and static, so other injection code can assign a single field without building this
 * injector. Because the setters write the fields from another class, HomepageFragment must declare
 * those fields non-private.
 */
package prilatia.net.optixapp.homepage.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.bookings.BookingsRepository;
import prilatia.net.optixapp.canvas.data.CanvasMemoryCache;
import prilatia.net.optixapp.geolocation.LocationRepository;
import prilatia.net.optixapp.products.ProductsRepository;
import prilatia.net.optixapp.user.AuthManager;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.venue.VenueRepository;

public final class HomepageFragment_MembersInjector implements MembersInjector<HomepageFragment> {
  /**
   * Providers are held instead of values, so each injectMembers call asks for instances at
   * injection time. Whether that gives a fresh or a shared object depends on the provider's
   * binding scope.
   */
  private final Provider<LocationRepository> locationRepoProvider;

  private final Provider<BookingsRepository> bookingRepoProvider;

  private final Provider<VenueRepository> venueRepoProvider;

  private final Provider<UserRepository> userRepoProvider;

  private final Provider<CanvasMemoryCache> canvasMemoryCacheProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<ProductsRepository> productsRepositoryProvider;

  public HomepageFragment_MembersInjector(
      Provider<LocationRepository> locationRepoProvider,
      Provider<BookingsRepository> bookingRepoProvider,
      Provider<VenueRepository> venueRepoProvider,
      Provider<UserRepository> userRepoProvider,
      Provider<CanvasMemoryCache> canvasMemoryCacheProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<ProductsRepository> productsRepositoryProvider) {
    this.locationRepoProvider = locationRepoProvider;
    this.bookingRepoProvider = bookingRepoProvider;
    this.venueRepoProvider = venueRepoProvider;
    this.userRepoProvider = userRepoProvider;
    this.canvasMemoryCacheProvider = canvasMemoryCacheProvider;
    this.authManagerProvider = authManagerProvider;
    this.productsRepositoryProvider = productsRepositoryProvider;
  }

  /**
   * Static factory that does the same as the constructor. It takes the providers in the same order
   * as the fields are injected.
   */
  public static MembersInjector<HomepageFragment> create(
      Provider<LocationRepository> locationRepoProvider,
      Provider<BookingsRepository> bookingRepoProvider,
      Provider<VenueRepository> venueRepoProvider,
      Provider<UserRepository> userRepoProvider,
      Provider<CanvasMemoryCache> canvasMemoryCacheProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<ProductsRepository> productsRepositoryProvider) {
    return new HomepageFragment_MembersInjector(
        locationRepoProvider,
        bookingRepoProvider,
        venueRepoProvider,
        userRepoProvider,
        canvasMemoryCacheProvider,
        authManagerProvider,
        productsRepositoryProvider);
  }

  /**
   * Fields are assigned in a fixed order, from the location repository to the products repository.
   * If a provider throws, the fields before it stay set and the ones after it stay unassigned.
   */
  @Override
  public void injectMembers(HomepageFragment instance) {
    injectLocationRepo(instance, locationRepoProvider.get());
    injectBookingRepo(instance, bookingRepoProvider.get());
    injectVenueRepo(instance, venueRepoProvider.get());
    injectUserRepo(instance, userRepoProvider.get());
    injectCanvasMemoryCache(instance, canvasMemoryCacheProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
    injectProductsRepository(instance, productsRepositoryProvider.get());
  }

  /**
   * Writes straight to the fragment field with no null check, so a null argument is stored as it
   * is.
   */
  public static void injectLocationRepo(HomepageFragment instance,
      LocationRepository locationRepo) {
    instance.locationRepo = locationRepo;
  }

  public static void injectBookingRepo(HomepageFragment instance,
      BookingsRepository bookingRepo) {
    instance.bookingRepo = bookingRepo;
  }

  public static void injectVenueRepo(HomepageFragment instance, VenueRepository venueRepo) {
    instance.venueRepo = venueRepo;
  }

  public static void injectUserRepo(HomepageFragment instance, UserRepository userRepo) {
    instance.userRepo = userRepo;
  }

  public static void injectCanvasMemoryCache(HomepageFragment instance,
      CanvasMemoryCache canvasMemoryCache) {
    instance.canvasMemoryCache = canvasMemoryCache;
  }

  public static void injectAuthManager(HomepageFragment instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectProductsRepository(HomepageFragment instance,
      ProductsRepository productsRepository) {
    instance.productsRepository = productsRepository;
  }
}

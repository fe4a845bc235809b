/*
 * Fills five dependency fields of a CanvasTabFragment (the booking, venue and user repositories,
 * an in-memory canvas cache and an auth manager) from javax.inject providers under Dagger's
 * MembersInjector contract. Providers are stored once at construction, and injectMembers reads
 * each in turn and passes the value to a static setter that writes the fragment field. Nothing
 * taken from a fragment is kept, so one injector can serve many fragments.
 */
package prilatia.net.optixapp.canvas.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.bookings.BookingsRepository;
import prilatia.net.optixapp.canvas.data.CanvasMemoryCache;
import prilatia.net.optixapp.user.AuthManager;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.venue.VenueRepository;

public final class CanvasTabFragment_MembersInjector implements MembersInjector<CanvasTabFragment> {
  private final Provider<BookingsRepository> bookingRepoProvider;

  private final Provider<VenueRepository> venueRepoProvider;

  private final Provider<UserRepository> userRepoProvider;

  private final Provider<CanvasMemoryCache> canvasMemoryCacheProvider;

  private final Provider<AuthManager> authManagerProvider;

  public CanvasTabFragment_MembersInjector(Provider<BookingsRepository> bookingRepoProvider,
      Provider<VenueRepository> venueRepoProvider, Provider<UserRepository> userRepoProvider,
      Provider<CanvasMemoryCache> canvasMemoryCacheProvider,
      Provider<AuthManager> authManagerProvider) {
    this.bookingRepoProvider = bookingRepoProvider;
    this.venueRepoProvider = venueRepoProvider;
    this.userRepoProvider = userRepoProvider;
    this.canvasMemoryCacheProvider = canvasMemoryCacheProvider;
    this.authManagerProvider = authManagerProvider;
  }

  /**
   * Returns a new injector on each call, with the providers in the same order the constructor
   * takes them.
   */
  public static MembersInjector<CanvasTabFragment> create(
      Provider<BookingsRepository> bookingRepoProvider, Provider<VenueRepository> venueRepoProvider,
      Provider<UserRepository> userRepoProvider,
      Provider<CanvasMemoryCache> canvasMemoryCacheProvider,
      Provider<AuthManager> authManagerProvider) {
    return new CanvasTabFragment_MembersInjector(bookingRepoProvider, venueRepoProvider, userRepoProvider, canvasMemoryCacheProvider, authManagerProvider);
  }

  /**
   * Assignment order is booking repo, venue repo, user repo, canvas cache, auth manager; each
   * get() is called once per injection, so a provider that creates new objects gives every
   * injected fragment its own instance.
   */
  @Override
  public void injectMembers(CanvasTabFragment instance) {
    injectBookingRepo(instance, bookingRepoProvider.get());
    injectVenueRepo(instance, venueRepoProvider.get());
    injectUserRepo(instance, userRepoProvider.get());
    injectCanvasMemoryCache(instance, canvasMemoryCacheProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
  }

  public static void injectBookingRepo(CanvasTabFragment instance,
      BookingsRepository bookingRepo) {
    instance.bookingRepo = bookingRepo;
  }

  public static void injectVenueRepo(CanvasTabFragment instance, VenueRepository venueRepo) {
    instance.venueRepo = venueRepo;
  }

  public static void injectUserRepo(CanvasTabFragment instance, UserRepository userRepo) {
    instance.userRepo = userRepo;
  }

  public static void injectCanvasMemoryCache(CanvasTabFragment instance,
      CanvasMemoryCache canvasMemoryCache) {
    instance.canvasMemoryCache = canvasMemoryCache;
  }

  /**
   * Like the other setters, it replaces any value already in the field without checking for null.
   */
  public static void injectAuthManager(CanvasTabFragment instance, AuthManager authManager) {
    instance.authManager = authManager;
  }
}

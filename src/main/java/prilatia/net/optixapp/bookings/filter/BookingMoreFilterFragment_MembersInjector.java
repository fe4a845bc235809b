/*
 * Supplies BookingMoreFilterFragment with a VenueRepository, UserRepository, BookingsRepository
 * and PrilatiaApplication taken from Dagger Providers. create or the constructor stores the four
 * providers; each injectMembers call asks every provider for a value once, in the fixed order
 * venue, user, bookings, app, and passes it to the matching static setter. The setters assign the
 * fragment's fields directly, so those fields must be non-private and visible within this package.
 */
package prilatia.net.optixapp.bookings.filter;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.bookings.BookingsRepository;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.venue.VenueRepository;

public final class BookingMoreFilterFragment_MembersInjector implements MembersInjector<BookingMoreFilterFragment> {
  /**
   * Providers are stored rather than resolved values, so nothing is fetched until injectMembers
   * runs.
   */
  private final Provider<VenueRepository> venueRepositoryProvider;
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<BookingsRepository> bookingsRepositoryProvider;
  private final Provider<PrilatiaApplication> appProvider;

  public BookingMoreFilterFragment_MembersInjector(
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<BookingsRepository> bookingsRepositoryProvider,
      Provider<PrilatiaApplication> appProvider) {
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.bookingsRepositoryProvider = bookingsRepositoryProvider;
    this.appProvider = appProvider;
  }

  /**
   * Static factory with the same argument order as the constructor.
   */
  public static MembersInjector<BookingMoreFilterFragment> create(
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<BookingsRepository> bookingsRepositoryProvider,
      Provider<PrilatiaApplication> appProvider) {
    return new BookingMoreFilterFragment_MembersInjector(
        venueRepositoryProvider, userRepositoryProvider, bookingsRepositoryProvider, appProvider);
  }

  @Override
  public void injectMembers(BookingMoreFilterFragment instance) {
    injectVenueRepository(instance, venueRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectBookingsRepository(instance, bookingsRepositoryProvider.get());
    injectApp(instance, appProvider.get());
  }

  /**
   * These setters can also be called on their own to assign a single dependency, for example with
   * a test double.
   */
  public static void injectVenueRepository(
      BookingMoreFilterFragment instance, VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }

  public static void injectUserRepository(
      BookingMoreFilterFragment instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectBookingsRepository(
      BookingMoreFilterFragment instance, BookingsRepository bookingsRepository) {
    instance.bookingsRepository = bookingsRepository;
  }

  public static void injectApp(BookingMoreFilterFragment instance, PrilatiaApplication app) {
    instance.app = app;
  }
}

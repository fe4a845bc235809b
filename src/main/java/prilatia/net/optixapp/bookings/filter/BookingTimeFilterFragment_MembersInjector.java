/*
 * Supplies BookingTimeFilterFragment with a VenueRepository, UserRepository, BookingsRepository
 * and PrilatiaApplication from Dagger Providers. The constructor or create keeps the four
 * providers; injectMembers then reads one value from each, in the order venue, user, bookings,
 * app, and hands each to a static setter that writes the fragment's field directly. Those fields
 * must therefore be non-private and reachable from this package.
 */
package prilatia.net.optixapp.bookings.filter;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.bookings.BookingsRepository;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.venue.VenueRepository;

public final class BookingTimeFilterFragment_MembersInjector implements MembersInjector<BookingTimeFilterFragment> {
  /**
   * Holding providers delays resolving any dependency until injectMembers is called.
   */
  private final Provider<VenueRepository> venueRepositoryProvider;
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<BookingsRepository> bookingsRepositoryProvider;
  private final Provider<PrilatiaApplication> appProvider;

  public BookingTimeFilterFragment_MembersInjector(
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
   * Takes its arguments in the same order as the constructor.
   */
  public static MembersInjector<BookingTimeFilterFragment> create(
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<BookingsRepository> bookingsRepositoryProvider,
      Provider<PrilatiaApplication> appProvider) {
    return new BookingTimeFilterFragment_MembersInjector(
        venueRepositoryProvider, userRepositoryProvider, bookingsRepositoryProvider, appProvider);
  }

  @Override
  public void injectMembers(BookingTimeFilterFragment instance) {
    injectVenueRepository(instance, venueRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectBookingsRepository(instance, bookingsRepositoryProvider.get());
    injectApp(instance, appProvider.get());
  }

  /**
   * Usable alone to set one field without touching the other three.
   */
  public static void injectVenueRepository(
      BookingTimeFilterFragment instance, VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }

  public static void injectUserRepository(
      BookingTimeFilterFragment instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectBookingsRepository(
      BookingTimeFilterFragment instance, BookingsRepository bookingsRepository) {
    instance.bookingsRepository = bookingsRepository;
  }

  public static void injectApp(BookingTimeFilterFragment instance, PrilatiaApplication app) {
    instance.app = app;
  }
}

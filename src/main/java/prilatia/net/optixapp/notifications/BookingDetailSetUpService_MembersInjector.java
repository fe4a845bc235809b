/*
 * Dagger MembersInjector that gives a BookingDetailSetUpService its venue and bookings
 * repositories. Values are requested from the stored providers each time injectMembers runs and
 * are written straight into the service's fields, so those fields must be visible from this
 * package.
 */
package prilatia.net.optixapp.notifications;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.bookings.BookingsRepository;
import prilatia.net.optixapp.venue.VenueRepository;

public final class BookingDetailSetUpService_MembersInjector implements MembersInjector<BookingDetailSetUpService> {
  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<BookingsRepository> bookingRepositoryProvider;

  public BookingDetailSetUpService_MembersInjector(
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<BookingsRepository> bookingRepositoryProvider) {
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.bookingRepositoryProvider = bookingRepositoryProvider;
  }

  public static MembersInjector<BookingDetailSetUpService> create(
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<BookingsRepository> bookingRepositoryProvider) {
    return new BookingDetailSetUpService_MembersInjector(venueRepositoryProvider, bookingRepositoryProvider);
  }

  /**
   * The venue repository is fetched and assigned before the bookings repository. If the first
   * get() throws, the second field stays unset.
   */
  @Override
  public void injectMembers(BookingDetailSetUpService instance) {
    injectVenueRepository(instance, venueRepositoryProvider.get());
    injectBookingRepository(instance, bookingRepositoryProvider.get());
  }

  public static void injectVenueRepository(BookingDetailSetUpService instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }

  public static void injectBookingRepository(BookingDetailSetUpService instance,
      BookingsRepository bookingRepository) {
    instance.bookingRepository = bookingRepository;
  }
}

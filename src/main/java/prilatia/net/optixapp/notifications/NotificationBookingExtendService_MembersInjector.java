/*
 * Dagger MembersInjector that sets a NotificationBookingExtendService's venue and bookings
 * repositories. It holds only the two providers and draws from them on each injectMembers call,
 * writing the results directly into the service's fields, which therefore must not be private.
 */
package prilatia.net.optixapp.notifications;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.bookings.BookingsRepository;
import prilatia.net.optixapp.venue.VenueRepository;

public final class NotificationBookingExtendService_MembersInjector implements MembersInjector<NotificationBookingExtendService> {
  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<BookingsRepository> bookingRepositoryProvider;

  public NotificationBookingExtendService_MembersInjector(
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<BookingsRepository> bookingRepositoryProvider) {
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.bookingRepositoryProvider = bookingRepositoryProvider;
  }

  public static MembersInjector<NotificationBookingExtendService> create(
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<BookingsRepository> bookingRepositoryProvider) {
    return new NotificationBookingExtendService_MembersInjector(venueRepositoryProvider, bookingRepositoryProvider);
  }

  /**
   * Each call draws fresh values from both providers, venue first and bookings second, and any
   * exception from get() leaves the later field unassigned.
   */
  @Override
  public void injectMembers(NotificationBookingExtendService instance) {
    injectVenueRepository(instance, venueRepositoryProvider.get());
    injectBookingRepository(instance, bookingRepositoryProvider.get());
  }

  public static void injectVenueRepository(NotificationBookingExtendService instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }

  public static void injectBookingRepository(NotificationBookingExtendService instance,
      BookingsRepository bookingRepository) {
    instance.bookingRepository = bookingRepository;
  }
}

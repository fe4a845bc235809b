/*
 * Fills the bookings repository field of a BookingService from a single Provider. injectMembers
 * asks the provider once per call and hands the result to a static setter that writes the field
 * directly.
 */
package prilatia.net.optixapp.services;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.bookings.BookingsRepository;

public final class BookingService_MembersInjector implements MembersInjector<BookingService> {
  private final Provider<BookingsRepository> bookingRepositoryProvider;

  public BookingService_MembersInjector(Provider<BookingsRepository> bookingRepositoryProvider) {
    this.bookingRepositoryProvider = bookingRepositoryProvider;
  }

  /**
   * Static factory equal to the constructor, typed as the MembersInjector interface.
   */
  public static MembersInjector<BookingService> create(
      Provider<BookingsRepository> bookingRepositoryProvider) {
    return new BookingService_MembersInjector(bookingRepositoryProvider);
  }

  @Override
  public void injectMembers(BookingService instance) {
    injectBookingRepository(instance, bookingRepositoryProvider.get());
  }

  public static void injectBookingRepository(BookingService instance,
      BookingsRepository bookingRepository) {
    instance.bookingRepository = bookingRepository;
  }
}

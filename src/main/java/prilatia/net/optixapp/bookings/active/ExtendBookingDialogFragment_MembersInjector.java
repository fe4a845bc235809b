/*
 * Fills the app and bookings repository fields of ExtendBookingDialogFragment. The providers are
 * stored at construction. Each injectMembers call takes a value from each provider and assigns it
 * through the two static helpers. Those helpers write the package-visible fields directly and can
 * also be called on their own.
 */
package prilatia.net.optixapp.bookings.active;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.bookings.BookingsRepository;

public final class ExtendBookingDialogFragment_MembersInjector
    implements MembersInjector<ExtendBookingDialogFragment> {
  private final Provider<PrilatiaApplication> appProvider;

  private final Provider<BookingsRepository> bookingsRepositoryProvider;

  public ExtendBookingDialogFragment_MembersInjector(
      Provider<PrilatiaApplication> appProvider,
      Provider<BookingsRepository> bookingsRepositoryProvider) {
    this.appProvider = appProvider;
    this.bookingsRepositoryProvider = bookingsRepositoryProvider;
  }

  public static MembersInjector<ExtendBookingDialogFragment> create(
      Provider<PrilatiaApplication> appProvider,
      Provider<BookingsRepository> bookingsRepositoryProvider) {
    return new ExtendBookingDialogFragment_MembersInjector(
        appProvider, bookingsRepositoryProvider);
  }

  @Override
  public void injectMembers(ExtendBookingDialogFragment instance) {
    // Unlike the activity injectors, nothing is injected here for a base class.
    injectApp(instance, appProvider.get());
    injectBookingsRepository(instance, bookingsRepositoryProvider.get());
  }

  public static void injectApp(ExtendBookingDialogFragment instance, PrilatiaApplication app) {
    instance.app = app;
  }

  public static void injectBookingsRepository(
      ExtendBookingDialogFragment instance, BookingsRepository bookingsRepository) {
    instance.bookingsRepository = bookingsRepository;
  }
}

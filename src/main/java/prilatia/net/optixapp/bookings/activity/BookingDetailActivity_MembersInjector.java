/*
 * Fills the dependency fields of a BookingDetailActivity through Dagger's MembersInjector
 * contract. The constructor, or the static create factory that forwards to it, stores six
 * providers. injectMembers then takes one value from each provider and writes it into the
 * activity. It first calls the shared GenericActivity_MembersInjector setters for the base-class
 * fields, then this class's own static setters. Each static setter assigns one field directly, so
 * code that already holds a value can call a setter on its own.
 */
package prilatia.net.optixapp.bookings.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.bookings.BookingsRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.utilities.TimeSource;
import prilatia.net.optixapp.venue.VenueRepository;

public final class BookingDetailActivity_MembersInjector implements MembersInjector<BookingDetailActivity> {
  /**
   * Providers are kept instead of values, so each injectMembers call asks them again. Whether a
   * provider hands back the same object each time depends on how its binding is scoped.
   */
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<PrilatiaApplication> appProvider;

  private final Provider<BookingsRepository> bookingsRepositoryProvider;

  private final Provider<TimeSource> timeSourceProvider;

  public BookingDetailActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<PrilatiaApplication> appProvider,
      Provider<BookingsRepository> bookingsRepositoryProvider,
      Provider<TimeSource> timeSourceProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.appProvider = appProvider;
    this.bookingsRepositoryProvider = bookingsRepositoryProvider;
    this.timeSourceProvider = timeSourceProvider;
  }

  public static MembersInjector<BookingDetailActivity> create(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<PrilatiaApplication> appProvider,
      Provider<BookingsRepository> bookingsRepositoryProvider,
      Provider<TimeSource> timeSourceProvider) {
    // Only forwards to the constructor. The argument order must follow the constructor's parameter
    // list, which puts the venue repository before the app here.
    return new BookingDetailActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, appProvider, bookingsRepositoryProvider, timeSourceProvider);
  }

  @Override
  public void injectMembers(BookingDetailActivity instance) {
    // The three base-class fields are written before any field this activity declares, through the
    // GenericActivity injector's public static setters.
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    // venueRepositoryProvider.get() is called here and again below, once for the base-class setter
    // and once for this class's setter. With an unscoped binding the two calls may return
    // different objects.
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    injectApp(instance, appProvider.get());
    injectBookingsRepository(instance, bookingsRepositoryProvider.get());
    injectVenueRepository(instance, venueRepositoryProvider.get());
    injectTimeSource(instance, timeSourceProvider.get());
  }

  /**
   * Assigns with no null check, so a null from the provider leaves the field null. The field must
   * be visible from this package for the assignment to compile.
   */
  public static void injectApp(BookingDetailActivity instance, PrilatiaApplication app) {
    instance.app = app;
  }

  public static void injectBookingsRepository(BookingDetailActivity instance,
      BookingsRepository bookingsRepository) {
    instance.bookingsRepository = bookingsRepository;
  }

  /**
   * Writes the activity's venueRepository through this class's own setter. It is separate from the
   * GenericActivity setter called first in injectMembers.
   */
  public static void injectVenueRepository(BookingDetailActivity instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }

  public static void injectTimeSource(BookingDetailActivity instance, TimeSource timeSource) {
    instance.timeSource = timeSource;
  }
}

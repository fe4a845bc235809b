/*
 * Fills the dependency fields of a BookingEditActivity through Dagger's MembersInjector contract.
 * Six providers are stored at construction, either directly or through create. injectMembers draws
 * one value from each and assigns it into the activity. The base-class fields go first, through
 * the GenericActivity_MembersInjector setters, and then this activity's four fields go through the
 * static setters below. Those setters write package-visible fields directly and can be reused on
 * their own.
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

public final class BookingEditActivity_MembersInjector implements MembersInjector<BookingEditActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  /**
   * The provider fields here list the bookings repository before the app. The constructor and
   * create take their parameters in that same order.
   */
  private final Provider<BookingsRepository> bookingsRepositoryProvider;

  private final Provider<PrilatiaApplication> appProvider;

  private final Provider<TimeSource> timeSourceProvider;

  public BookingEditActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<BookingsRepository> bookingsRepositoryProvider,
      Provider<PrilatiaApplication> appProvider, Provider<TimeSource> timeSourceProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.bookingsRepositoryProvider = bookingsRepositoryProvider;
    this.appProvider = appProvider;
    this.timeSourceProvider = timeSourceProvider;
  }

  public static MembersInjector<BookingEditActivity> create(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<BookingsRepository> bookingsRepositoryProvider,
      Provider<PrilatiaApplication> appProvider, Provider<TimeSource> timeSourceProvider) {
    // create is a plain factory around the constructor. Its arguments must be passed in the
    // constructor's declared order.
    return new BookingEditActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, bookingsRepositoryProvider, appProvider, timeSourceProvider);
  }

  @Override
  public void injectMembers(BookingEditActivity instance) {
    // Base-class members (database, persistence helper, venue repository) are set before the
    // fields declared for the edit activity.
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    // This get() result goes to the base-class field. A second get() two lines below feeds this
    // class's own venue setter, and without a scoped binding the two objects may differ.
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    injectBookingsRepository(instance, bookingsRepositoryProvider.get());
    injectVenueRepository(instance, venueRepositoryProvider.get());
    // The app is set after the repositories here, unlike the detail injector. Only plain field
    // assignments follow, so the order does not change the outcome.
    injectApp(instance, appProvider.get());
    injectTimeSource(instance, timeSourceProvider.get());
  }

  /**
   * Each static setter assigns one field with no checks, so a null argument is stored as is.
   */
  public static void injectBookingsRepository(BookingEditActivity instance,
      BookingsRepository bookingsRepository) {
    instance.bookingsRepository = bookingsRepository;
  }

  public static void injectVenueRepository(BookingEditActivity instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }

  public static void injectApp(BookingEditActivity instance, PrilatiaApplication app) {
    instance.app = app;
  }

  public static void injectTimeSource(BookingEditActivity instance, TimeSource timeSource) {
    instance.timeSource = timeSource;
  }
}

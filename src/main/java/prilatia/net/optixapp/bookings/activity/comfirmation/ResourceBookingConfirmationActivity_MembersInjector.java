/*
 * A Dagger members injector that fills the injectable fields of a
 * ResourceBookingConfirmationActivity from five providers. injectMembers first sets the fields
 * shared through GenericActivity_MembersInjector, then this activity's own app, bookingsRepository
 * and venueRepository through the static inject methods. The providers are stored at construction
 * rather than resolved there, so each injectMembers call asks every provider for a value again.
 */
package prilatia.net.optixapp.bookings.activity.comfirmation;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.bookings.BookingsRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

public final class ResourceBookingConfirmationActivity_MembersInjector implements MembersInjector<ResourceBookingConfirmationActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<PrilatiaApplication> appProvider;

  private final Provider<BookingsRepository> bookingsRepositoryProvider;

  /**
   * Only stores the providers; nothing is fetched from them until injectMembers runs.
   */
  public ResourceBookingConfirmationActivity_MembersInjector(
      Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<PrilatiaApplication> appProvider,
      Provider<BookingsRepository> bookingsRepositoryProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.appProvider = appProvider;
    this.bookingsRepositoryProvider = bookingsRepositoryProvider;
  }

  /**
   * A static factory that takes the same parameters, in the same order, as the constructor.
   */
  public static MembersInjector<ResourceBookingConfirmationActivity> create(
      Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<PrilatiaApplication> appProvider,
      Provider<BookingsRepository> bookingsRepositoryProvider) {
    return new ResourceBookingConfirmationActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, appProvider, bookingsRepositoryProvider);
  }

  @Override
  public void injectMembers(ResourceBookingConfirmationActivity instance) {
    // Base-class fields are set before the activity's own fields. venueRepositoryProvider.get() is
    // called twice: once for the GenericActivity assignment and once for this class's
    // injectVenueRepository.
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    injectApp(instance, appProvider.get());
    injectBookingsRepository(instance, bookingsRepositoryProvider.get());
    injectVenueRepository(instance, venueRepositoryProvider.get());
  }

  /**
   * These static setters write the fields directly, so the fields must be visible from this
   * package. Each setter can also be called on its own with an explicit value.
   */
  public static void injectApp(ResourceBookingConfirmationActivity instance,
      PrilatiaApplication app) {
    instance.app = app;
  }

  public static void injectBookingsRepository(ResourceBookingConfirmationActivity instance,
      BookingsRepository bookingsRepository) {
    instance.bookingsRepository = bookingsRepository;
  }

  public static void injectVenueRepository(ResourceBookingConfirmationActivity instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }
}

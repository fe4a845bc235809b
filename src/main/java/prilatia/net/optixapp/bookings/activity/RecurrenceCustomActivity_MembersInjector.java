/*
 * Fills the dependency fields of a RecurrenceCustomActivity from four providers. Each
 * injectMembers call asks every provider for one value. The first three values go to the shared
 * GenericActivity injector for the base-class fields, and the fourth is written to
 * bookingsRepository directly. create is a static shortcut for the constructor, and
 * injectBookingsRepository writes just that one field from a value the caller supplies.
 */
package prilatia.net.optixapp.bookings.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.bookings.BookingsRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

public final class RecurrenceCustomActivity_MembersInjector
    implements MembersInjector<RecurrenceCustomActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<BookingsRepository> bookingsRepositoryProvider;

  public RecurrenceCustomActivity_MembersInjector(
      Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<BookingsRepository> bookingsRepositoryProvider) {
    // Storing the providers fetches nothing; values are obtained only when injectMembers runs,
    // once per activity instance injected.
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.bookingsRepositoryProvider = bookingsRepositoryProvider;
  }

  public static MembersInjector<RecurrenceCustomActivity> create(
      Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<BookingsRepository> bookingsRepositoryProvider) {
    return new RecurrenceCustomActivity_MembersInjector(
        optixDbProvider,
        persistenceUtilProvider,
        venueRepositoryProvider,
        bookingsRepositoryProvider);
  }

  @Override
  public void injectMembers(RecurrenceCustomActivity instance) {
    // Base-class fields come before the activity's own field, the same order the other injectors
    // in this package use.
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(
        instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(
        instance, venueRepositoryProvider.get());
    // Direct assignment requires bookingsRepository to be a non-private field of
    // RecurrenceCustomActivity.
    instance.bookingsRepository = bookingsRepositoryProvider.get();
  }

  /**
   * Sets bookingsRepository alone from the given value and leaves the three base-class fields
   * untouched.
   */
  public static void injectBookingsRepository(
      RecurrenceCustomActivity instance,
      BookingsRepository bookingsRepository) {
    instance.bookingsRepository = bookingsRepository;
  }
}

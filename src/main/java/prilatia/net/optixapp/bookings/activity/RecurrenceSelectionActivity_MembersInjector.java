/*
 * Fills the dependency fields of a RecurrenceSelectionActivity, following the same pattern as the
 * RecurrenceCustomActivity injector with the same four provider types. injectMembers fetches one
 * value from each provider per call. It passes the first three to the GenericActivity injector for
 * the base-class fields and then sets bookingsRepository itself. The static
 * injectBookingsRepository sets only that last field from a supplied value.
 */
package prilatia.net.optixapp.bookings.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.bookings.BookingsRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

public final class RecurrenceSelectionActivity_MembersInjector
    implements MembersInjector<RecurrenceSelectionActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<BookingsRepository> bookingsRepositoryProvider;

  public RecurrenceSelectionActivity_MembersInjector(
      Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<BookingsRepository> bookingsRepositoryProvider) {
    // A null provider is accepted here and surfaces only later, as a NullPointerException when
    // injectMembers calls its get.
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.bookingsRepositoryProvider = bookingsRepositoryProvider;
  }

  public static MembersInjector<RecurrenceSelectionActivity> create(
      Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<BookingsRepository> bookingsRepositoryProvider) {
    return new RecurrenceSelectionActivity_MembersInjector(
        optixDbProvider,
        persistenceUtilProvider,
        venueRepositoryProvider,
        bookingsRepositoryProvider);
  }

  @Override
  public void injectMembers(RecurrenceSelectionActivity instance) {
    // The shared static injector writes the base-class fields first. The values come from fresh
    // get calls on each injection, not from values cached in this object.
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(
        instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(
        instance, venueRepositoryProvider.get());
    // The field is assigned directly, so it must not be private in RecurrenceSelectionActivity.
    instance.bookingsRepository = bookingsRepositoryProvider.get();
  }

  /**
   * Lets a caller set bookingsRepository from a value it already has, without building providers
   * for the other fields.
   */
  public static void injectBookingsRepository(
      RecurrenceSelectionActivity instance,
      BookingsRepository bookingsRepository) {
    instance.bookingsRepository = bookingsRepository;
  }
}

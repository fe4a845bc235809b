/*
 * Fills the dependency fields of a MultiResourceSelectionActivity through Dagger's MembersInjector
 * contract. Five providers are stored at construction, directly or through create. injectMembers
 * takes one value from each provider and writes it into the activity. It starts with the three
 * GenericActivity_MembersInjector setters for the base-class fields, then uses the three static
 * setters here. Unlike most injectors in this package, no app provider is supplied to this
 * activity.
 */
package prilatia.net.optixapp.bookings.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.bookings.BookingsRepository;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

public final class MultiResourceSelectionActivity_MembersInjector implements MembersInjector<MultiResourceSelectionActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  /**
   * The field names here use the singular bookingRepository and the short userRepo. The setter
   * names below follow them as written.
   */
  private final Provider<BookingsRepository> bookingRepositoryProvider;

  private final Provider<UserRepository> userRepoProvider;

  public MultiResourceSelectionActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<BookingsRepository> bookingRepositoryProvider,
      Provider<UserRepository> userRepoProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.bookingRepositoryProvider = bookingRepositoryProvider;
    this.userRepoProvider = userRepoProvider;
  }

  public static MembersInjector<MultiResourceSelectionActivity> create(
      Provider<OptixDb> optixDbProvider, Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<BookingsRepository> bookingRepositoryProvider,
      Provider<UserRepository> userRepoProvider) {
    // Forwards the five providers to the constructor in its declared order.
    return new MultiResourceSelectionActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, bookingRepositoryProvider, userRepoProvider);
  }

  @Override
  public void injectMembers(MultiResourceSelectionActivity instance) {
    // Base-class fields are written first, then the fields this activity declares.
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    // Calls venueRepositoryProvider.get() a second time, right after the base-class setter used
    // it. With an unscoped binding this activity's own field may receive a different object from
    // the base-class field.
    injectVenueRepository(instance, venueRepositoryProvider.get());
    injectBookingRepository(instance, bookingRepositoryProvider.get());
    injectUserRepo(instance, userRepoProvider.get());
  }

  /**
   * Each setter assigns one field with no null check. A null from a provider is stored as is.
   */
  public static void injectVenueRepository(MultiResourceSelectionActivity instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }

  public static void injectBookingRepository(MultiResourceSelectionActivity instance,
      BookingsRepository bookingRepository) {
    instance.bookingRepository = bookingRepository;
  }

  public static void injectUserRepo(MultiResourceSelectionActivity instance,
      UserRepository userRepo) {
    instance.userRepo = userRepo;
  }
}

/*
 * Fills the dependency fields of a BookingSchedulerActivity through Dagger's MembersInjector
 * contract. The constructor, or create, stores seven providers. injectMembers pulls one value from
 * each provider and assigns it to the activity. It first calls the three shared
 * GenericActivity_MembersInjector setters for the base-class fields, then the five static setters
 * declared here. This injector alone in this package also supplies the plans and team
 * repositories, and it has no time-source provider.
 */
package prilatia.net.optixapp.bookings.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.bookings.BookingsRepository;
import prilatia.net.optixapp.plans.PlansRepository;
import prilatia.net.optixapp.teams.TeamRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

public final class BookingSchedulerActivity_MembersInjector implements MembersInjector<BookingSchedulerActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<PrilatiaApplication> appProvider;

  private final Provider<BookingsRepository> bookingsRepositoryProvider;

  /**
   * The plans and team providers come last in the constructor, in create and in injectMembers.
   */
  private final Provider<PlansRepository> plansRepositoryProvider;

  private final Provider<TeamRepository> teamRepositoryProvider;

  public BookingSchedulerActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<PrilatiaApplication> appProvider,
      Provider<BookingsRepository> bookingsRepositoryProvider,
      Provider<PlansRepository> plansRepositoryProvider,
      Provider<TeamRepository> teamRepositoryProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.appProvider = appProvider;
    this.bookingsRepositoryProvider = bookingsRepositoryProvider;
    this.plansRepositoryProvider = plansRepositoryProvider;
    this.teamRepositoryProvider = teamRepositoryProvider;
  }

  public static MembersInjector<BookingSchedulerActivity> create(
      Provider<OptixDb> optixDbProvider, Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<PrilatiaApplication> appProvider,
      Provider<BookingsRepository> bookingsRepositoryProvider,
      Provider<PlansRepository> plansRepositoryProvider,
      Provider<TeamRepository> teamRepositoryProvider) {
    // Forwards all seven providers to the constructor in its declared parameter order.
    return new BookingSchedulerActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, appProvider, bookingsRepositoryProvider, plansRepositoryProvider, teamRepositoryProvider);
  }

  @Override
  public void injectMembers(BookingSchedulerActivity instance) {
    // The three base-class fields are set first, through the GenericActivity setters, then the
    // scheduler's own fields.
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    // venueRepositoryProvider is asked once here for the base-class field and again below for this
    // class's venueRepository setter. An unscoped binding may give two different objects.
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    injectApp(instance, appProvider.get());
    injectBookingsRepository(instance, bookingsRepositoryProvider.get());
    injectPlansRepository(instance, plansRepositoryProvider.get());
    // Runs between the plans and team setters. Each step is an independent assignment, so the
    // order affects nothing except when each provider's get() runs.
    injectVenueRepository(instance, venueRepositoryProvider.get());
    injectTeamRepository(instance, teamRepositoryProvider.get());
  }

  /**
   * Each static setter assigns straight to a package-visible field without a null check. It can be
   * called alone when the value is already at hand.
   */
  public static void injectApp(BookingSchedulerActivity instance, PrilatiaApplication app) {
    instance.app = app;
  }

  public static void injectBookingsRepository(BookingSchedulerActivity instance,
      BookingsRepository bookingsRepository) {
    instance.bookingsRepository = bookingsRepository;
  }

  public static void injectPlansRepository(BookingSchedulerActivity instance,
      PlansRepository plansRepository) {
    instance.plansRepository = plansRepository;
  }

  public static void injectVenueRepository(BookingSchedulerActivity instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }

  /**
   * The team repository is the last field set. After injectMembers returns, all five of this
   * class's fields hold whatever their providers returned.
   */
  public static void injectTeamRepository(BookingSchedulerActivity instance,
      TeamRepository teamRepository) {
    instance.teamRepository = teamRepository;
  }
}

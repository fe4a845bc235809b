/*
 * Fills the dependency fields of a ResourceListingFragment from four javax.inject providers,
 * following Dagger's MembersInjector contract. The constructor or create stores the providers, and
 * injectMembers pulls one value from each provider and hands it to a matching static setter that
 * assigns the fragment field directly. The static setters can also be called on their own to set a
 * single field. Fields are written in the order venue, user, bookings, app.
 */
package prilatia.net.optixapp.bookings.resource;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.bookings.BookingsRepository;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.venue.VenueRepository;

public final class ResourceListingFragment_MembersInjector implements MembersInjector<ResourceListingFragment> {
  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<BookingsRepository> bookingsRepositoryProvider;

  private final Provider<PrilatiaApplication> appProvider;

  public ResourceListingFragment_MembersInjector(
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<BookingsRepository> bookingsRepositoryProvider,
      Provider<PrilatiaApplication> appProvider) {
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.bookingsRepositoryProvider = bookingsRepositoryProvider;
    this.appProvider = appProvider;
  }

  /**
   * Static factory equivalent to the constructor; it keeps no cache, so each call builds a new
   * injector around the given four providers.
   */
  public static MembersInjector<ResourceListingFragment> create(
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<BookingsRepository> bookingsRepositoryProvider,
      Provider<PrilatiaApplication> appProvider) {
    return new ResourceListingFragment_MembersInjector(venueRepositoryProvider, userRepositoryProvider, bookingsRepositoryProvider, appProvider);
  }

  /**
   * Calls get() on every provider on each invocation, so injecting the same fragment twice
   * overwrites all four fields with whatever the providers return at that moment.
   */
  @Override
  public void injectMembers(ResourceListingFragment instance) {
    injectVenueRepository(instance, venueRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectBookingsRepository(instance, bookingsRepositoryProvider.get());
    injectApp(instance, appProvider.get());
  }

  public static void injectVenueRepository(ResourceListingFragment instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }

  public static void injectUserRepository(ResourceListingFragment instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectBookingsRepository(ResourceListingFragment instance,
      BookingsRepository bookingsRepository) {
    instance.bookingsRepository = bookingsRepository;
  }

  /**
   * Assigns the field directly, so the fragment's app field must be visible from this package.
   */
  public static void injectApp(ResourceListingFragment instance, PrilatiaApplication app) {
    instance.app = app;
  }
}

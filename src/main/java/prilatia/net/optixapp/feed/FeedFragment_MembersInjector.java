/*
 * Fills seven fields of a FeedFragment from Dagger providers: the feed, location, user, venue and
 * bookings repositories, the application and a Picasso instance. injectMembers takes a value from
 * each provider and hands it to the matching static inject method, which assigns the field
 * directly, so those fields must be reachable from this package. The static methods can also be
 * called on their own to set a single field, and create builds an injector from the same seven
 * providers. A null from a provider is assigned as is.
 */
package prilatia.net.optixapp.feed;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.bookings.BookingsRepository;
import prilatia.net.optixapp.geolocation.LocationRepository;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.venue.VenueRepository;

/**
 * Providers are kept rather than values, so every injectMembers call asks them again; whether that
 * gives new objects depends on each provider.
 */
public final class FeedFragment_MembersInjector implements MembersInjector<FeedFragment> {
  private final Provider<FeedRepository> feedRepoProvider;

  private final Provider<LocationRepository> locationRepoProvider;

  private final Provider<UserRepository> userRepoProvider;

  private final Provider<VenueRepository> venueRepoProvider;

  private final Provider<BookingsRepository> bookingRepoProvider;

  private final Provider<PrilatiaApplication> appProvider;

  private final Provider<Picasso> picassoProvider;

  public FeedFragment_MembersInjector(Provider<FeedRepository> feedRepoProvider,
      Provider<LocationRepository> locationRepoProvider, Provider<UserRepository> userRepoProvider,
      Provider<VenueRepository> venueRepoProvider,
      Provider<BookingsRepository> bookingRepoProvider,
      Provider<PrilatiaApplication> appProvider, Provider<Picasso> picassoProvider) {
    this.feedRepoProvider = feedRepoProvider;
    this.locationRepoProvider = locationRepoProvider;
    this.userRepoProvider = userRepoProvider;
    this.venueRepoProvider = venueRepoProvider;
    this.bookingRepoProvider = bookingRepoProvider;
    this.appProvider = appProvider;
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<FeedFragment> create(Provider<FeedRepository> feedRepoProvider,
      Provider<LocationRepository> locationRepoProvider, Provider<UserRepository> userRepoProvider,
      Provider<VenueRepository> venueRepoProvider,
      Provider<BookingsRepository> bookingRepoProvider,
      Provider<PrilatiaApplication> appProvider, Provider<Picasso> picassoProvider) {
    return new FeedFragment_MembersInjector(feedRepoProvider, locationRepoProvider, userRepoProvider, venueRepoProvider, bookingRepoProvider, appProvider, picassoProvider);
  }

  /**
   * Fields are set in a fixed order, feed repository first and Picasso last, and each provider is
   * asked once per call.
   */
  @Override
  public void injectMembers(FeedFragment instance) {
    injectFeedRepo(instance, feedRepoProvider.get());
    injectLocationRepo(instance, locationRepoProvider.get());
    injectUserRepo(instance, userRepoProvider.get());
    injectVenueRepo(instance, venueRepoProvider.get());
    injectBookingRepo(instance, bookingRepoProvider.get());
    injectApp(instance, appProvider.get());
    injectPicasso(instance, picassoProvider.get());
  }

  /**
   * Plain field assignment with no check, so a later call overwrites any earlier value.
   */
  public static void injectFeedRepo(FeedFragment instance, FeedRepository feedRepo) {
    instance.feedRepo = feedRepo;
  }

  public static void injectLocationRepo(FeedFragment instance, LocationRepository locationRepo) {
    instance.locationRepo = locationRepo;
  }

  public static void injectUserRepo(FeedFragment instance, UserRepository userRepo) {
    instance.userRepo = userRepo;
  }

  public static void injectVenueRepo(FeedFragment instance, VenueRepository venueRepo) {
    instance.venueRepo = venueRepo;
  }

  public static void injectBookingRepo(FeedFragment instance, BookingsRepository bookingRepo) {
    instance.bookingRepo = bookingRepo;
  }

  public static void injectApp(FeedFragment instance, PrilatiaApplication app) {
    instance.app = app;
  }

  public static void injectPicasso(FeedFragment instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}

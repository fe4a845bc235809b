/*
 * Dagger MembersInjector that assigns a NotificationCheckInService its venue and user
 * repositories. Nothing is resolved at construction; each injectMembers call reads both providers
 * and writes the results into the service's fields through the static helpers, which can also be
 * called one at a time.
 */
package prilatia.net.optixapp.notifications;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.venue.VenueRepository;

public final class NotificationCheckInService_MembersInjector implements MembersInjector<NotificationCheckInService> {
  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public NotificationCheckInService_MembersInjector(
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<NotificationCheckInService> create(
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new NotificationCheckInService_MembersInjector(venueRepositoryProvider, userRepositoryProvider);
  }

  /**
   * The venue repository is assigned before the user repository. An exception from either get()
   * ends injection early.
   */
  @Override
  public void injectMembers(NotificationCheckInService instance) {
    injectVenueRepository(instance, venueRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  public static void injectVenueRepository(NotificationCheckInService instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }

  public static void injectUserRepository(NotificationCheckInService instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}

/*
 * Dagger MembersInjector with a single dependency: each injectMembers call takes a VenueRepository
 * from its provider and assigns it directly to the NotificationHandlerService's venueRepository
 * field.
 */
package prilatia.net.optixapp.notifications;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.venue.VenueRepository;

public final class NotificationHandlerService_MembersInjector implements MembersInjector<NotificationHandlerService> {
  private final Provider<VenueRepository> venueRepositoryProvider;

  public NotificationHandlerService_MembersInjector(
      Provider<VenueRepository> venueRepositoryProvider) {
    this.venueRepositoryProvider = venueRepositoryProvider;
  }

  public static MembersInjector<NotificationHandlerService> create(
      Provider<VenueRepository> venueRepositoryProvider) {
    return new NotificationHandlerService_MembersInjector(venueRepositoryProvider);
  }

  @Override
  public void injectMembers(NotificationHandlerService instance) {
    injectVenueRepository(instance, venueRepositoryProvider.get());
  }

  /**
   * Plain field write, usable without a provider, for example to set the repository by hand.
   */
  public static void injectVenueRepository(NotificationHandlerService instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }
}

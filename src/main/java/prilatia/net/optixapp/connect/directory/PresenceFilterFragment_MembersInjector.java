/*
 * Sets the connectRepository and venueRepository fields of a PresenceFilterFragment, fetching each
 * from its own Provider when injection runs. injectMembers fills the connect repository first and
 * then the venue repository. Each static inject method assigns a single field directly, so those
 * fields must be visible to this package and the instance passed in must not be null.
 */
package prilatia.net.optixapp.connect.directory;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.connect.data.ConnectRepository;
import prilatia.net.optixapp.venue.VenueRepository;

public final class PresenceFilterFragment_MembersInjector implements MembersInjector<PresenceFilterFragment> {
  private final Provider<ConnectRepository> connectRepositoryProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  public PresenceFilterFragment_MembersInjector(
      Provider<ConnectRepository> connectRepositoryProvider,
      Provider<VenueRepository> venueRepositoryProvider) {
    this.connectRepositoryProvider = connectRepositoryProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
  }

  public static MembersInjector<PresenceFilterFragment> create(Provider<ConnectRepository> connectRepositoryProvider, Provider<VenueRepository> venueRepositoryProvider) {
    return new PresenceFilterFragment_MembersInjector(connectRepositoryProvider, venueRepositoryProvider);
  }

  @Override
  public void injectMembers(PresenceFilterFragment instance) {
    injectConnectRepository(instance, connectRepositoryProvider.get());
    injectVenueRepository(instance, venueRepositoryProvider.get());
  }

  public static void injectConnectRepository(PresenceFilterFragment instance, ConnectRepository connectRepository) {
    instance.connectRepository = connectRepository;
  }

  public static void injectVenueRepository(PresenceFilterFragment instance, VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }
}

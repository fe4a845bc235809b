/*
 * Supplies MyBookingsFilterFragment with a ConnectRepository and a VenueRepository from Dagger
 * Providers. injectMembers reads each provider once per call, connect first and venue second, and
 * passes the values to static setters that write the fragment's non-private fields directly.
 */
package prilatia.net.optixapp.bookings.filter;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.connect.data.ConnectRepository;
import prilatia.net.optixapp.venue.VenueRepository;

public final class MyBookingsFilterFragment_MembersInjector implements MembersInjector<MyBookingsFilterFragment> {
  /**
   * Providers are kept so that values are resolved at injection time, not construction time.
   */
  private final Provider<ConnectRepository> connectRepositoryProvider;
  private final Provider<VenueRepository> venueRepositoryProvider;

  public MyBookingsFilterFragment_MembersInjector(
      Provider<ConnectRepository> connectRepositoryProvider,
      Provider<VenueRepository> venueRepositoryProvider) {
    this.connectRepositoryProvider = connectRepositoryProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
  }

  public static MembersInjector<MyBookingsFilterFragment> create(
      Provider<ConnectRepository> connectRepositoryProvider,
      Provider<VenueRepository> venueRepositoryProvider) {
    return new MyBookingsFilterFragment_MembersInjector(
        connectRepositoryProvider, venueRepositoryProvider);
  }

  @Override
  public void injectMembers(MyBookingsFilterFragment instance) {
    injectConnectRepository(instance, connectRepositoryProvider.get());
    injectVenueRepository(instance, venueRepositoryProvider.get());
  }

  /**
   * Either setter can be used alone to assign one dependency.
   */
  public static void injectConnectRepository(
      MyBookingsFilterFragment instance, ConnectRepository connectRepository) {
    instance.connectRepository = connectRepository;
  }

  public static void injectVenueRepository(
      MyBookingsFilterFragment instance, VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }
}

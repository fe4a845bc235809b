/*
 * Fills the user and venue repository fields of an AgreeToCustomTermsService from two Provider
 * objects kept since construction. injectMembers asks each provider once per call and passes the
 * result to a static setter that writes the service's field directly.
 */
package prilatia.net.optixapp.services;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.venue.VenueRepository;

public final class AgreeToCustomTermsService_MembersInjector implements MembersInjector<AgreeToCustomTermsService> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  public AgreeToCustomTermsService_MembersInjector(
      Provider<UserRepository> userRepositoryProvider,
      Provider<VenueRepository> venueRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
  }

  /**
   * Static factory equal to the constructor, typed as the MembersInjector interface.
   */
  public static MembersInjector<AgreeToCustomTermsService> create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<VenueRepository> venueRepositoryProvider) {
    return new AgreeToCustomTermsService_MembersInjector(userRepositoryProvider, venueRepositoryProvider);
  }

  @Override
  public void injectMembers(AgreeToCustomTermsService instance) {
    injectUserRepository(instance, userRepositoryProvider.get());
    injectVenueRepository(instance, venueRepositoryProvider.get());
  }

  public static void injectUserRepository(AgreeToCustomTermsService instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectVenueRepository(AgreeToCustomTermsService instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }
}

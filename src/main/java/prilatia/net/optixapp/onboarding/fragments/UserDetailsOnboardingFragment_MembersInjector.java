/*
 * Gives a UserDetailsOnboardingFragment its user and venue repositories. The two Dagger providers
 * held since construction are each queried once per injectMembers call. Their values go through
 * static setters that assign the fields directly, so those fields must be reachable from this
 * package.
 */
package prilatia.net.optixapp.onboarding.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.venue.VenueRepository;

public final class UserDetailsOnboardingFragment_MembersInjector implements MembersInjector<UserDetailsOnboardingFragment> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  public UserDetailsOnboardingFragment_MembersInjector(
      Provider<UserRepository> userRepositoryProvider,
      Provider<VenueRepository> venueRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
  }

  /**
   * Static factory equivalent to the constructor, exposed as the MembersInjector interface.
   */
  public static MembersInjector<UserDetailsOnboardingFragment> create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<VenueRepository> venueRepositoryProvider) {
    return new UserDetailsOnboardingFragment_MembersInjector(userRepositoryProvider, venueRepositoryProvider);
  }

  /**
   * The user repository is written first and the venue repository second. If the second get()
   * throws, the first field has already changed. No null checks apply to the instance or to the
   * returned values.
   */
  @Override
  public void injectMembers(UserDetailsOnboardingFragment instance) {
    injectUserRepository(instance, userRepositoryProvider.get());
    injectVenueRepository(instance, venueRepositoryProvider.get());
  }

  public static void injectUserRepository(UserDetailsOnboardingFragment instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectVenueRepository(UserDetailsOnboardingFragment instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }
}

/*
 * Fills the userRepository and venueRepository fields of a ProfileImageOnboardingFragment from two
 * Dagger providers kept since construction. When injectMembers runs, it asks each provider for a
 * value and hands it to a static setter. Each setter writes the field directly, so both fields
 * must be visible from this package.
 */
package prilatia.net.optixapp.onboarding.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.venue.VenueRepository;

public final class ProfileImageOnboardingFragment_MembersInjector implements MembersInjector<ProfileImageOnboardingFragment> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  public ProfileImageOnboardingFragment_MembersInjector(
      Provider<UserRepository> userRepositoryProvider,
      Provider<VenueRepository> venueRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
  }

  public static MembersInjector<ProfileImageOnboardingFragment> create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<VenueRepository> venueRepositoryProvider) {
    return new ProfileImageOnboardingFragment_MembersInjector(userRepositoryProvider, venueRepositoryProvider);
  }

  /**
   * The user repository is set before the venue repository. If the venue provider throws,
   * userRepository is already assigned and venueRepository keeps its previous value. A null
   * instance fails with NullPointerException on the first write.
   */
  @Override
  public void injectMembers(ProfileImageOnboardingFragment instance) {
    injectUserRepository(instance, userRepositoryProvider.get());
    injectVenueRepository(instance, venueRepositoryProvider.get());
  }

  public static void injectUserRepository(ProfileImageOnboardingFragment instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectVenueRepository(ProfileImageOnboardingFragment instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }
}

/*
 * Assigns the userRepository and venueRepository fields of a
 * WelcomePrivateDetailOnboardingFragment from Dagger providers supplied at construction.
 * injectMembers resolves each provider with get() and passes the value to a static setter, which
 * assigns the field directly. The setters can also be used without this injector to set one field.
 */
package prilatia.net.optixapp.onboarding.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.venue.VenueRepository;

public final class WelcomePrivateDetailOnboardingFragment_MembersInjector implements MembersInjector<WelcomePrivateDetailOnboardingFragment> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  /**
   * Holds on to both providers and resolves neither of them here. A null provider only surfaces
   * later, as a NullPointerException inside injectMembers.
   */
  public WelcomePrivateDetailOnboardingFragment_MembersInjector(
      Provider<UserRepository> userRepositoryProvider,
      Provider<VenueRepository> venueRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
  }

  public static MembersInjector<WelcomePrivateDetailOnboardingFragment> create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<VenueRepository> venueRepositoryProvider) {
    return new WelcomePrivateDetailOnboardingFragment_MembersInjector(userRepositoryProvider, venueRepositoryProvider);
  }

  /**
   * Order is user then venue, so a failure fetching the venue repository leaves userRepository
   * already set. Returned values, null included, are stored as they are.
   */
  @Override
  public void injectMembers(WelcomePrivateDetailOnboardingFragment instance) {
    injectUserRepository(instance, userRepositoryProvider.get());
    injectVenueRepository(instance, venueRepositoryProvider.get());
  }

  public static void injectUserRepository(WelcomePrivateDetailOnboardingFragment instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectVenueRepository(WelcomePrivateDetailOnboardingFragment instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }
}

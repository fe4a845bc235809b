/*
 * Supplies a MultiSelectionOnboardingFragment with its user and venue repositories through
 * Dagger's MembersInjector contract. Both javax.inject Providers are held from construction. Each
 * injectMembers call asks them for instances and passes those to the two static setters, which
 * assign the fragment's fields directly.
 */
package prilatia.net.optixapp.onboarding.fragments;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.venue.VenueRepository;

public final class MultiSelectionOnboardingFragment_MembersInjector
    implements MembersInjector<MultiSelectionOnboardingFragment> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  public MultiSelectionOnboardingFragment_MembersInjector(
      Provider<UserRepository> userRepositoryProvider,
      Provider<VenueRepository> venueRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
  }

  /**
   * Static factory with the same provider order as the constructor: user, then venue.
   */
  public static MembersInjector<MultiSelectionOnboardingFragment> create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<VenueRepository> venueRepositoryProvider) {
    return new MultiSelectionOnboardingFragment_MembersInjector(userRepositoryProvider, venueRepositoryProvider);
  }

  /**
   * The user field is set before the venue provider is asked, so if the venue provider throws, the
   * fragment is left with only its user repository.
   */
  @Override
  public void injectMembers(MultiSelectionOnboardingFragment instance) {
    injectUserRepository(instance, userRepositoryProvider.get());
    injectVenueRepository(instance, venueRepositoryProvider.get());
  }

  @InjectedFieldSignature("prilatia.net.optixapp.onboarding.fragments.MultiSelectionOnboardingFragment.userRepository")
  public static void injectUserRepository(MultiSelectionOnboardingFragment instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  @InjectedFieldSignature("prilatia.net.optixapp.onboarding.fragments.MultiSelectionOnboardingFragment.venueRepository")
  public static void injectVenueRepository(MultiSelectionOnboardingFragment instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }
}

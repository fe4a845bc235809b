/*
 * Sets the userRepository and venueRepository fields of a MultilineOnboardingFragment, following
 * Dagger's MembersInjector contract. The two Providers are stored once. Every injectMembers call
 * draws a value from each and routes it through a static setter that writes the field.
 */
package prilatia.net.optixapp.onboarding.fragments;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.venue.VenueRepository;

public final class MultilineOnboardingFragment_MembersInjector
    implements MembersInjector<MultilineOnboardingFragment> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  public MultilineOnboardingFragment_MembersInjector(
      Provider<UserRepository> userRepositoryProvider,
      Provider<VenueRepository> venueRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
  }

  /**
   * Equivalent to calling the constructor; takes the user provider first and the venue provider
   * second.
   */
  public static MembersInjector<MultilineOnboardingFragment> create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<VenueRepository> venueRepositoryProvider) {
    return new MultilineOnboardingFragment_MembersInjector(userRepositoryProvider, venueRepositoryProvider);
  }

  @Override
  public void injectMembers(MultilineOnboardingFragment instance) {
    injectUserRepository(instance, userRepositoryProvider.get());
    injectVenueRepository(instance, venueRepositoryProvider.get());
  }

  /**
   * Can be called without any provider, passing a repository directly; the annotation names the
   * field it writes, so that field must be reachable from this package.
   */
  @InjectedFieldSignature("prilatia.net.optixapp.onboarding.fragments.MultilineOnboardingFragment.userRepository")
  public static void injectUserRepository(MultilineOnboardingFragment instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  @InjectedFieldSignature("prilatia.net.optixapp.onboarding.fragments.MultilineOnboardingFragment.venueRepository")
  public static void injectVenueRepository(MultilineOnboardingFragment instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }
}

/*
 * Sets a SingleSelectionOnboardingFragment's userRepository and venueRepository from the two
 * providers passed in at construction. Each injectMembers call pulls a value from both providers
 * and stores it through a static setter that assigns the field directly. Because those setters
 * need no provider, other code can set a single field on its own.
 */
package prilatia.net.optixapp.onboarding.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.venue.VenueRepository;

public final class SingleSelectionOnboardingFragment_MembersInjector implements MembersInjector<SingleSelectionOnboardingFragment> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  /**
   * Only keeps the providers; no get() happens here, so nothing is resolved until injection.
   */
  public SingleSelectionOnboardingFragment_MembersInjector(
      Provider<UserRepository> userRepositoryProvider,
      Provider<VenueRepository> venueRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
  }

  public static MembersInjector<SingleSelectionOnboardingFragment> create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<VenueRepository> venueRepositoryProvider) {
    return new SingleSelectionOnboardingFragment_MembersInjector(userRepositoryProvider, venueRepositoryProvider);
  }

  /**
   * Values are stored as returned, null included, with no checks. A null provider does not fail at
   * construction but throws here, on its get() call.
   */
  @Override
  public void injectMembers(SingleSelectionOnboardingFragment instance) {
    injectUserRepository(instance, userRepositoryProvider.get());
    injectVenueRepository(instance, venueRepositoryProvider.get());
  }

  public static void injectUserRepository(SingleSelectionOnboardingFragment instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectVenueRepository(SingleSelectionOnboardingFragment instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }
}

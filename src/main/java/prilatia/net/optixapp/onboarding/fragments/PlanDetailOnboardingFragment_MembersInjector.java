/*
 * Injects three repositories, for user, venue and plans, into a PlanDetailOnboardingFragment
 * through Dagger's MembersInjector interface. Each Provider is stored at construction.
 * injectMembers asks them in turn, and each result goes through its own static setter, which
 * writes one field of the fragment.
 */
package prilatia.net.optixapp.onboarding.fragments;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import prilatia.net.optixapp.plans.PlansRepository;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.venue.VenueRepository;

public final class PlanDetailOnboardingFragment_MembersInjector
    implements MembersInjector<PlanDetailOnboardingFragment> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<PlansRepository> plansRepositoryProvider;

  /**
   * The constructor and create take the providers in the order user, venue, plans; the generic
   * types differ, so passing them in another order fails to compile.
   */
  public PlanDetailOnboardingFragment_MembersInjector(
      Provider<UserRepository> userRepositoryProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<PlansRepository> plansRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.plansRepositoryProvider = plansRepositoryProvider;
  }

  public static MembersInjector<PlanDetailOnboardingFragment> create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<PlansRepository> plansRepositoryProvider) {
    return new PlanDetailOnboardingFragment_MembersInjector(userRepositoryProvider, venueRepositoryProvider, plansRepositoryProvider);
  }

  /**
   * Fields are assigned one after another, so a provider that throws leaves the earlier fields set
   * and the later ones untouched; e.g. a failing plans provider leaves user and venue in place.
   */
  @Override
  public void injectMembers(PlanDetailOnboardingFragment instance) {
    injectUserRepository(instance, userRepositoryProvider.get());
    injectVenueRepository(instance, venueRepositoryProvider.get());
    injectPlansRepository(instance, plansRepositoryProvider.get());
  }

  @InjectedFieldSignature("prilatia.net.optixapp.onboarding.fragments.PlanDetailOnboardingFragment.userRepository")
  public static void injectUserRepository(PlanDetailOnboardingFragment instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  @InjectedFieldSignature("prilatia.net.optixapp.onboarding.fragments.PlanDetailOnboardingFragment.venueRepository")
  public static void injectVenueRepository(PlanDetailOnboardingFragment instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }

  /**
   * Writes the plans field alone, without touching the other two.
   */
  @InjectedFieldSignature("prilatia.net.optixapp.onboarding.fragments.PlanDetailOnboardingFragment.plansRepository")
  public static void injectPlansRepository(PlanDetailOnboardingFragment instance,
      PlansRepository plansRepository) {
    instance.plansRepository = plansRepository;
  }
}

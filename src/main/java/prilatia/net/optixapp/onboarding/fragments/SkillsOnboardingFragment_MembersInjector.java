/*
 * Populates four fields of a SkillsOnboardingFragment from Dagger providers captured at
 * construction: the application object and the user, venue and team repositories. injectMembers
 * calls get() once on each provider and passes the result to a matching static setter that assigns
 * the field directly. The static setters can also be called alone to set one field without any
 * provider.
 */
package prilatia.net.optixapp.onboarding.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.teams.TeamRepository;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.venue.VenueRepository;

public final class SkillsOnboardingFragment_MembersInjector implements MembersInjector<SkillsOnboardingFragment> {
  private final Provider<PrilatiaApplication> appProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<TeamRepository> teamRepositoryProvider;

  /**
   * Stores the four providers untouched, in the same order that create accepts them. None is
   * queried until injectMembers runs.
   */
  public SkillsOnboardingFragment_MembersInjector(Provider<PrilatiaApplication> appProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<TeamRepository> teamRepositoryProvider) {
    this.appProvider = appProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.teamRepositoryProvider = teamRepositoryProvider;
  }

  /**
   * Static factory with the same effect as the constructor. It returns the injector typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<SkillsOnboardingFragment> create(
      Provider<PrilatiaApplication> appProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<TeamRepository> teamRepositoryProvider) {
    return new SkillsOnboardingFragment_MembersInjector(appProvider, userRepositoryProvider, venueRepositoryProvider, teamRepositoryProvider);
  }

  /**
   * Fields are set in this order: app, user, venue, team. A provider that throws leaves every
   * later field unassigned while the earlier ones keep their new values. Whatever a provider
   * returns, null included, is stored unchecked.
   */
  @Override
  public void injectMembers(SkillsOnboardingFragment instance) {
    injectApp(instance, appProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectVenueRepository(instance, venueRepositoryProvider.get());
    injectTeamRepository(instance, teamRepositoryProvider.get());
  }

  /**
   * Writes the field directly, so app must be at least package-visible on
   * SkillsOnboardingFragment. A null instance raises NullPointerException here.
   */
  public static void injectApp(SkillsOnboardingFragment instance, PrilatiaApplication app) {
    instance.app = app;
  }

  public static void injectUserRepository(SkillsOnboardingFragment instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectVenueRepository(SkillsOnboardingFragment instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }

  public static void injectTeamRepository(SkillsOnboardingFragment instance,
      TeamRepository teamRepository) {
    instance.teamRepository = teamRepository;
  }
}

/*
 * Lets a dependency-injection component fill the fields of TeamOverviewActivity from four
 * providers. injectMembers resolves each provider once per call. It hands the three inherited
 * values to GenericActivity_MembersInjector and writes teamRepository through its own static
 * setter, which a component can also call directly.
 */
package prilatia.net.optixapp.teams.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.teams.TeamRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

/**
 * Fills the injected fields of the activity: first the three inherited from GenericActivity, then
 * its own teamRepository.
 */
public final class TeamOverviewActivity_MembersInjector implements MembersInjector<TeamOverviewActivity> {
  /**
   * Together with the next two providers, this serves a field declared on GenericActivity rather
   * than on this activity.
   */
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<TeamRepository> teamRepositoryProvider;

  public TeamOverviewActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<TeamRepository> teamRepositoryProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.teamRepositoryProvider = teamRepositoryProvider;
  }

  /**
   * Static factory; its arguments line up one-to-one with the constructor.
   */
  public static MembersInjector<TeamOverviewActivity> create(
      Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<TeamRepository> teamRepositoryProvider) {
    return new TeamOverviewActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, teamRepositoryProvider);
  }

  @Override
  public void injectMembers(TeamOverviewActivity instance) {
    // Each get() happens at injection time and not at construction, so a provider can yield a new
    // instance on each injectMembers call if its binding is unscoped.
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    injectTeamRepository(instance, teamRepositoryProvider.get());
  }

  /**
   * Writes the backing field of the Kotlin lateinit property directly. The field is visible
   * because lateinit exposes it with the property's visibility.
   */
  public static void injectTeamRepository(TeamOverviewActivity instance, TeamRepository teamRepository) {
    instance.teamRepository = teamRepository;
  }
}

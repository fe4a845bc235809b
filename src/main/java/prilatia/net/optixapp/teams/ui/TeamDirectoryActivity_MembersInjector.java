/*
 * Lets a dependency-injection component fill the fields of TeamDirectoryActivity. The injector
 * keeps one Provider per injected field. injectMembers asks each provider for a value and writes
 * it into the activity. The three fields inherited from GenericActivity go through
 * GenericActivity_MembersInjector's static setters, and the activity's own field goes through
 * injectTeamRepository. A component can also call injectTeamRepository on its own.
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
public final class TeamDirectoryActivity_MembersInjector implements MembersInjector<TeamDirectoryActivity> {
  /**
   * The first three providers serve fields declared on GenericActivity. Whether each get() returns
   * a fresh or a shared instance depends on how its binding is scoped.
   */
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<TeamRepository> teamRepositoryProvider;

  public TeamDirectoryActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<TeamRepository> teamRepositoryProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.teamRepositoryProvider = teamRepositoryProvider;
  }

  /**
   * Static factory that takes the providers in the same order as the constructor.
   */
  public static MembersInjector<TeamDirectoryActivity> create(
      Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<TeamRepository> teamRepositoryProvider) {
    return new TeamDirectoryActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, teamRepositoryProvider);
  }

  @Override
  public void injectMembers(TeamDirectoryActivity instance) {
    // Values are pulled from the providers only here, one get() per field and in this order. If a
    // provider throws, the fields after it stay unset.
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    injectTeamRepository(instance, teamRepositoryProvider.get());
  }

  /**
   * Assigns the field directly, with no setter. That works because a Kotlin lateinit property
   * exposes its backing field with the property's visibility.
   */
  public static void injectTeamRepository(TeamDirectoryActivity instance, TeamRepository teamRepository) {
    instance.teamRepository = teamRepository;
  }
}

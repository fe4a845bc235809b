/*
 * A Dagger members injector for SearchInviteesActivity. It stores six providers and, on each
 * injectMembers call, takes one value from each and writes it into the activity. The three fields
 * shared through GenericActivity_MembersInjector are set first, then the activity's own
 * teamRepository, userRepository and app through the static inject methods below.
 */
package prilatia.net.optixapp.bookings.activity.comfirmation;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.teams.TeamRepository;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

public final class SearchInviteesActivity_MembersInjector implements MembersInjector<SearchInviteesActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<TeamRepository> teamRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PrilatiaApplication> appProvider;

  /**
   * Only stores the providers; no dependency is created until injectMembers runs.
   */
  public SearchInviteesActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<TeamRepository> teamRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PrilatiaApplication> appProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.teamRepositoryProvider = teamRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.appProvider = appProvider;
  }

  /**
   * A static factory that takes the same parameters, in the same order, as the constructor.
   */
  public static MembersInjector<SearchInviteesActivity> create(
      Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<TeamRepository> teamRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PrilatiaApplication> appProvider) {
    return new SearchInviteesActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, teamRepositoryProvider, userRepositoryProvider, appProvider);
  }

  @Override
  public void injectMembers(SearchInviteesActivity instance) {
    // Follows the constructor's parameter order: the base-class fields first, then the three
    // fields declared for this activity, with one provider call per field.
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    injectTeamRepository(instance, teamRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectApp(instance, appProvider.get());
  }

  /**
   * Each setter writes its field directly, so the field must be accessible from this package. A
   * setter can also be called on its own with a chosen value, for example to supply a test double.
   */
  public static void injectTeamRepository(SearchInviteesActivity instance,
      TeamRepository teamRepository) {
    instance.teamRepository = teamRepository;
  }

  public static void injectUserRepository(SearchInviteesActivity instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectApp(SearchInviteesActivity instance, PrilatiaApplication app) {
    instance.app = app;
  }
}

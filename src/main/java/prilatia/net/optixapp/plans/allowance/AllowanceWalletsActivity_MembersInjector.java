/*
 * Fills the dependencies of an AllowanceWalletsActivity through Dagger's MembersInjector contract,
 * using seven providers that include team and products repositories. injectMembers first sets the
 * three inherited generic activity fields through GenericActivity_MembersInjector. It then sets
 * the activity's own user, venue, plans, team and products fields through the static helpers. The
 * constructor and create only hold the providers, and each get call happens inside injectMembers.
 */
package prilatia.net.optixapp.plans.allowance;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.plans.PlansRepository;
import prilatia.net.optixapp.products.ProductsRepository;
import prilatia.net.optixapp.teams.TeamRepository;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

public final class AllowanceWalletsActivity_MembersInjector implements MembersInjector<AllowanceWalletsActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PlansRepository> plansRepositoryProvider;

  private final Provider<TeamRepository> teamRepositoryProvider;

  private final Provider<ProductsRepository> productsRepositoryProvider;

  /**
   * The argument order matches create. No provider is checked for null, so a null one fails only
   * when injectMembers calls get on it.
   */
  public AllowanceWalletsActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PlansRepository> plansRepositoryProvider,
      Provider<TeamRepository> teamRepositoryProvider,
      Provider<ProductsRepository> productsRepositoryProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.plansRepositoryProvider = plansRepositoryProvider;
    this.teamRepositoryProvider = teamRepositoryProvider;
    this.productsRepositoryProvider = productsRepositoryProvider;
  }

  public static MembersInjector<AllowanceWalletsActivity> create(
      Provider<OptixDb> optixDbProvider, Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PlansRepository> plansRepositoryProvider,
      Provider<TeamRepository> teamRepositoryProvider,
      Provider<ProductsRepository> productsRepositoryProvider) {
    return new AllowanceWalletsActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, userRepositoryProvider, plansRepositoryProvider, teamRepositoryProvider, productsRepositoryProvider);
  }

  @Override
  public void injectMembers(AllowanceWalletsActivity instance) {
    // Inherited fields are set before the activity's own fields.
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    // Here the user repository is set before the venue repository, the reverse of the plan sale
    // injectors. Since each helper only assigns a field, the order matters only if a provider's
    // get has side effects.
    injectUserRepository(instance, userRepositoryProvider.get());
    // Second get on the venue provider, for the subclass field. The two fields share an instance
    // only if the provider returns one shared object.
    injectVenueRepository(instance, venueRepositoryProvider.get());
    injectPlansRepository(instance, plansRepositoryProvider.get());
    injectTeamRepository(instance, teamRepositoryProvider.get());
    // Set last, so an exception from any earlier get leaves this field unset.
    injectProductsRepository(instance, productsRepositoryProvider.get());
  }

  public static void injectUserRepository(AllowanceWalletsActivity instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectVenueRepository(AllowanceWalletsActivity instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }

  public static void injectPlansRepository(AllowanceWalletsActivity instance,
      PlansRepository plansRepository) {
    instance.plansRepository = plansRepository;
  }

  /**
   * Static helper that writes the field directly. A null argument is stored as it is.
   */
  public static void injectTeamRepository(AllowanceWalletsActivity instance,
      TeamRepository teamRepository) {
    instance.teamRepository = teamRepository;
  }

  public static void injectProductsRepository(AllowanceWalletsActivity instance,
      ProductsRepository productsRepository) {
    instance.productsRepository = productsRepository;
  }
}

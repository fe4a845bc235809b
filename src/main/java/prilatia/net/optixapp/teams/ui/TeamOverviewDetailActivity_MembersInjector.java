/*
 * Lets a dependency-injection component fill the fields of TeamOverviewDetailActivity from five
 * providers. injectMembers resolves them in declaration order. It passes the first three values to
 * GenericActivity_MembersInjector for the inherited fields, then writes teamRepository and
 * paymentRepository through the static setters below. The activity reads both repositories in
 * onCreate, right after requesting injection, to build its view model. Every field must therefore
 * be set by the time injectMembers returns.
 */
package prilatia.net.optixapp.teams.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.payments.PaymentRepository;
import prilatia.net.optixapp.teams.TeamRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

/**
 * Fills the injected fields of the activity: first the three inherited from GenericActivity, then
 * its own teamRepository, paymentRepository.
 */
public final class TeamOverviewDetailActivity_MembersInjector implements MembersInjector<TeamOverviewDetailActivity> {
  /**
   * Like the next two providers, this one serves a field that the activity inherits from
   * GenericActivity.
   */
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<TeamRepository> teamRepositoryProvider;

  /**
   * The only provider that has no counterpart in the other team screens' injectors.
   */
  private final Provider<PaymentRepository> paymentRepositoryProvider;

  public TeamOverviewDetailActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<TeamRepository> teamRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.teamRepositoryProvider = teamRepositoryProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
  }

  /**
   * Static factory; it takes the five providers in the same order as the constructor.
   */
  public static MembersInjector<TeamOverviewDetailActivity> create(
      Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<TeamRepository> teamRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider) {
    return new TeamOverviewDetailActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, teamRepositoryProvider, paymentRepositoryProvider);
  }

  @Override
  public void injectMembers(TeamOverviewDetailActivity instance) {
    // One get() per field, at injection time and in this order. A provider that throws leaves the
    // later fields unset, including both repositories.
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    injectTeamRepository(instance, teamRepositoryProvider.get());
    injectPaymentRepository(instance, paymentRepositoryProvider.get());
  }

  /**
   * This setter and injectPaymentRepository assign the lateinit properties' backing fields
   * directly. Kotlin exposes those fields with the properties' visibility.
   */
  public static void injectTeamRepository(TeamOverviewDetailActivity instance, TeamRepository teamRepository) {
    instance.teamRepository = teamRepository;
  }

  public static void injectPaymentRepository(TeamOverviewDetailActivity instance, PaymentRepository paymentRepository) {
    instance.paymentRepository = paymentRepository;
  }
}

/*
 * Fills the injected fields of ReportFeedbackSummaryActivity from four providers. injectMembers
 * first sets the three fields declared on GenericActivity through that class's injector, then this
 * activity's own venueRepository and app fields. The activity calls this through
 * getAppComponent().inject in onCreate, after which the app and repository it needs for its view
 * model are set.
 */
package prilatia.net.optixapp.venue.feedback;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

public final class ReportFeedbackSummaryActivity_MembersInjector
    implements MembersInjector<ReportFeedbackSummaryActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<PrilatiaApplication> appProvider;

  public ReportFeedbackSummaryActivity_MembersInjector(
      Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<PrilatiaApplication> appProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.appProvider = appProvider;
  }

  public static MembersInjector<ReportFeedbackSummaryActivity> create(
      Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<PrilatiaApplication> appProvider) {
    return new ReportFeedbackSummaryActivity_MembersInjector(
        optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, appProvider);
  }

  @Override
  public void injectMembers(ReportFeedbackSummaryActivity instance) {
    // Base-class fields are set before the subclass's own fields.
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    // get() is called again here rather than reusing the earlier value, so the base field and this
    // field get the same repository object only if the provider returns one.
    injectVenueRepository(instance, venueRepositoryProvider.get());
    injectApp(instance, appProvider.get());
  }

  /**
   * Writes the package-visible field directly, which is why the activity's injected fields are not
   * private.
   */
  public static void injectVenueRepository(
      ReportFeedbackSummaryActivity instance, VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }

  public static void injectApp(
      ReportFeedbackSummaryActivity instance, PrilatiaApplication app) {
    instance.app = app;
  }
}

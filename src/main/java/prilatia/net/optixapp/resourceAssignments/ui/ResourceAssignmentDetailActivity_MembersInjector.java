/*
 * Fills the dependency fields of a ResourceAssignmentDetailActivity from five Provider objects
 * kept since construction. injectMembers first sets the three fields that belong to the generic
 * activity base through GenericActivity_MembersInjector, then sets the activity's own app,
 * assignmentsRepository and venueRepo fields. The venue provider is asked twice, once for the base
 * field and once for venueRepo, so whether both fields hold the same object depends on how that
 * provider is scoped. The static inject methods set one field each and need no injector instance.
 */
package prilatia.net.optixapp.resourceAssignments.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.resourceAssignments.ResourceAssignmentsRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

public final class ResourceAssignmentDetailActivity_MembersInjector implements MembersInjector<ResourceAssignmentDetailActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<PrilatiaApplication> appProvider;

  private final Provider<ResourceAssignmentsRepository> assignmentsRepositoryProvider;

  /**
   * Only stores the providers; no dependency is looked up until injectMembers runs.
   */
  public ResourceAssignmentDetailActivity_MembersInjector(
      Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<PrilatiaApplication> appProvider,
      Provider<ResourceAssignmentsRepository> assignmentsRepositoryProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.appProvider = appProvider;
    this.assignmentsRepositoryProvider = assignmentsRepositoryProvider;
  }

  /**
   * Static factory that does the same as the constructor but returns the object typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<ResourceAssignmentDetailActivity> create(
      Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<PrilatiaApplication> appProvider,
      Provider<ResourceAssignmentsRepository> assignmentsRepositoryProvider) {
    return new ResourceAssignmentDetailActivity_MembersInjector(
        optixDbProvider,
        persistenceUtilProvider,
        venueRepositoryProvider,
        appProvider,
        assignmentsRepositoryProvider);
  }

  @Override
  public void injectMembers(ResourceAssignmentDetailActivity instance) {
    // Each get() runs at injection time, so every injected activity gets whatever its provider
    // hands out at that moment. Base-class fields are filled before the subclass's own fields.
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    injectApp(instance, appProvider.get());
    injectAssignmentsRepository(instance, assignmentsRepositoryProvider.get());
    // A second get() on the same venue provider feeds the subclass's venueRepo field, separate
    // from the base field set above.
    injectVenueRepo(instance, venueRepositoryProvider.get());
  }

  /**
   * Writes the field directly, so the field must be visible from this package.
   */
  public static void injectApp(ResourceAssignmentDetailActivity instance,
      PrilatiaApplication app) {
    instance.app = app;
  }

  public static void injectAssignmentsRepository(ResourceAssignmentDetailActivity instance,
      ResourceAssignmentsRepository assignmentsRepository) {
    instance.assignmentsRepository = assignmentsRepository;
  }

  public static void injectVenueRepo(ResourceAssignmentDetailActivity instance,
      VenueRepository venueRepo) {
    instance.venueRepo = venueRepo;
  }
}

/*
 * Fills the dependency fields of a ResourceAssignmentsActivity from five Provider objects kept
 * since construction. injectMembers first sets the three fields of the generic activity base
 * through GenericActivity_MembersInjector, then the activity's own app and assignmentsRepository
 * fields. Unlike the detail screen's injector, the venue provider here only feeds the base field.
 * Each static inject method sets a single field without needing an injector instance.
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

public final class ResourceAssignmentsActivity_MembersInjector implements MembersInjector<ResourceAssignmentsActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<PrilatiaApplication> appProvider;

  private final Provider<ResourceAssignmentsRepository> assignmentsRepositoryProvider;

  public ResourceAssignmentsActivity_MembersInjector(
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
   * Static factory equal to the constructor, returned as the MembersInjector interface.
   */
  public static MembersInjector<ResourceAssignmentsActivity> create(
      Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<PrilatiaApplication> appProvider,
      Provider<ResourceAssignmentsRepository> assignmentsRepositoryProvider) {
    return new ResourceAssignmentsActivity_MembersInjector(
        optixDbProvider,
        persistenceUtilProvider,
        venueRepositoryProvider,
        appProvider,
        assignmentsRepositoryProvider);
  }

  @Override
  public void injectMembers(ResourceAssignmentsActivity instance) {
    // Providers are queried only here, once per injected activity, with base-class fields set
    // before subclass fields.
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    injectApp(instance, appProvider.get());
    injectAssignmentsRepository(instance, assignmentsRepositoryProvider.get());
  }

  /**
   * Direct field write; the activity field must be reachable from this package.
   */
  public static void injectApp(ResourceAssignmentsActivity instance, PrilatiaApplication app) {
    instance.app = app;
  }

  public static void injectAssignmentsRepository(ResourceAssignmentsActivity instance,
      ResourceAssignmentsRepository assignmentsRepository) {
    instance.assignmentsRepository = assignmentsRepository;
  }
}

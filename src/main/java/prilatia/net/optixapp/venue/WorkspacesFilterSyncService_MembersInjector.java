/*
 * Dagger members injector that fills the venueRepository and userRepository fields of a
 * WorkspacesFilterSyncService from two providers. The fields are assigned directly, so they must
 * stay visible to this package, and the static inject methods let each field be set without the
 * providers.
 */
package prilatia.net.optixapp.venue;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.user.UserRepository;

public final class WorkspacesFilterSyncService_MembersInjector implements MembersInjector<WorkspacesFilterSyncService> {
  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public WorkspacesFilterSyncService_MembersInjector(
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<WorkspacesFilterSyncService> create(
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new WorkspacesFilterSyncService_MembersInjector(venueRepositoryProvider, userRepositoryProvider);
  }

  @Override
  public void injectMembers(WorkspacesFilterSyncService instance) {
    // Each call asks the providers anew, venue repository first, so whether instances are shared
    // depends on the providers' scopes.
    injectVenueRepository(instance, venueRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  public static void injectVenueRepository(WorkspacesFilterSyncService instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }

  public static void injectUserRepository(WorkspacesFilterSyncService instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}

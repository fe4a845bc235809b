/*
 * Gives a PlanAccountListService its UserRepository by drawing one from the held provider on each
 * injectMembers call and writing it straight into the field, so that field must be visible within
 * this package. The static injectUserRepository performs the same write with a repository the
 * caller passes in.
 */
package prilatia.net.optixapp.services;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.user.UserRepository;

public final class PlanAccountListService_MembersInjector implements
    MembersInjector<PlanAccountListService> {
  private final Provider<UserRepository> userRepositoryProvider;

  public PlanAccountListService_MembersInjector(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<PlanAccountListService> create(
      Provider<UserRepository> userRepositoryProvider) {
    return new PlanAccountListService_MembersInjector(userRepositoryProvider);
  }

  @Override
  public void injectMembers(PlanAccountListService instance) {
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  public static void injectUserRepository(PlanAccountListService instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}

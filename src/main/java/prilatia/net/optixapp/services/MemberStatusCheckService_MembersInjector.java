/*
 * Fills the userRepository field of a MemberStatusCheckService with one UserRepository taken from
 * the held provider on each injectMembers call and assigned directly, so that field must be
 * reachable from this package. The static injectUserRepository makes the same assignment with a
 * repository the caller supplies.
 */
package prilatia.net.optixapp.services;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.user.UserRepository;

public final class MemberStatusCheckService_MembersInjector implements MembersInjector<MemberStatusCheckService> {
  private final Provider<UserRepository> userRepositoryProvider;

  public MemberStatusCheckService_MembersInjector(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<MemberStatusCheckService> create(
      Provider<UserRepository> userRepositoryProvider) {
    return new MemberStatusCheckService_MembersInjector(userRepositoryProvider);
  }

  @Override
  public void injectMembers(MemberStatusCheckService instance) {
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  public static void injectUserRepository(MemberStatusCheckService instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}

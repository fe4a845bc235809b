/*
 * Sets the userRepository and connectRepository fields of a SkillsFilterFragment, fetching each
 * from its own Provider when injection runs. injectMembers fills the user repository first and
 * then the connect repository. Each static inject method assigns one field directly, so those
 * fields must be visible to this package and the instance passed in must not be null.
 */
package prilatia.net.optixapp.connect.directory;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.connect.data.ConnectRepository;
import prilatia.net.optixapp.user.UserRepository;

public final class SkillsFilterFragment_MembersInjector implements MembersInjector<SkillsFilterFragment> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ConnectRepository> connectRepositoryProvider;

  public SkillsFilterFragment_MembersInjector(
      Provider<UserRepository> userRepositoryProvider,
      Provider<ConnectRepository> connectRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.connectRepositoryProvider = connectRepositoryProvider;
  }

  public static MembersInjector<SkillsFilterFragment> create(Provider<UserRepository> userRepositoryProvider, Provider<ConnectRepository> connectRepositoryProvider) {
    return new SkillsFilterFragment_MembersInjector(userRepositoryProvider, connectRepositoryProvider);
  }

  @Override
  public void injectMembers(SkillsFilterFragment instance) {
    injectUserRepository(instance, userRepositoryProvider.get());
    injectConnectRepository(instance, connectRepositoryProvider.get());
  }

  public static void injectUserRepository(SkillsFilterFragment instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectConnectRepository(SkillsFilterFragment instance, ConnectRepository connectRepository) {
    instance.connectRepository = connectRepository;
  }
}

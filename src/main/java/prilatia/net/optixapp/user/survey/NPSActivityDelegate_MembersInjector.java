/*
 * Lets a dependency-injection component fill the single injected field of NPSActivityDelegate.
 * injectMembers takes one value from the UserRepository provider, at injection time, and writes it
 * into instance.userRepository through the static setter, which a component can also call on its
 * own.
 */
package prilatia.net.optixapp.user.survey;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.user.UserRepository;

public final class NPSActivityDelegate_MembersInjector implements MembersInjector<NPSActivityDelegate> {
  private final Provider<UserRepository> userRepositoryProvider;

  public NPSActivityDelegate_MembersInjector(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<NPSActivityDelegate> create(
      Provider<UserRepository> userRepositoryProvider) {
    return new NPSActivityDelegate_MembersInjector(userRepositoryProvider);
  }

  @Override
  public void injectMembers(NPSActivityDelegate instance) {
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  public static void injectUserRepository(NPSActivityDelegate instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}

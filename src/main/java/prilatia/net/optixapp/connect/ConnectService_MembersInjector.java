/*
 * Sets the connect repository field of a ConnectService from a single javax.inject provider, under
 * Dagger's MembersInjector contract.
 */
package prilatia.net.optixapp.connect;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.connect.data.ConnectRepository;

public final class ConnectService_MembersInjector implements MembersInjector<ConnectService> {
  private final Provider<ConnectRepository> connectRepositoryProvider;

  public ConnectService_MembersInjector(Provider<ConnectRepository> connectRepositoryProvider) {
    this.connectRepositoryProvider = connectRepositoryProvider;
  }

  public static MembersInjector<ConnectService> create(
      Provider<ConnectRepository> connectRepositoryProvider) {
    return new ConnectService_MembersInjector(connectRepositoryProvider);
  }

  /**
   * Reads the provider on every call, so each injection takes whatever instance the provider
   * supplies at that moment and overwrites any earlier value.
   */
  @Override
  public void injectMembers(ConnectService instance) {
    injectConnectRepository(instance, connectRepositoryProvider.get());
  }

  /**
   * Assigns the field directly, so it must be visible from this package.
   */
  public static void injectConnectRepository(ConnectService instance,
      ConnectRepository connectRepository) {
    instance.connectRepository = connectRepository;
  }
}

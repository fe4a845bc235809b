/*
 * Builds DirectoryListViewModel instances by taking a ConnectRepository from its provider on every
 * get() call and passing it to the constructor. create wraps a provider in a new factory, while
 * newInstance builds a view model from a repository the caller already holds.
 */
package prilatia.net.optixapp.connect.directory;

import dagger.internal.Factory;

import javax.inject.Provider;

import prilatia.net.optixapp.connect.data.ConnectRepository;

public final class DirectoryListViewModel_Factory implements Factory<DirectoryListViewModel> {
  private final Provider<ConnectRepository> connectRepositoryProvider;

  public DirectoryListViewModel_Factory(Provider<ConnectRepository> connectRepositoryProvider) {
    this.connectRepositoryProvider = connectRepositoryProvider;
  }

  @Override
  public DirectoryListViewModel get() {
    return new DirectoryListViewModel(connectRepositoryProvider.get());
  }

  public static DirectoryListViewModel_Factory create(Provider<ConnectRepository> connectRepositoryProvider) {
    return new DirectoryListViewModel_Factory(connectRepositoryProvider);
  }

  /** Proxies {@link DirectoryListViewModel#DirectoryListViewModel(ConnectRepository)}. */
  public static DirectoryListViewModel newInstance(ConnectRepository connectRepository) {
    return new DirectoryListViewModel(connectRepository);
  }
}

/*
 * Turns DirectoryModule.provideDirectoryViewModel into a Factory: each get() fetches a
 * ConnectRepository from the provider and passes it to the module method. The static
 * provideDirectoryViewModel wraps the result in Preconditions.checkNotNull, so a module method
 * that returns null fails at this point with the given message instead of handing null to whatever
 * asked for the view model.
 */
package prilatia.net.optixapp.connect.directory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import prilatia.net.optixapp.connect.data.ConnectRepository;

/**
 * Keeps the module instance because the provider method is an instance method and must be invoked
 * on it.
 */
public final class DirectoryModule_ProvideDirectoryViewModelFactory implements Factory<DirectoryListViewModel> {
  private final DirectoryModule module;

  private final Provider<ConnectRepository> connectRepositoryProvider;

  public DirectoryModule_ProvideDirectoryViewModelFactory(
      DirectoryModule module,
      Provider<ConnectRepository> connectRepositoryProvider) {
    this.module = module;
    this.connectRepositoryProvider = connectRepositoryProvider;
  }

  @Override
  public DirectoryListViewModel get() {
    return provideDirectoryViewModel(module, connectRepositoryProvider.get());
  }

  public static DirectoryModule_ProvideDirectoryViewModelFactory create(
      DirectoryModule module,
      Provider<ConnectRepository> connectRepositoryProvider) {
    return new DirectoryModule_ProvideDirectoryViewModelFactory(module, connectRepositoryProvider);
  }

  /** Proxies {@link DirectoryModule#provideDirectoryViewModel(ConnectRepository)}. */
  public static DirectoryListViewModel provideDirectoryViewModel(DirectoryModule instance, ConnectRepository connectRepository) {
    return Preconditions.checkNotNull(
        instance.provideDirectoryViewModel(connectRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}

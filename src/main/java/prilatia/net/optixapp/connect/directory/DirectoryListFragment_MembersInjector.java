/*
 * Sets the viewModel field of a DirectoryListFragment from a Provider. Each injectMembers call
 * asks the provider for a value with get(), so whether fragments share one view model depends on
 * how that provider was built.
 */
package prilatia.net.optixapp.connect.directory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DirectoryListFragment_MembersInjector implements MembersInjector<DirectoryListFragment> {
  private final Provider<DirectoryListViewModel> viewModelProvider;

  public DirectoryListFragment_MembersInjector(Provider<DirectoryListViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<DirectoryListFragment> create(Provider<DirectoryListViewModel> viewModelProvider) {
    return new DirectoryListFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(DirectoryListFragment instance) {
    injectViewModel(instance, viewModelProvider.get());
  }

  /**
   * Assigns the field directly, so viewModel must stay visible to this package.
   */
  public static void injectViewModel(DirectoryListFragment instance, DirectoryListViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}

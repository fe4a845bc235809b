/*
 * Sets ChatConversationsListFragment's viewModel field from a provider when injectMembers runs,
 * calling get() once for each injection.
 */
package prilatia.net.optixapp.connect.chat;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatConversationsListFragment_MembersInjector implements MembersInjector<ChatConversationsListFragment> {
  private final Provider<ChatConversationsViewModel> viewModelProvider;

  public ChatConversationsListFragment_MembersInjector(
      Provider<ChatConversationsViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<ChatConversationsListFragment> create(
      Provider<ChatConversationsViewModel> viewModelProvider) {
    return new ChatConversationsListFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(ChatConversationsListFragment instance) {
    injectViewModel(instance, viewModelProvider.get());
  }

  /**
   * Writes the field directly, so ChatConversationsListFragment.viewModel has to stay
   * package-visible.
   */
  public static void injectViewModel(ChatConversationsListFragment instance,
      ChatConversationsViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}

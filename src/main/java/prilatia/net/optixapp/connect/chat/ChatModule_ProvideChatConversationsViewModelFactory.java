/*
 * Wraps ChatModule's provider method as a factory. Each get() pulls a repository from its provider
 * and runs the module method again, so this class builds a new view model on every call.
 */
package prilatia.net.optixapp.connect.chat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import prilatia.net.optixapp.connect.data.ConnectRepository;

public final class ChatModule_ProvideChatConversationsViewModelFactory implements Factory<ChatConversationsViewModel> {
  private final ChatModule module;

  private final Provider<ConnectRepository> repositoryProvider;

  public ChatModule_ProvideChatConversationsViewModelFactory(ChatModule module,
      Provider<ConnectRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ChatConversationsViewModel get() {
    return provideChatConversationsViewModel(module, repositoryProvider.get());
  }

  public static ChatModule_ProvideChatConversationsViewModelFactory create(ChatModule module,
      Provider<ConnectRepository> repositoryProvider) {
    return new ChatModule_ProvideChatConversationsViewModelFactory(module, repositoryProvider);
  }

  public static ChatConversationsViewModel provideChatConversationsViewModel(ChatModule instance,
      ConnectRepository repository) {
    // A null from the module method fails here with a NullPointerException carrying this message,
    // because the method is not marked @Nullable.
    return Preconditions.checkNotNull(instance.provideChatConversationsViewModel(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}

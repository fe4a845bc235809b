/*
 * Builds a new ChatConversationsViewModel on each get() call, taking its ConnectRepository from
 * the provider at that moment.
 */
package prilatia.net.optixapp.connect.chat;

import dagger.internal.Factory;

import javax.inject.Provider;

import prilatia.net.optixapp.connect.data.ConnectRepository;

public final class ChatConversationsViewModel_Factory implements Factory<ChatConversationsViewModel> {
  private final Provider<ConnectRepository> connectRepositoryProvider;

  public ChatConversationsViewModel_Factory(
      Provider<ConnectRepository> connectRepositoryProvider) {
    this.connectRepositoryProvider = connectRepositoryProvider;
  }

  @Override
  public ChatConversationsViewModel get() {
    return newInstance(connectRepositoryProvider.get());
  }

  public static ChatConversationsViewModel_Factory create(
      Provider<ConnectRepository> connectRepositoryProvider) {
    return new ChatConversationsViewModel_Factory(connectRepositoryProvider);
  }

  /**
   * Static form for callers that already hold a repository; get() delegates here, so both paths
   * use the same constructor.
   */
  public static ChatConversationsViewModel newInstance(ConnectRepository connectRepository) {
    return new ChatConversationsViewModel(connectRepository);
  }
}

/*
 * Produces an ApolloClientNoDebugWrapper from NetworkModule. The OkHttpClient it needs comes from
 * a provider, so the client is resolved only when get() runs. The static method takes a client
 * that is already in hand, and both paths share the same null check.
 */
package prilatia.net.optixapp.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideApolloNoDebugFactory implements Factory<ApolloClientNoDebugWrapper> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideApolloNoDebugFactory(NetworkModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ApolloClientNoDebugWrapper get() {
    return provideApolloNoDebug(module, okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideApolloNoDebugFactory create(NetworkModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideApolloNoDebugFactory(module, okHttpClientProvider);
  }

  /**
   * A null wrapper from the module fails at once with a NullPointerException.
   */
  public static ApolloClientNoDebugWrapper provideApolloNoDebug(NetworkModule instance, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(instance.provideApolloNoDebug(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies the ApolloClient binding by resolving an OkHttpClient provider and passing the client
 * to NetworkModule.provideApollo. get resolves on every call. The static provide method performs
 * the null check and can be called directly with a ready client.
 */
package prilatia.net.optixapp.injector;

import com.apollographql.apollo.ApolloClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideApolloFactory implements Factory<ApolloClient> {
  private final NetworkModule module;

  /**
   * The client is resolved on each get, not stored here.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideApolloFactory(
      NetworkModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ApolloClient get() {
    // A new ApolloClient comes from the module on every call unless something outside this factory
    // caches the result.
    return provideApollo(module, okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideApolloFactory create(
      NetworkModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideApolloFactory(module, okHttpClientProvider);
  }

  public static ApolloClient provideApollo(NetworkModule instance, OkHttpClient okHttpClient) {
    // Throws NullPointerException with the message below if the module returns null.
    return Preconditions.checkNotNull(instance.provideApollo(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies an OkHttpClient built by NetworkModule for a given AuthManager. get() takes the
 * AuthManager from its provider and passes it to the static provideOkHttpClientWithHeaders. That
 * method delegates to the module and throws NullPointerException if the module returns null.
 */
package prilatia.net.optixapp.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import prilatia.net.optixapp.user.AuthManager;

public final class NetworkModule_ProvideOkHttpClientWithHeadersFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<AuthManager> authManagerProvider;

  public NetworkModule_ProvideOkHttpClientWithHeadersFactory(NetworkModule module,
      Provider<AuthManager> authManagerProvider) {
    this.module = module;
    this.authManagerProvider = authManagerProvider;
  }

  @Override
  public OkHttpClient get() {
    // Nothing is cached here. Each get() asks the provider and the module again, so whether one
    // client is reused depends on whoever holds this factory.
    return provideOkHttpClientWithHeaders(module, authManagerProvider.get());
  }

  public static NetworkModule_ProvideOkHttpClientWithHeadersFactory create(NetworkModule module,
      Provider<AuthManager> authManagerProvider) {
    return new NetworkModule_ProvideOkHttpClientWithHeadersFactory(module, authManagerProvider);
  }

  public static OkHttpClient provideOkHttpClientWithHeaders(NetworkModule instance,
      AuthManager authManager) {
    return Preconditions.checkNotNull(instance.provideOkHttpClientWithHeaders(authManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

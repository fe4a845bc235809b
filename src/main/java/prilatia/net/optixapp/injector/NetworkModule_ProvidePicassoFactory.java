/*
 * Builds the Picasso image loader through NetworkModule, passing it the application and an
 * OkHttpClient. get() resolves both providers. The static providePicasso then hands them to the
 * module and rejects a null result with a NullPointerException carrying the message shown.
 */
package prilatia.net.optixapp.injector;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import prilatia.net.optixapp.PrilatiaApplication;

public final class NetworkModule_ProvidePicassoFactory implements Factory<Picasso> {
  private final NetworkModule module;

  private final Provider<PrilatiaApplication> appProvider;

  /**
   * This is an unqualified OkHttpClient binding. Which client arrives is decided by how the graph
   * binds this provider, not by this class.
   */
  private final Provider<okhttp3.OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvidePicassoFactory(NetworkModule module,
      Provider<PrilatiaApplication> appProvider,
      Provider<okhttp3.OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Picasso get() {
    // The argument order is app then client, matching the module method. Both providers are
    // resolved again on every call.
    return providePicasso(module, appProvider.get(), okHttpClientProvider.get());
  }

  public static NetworkModule_ProvidePicassoFactory create(NetworkModule module,
      Provider<PrilatiaApplication> appProvider,
      Provider<okhttp3.OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvidePicassoFactory(module, appProvider, okHttpClientProvider);
  }

  public static Picasso providePicasso(NetworkModule instance, PrilatiaApplication app,
      OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(instance.providePicasso(app, okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}

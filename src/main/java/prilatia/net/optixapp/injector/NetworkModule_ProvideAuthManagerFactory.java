/*
 * Supplies AuthManager by resolving a SharedPreferences provider and passing the preferences to
 * NetworkModule.provideAuthManager. create stores the references. get resolves and builds on each
 * call. The static provide method holds the null check and can be used without a provider.
 */
package prilatia.net.optixapp.injector;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import prilatia.net.optixapp.user.AuthManager;

public final class NetworkModule_ProvideAuthManagerFactory implements Factory<AuthManager> {
  private final NetworkModule module;

  /**
   * Preferences given to AuthManager's constructor; resolved at each get.
   */
  private final Provider<SharedPreferences> prefsProvider;

  public NetworkModule_ProvideAuthManagerFactory(
      NetworkModule module, Provider<SharedPreferences> prefsProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public AuthManager get() {
    // Resolves the preferences first and then asks the module, so a failing provider stops the
    // build.
    return provideAuthManager(module, prefsProvider.get());
  }

  public static NetworkModule_ProvideAuthManagerFactory create(
      NetworkModule module, Provider<SharedPreferences> prefsProvider) {
    return new NetworkModule_ProvideAuthManagerFactory(module, prefsProvider);
  }

  public static AuthManager provideAuthManager(NetworkModule instance, SharedPreferences prefs) {
    // A null from the module becomes a NullPointerException with the message below.
    return Preconditions.checkNotNull(instance.provideAuthManager(prefs), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Obtains SharedPreferences from PersistenceModule, using the application pulled from its provider
 * at get() time. The VenueManager factory in this package takes SharedPreferences as its input, so
 * preferences are built whenever a VenueManager is requested.
 */
package prilatia.net.optixapp.injector;

import android.content.SharedPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import prilatia.net.optixapp.PrilatiaApplication;

public final class PersistenceModule_ProvideDefaultPrefsFactory implements Factory<SharedPreferences> {
  private final PersistenceModule module;

  private final Provider<PrilatiaApplication> appProvider;

  public PersistenceModule_ProvideDefaultPrefsFactory(PersistenceModule module, Provider<PrilatiaApplication> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public SharedPreferences get() {
    // The application is fetched on every call and never stored, so this factory holds only the
    // module and the provider.
    return provideDefaultPrefs(module, appProvider.get());
  }

  public static PersistenceModule_ProvideDefaultPrefsFactory create(PersistenceModule module, Provider<PrilatiaApplication> appProvider) {
    return new PersistenceModule_ProvideDefaultPrefsFactory(module, appProvider);
  }

  public static SharedPreferences provideDefaultPrefs(PersistenceModule instance, PrilatiaApplication app) {
    return Preconditions.checkNotNull(instance.provideDefaultPrefs(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}

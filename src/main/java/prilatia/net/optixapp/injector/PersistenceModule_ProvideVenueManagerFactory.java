/*
 * Creates a VenueManager through PersistenceModule. Its input is the SharedPreferences binding,
 * taken from a provider, rather than the application itself, so building a VenueManager also
 * resolves the preferences at that moment.
 */
package prilatia.net.optixapp.injector;

import android.content.SharedPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import prilatia.net.optixapp.venue.VenueManager;

public final class PersistenceModule_ProvideVenueManagerFactory implements Factory<VenueManager> {
  private final PersistenceModule module;

  /**
   * Looked up on each get(), so a new VenueManager request triggers a preferences lookup as well.
   */
  private final Provider<SharedPreferences> defaultPrefsProvider;

  public PersistenceModule_ProvideVenueManagerFactory(PersistenceModule module, Provider<SharedPreferences> defaultPrefsProvider) {
    this.module = module;
    this.defaultPrefsProvider = defaultPrefsProvider;
  }

  @Override
  public VenueManager get() {
    return provideVenueManager(module, defaultPrefsProvider.get());
  }

  public static PersistenceModule_ProvideVenueManagerFactory create(PersistenceModule module, Provider<SharedPreferences> defaultPrefsProvider) {
    return new PersistenceModule_ProvideVenueManagerFactory(module, defaultPrefsProvider);
  }

  public static VenueManager provideVenueManager(PersistenceModule instance, SharedPreferences defaultPrefs) {
    return Preconditions.checkNotNull(instance.provideVenueManager(defaultPrefs), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Yields the PersistenceUtil that PersistenceModule builds from the application. The application
 * is fetched from its provider on each get(), and the static method is the single place that
 * rejects a null result from the module.
 */
package prilatia.net.optixapp.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.utilities.PersistenceUtil;

public final class PersistenceModule_ProvidePersistenceUtilsFactory implements Factory<PersistenceUtil> {
  private final PersistenceModule module;

  /**
   * Held as a provider, so the application is looked up on each get() rather than captured at
   * construction.
   */
  private final Provider<PrilatiaApplication> applicationProvider;

  public PersistenceModule_ProvidePersistenceUtilsFactory(PersistenceModule module, Provider<PrilatiaApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PersistenceUtil get() {
    return providePersistenceUtils(module, applicationProvider.get());
  }

  public static PersistenceModule_ProvidePersistenceUtilsFactory create(PersistenceModule module, Provider<PrilatiaApplication> applicationProvider) {
    return new PersistenceModule_ProvidePersistenceUtilsFactory(module, applicationProvider);
  }

  /**
   * Passes the application straight to the module and fails with a NullPointerException if the
   * module returns null.
   */
  public static PersistenceUtil providePersistenceUtils(PersistenceModule instance, PrilatiaApplication application) {
    return Preconditions.checkNotNull(instance.providePersistenceUtils(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}

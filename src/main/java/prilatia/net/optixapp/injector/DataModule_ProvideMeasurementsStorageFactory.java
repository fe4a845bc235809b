/*
 * Builds a MeasurementsStorage by asking DataModule for one, and passes it the application taken
 * from a provider at the moment get() runs. Nothing is cached here: each get() calls the module
 * again, so whether callers share one storage depends on how the binding is scoped.
 */
package prilatia.net.optixapp.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.geolocation.monitoring.MeasurementsStorage;

public final class DataModule_ProvideMeasurementsStorageFactory implements Factory<MeasurementsStorage> {
  private final DataModule module;

  /**
   * Read only inside get(), so the application need not be resolved when this factory is
   * constructed.
   */
  private final Provider<PrilatiaApplication> appProvider;

  public DataModule_ProvideMeasurementsStorageFactory(DataModule module, Provider<PrilatiaApplication> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public MeasurementsStorage get() {
    return provideMeasurementsStorage(module, appProvider.get());
  }

  public static DataModule_ProvideMeasurementsStorageFactory create(DataModule module, Provider<PrilatiaApplication> appProvider) {
    return new DataModule_ProvideMeasurementsStorageFactory(module, appProvider);
  }

  public static MeasurementsStorage provideMeasurementsStorage(DataModule instance, PrilatiaApplication app) {
    return Preconditions.checkNotNull(instance.provideMeasurementsStorage(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}

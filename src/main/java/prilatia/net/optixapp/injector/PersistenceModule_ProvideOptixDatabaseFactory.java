/*
 * Yields the OptixDb that PersistenceModule builds from the application. get() draws the
 * application from a provider and passes it to the static method, which refuses a null database.
 */
package prilatia.net.optixapp.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.utilities.OptixDb;

public final class PersistenceModule_ProvideOptixDatabaseFactory implements Factory<OptixDb> {
  private final PersistenceModule module;

  /**
   * Held as a provider, not as an application, so nothing is resolved until a database is asked
   * for.
   */
  private final Provider<PrilatiaApplication> applicationProvider;

  public PersistenceModule_ProvideOptixDatabaseFactory(PersistenceModule module, Provider<PrilatiaApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public OptixDb get() {
    return provideOptixDatabase(module, applicationProvider.get());
  }

  public static PersistenceModule_ProvideOptixDatabaseFactory create(PersistenceModule module, Provider<PrilatiaApplication> applicationProvider) {
    return new PersistenceModule_ProvideOptixDatabaseFactory(module, applicationProvider);
  }

  public static OptixDb provideOptixDatabase(PersistenceModule instance, PrilatiaApplication application) {
    return Preconditions.checkNotNull(instance.provideOptixDatabase(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Hands out the application held by an AppModule instance, either through get() or through the
 * static method that get() delegates to.
 */
package prilatia.net.optixapp.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import prilatia.net.optixapp.PrilatiaApplication;

public final class AppModule_ProvidePrilatiaApplicationFactory implements Factory<PrilatiaApplication> {
  private final AppModule module;

  public AppModule_ProvidePrilatiaApplicationFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public PrilatiaApplication get() {
    return providePrilatiaApplication(module);
  }

  public static AppModule_ProvidePrilatiaApplicationFactory create(AppModule module) {
    return new AppModule_ProvidePrilatiaApplicationFactory(module);
  }

  public static PrilatiaApplication providePrilatiaApplication(AppModule instance) {
    // checkNotNull turns a null from the module into an immediate NullPointerException with this
    // message, instead of letting null flow into the graph.
    return Preconditions.checkNotNull(instance.providePrilatiaApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

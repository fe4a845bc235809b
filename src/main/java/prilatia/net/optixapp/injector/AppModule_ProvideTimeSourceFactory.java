/*
 * Dagger factory that produces a TimeSource by delegating to AppModule.provideTimeSource. It does
 * no caching, so each get call runs the module method again.
 */
package prilatia.net.optixapp.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import prilatia.net.optixapp.utilities.TimeSource;

public final class AppModule_ProvideTimeSourceFactory implements Factory<TimeSource> {
  private final AppModule module;

  public AppModule_ProvideTimeSourceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public TimeSource get() {
    return provideTimeSource(module);
  }

  public static AppModule_ProvideTimeSourceFactory create(AppModule module) {
    return new AppModule_ProvideTimeSourceFactory(module);
  }

  public static TimeSource provideTimeSource(AppModule instance) {
    // Throws NullPointerException with this message if the module returns null, since the provides
    // method is not marked Nullable.
    return Preconditions.checkNotNull(instance.provideTimeSource(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

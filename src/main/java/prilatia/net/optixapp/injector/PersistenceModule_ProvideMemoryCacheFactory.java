/*
 * Supplies MemoryCache from PersistenceModule. With no dependencies, it keeps only the module and
 * delegates each get() to the static provideMemoryCache, which rejects null.
 */
package prilatia.net.optixapp.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import prilatia.net.optixapp.persistence.MemoryCache;

public final class PersistenceModule_ProvideMemoryCacheFactory implements Factory<MemoryCache> {
  private final PersistenceModule module;

  public PersistenceModule_ProvideMemoryCacheFactory(PersistenceModule module) {
    this.module = module;
  }

  @Override
  public MemoryCache get() {
    // Each call asks the module again, and the module method constructs a new MemoryCache every
    // time.
    return provideMemoryCache(module);
  }

  public static PersistenceModule_ProvideMemoryCacheFactory create(PersistenceModule module) {
    return new PersistenceModule_ProvideMemoryCacheFactory(module);
  }

  public static MemoryCache provideMemoryCache(PersistenceModule instance) {
    return Preconditions.checkNotNull(instance.provideMemoryCache(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

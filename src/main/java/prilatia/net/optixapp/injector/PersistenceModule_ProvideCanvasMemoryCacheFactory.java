/*
 * Supplies the CanvasMemoryCache binding by pulling a MemoryCache from its provider and passing it
 * to PersistenceModule.provideCanvasMemoryCache. The static helper throws NullPointerException
 * with the message shown if the module returns null.
 */
package prilatia.net.optixapp.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import prilatia.net.optixapp.canvas.data.CanvasMemoryCache;
import prilatia.net.optixapp.persistence.MemoryCache;

public final class PersistenceModule_ProvideCanvasMemoryCacheFactory implements Factory<CanvasMemoryCache> {
  private final PersistenceModule module;

  private final Provider<MemoryCache> memoryCacheProvider;

  public PersistenceModule_ProvideCanvasMemoryCacheFactory(PersistenceModule module,
      Provider<MemoryCache> memoryCacheProvider) {
    this.module = module;
    this.memoryCacheProvider = memoryCacheProvider;
  }

  @Override
  public CanvasMemoryCache get() {
    // A MemoryCache is requested from the provider on every call. Whether the same instance comes
    // back depends on that provider, not on this factory.
    return provideCanvasMemoryCache(module, memoryCacheProvider.get());
  }

  public static PersistenceModule_ProvideCanvasMemoryCacheFactory create(PersistenceModule module,
      Provider<MemoryCache> memoryCacheProvider) {
    return new PersistenceModule_ProvideCanvasMemoryCacheFactory(module, memoryCacheProvider);
  }

  public static CanvasMemoryCache provideCanvasMemoryCache(PersistenceModule instance,
      MemoryCache memoryCache) {
    return Preconditions.checkNotNull(instance.provideCanvasMemoryCache(memoryCache), "Cannot return null from a non-@Nullable @Provides method");
  }
}

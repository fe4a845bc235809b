/*
 * Supplies DiskCache by resolving the application from its provider and passing it to
 * PersistenceModule.provideDiskCache, which roots the cache in the app's cache directory. A null
 * result from the module triggers a NullPointerException in the static helper.
 */
package prilatia.net.optixapp.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.persistence.DiskCache;

public final class PersistenceModule_ProvideDiskCacheFactory implements Factory<DiskCache> {
  private final PersistenceModule module;

  private final Provider<PrilatiaApplication> appProvider;

  public PersistenceModule_ProvideDiskCacheFactory(PersistenceModule module,
      Provider<PrilatiaApplication> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public DiskCache get() {
    return provideDiskCache(module, appProvider.get());
  }

  public static PersistenceModule_ProvideDiskCacheFactory create(PersistenceModule module,
      Provider<PrilatiaApplication> appProvider) {
    return new PersistenceModule_ProvideDiskCacheFactory(module, appProvider);
  }

  public static DiskCache provideDiskCache(PersistenceModule instance,
      PrilatiaApplication app) {
    // The static form lets callers build a DiskCache without a factory instance, and it applies
    // the same null check.
    return Preconditions.checkNotNull(instance.provideDiskCache(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}

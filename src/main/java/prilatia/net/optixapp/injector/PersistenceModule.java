/*
 * Declares the app's storage bindings: a database, a persistence helper, two SharedPreferences
 * files told apart by @Named qualifiers, a venue manager, a disk cache and two memory caches.
 * Every binding is @Singleton, so the component hands out one shared instance per scope.
 * VenueManager depends on the "default" preferences and CanvasMemoryCache wraps the shared
 * MemoryCache, so those bindings are resolved first.
 */
package prilatia.net.optixapp.injector;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.canvas.data.CanvasMemoryCache;
import prilatia.net.optixapp.persistence.DiskCache;
import prilatia.net.optixapp.persistence.MemoryCache;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.utilities.TimeSource;
import prilatia.net.optixapp.venue.VenueManager;
import prilatia.net.optixapp.venue.VenueManagerImpl;

@Module
public final class PersistenceModule {
    @Provides
    @Singleton
    public OptixDb provideOptixDatabase(PrilatiaApplication application) {
        return new OptixDb(application);
    }

    @Provides
    @Singleton
    public PersistenceUtil providePersistenceUtils(PrilatiaApplication application) {
        return new PersistenceUtil(application);
    }

    @Named("presence")
    @Provides
    @Singleton
    public SharedPreferences provideSharedPreferences(PrilatiaApplication app) {
        return app.getSharedPreferences("prilatia.net.optixapp.entrepreneurecosystem.presence",
                                        Context.MODE_PRIVATE);
    }

    @Named("default")
    @Provides
    @Singleton
    public SharedPreferences provideDefaultPrefs(PrilatiaApplication app) {
        return app.getSharedPreferences("prilatia.net.optixapp.entrepreneurecosystem",
                                        Context.MODE_PRIVATE);
    }

    @Provides
    @Singleton
    public VenueManager provideVenueManager(@Named("default") SharedPreferences defaultPrefs) {
        return new VenueManagerImpl(defaultPrefs);
    }

    @Provides
    @Singleton
    public DiskCache provideDiskCache(PrilatiaApplication app) {
        return new DiskCache(app.getCacheDir());
    }

    @Provides
    @Singleton
    public MemoryCache provideMemoryCache() {
        return new MemoryCache();
    }

    @Provides
    @Singleton
    public CanvasMemoryCache provideCanvasMemoryCache(MemoryCache memoryCache) {
        // A new TimeSource is built here rather than injected, so the canvas cache gets its own
        // clock object.
        return new CanvasMemoryCache(memoryCache, new TimeSource());
    }
}

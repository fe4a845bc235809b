/*
 * Supplies the application instance handed in at construction and a TimeSource. Both are
 * singleton-scoped, so every injection point in the component shares the same two objects.
 */
package prilatia.net.optixapp.injector;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.utilities.TimeSource;

/**
 * The application-wide bindings; it includes the other three modules, so the component that lists
 * only this module gets theirs too.
 */
@Module(includes = {PersistenceModule.class, NetworkModule.class, DataModule.class})
public class AppModule {
    // Set once by the constructor; every request for PrilatiaApplication returns this object, and
    // the data and persistence factories take it as their input.
    private final PrilatiaApplication application;

    public AppModule(PrilatiaApplication application) {
        this.application = application;
    }

    @Provides
    @Singleton
    public PrilatiaApplication providePrilatiaApplication() {
        return application;
    }

    @Provides
    @Singleton
    public TimeSource provideTimeSource() {
        return new TimeSource();
    }
}

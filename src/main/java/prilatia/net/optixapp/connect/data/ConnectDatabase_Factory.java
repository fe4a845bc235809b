/*
 * Dagger factory that builds a ConnectDatabase from providers of OptixDb and PersistenceUtil. get
 * pulls one value from each provider and creates a new instance on every call, while newInstance
 * takes dependencies that are already built.
 */
package prilatia.net.optixapp.connect.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;

public final class ConnectDatabase_Factory implements Factory<ConnectDatabase> {
    private final Provider<OptixDb> optixDatabaseProvider;
    private final Provider<PersistenceUtil> persistenceUtilProvider;

    public ConnectDatabase_Factory(
            Provider<OptixDb> optixDatabaseProvider,
            Provider<PersistenceUtil> persistenceUtilProvider
    ) {
        this.optixDatabaseProvider = optixDatabaseProvider;
        this.persistenceUtilProvider = persistenceUtilProvider;
    }

    @Override
    public ConnectDatabase get() {
        return new ConnectDatabase(
                optixDatabaseProvider.get(),
                persistenceUtilProvider.get()
        );
    }

    public static ConnectDatabase_Factory create(
            Provider<OptixDb> optixDatabaseProvider,
            Provider<PersistenceUtil> persistenceUtilProvider
    ) {
        return new ConnectDatabase_Factory(
                optixDatabaseProvider,
                persistenceUtilProvider
        );
    }

    /**
     * Skips the providers and passes the given objects straight to the constructor.
     */
    public static ConnectDatabase newInstance(OptixDb optixDatabase,  PersistenceUtil persistenceUtil) {
        return new ConnectDatabase(optixDatabase, persistenceUtil);
    }
}

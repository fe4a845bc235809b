/*
 * Dagger factory for ConnectRepository. It holds seven providers, and each get call pulls one
 * value from every provider and constructs a new repository from them in a fixed order. Storage is
 * requested through the LocalDataStore and RemoteDataStore interfaces, so the bindings decide
 * which implementations the repository receives. Two Apollo dependencies are passed: a plain
 * ApolloClient and an ApolloClientNoDebugWrapper. create wraps a set of providers, while
 * newInstance takes finished objects.
 */
package prilatia.net.optixapp.connect.data;

import com.apollographql.apollo.ApolloClient;

import dagger.internal.Factory;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.injector.ApolloClientNoDebugWrapper;
import prilatia.net.optixapp.venue.VenueManager;

public final class ConnectRepository_Factory implements Factory<ConnectRepository> {

    /**
     * Parameters arrive in the same order as ConnectRepository's constructor, because get forwards
     * provider values by position. Reordering either side would pass the wrong dependency wherever
     * two types could line up.
     */
    public ConnectRepository_Factory(
            Provider<PrilatiaApplication> appProvider,
            Provider<RemoteDataStore> apiServiceProvider,
            Provider<LocalDataStore> storageProvider,
            Provider<ConnectMemoryCache> memoryCacheProvider,
            Provider<VenueManager> venueManagerProvider,
            Provider<ApolloClient>  apolloProvider,
            Provider<ApolloClientNoDebugWrapper> apolloClientNoDebugProvider
    ) {
        this.appProvider = appProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.storageProvider = storageProvider;
        this.memoryCacheProvider = memoryCacheProvider;
        this.venueManagerProvider = venueManagerProvider;
        this.apolloProvider = apolloProvider;
        this.apolloClientNoDebugProvider = apolloClientNoDebugProvider;
    }

    private final Provider<PrilatiaApplication> appProvider;
    private final Provider<RemoteDataStore> apiServiceProvider;
    private final Provider<LocalDataStore> storageProvider;
    private final Provider<ConnectMemoryCache> memoryCacheProvider;
    private final Provider<VenueManager> venueManagerProvider;
    private final Provider<ApolloClient> apolloProvider;
    private final Provider<ApolloClientNoDebugWrapper> apolloClientNoDebugProvider;

    @Override
    public ConnectRepository get() {
        return new ConnectRepository(
                appProvider.get(),
                apiServiceProvider.get(),
                storageProvider.get(),
                memoryCacheProvider.get(),
                venueManagerProvider.get(),
                apolloProvider.get(),
                apolloClientNoDebugProvider.get()
        );
    }

    /**
     * Static entry point that only stores the seven providers; nothing is fetched from them until
     * get is called.
     */
    public static ConnectRepository_Factory create(
            Provider<PrilatiaApplication> appProvider,
            Provider<RemoteDataStore> apiServiceProvider,
            Provider<LocalDataStore> storageProvider,
            Provider<ConnectMemoryCache> memoryCacheProvider,
            Provider<VenueManager> venueManagerProvider,
            Provider<ApolloClient>  apolloProvider,
            Provider<ApolloClientNoDebugWrapper> apolloClientNoDebugProvider
    ) {
        return new ConnectRepository_Factory(
                appProvider,
                apiServiceProvider,
                storageProvider,
                memoryCacheProvider,
                venueManagerProvider,
                apolloProvider,
                apolloClientNoDebugProvider
        );
    }

    /**
     * Takes built objects in the same order as get passes provider values, with no provider
     * lookups.
     */
    public static ConnectRepository newInstance(
            PrilatiaApplication app,
            RemoteDataStore apiService,
            LocalDataStore storage,
            ConnectMemoryCache cache,
            VenueManager venueManager,
            ApolloClient apolloClient,
            ApolloClientNoDebugWrapper noDebugWrapper
    ) {
        return new ConnectRepository(app, apiService, storage, cache, venueManager, apolloClient, noDebugWrapper);
    }
}

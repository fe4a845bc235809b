/*
 * Builds the app's data-layer repositories for Dagger. Each @Provides method takes shared
 * collaborators from the object graph, such as the application, Retrofit, ApolloClient,
 * VenueManager, AuthManager and caches, and passes them to one repository constructor. @Singleton
 * means the component builds each repository at most once, so every consumer in that component
 * gets the same repository. Some methods also build helper objects inside the method: the Connect
 * remote, database and memory layers, the Teams and Feed memory caches, and PlansApi. Those
 * helpers belong to that one repository and are not bound in the graph by this module. The
 * companion factory classes call these methods with resolved values and reject a null result.
 */
package prilatia.net.optixapp.injector;

import com.apollographql.apollo.ApolloClient;
import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.bookings.BookingsRepository;
import prilatia.net.optixapp.canvas.data.CanvasMemoryCache;
import prilatia.net.optixapp.connect.data.ConnectAPI;
import prilatia.net.optixapp.connect.data.ConnectDatabase;
import prilatia.net.optixapp.connect.data.ConnectMemoryCache;
import prilatia.net.optixapp.connect.data.ConnectRemoteServer;
import prilatia.net.optixapp.connect.data.ConnectRepository;
import prilatia.net.optixapp.feed.FeedMemoryCache;
import prilatia.net.optixapp.feed.FeedRepository;
import prilatia.net.optixapp.geolocation.LocationRepository;
import prilatia.net.optixapp.geolocation.monitoring.MeasurementsStorage;
import prilatia.net.optixapp.payments.PaymentRepository;
import prilatia.net.optixapp.persistence.DiskCache;
import prilatia.net.optixapp.persistence.MemoryCache;
import prilatia.net.optixapp.plans.PlansApi;
import prilatia.net.optixapp.plans.PlansRepository;
import prilatia.net.optixapp.products.ProductsRepository;
import prilatia.net.optixapp.resourceAssignments.ResourceAssignmentsRepository;
import prilatia.net.optixapp.teams.TeamRepository;
import prilatia.net.optixapp.teams.TeamsMemoryCache;
import prilatia.net.optixapp.user.AuthManager;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.utilities.TimeSource;
import prilatia.net.optixapp.utilities.rx.RxLocationProvider;
import prilatia.net.optixapp.venue.VenueManager;
import prilatia.net.optixapp.venue.VenueRepository;

/**
 * Any component that installs DataModule also gets the bindings of PersistenceModule and
 * NetworkModule. Each parameter type used below must be bound somewhere in that component, or
 * Dagger reports a missing binding when it processes the component, not at run time.
 */
@Module(includes = {PersistenceModule.class, NetworkModule.class})
public class DataModule {
    // VenueRepository is the only repository in this module that receives DiskCache and
    // CanvasMemoryCache.
    @Provides
    @Singleton
    public VenueRepository provideVenueRepository(
            PrilatiaApplication app,
            Retrofit retrofit,
            ApolloClient apolloClient,
            VenueManager venueManager,
            AuthManager authManager,
            MemoryCache memoryCache,
            DiskCache diskCache,
            CanvasMemoryCache canvasData
    ) {
        // Dagger matches the method's parameters by type, so their order in the signature is free.
        // Only the order passed here must follow VenueRepository's constructor: application, the
        // two managers, the two clients, then the three caches.
        return new VenueRepository(
                app,
                venueManager,
                authManager,
                retrofit,
                apolloClient,
                memoryCache,
                diskCache,
                canvasData
        );
    }

    // Only UserRepository and ConnectRepository receive PersistenceUtil. This method passes it in
    // directly, while the Connect provider wraps it in ConnectDatabase.
    @Provides
    @Singleton
    public UserRepository provideUserRepository(
            PrilatiaApplication app,
            Retrofit retrofit,
            PersistenceUtil persistenceUtil,
            AuthManager authManager,
            VenueManager venueManager,
            ApolloClient apolloClient) {
        return new UserRepository(app, retrofit, persistenceUtil, authManager, venueManager, apolloClient);
    }

    // Only this provider takes Gson, and it needs no AuthManager or ApolloClient.
    @Provides
    @Singleton
    public LocationRepository provideLocationsRepository(
            PrilatiaApplication app,
            Retrofit retrofit,
            Gson gson,
            VenueManager venueManager
    ) {
        return new LocationRepository(app, retrofit, gson, venueManager);
    }

    // Builds three data layers over one Retrofit service, the OptixDb database and the
    // MemoryCache, and gives them to ConnectRepository together with both Apollo clients. Because
    // the layers are created inside this method, they are reachable only through the repository it
    // returns.
    @Provides
    @Singleton
    public ConnectRepository provideConnectRepository(
            PrilatiaApplication app,
            OptixDb database,
            PersistenceUtil persistenceUtil,
            Retrofit retrofit,
            MemoryCache memoryCache,
            TimeSource timeSource,
            VenueManager venueManager,
            ApolloClient apolloClient,
            ApolloClientNoDebugWrapper debugWrapper
    ) {
        // Retrofit.create returns an implementation of the ConnectAPI interface that uses this
        // Retrofit's configuration. It runs each time the method runs, and @Singleton limits that
        // to once per component.
        ConnectAPI conectAPI = retrofit.create(ConnectAPI.class);
        // ConnectMemoryCache is given the graph's TimeSource, so its time checks follow whatever
        // TimeSource the component binds.
        return new ConnectRepository(
                app,
                new ConnectRemoteServer(conectAPI),
                new ConnectDatabase(database, persistenceUtil),
                new ConnectMemoryCache(memoryCache, timeSource),
                venueManager,
                apolloClient,
                debugWrapper
        );
    }

    // Takes only the application. TimeSource and RxLocationProvider are constructed here, not
    // injected, so replacing the graph's TimeSource binding does not affect this storage.
    @Provides
    @Singleton
    public MeasurementsStorage provideMeasurementsStorage(
            PrilatiaApplication app
    ) {
        return new MeasurementsStorage(
                app,
                new TimeSource(),
                new RxLocationProvider(app)
        );
    }

    // BookingsRepository receives MemoryCache directly. Team, Feed and Connect instead wrap it
    // with a TimeSource before passing it on.
    @Provides
    @Singleton
    public BookingsRepository provideBookingRepository(
            PrilatiaApplication app,
            Retrofit retrofit,
            MemoryCache memoryCache,
            AuthManager authManager,
            VenueManager venueManager,
            ApolloClient apolloClient
    ) {
        return new BookingsRepository(
                app,
                retrofit,
                memoryCache,
                authManager,
                venueManager,
                apolloClient
        );
    }

    // MemoryCache and TimeSource are combined into a TeamsMemoryCache that belongs to this
    // repository. TeamRepository never receives either object on its own.
    @Provides
    @Singleton
    public TeamRepository provideTeamRepository(
            PrilatiaApplication app,
            Retrofit retrofit,
            AuthManager authManager,
            VenueManager venueManager,
            MemoryCache memoryCache,
            TimeSource timeSource
    ) {
        return new TeamRepository(
                app,
                retrofit,
                authManager,
                venueManager,
                new TeamsMemoryCache(memoryCache, timeSource)
        );
    }

    // Needs neither the application nor ApolloClient, and like Team it gets its own memory-cache
    // wrapper.
    @Provides
    @Singleton
    public FeedRepository provideFeedRepository(
            Retrofit retrofit,
            VenueManager venueManager,
            AuthManager authManager,
            MemoryCache memoryCache,
            TimeSource timeSource
    ) {
        // The constructor takes authManager before venueManager, which is the reverse of this
        // method's parameter order.
        return new FeedRepository(
                retrofit,
                authManager,
                venueManager,
                new FeedMemoryCache(memoryCache, timeSource)
        );
    }

    // Retrofit is not passed to PlansRepository directly; it reaches the repository only inside
    // PlansApi.
    @Provides
    @Singleton
    public PlansRepository providePlansRepository(
            PrilatiaApplication app,
            Retrofit retrofit,
            AuthManager authManager,
            VenueManager venueManager,
            ApolloClient apolloClient
    ) {
        // The same AuthManager and VenueManager go both into PlansApi and directly into the
        // repository.
        return new PlansRepository(
                app,
                new PlansApi(retrofit, authManager, venueManager),
                authManager,
                venueManager,
                apolloClient
        );
    }

    // Passes its parameters through unchanged and in the same order.
    @Provides
    @Singleton
    public PaymentRepository providePaymentRepository(
            PrilatiaApplication app,
            Retrofit retrofit,
            AuthManager authManager,
            VenueManager venueManager,
            ApolloClient apolloClient
    ) {
        return new PaymentRepository(
                app,
                retrofit,
                authManager,
                venueManager,
                apolloClient
        );
    }

    // Neither this provider nor the ResourceAssignments one below takes an AuthManager.
    @Provides
    @Singleton
    public ProductsRepository provideProductsRepository(
            PrilatiaApplication app,
            Retrofit retrofit,
            VenueManager venueManager,
            ApolloClient apolloClient
    ) {
        return new ProductsRepository(
                app,
                retrofit,
                venueManager,
                apolloClient
        );
    }

    @Provides
    @Singleton
    public ResourceAssignmentsRepository provideResourceAssignmentsRepository(
            PrilatiaApplication app,
            Retrofit retrofit,
            VenueManager venueManager,
            ApolloClient apolloClient
    ) {
        return new ResourceAssignmentsRepository(
                app,
                retrofit,
                venueManager,
                apolloClient
        );
    }
}

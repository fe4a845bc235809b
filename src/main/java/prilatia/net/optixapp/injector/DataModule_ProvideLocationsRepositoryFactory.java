/*
 * Supplies LocationRepository to Dagger. On each get() it resolves four providers (application,
 * Retrofit, Gson and VenueManager) and passes them with the DataModule instance to
 * provideLocationsRepository through a static helper that checks for null.
 */
package prilatia.net.optixapp.injector;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.geolocation.LocationRepository;
import prilatia.net.optixapp.venue.VenueManager;

public final class DataModule_ProvideLocationsRepositoryFactory implements Factory<LocationRepository> {
  private final DataModule module;

  private final Provider<PrilatiaApplication> appProvider;

  private final Provider<Retrofit> retrofitProvider;

  /**
   * Supplies the Gson instance. This is the only factory in this module that needs one.
   */
  private final Provider<Gson> gsonProvider;

  private final Provider<VenueManager> venueManagerProvider;

  public DataModule_ProvideLocationsRepositoryFactory(DataModule module,
      Provider<PrilatiaApplication> appProvider, Provider<Retrofit> retrofitProvider,
      Provider<Gson> gsonProvider, Provider<VenueManager> venueManagerProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.retrofitProvider = retrofitProvider;
    this.gsonProvider = gsonProvider;
    this.venueManagerProvider = venueManagerProvider;
  }

  /**
   * No caching takes place: each call builds a new LocationRepository from freshly resolved
   * provider values.
   */
  @Override
  public LocationRepository get() {
    return provideLocationsRepository(module, appProvider.get(), retrofitProvider.get(), gsonProvider.get(), venueManagerProvider.get());
  }

  public static DataModule_ProvideLocationsRepositoryFactory create(DataModule module,
      Provider<PrilatiaApplication> appProvider, Provider<Retrofit> retrofitProvider,
      Provider<Gson> gsonProvider, Provider<VenueManager> venueManagerProvider) {
    return new DataModule_ProvideLocationsRepositoryFactory(module, appProvider, retrofitProvider, gsonProvider, venueManagerProvider);
  }

  /**
   * Throws NullPointerException with the quoted message if the module method returns null.
   */
  public static LocationRepository provideLocationsRepository(DataModule instance,
      PrilatiaApplication app, Retrofit retrofit, Gson gson, VenueManager venueManager) {
    return Preconditions.checkNotNull(instance.provideLocationsRepository(app, retrofit, gson, venueManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

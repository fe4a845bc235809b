/*
 * Dagger-style factory that holds one provider per constructor argument of LocationRepository. On
 * each get it draws a value from every provider and builds the repository through newInstance. The
 * static create and newInstance methods let wiring code obtain either the factory itself or a
 * repository built directly from ready values.
 */
package prilatia.net.optixapp.geolocation;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.venue.VenueManager;

public final class LocationRepository_Factory implements Factory<LocationRepository> {
  private final Provider<PrilatiaApplication> appProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<VenueManager> venueManagerProvider;

  public LocationRepository_Factory(
      Provider<PrilatiaApplication> appProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<Gson> gsonProvider,
      Provider<VenueManager> venueManagerProvider) {
    this.appProvider = appProvider;
    this.retrofitProvider = retrofitProvider;
    this.gsonProvider = gsonProvider;
    this.venueManagerProvider = venueManagerProvider;
  }

  @Override
  public LocationRepository get() {
    // Nothing is cached here, so each get call builds a distinct LocationRepository.
    return newInstance(
        appProvider.get(), retrofitProvider.get(), gsonProvider.get(), venueManagerProvider.get());
  }

  public static LocationRepository_Factory create(
      Provider<PrilatiaApplication> appProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<Gson> gsonProvider,
      Provider<VenueManager> venueManagerProvider) {
    return new LocationRepository_Factory(
        appProvider, retrofitProvider, gsonProvider, venueManagerProvider);
  }

  public static LocationRepository newInstance(
      PrilatiaApplication app, Retrofit retrofit, Gson gson, VenueManager venueManager) {
    return new LocationRepository(app, retrofit, gson, venueManager);
  }
}

/*
 * Dagger-style members injector that fills the two @Inject fields of GPSService, the measurements
 * storage and the venue repository, from its providers. injectMembers draws a value from each
 * provider on every call. The static inject methods assign the fields directly, which requires
 * those fields to be non-private.
 */
package prilatia.net.optixapp.geolocation.geofence;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.geolocation.monitoring.MeasurementsStorage;
import prilatia.net.optixapp.venue.VenueRepository;

public final class GPSService_MembersInjector implements MembersInjector<GPSService> {
  private final Provider<MeasurementsStorage> measurementsStorageProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  public GPSService_MembersInjector(
      Provider<MeasurementsStorage> measurementsStorageProvider,
      Provider<VenueRepository> venueRepositoryProvider) {
    this.measurementsStorageProvider = measurementsStorageProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
  }

  public static MembersInjector<GPSService> create(
      Provider<MeasurementsStorage> measurementsStorageProvider,
      Provider<VenueRepository> venueRepositoryProvider) {
    return new GPSService_MembersInjector(measurementsStorageProvider, venueRepositoryProvider);
  }

  @Override
  public void injectMembers(GPSService instance) {
    injectMeasurementsStorage(instance, measurementsStorageProvider.get());
    injectVenueRepository(instance, venueRepositoryProvider.get());
  }

  public static void injectMeasurementsStorage(
      GPSService instance, MeasurementsStorage measurementsStorage) {
    instance.measurementsStorage = measurementsStorage;
  }

  public static void injectVenueRepository(GPSService instance, VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }
}

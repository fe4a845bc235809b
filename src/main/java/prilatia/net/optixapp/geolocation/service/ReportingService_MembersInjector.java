/*
 * Fills ReportingService's locationRepository and measurementsStorage fields from two Providers.
 * injectMembers takes one value from each provider per call, the location repository first, and
 * assigns it straight to the field. Those two fields must therefore be visible from this package.
 * The static inject methods let a caller set a single field with a value it already has.
 */
package prilatia.net.optixapp.geolocation.service;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.geolocation.LocationRepository;
import prilatia.net.optixapp.geolocation.monitoring.MeasurementsStorage;

public final class ReportingService_MembersInjector implements MembersInjector<ReportingService> {
  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<MeasurementsStorage> measurementsStorageProvider;

  public ReportingService_MembersInjector(
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<MeasurementsStorage> measurementsStorageProvider) {
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.measurementsStorageProvider = measurementsStorageProvider;
  }

  /**
   * This factory does the same as the constructor.
   */
  public static MembersInjector<ReportingService> create(
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<MeasurementsStorage> measurementsStorageProvider) {
    return new ReportingService_MembersInjector(
        locationRepositoryProvider, measurementsStorageProvider);
  }

  @Override
  public void injectMembers(ReportingService instance) {
    // Each call asks the providers again; whether the same instance comes back depends on how the
    // providers are scoped.
    injectLocationRepository(instance, locationRepositoryProvider.get());
    injectMeasurementsStorage(instance, measurementsStorageProvider.get());
  }

  public static void injectLocationRepository(
      ReportingService instance, LocationRepository locationRepository) {
    instance.locationRepository = locationRepository;
  }

  public static void injectMeasurementsStorage(
      ReportingService instance, MeasurementsStorage measurementsStorage) {
    instance.measurementsStorage = measurementsStorage;
  }
}

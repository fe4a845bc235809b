package prilatia.net.optixapp.geolocation;

import android.content.Context;

import prilatia.net.optixapp.api.APIVenueService;
import prilatia.net.optixapp.geolocation.geofence.GPSService;
import prilatia.net.optixapp.geolocation.geofence.GeoFenceInitializer;
import prilatia.net.optixapp.geolocation.service.ReportingService;
import prilatia.net.optixapp.utilities.PersistenceUtil;

/**
 * LocationMachine. A location machine is an entity responsible for setting up ranging and reporting.
 * Start the location machine and it'll start all the required services to track your location (
 * i.e. geofence, interval pulling of the location, reporting... )
 */
public final class LocationMachine {

  /**
   * Neither ranging interval is read by the methods in this class, so changing them has no effect
   * on powerUp, shutdown or report.
   */
  public static final int DEFAULT_RANGING_INTERVAL = 40;
  public static final int INCREASED_RANGING_INTERVAL = 10;

  private LocationMachine() {
  }

  /**
   * Power up the Location Machine to start ranging. Starts relevant services to discover location in
   * the background.
   * @param context User provided context
   */
  public static void powerUp(Context context) {
    // Registration returns early with no error to the caller when the venue locations are null,
    // fine location permission is missing or the feature is off.
    GeoFenceInitializer.initialize(context, APIVenueService.venueLocations);
    // Starts an immediate GPS check as well, so presence does not wait for the first geofence
    // transition.
    GPSService.start(context);
  }

  /**
   * Shut down the machine: stops the reporting service and clears the stored venue region.
   *
   * @param context User provided context
   */
  public static void shutdown(Context context) {
    // Shutdown neither stops the GPS service nor releases geofences, so alarms and fences set
    // earlier can still restart ranging.
    ReportingService.stop(context);
    PersistenceUtil.clearVenueRegionUUID(context);
  }

  /**
   * Start the presence reporting service.
   * @param context User provided context
   */
  public static void report(Context context) {
    ReportingService.start(context);
  }
}

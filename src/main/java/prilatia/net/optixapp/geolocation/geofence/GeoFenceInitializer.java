/*
 * Registers Google Play Services geofences for a list of venue locations and removes them again.
 * initialize returns false without registering when the list is null, fine location permission is
 * missing, the location reporting feature is off, or the list is empty. Otherwise it builds one
 * circular fence per venue and submits them all in one request, returning true once the request is
 * issued. Registration and release share one PendingIntent aimed at
 * GeoFenceTransitionsIntentService, so release removes the fences that initialize added.
 */
package prilatia.net.optixapp.geolocation.geofence;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import prilatia.net.optixapp.Features;
import prilatia.net.optixapp.geolocation.monitoring.DeviceMetrics;
import prilatia.net.optixapp.geolocation.utils.LocationsLog;
import prilatia.net.optixapp.venue.venueLocation.VenueLocation;

public class GeoFenceInitializer {

  private GeoFenceInitializer() {
    // Throwing prevents any instance, even one made reflectively; the class is used only through
    // its static methods.
    throw new AssertionError("Not instances!");
  }

  /**
   * Initialize the Geofences for the venue locations. It's a provided array of venue locations
   * that it'd try to register for the purpose of geofencing.
   * @param context User provided context
   * @param venueLocations Venue locations
   * @return Whether the geofencing request was issued
   */
  public static boolean initialize(
      Context context, ArrayList<VenueLocation> venueLocations) {
    if (venueLocations == null) {
      LocationsLog.e("Attempting to register geofences on null venue locations.");
      return false;
    }

    if (!DeviceMetrics.hasFineLocationPermissionGranted(context)) {
      LocationsLog.w("Device does not have fine location permissions to register " +
          "geofences. User must enable them in settings.");
      return false;
    }

    if (!Features.with(
        context).hasFeature("feature.location_reporting")) {
      LocationsLog.w("Venue does not have location reporting turned on.");
      return false;
    }

    GeofencingClient geofencingClient = LocationServices.getGeofencingClient(context);
    ArrayList<Geofence> geofences = new ArrayList<>();
    // An empty list sends no request and returns false, since a request needs at least one fence.
    for (VenueLocation location : venueLocations) {
      Geofence fence = geofenceFromVenueLocation(location);
      geofences.add(fence);
    }
    if (geofences.isEmpty()) {
      LocationsLog.w("No venue locations to register geofences for.");
      return false;
    }

    try {
      GeofencingRequest.Builder builder = new GeofencingRequest.Builder();
      // INITIAL_TRIGGER_DWELL makes fences the device is already inside fire a dwell transition
      // after the loitering delay, rather than an immediate enter.
      builder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_DWELL);
      builder.addGeofences(geofences);

      // Success and failure arrive asynchronously and are only logged, so the true returned below
      // means the request was sent, not that the fences are active.
      geofencingClient.addGeofences(builder.build(), getGeofencingPendingIntent(context))
          .addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void avoid) {
              LocationsLog.d("Geofences added");
            }
          })
          .addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
              LocationsLog.e(e, "Failed to add geofences");
            }
          });
      return true;
    } catch (SecurityException e) {
      LocationsLog.e(e);
      return false;
    }
  }

  /**
   * Removes every fence tied to the shared PendingIntent; the returned task is not observed here.
   */
  public static void release(Context context) {
    LocationServices.getGeofencingClient(context)
        .removeGeofences(getGeofencingPendingIntent(context));
  }

  /**
   * The request id is the venue's locationId as text, so re-adding a venue with the same id
   * replaces its earlier fence.
   */
  private static Geofence geofenceFromVenueLocation(VenueLocation location) {
    LatLng center = new LatLng(location.latitude, location.longitude);
    float radius = location.radius;

    // For example, a venue with radius 0 gets a 1 m fence plus an error log; any other value is
    // used unchanged.
    if (radius == 0.f) {
      radius = 1.0f;
      LocationsLog.e("Location %s does not have any radius set up! Falling back to 1m.", String.valueOf(location.locationId));
    }

    // Fences never expire, fire on enter, exit and dwell, and count dwell after 60 seconds inside
    // (60 s converted to 60000 ms for the builder).
    return new Geofence.Builder()
        .setRequestId(String.valueOf(location.locationId))
        .setCircularRegion(center.latitude, center.longitude, radius)
        .setExpirationDuration(Geofence.NEVER_EXPIRE)
        .setLoiteringDelay((int)TimeUnit.SECONDS.toMillis(60))
        .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER |
            Geofence.GEOFENCE_TRANSITION_EXIT |
            Geofence.GEOFENCE_TRANSITION_DWELL)
        .build();
  }

  /**
   * On S and later FLAG_MUTABLE is set so Play Services can add the transition details to the
   * intent.
   */
  private static PendingIntent getGeofencingPendingIntent(Context context) {
    int intentFlag;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      intentFlag = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE;
    } else {
      intentFlag = PendingIntent.FLAG_UPDATE_CURRENT;
    }
    // on O and above the transition service is started as a foreground service
    Intent intent = new Intent(context, GeoFenceTransitionsIntentService.class);
    // Request code 0 and the same Intent every time yield the same PendingIntent, which is what
    // lets release find the registered fences.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      return PendingIntent
          .getForegroundService(context, 0, intent, intentFlag);
    } else {
      return PendingIntent
          .getService(context, 0, intent, intentFlag);
    }
  }
}

/*
 * Handles geofence transitions delivered through the PendingIntent from GeoFenceInitializer, one
 * intent at a time on the IntentService worker thread. It posts a foreground notification on O and
 * later, then reads the transition type. Entering or dwelling starts five-minute GPS checks,
 * reports presence and turns silent mode on. Exiting slows the checks to hourly and turns silent
 * mode off.
 */
package prilatia.net.optixapp.geolocation.geofence;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

import prilatia.net.optixapp.Features;
import prilatia.net.optixapp.geolocation.LocationMachine;
import prilatia.net.optixapp.geolocation.utils.LocationsLog;
import prilatia.net.optixapp.notifications.NotificationUtils;

public class GeoFenceTransitionsIntentService extends IntentService {

  /**
   * Differs from the 10033 used by GPSService, so the two notifications do not replace each other.
   */
  static int TRANSITION_NOTIFICATION_ID = 10032;

  public GeoFenceTransitionsIntentService() {
    super("GeoFenceTransitionsIntentService");
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    LocationsLog.d("Geofence received");

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      //started as a foreground service on O and above, so show the foreground notification
      NotificationUtils.buildForegroundNotification(
          this,
          "optixapp.LOCATION_GEOFENCE",
          "Geolocation notification",
          "Using geolocation for presence data",
          "Geolocation helps identify your location",
          TRANSITION_NOTIFICATION_ID,
          -1);
    }

    // Get the geofencing event from the incoming intent
    GeofencingEvent gfEvent = GeofencingEvent.fromIntent(intent);
    // Geofence transition
    int trans = gfEvent.getGeofenceTransition();
    // Transition types other than enter, dwell and exit match no case and change nothing.
    switch (trans) {
      case Geofence.GEOFENCE_TRANSITION_ENTER:
      case Geofence.GEOFENCE_TRANSITION_DWELL:
        LocationsLog.d("Enter or dwelling geofence with location %s",
            gfEvent.getTriggeringLocation().toString());
        GPSAlarm.setAlarm(this, GPSAlarm.EVERY_FIVE_MINUTES);
        reportPresence(this);
        LocationUtils.turnSilentModeOn(getApplicationContext(), true);
        break;
      case Geofence.GEOFENCE_TRANSITION_EXIT:
        LocationsLog.d("Left geofence with location %s",
            gfEvent.getTriggeringLocation().toString());
        GPSAlarm.setAlarm(this, GPSAlarm.EVERY_ONE_HOUR);
        LocationUtils.turnSilentModeOn(getApplicationContext(), false);
        break;
    }
  }

  /**
   * Reporting happens only when the feature is on at transition time; the alarm and silent-mode
   * changes in the switch apply regardless.
   */
  private void reportPresence(Context context) {
    if (Features.with(context)
        .hasFeature("feature.location_reporting")) {
      LocationMachine.report(context);
    }
  }
}

/*
 * A short-lived Android service that takes one GPS fix, checks it against the venue locations and
 * then stops itself. start launches it only when the location reporting feature is on, as a
 * foreground service on O and later. onCreate creates the location provider, injects dependencies
 * and posts the foreground notification. Each start command reruns restart, which drops any
 * earlier subscription before building a new one. A fix inside a venue radius triggers presence
 * reporting, silent mode follows the result, and the hourly GPSAlarm is re-armed so the cycle
 * repeats.
 */
package prilatia.net.optixapp.geolocation.geofence;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.os.IBinder;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

import javax.inject.Inject;

import org.reactivestreams.Publisher;

import prilatia.net.optixapp.Features;
import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.geolocation.LocationMachine;
import prilatia.net.optixapp.geolocation.monitoring.MeasurementsStorage;
import prilatia.net.optixapp.geolocation.utils.LocationsLog;
import prilatia.net.optixapp.notifications.NotificationUtils;
import prilatia.net.optixapp.utilities.rx.RxLocationProvider;
import prilatia.net.optixapp.utilities.rx.RxUtils;
import prilatia.net.optixapp.venue.VenueRepository;
import prilatia.net.optixapp.venue.venueLocation.VenueLocation;

public class GPSService extends Service {

  /**
   * Foreground notification id; it differs from the 10032 used by
   * GeoFenceTransitionsIntentService.
   */
  static int GPS_NOTIFICATION_ID = 10033;
  private RxLocationProvider locationProvider;
  /**
   * Current location subscription. It is replaced on each restart and disposed in onDestroy so a
   * stopped service leaves no GPS request running.
   */
  private Disposable disposable;

  @Inject
  MeasurementsStorage measurementsStorage;
  @Inject
  VenueRepository venueRepository;

  public GPSService() {
  }

  /**
   * Starts the GPS service. Depending on the Android API version it starts it as a foreground
   * service. It only runs if the venue has location reporting feature.
   * @param context User provided context
   */
  public static void start(Context context) {
    // The feature check comes first, so with the feature off nothing starts and no retry alarm is
    // set.
    if (!Features.with(context)
        .hasFeature("feature.location_reporting")) return;
    try {
      Intent intent = new Intent(context, GPSService.class);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        context.startForegroundService(intent);
      } else {
        context.startService(intent);
      }
    } catch (Exception e) {
      // Start failures, such as background start limits, are logged and a retry alarm is set,
      // so callers never see them.
      LocationsLog.e("GPS service crashed");
      GPSAlarm.setAlarm(context, GPSAlarm.EVERY_ONE_HOUR);
    }
  }


  /**
   * Stops the GPS service
   * @param context User provided context
   */
  public static void stop(Context context) {
    try {
      Intent intent = new Intent(context, GPSService.class);
      context.stopService(intent);
    } catch (Exception e) {
      LocationsLog.e("GPS service crashed");
    }
  }

  @Override
  public IBinder onBind(Intent intent) {
    // Binding is refused; the service is driven only through start commands.
    throw new IllegalArgumentException("No binding");
  }

  @Override
  public void onCreate() {
    super.onCreate();
    LocationsLog.i("Manual location updates service has been invoked.");
    // The provider is created here, before any start command, because restart uses it
    // unconditionally.
    locationProvider = new RxLocationProvider(this);

    // dagger injections
    PrilatiaApplication.appComponent(this).inject(this);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      NotificationUtils.buildForegroundNotification(this, "optixapp.LOCATION_GPS",
          "GPS coordinates notification", "Using GPS coordinates for presence data",
          "GPS coordinates help identify your location", GPS_NOTIFICATION_ID, -1);
    }
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    LocationsLog.d("Geofence updating on start command called");
    // START_NOT_STICKY means the system does not recreate the service on its own after killing it.
    this.restart();
    return Service.START_NOT_STICKY;
  }

  public void restart() {
    // Disposing first keeps at most one location subscription alive when start commands arrive
    // back to back.
    RxUtils.disposeIfNot(disposable);

    // Each GPS update is mapped to whether it lies within any venue range. No observeOn is
    // applied, so the callbacks below run on whichever background thread emits.
    this.disposable = locationProvider.getUpdatedGPS()
            .subscribeOn(Schedulers.computation())
            .flatMap(withinVenueRadius())
            .subscribeWith(new ResourceSubscriber<Boolean>() {
                @Override
                public void onNext(Boolean foundLocation) {
                  // Only a fix inside a venue triggers reporting. In both cases silent mode is set
                  // to match, the next check is scheduled an hour out, and the service stops after
                  // this first result.
                  if (foundLocation) {
                    LocationMachine.report(getApplicationContext());
                    LocationsLog.i("Manual location update is inside the venue radius.");
                  } else {
                    LocationsLog.i("Manual location update is outside of venue radius.");
                  }
                  LocationUtils.turnSilentModeOn(getApplicationContext(), foundLocation);

                  //set a new alarm after we've got locations
                  GPSAlarm.setAlarm(getApplicationContext(), GPSAlarm.EVERY_ONE_HOUR);

                  //stop the service immediately
                  GPSService.this.stopSelf();
                }

                @Override
                public void onError(Throwable t) {
                  // On any error the hourly alarm is still re-armed, so a failed fix does not end
                  // the periodic checks.
                  LocationsLog.e("Manual location update error: "+t.getMessage());

                  //set a new alarm to retry later
                  GPSAlarm.setAlarm(getApplicationContext(), GPSAlarm.EVERY_ONE_HOUR);

                  //stop the service immediately
                  GPSService.this.stopSelf();
                }

                @Override
                public void onComplete() {
                  LocationsLog.d("Manual location update has completed.");
                  // Completing without a value stops the service but, unlike onNext and onError,
                  // sets no alarm.
                  GPSService.this.stopSelf();
                }
              });
  }

  @Override
  public void onDestroy() {
    LocationsLog.d("Manual location update service service has stopped.");
    // Disposing here cancels the GPS request if the service stops before a result arrives.
    RxUtils.disposeIfNot(disposable);
    super.onDestroy();
  }

  /**
   * For each location, fetches the venue list, passing false to getLocations as is, and emits true
   * when withinAnyVenueRange returns non-null. For example, a list with no venue in range gives
   * null, hence false.
   */
  private Function<Location, Publisher<Boolean>> withinVenueRadius() {
    return new Function<Location, Publisher<Boolean>>() {
      @Override
      public Publisher<Boolean> apply(final Location location) throws Exception {
        return venueRepository.getLocations(false)
            .flatMap(new Function<List<VenueLocation>, Publisher<Boolean>>() {
              @Override
              public Publisher<Boolean> apply(List<VenueLocation> locations)
                  throws Exception {
                return Flowable.just(LocationUtils.withinAnyVenueRange(location, locations) != null);
              }
            });
      }
    };
  }

  /**
   * Scans the services reported by ActivityManager and matches them by full class name; it returns
   * false when the manager is unavailable.
   */
  private boolean isMyServiceRunning(Class<?> serviceClass) {
    ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
    if (manager == null) {
      return false;
    }

    for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
      if (serviceClass.getName().equals(service.service.getClassName())) {
        return true;
      }
    }
    return false;
  }
}

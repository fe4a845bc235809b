package prilatia.net.optixapp.geolocation.geofence;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

import prilatia.net.optixapp.geolocation.utils.LocationsLog;

/**
 * GPSAlarm is an alarm that is used for the periodic checks of the current status. It activates a GPS service
 * similarly as the geofence triggers it to range the location and continue with the reporting.
 */
public final class GPSAlarm extends BroadcastReceiver {

  private static final String EXTRA_INTERVAL = "extra:interval";
  /**
   * Sentinel meaning no alarm; setAlarm compares against it exactly and only cancels.
   */
  public static final long NEVER =  Integer.MAX_VALUE;
  public static final long EVERY_FIVE_MINUTES =  TimeUnit.MINUTES.toMillis(5);
  public static final long EVERY_HALF_HOUR =  TimeUnit.MINUTES.toMillis(30);
  public static final long EVERY_ONE_HOUR =  TimeUnit.HOURS.toMillis(1);
  public static final long EVERY_TWO_HOURS =  TimeUnit.HOURS.toMillis(2);

  public GPSAlarm() {
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    LocationsLog.i("Geofence alarm has been invoked.");
    GPSService.start(context);
  }

  /**
   * Stops the alarm manager if its running anywhere.
   */
  public static void stopAlarm(Context context) {
    // Cancelling relies on setAlarm returning right after the cancel when the interval is NEVER.
    setAlarm(context, GPSAlarm.NEVER);
  }

  /**
   * Sets up an alarm that is allowed to fire while idle, exact where the device permits it.
   * If the interval is set to NEVER, the alarm won't be set at all.
   * @param context user provided context
   * @param interval millis of interval. Constants have been created for most common intervals.
   */
  public static void setAlarm(Context context, long interval) {
    AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    if (alarmMgr == null) return;

    Intent alarmIntent = new Intent(context, GPSAlarm.class);
    // The interval travels in the intent extras, but onReceive never reads it back.
    alarmIntent.putExtra(GPSAlarm.EXTRA_INTERVAL, interval);
    int intentFlags;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      intentFlags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
    } else {
      intentFlags = PendingIntent.FLAG_UPDATE_CURRENT;
    }
    // Request code 0 and the same component give one shared PendingIntent, so every call replaces
    // the previous alarm instead of adding another.
    PendingIntent intent = PendingIntent.getBroadcast(context, 0, alarmIntent, intentFlags);

    //cancel it first
    alarmMgr.cancel(intent);
    LocationsLog.d("Geofence alarm has been cancelled.");



    //if the interval is never, simply return after the cancellation.
    if (interval == GPSAlarm.NEVER) {
      return;
    }

    // Elapsed realtime keeps counting during sleep and ignores wall-clock changes; for example
    // EVERY_ONE_HOUR fires 3,600,000 ms from now.
    long startTrigger = SystemClock.elapsedRealtime()+interval;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      // From S onwards exact alarms need a separate permission; without it the alarm is inexact
      // but still allowed while idle.
      if (alarmMgr.canScheduleExactAlarms()) {
        alarmMgr.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP,
            startTrigger, intent);
      } else {
        alarmMgr.setAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP,
            startTrigger, intent);
      }
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      alarmMgr.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP,
          startTrigger, intent);
    } else {
      alarmMgr.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, startTrigger, intent);
    }
    LocationsLog.d("Geofence alarm for "+ TimeUnit.MILLISECONDS.toMinutes(interval) +" minutes has been set!");
  }
}

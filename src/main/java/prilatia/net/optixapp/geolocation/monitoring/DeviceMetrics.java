/*
 * Static helpers that read device state at the moment of the call. They cover the secure Android
 * id, location permissions, whether the active network is connected, the current wifi SSID,
 * battery percent and the stored push token. No state is kept, so the calls have no required
 * order. The private constructor prevents instances.
 */
package prilatia.net.optixapp.geolocation.monitoring;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import prilatia.net.optixapp.utilities.PersistenceUtil;

/**
 * Reads the device state that presence reports and device settings carry: ids, permissions,
 * connectivity, wifi, battery and the push token.
 */
public final class DeviceMetrics {

  /**
   * The placeholder the platform gives when the SSID cannot be read; isValidWifiNetwork rejects
   * it.
   */
  private static final String UNKNOWN_SSID = "<unknown ssid>";

  private DeviceMetrics() {
  }

  /**
   * The same id DeviceInformation stores with the device (users/devices/store/).
   */
  public static String getDeviceID(Context context) {
    return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
  }

  public static boolean hasFineLocationPermissionGranted(Context context) {
    return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
        == PackageManager.PERMISSION_GRANTED;
  }

  public static boolean checkAllLocationPermission(Context context) {
    // Both fine and coarse location must be granted; fine alone returns false here.
    return hasFineLocationPermissionGranted(context)
        && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
        == PackageManager.PERMISSION_GRANTED;
  }

  public static boolean isDeviceOnline(Context context) {
    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    // A missing connectivity service or no active network both count as offline.
    if (cm == null) return false;
    NetworkInfo info = cm.getActiveNetworkInfo();
    return info != null && info.isConnected();
  }

  /**
   * The SSID of the connected wifi without its quotes; "" when there is none.
   */
  public static String getWifiSSID(Context context) {
    WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    if (wifi == null) return "";
    WifiInfo info = wifi.getConnectionInfo();
    if (info == null || info.getSSID() == null) return "";
    String ssid = info.getSSID();
    // Example: a reported "\"Office\"" becomes Office. The length check keeps a lone quote
    // character, which both starts and ends with a quote, from reaching substring(1, 0).
    if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
      ssid = ssid.substring(1, ssid.length() - 1);
    }
    return ssid;
  }

  public static boolean isValidWifiNetwork(String ssid) {
    // Null, blank and the placeholder all count as not on a usable network.
    return ssid != null && !ssid.trim().isEmpty() && !UNKNOWN_SSID.equals(ssid);
  }

  /**
   * Battery charge in percent, or -1 when the battery state is not known.
   */
  public static float getBatteryLevel(Context context) {
    Intent battery = context.getApplicationContext()
        .registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    if (battery == null) return -1f;
    int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
    int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
    // Example: level 45 on scale 50 gives 90.0. Missing extras or a scale of 0 give -1 instead of
    // dividing by zero.
    if (level < 0 || scale <= 0) return -1f;
    return level * 100f / scale;
  }

  /**
   * The push token MyFireBaseTokenService stored; "" before the first one arrives.
   */
  public static String getPushToken(Context context) {
    return PersistenceUtil.getFireBaseToken(context);
  }
}

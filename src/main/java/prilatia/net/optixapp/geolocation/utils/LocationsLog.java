/*
 * Static logging facade that sends every message through Timber under the fixed TAG, so all
 * location code shares one filterable log tag. Each method passes its format string and arguments
 * unchanged to the matching Timber level.
 */
package prilatia.net.optixapp.geolocation.utils;

public final class LocationsLog {

  public static final String TAG = "optix.locations";

  private LocationsLog() {
    // not instantiable
  }

  public static void v(String message, Object... args) {
    timber.log.Timber.tag(TAG).v(message, args);
  }

  public static void i(String message, Object... args) {
    timber.log.Timber.tag(TAG).i(message, args);
  }

  public static void d(String message, Object... args) {
    timber.log.Timber.tag(TAG).d(message, args);
  }

  public static void w(String message, Object... args) {
    timber.log.Timber.tag(TAG).w(message, args);
  }

  public static void e(String message, Object... args) {
    timber.log.Timber.tag(TAG).e(message, args);
  }

  public static void e(Throwable e) {
    timber.log.Timber.tag(TAG).e(e);
  }

  public static void e(Throwable e, String message, Object... args) {
    timber.log.Timber.tag(TAG).e(e, message, args);
  }

  /**
   * Unlike the methods above, both wtf overloads call Timber directly without applying TAG, so
   * these entries do not carry the locations tag.
   */
  public static void wtf(Throwable e) {
    timber.log.Timber.wtf(e);
  }

  public static void wtf(Throwable e, String message, Object... args) {
    timber.log.Timber.wtf(e, message, args);
  }
}

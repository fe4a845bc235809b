/*
 * Maps raw platform strings to IOS or ANDROID. Matching is exact, so safeValueOf returns $UNKNOWN
 * for null or anything else, including a lowercase "ios".
 */
package prilatia.net.optixapp.type;

public enum MobileAppPlatform {
  IOS("IOS"),

  ANDROID("ANDROID"),

  /**
   * Auto generated constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN"),
  ;

  private final String rawValue;

  MobileAppPlatform(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  public static MobileAppPlatform safeValueOf(String rawValue) {
    for (MobileAppPlatform enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}

package prilatia.net.optixapp.type;

public enum MobileAppCheckScreen {
  ORG_GENERIC("ORG_GENERIC"),

  /**
   * There is a new app update available for this device
   */
  UPDATE_APP("UPDATE_APP"),

  WEBPAGE("WEBPAGE"),

  /**
   * Auto generated constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN"),
  ;

  private final String rawValue;

  MobileAppCheckScreen(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * Unrecognized screens decode as $UNKNOWN, so callers need a fallback branch for it.
   */
  public static MobileAppCheckScreen safeValueOf(String rawValue) {
    for (MobileAppCheckScreen enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}

package prilatia.net.optixapp.type;

/**
 * Set of values used to group booking usages.
 */
public enum BookingPeriod {
  /**
   * hour period
   */
  HOUR("HOUR"),
  /**
   * day period
   */
  DAY("DAY"),
  /**
   * month period
   */
  MONTH("MONTH"),
  /**
   * Fallback constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  BookingPeriod(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return this.rawValue;
  }

  /**
   * Matches on the raw value and falls back to $UNKNOWN for anything it does not recognise,
   * including null.
   */
  public static BookingPeriod safeValueOf(String rawValue) {
    for (BookingPeriod enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}

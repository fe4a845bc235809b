package prilatia.net.optixapp.type;

/**
 * Set of values telling whether a member or a team plan is used for a booking.
 */
public enum BookingPlanUsageType {
  /**
   * use member plan
   */
  MEMBER("MEMBER"),
  /**
   * use team plan
   */
  TEAM("TEAM"),
  /**
   * Fallback constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  BookingPlanUsageType(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return this.rawValue;
  }

  /**
   * Matches on the raw value and falls back to $UNKNOWN for anything it does not recognise,
   * including null.
   */
  public static BookingPlanUsageType safeValueOf(String rawValue) {
    for (BookingPlanUsageType enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}

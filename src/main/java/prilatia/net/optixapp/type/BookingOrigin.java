package prilatia.net.optixapp.type;

/**
 * Sources where booking created.
 */
public enum BookingOrigin {
  /**
   * Booking created through the marketplace.
   */
  MARKETPLACE("MARKETPLACE"),
  /**
   * Booking created inside Optix.
   */
  OPTIX("OPTIX"),
  /**
   * Booking created through another source.
   */
  EXTERNAL("EXTERNAL"),
  /**
   * Fallback constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  BookingOrigin(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return this.rawValue;
  }

  /**
   * Unmatched or null input returns $UNKNOWN rather than throwing an exception.
   */
  public static BookingOrigin safeValueOf(String rawValue) {
    for (BookingOrigin enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}

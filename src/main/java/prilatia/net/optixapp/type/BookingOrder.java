package prilatia.net.optixapp.type;

/**
 * Supported booking order.
 */
public enum BookingOrder {
  /**
   * Order by created timestamp ASC
   */
  CREATED_TIMESTAMP_ASC("CREATED_TIMESTAMP_ASC"),
  /**
   * Order by created timestamp DESC
   */
  CREATED_TIMESTAMP_DESC("CREATED_TIMESTAMP_DESC"),
  /**
   * Order by start timestamp ASC
   */
  START_TIMESTAMP_ASC("START_TIMESTAMP_ASC"),
  /**
   * Order by start timestamp DESC
   */
  START_TIMESTAMP_DESC("START_TIMESTAMP_DESC"),
  /**
   * Order by end timestamp ASC
   */
  END_TIMESTAMP_ASC("END_TIMESTAMP_ASC"),
  /**
   * Order by end timestamp DESC
   */
  END_TIMESTAMP_DESC("END_TIMESTAMP_DESC"),
  /**
   * Fallback constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  BookingOrder(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return this.rawValue;
  }

  /**
   * Performs a linear scan over the constants; any unmatched string, including null, maps to
   * $UNKNOWN instead of throwing.
   */
  public static BookingOrder safeValueOf(String rawValue) {
    for (BookingOrder enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    // Returned so that server values this client does not know yet still parse.
    return $UNKNOWN;
  }
}

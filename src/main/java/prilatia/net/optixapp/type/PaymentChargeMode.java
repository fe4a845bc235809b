/*
 * Maps payment charge timings to raw string values, and back again through safeValueOf.
 */
package prilatia.net.optixapp.type;

public enum PaymentChargeMode {
  NOW("NOW"),

  TODAY("TODAY"),

  AT_END("AT_END"),

  FOLLOWING_BILLING_DATE("FOLLOWING_BILLING_DATE"),

  DATE("DATE"),

  /**
   * Auto generated constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  PaymentChargeMode(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * Does a case-sensitive linear scan over values(); null or any unmatched string, such as "now",
   * returns $UNKNOWN rather than throwing.
   */
  public static PaymentChargeMode safeValueOf(String rawValue) {
    for (PaymentChargeMode enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}

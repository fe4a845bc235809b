/*
 * Maps payment calculation modes to their raw string values. safeValueOf turns a received string
 * back into a constant and falls back to $UNKNOWN for anything unmatched.
 */
package prilatia.net.optixapp.type;

public enum PaymentCalculateMode {
  /**
   * safeValueOf still matches this constant despite the deprecation.
   */
  @Deprecated FIXED_ALLOWANCE("FIXED_ALLOWANCE"),

  BEST_ALLOWANCE_NOW("BEST_ALLOWANCE_NOW"),

  BEST_ALLOWANCE_AT_END("BEST_ALLOWANCE_AT_END"),

  NO_ALLOWANCE("NO_ALLOWANCE"),

  /**
   * Auto generated constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  PaymentCalculateMode(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  public static PaymentCalculateMode safeValueOf(String rawValue) {
    for (PaymentCalculateMode enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}

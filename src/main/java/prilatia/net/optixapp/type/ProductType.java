/*
 * Lists product kinds, each with its raw string; safeValueOf matches a string exactly and returns
 * $UNKNOWN for null or anything unmatched.
 */
package prilatia.net.optixapp.type;

public enum ProductType {
  PASS("PASS"),

  REGULAR("REGULAR"),

  /**
   * Auto generated constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  ProductType(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  public static ProductType safeValueOf(String rawValue) {
    for (ProductType enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}

/*
 * Lists the points a plan's billing can start from, keyed by raw string; safeValueOf maps a string
 * back and returns $UNKNOWN for anything unmatched.
 */
package prilatia.net.optixapp.type;

public enum PlanBillingStart {
  FOLLOWING_BILLING_DATE("FOLLOWING_BILLING_DATE"),

  PLAN_START("PLAN_START"),

  /**
   * Auto generated constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  PlanBillingStart(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  public static PlanBillingStart safeValueOf(String rawValue) {
    for (PlanBillingStart enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}

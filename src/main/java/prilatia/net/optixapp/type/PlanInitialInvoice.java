/*
 * Lists when a plan's first invoice is raised, each with its raw string; safeValueOf does an
 * exact, case-sensitive match and returns $UNKNOWN when no constant fits.
 */
package prilatia.net.optixapp.type;

public enum PlanInitialInvoice {
  FOLLOWING_BILLING_DATE("FOLLOWING_BILLING_DATE"),

  ANCHOR("ANCHOR"),

  PLAN_START("PLAN_START"),

  PLAN_PURCHASE("PLAN_PURCHASE"),

  /**
   * Auto generated constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  PlanInitialInvoice(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  public static PlanInitialInvoice safeValueOf(String rawValue) {
    for (PlanInitialInvoice enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}

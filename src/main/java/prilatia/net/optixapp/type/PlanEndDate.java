/*
 * Lists how a plan's end date is set, each constant carrying its raw string.
 */
package prilatia.net.optixapp.type;

public enum PlanEndDate {
  NEVER("NEVER"),

  USER_CAN_CHOOSE("USER_CAN_CHOOSE"),

  FIXED("FIXED"),

  /**
   * Auto generated constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  PlanEndDate(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * Returns the constant whose raw string equals the argument exactly, else $UNKNOWN; a null
   * argument also yields $UNKNOWN.
   */
  public static PlanEndDate safeValueOf(String rawValue) {
    for (PlanEndDate enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}

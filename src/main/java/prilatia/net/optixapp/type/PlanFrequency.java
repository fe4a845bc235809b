/*
 * Lists plan billing frequencies by raw string, with safeValueOf mapping strings back to
 * constants.
 */
package prilatia.net.optixapp.type;

public enum PlanFrequency {
  WEEKLY("WEEKLY"),

  BIWEEKLY("BIWEEKLY"),

  THIRTY_DAYS("THIRTY_DAYS"),

  SIXTY_DAYS("SIXTY_DAYS"),

  NINETY_DAYS("NINETY_DAYS"),

  MONTHLY("MONTHLY"),

  QUARTERLY("QUARTERLY"),

  BIANNUAL("BIANNUAL"),

  ANNUAL("ANNUAL"),

  /**
   * Distinct from $UNKNOWN: only the exact string "UNKNOWN" maps here, while any other unmatched
   * string maps to $UNKNOWN.
   */
  UNKNOWN("UNKNOWN"),

  /**
   * Auto generated constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  PlanFrequency(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  public static PlanFrequency safeValueOf(String rawValue) {
    for (PlanFrequency enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}

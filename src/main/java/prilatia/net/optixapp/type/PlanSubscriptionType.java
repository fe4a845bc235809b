/*
 * Lists the kinds of plan subscription, each carrying its raw string.
 */
package prilatia.net.optixapp.type;

public enum PlanSubscriptionType {
  MEMBER("MEMBER"),

  TEAM_INDIVIDUAL("TEAM_INDIVIDUAL"),

  TEAM_SHARED("TEAM_SHARED"),

  /**
   * Auto generated constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  PlanSubscriptionType(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * Does an exact, case-sensitive lookup over values(); null or an unmatched string returns
   * $UNKNOWN instead of throwing.
   */
  public static PlanSubscriptionType safeValueOf(String rawValue) {
    for (PlanSubscriptionType enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}

/*
 * Maps raw invitee status strings to constants; safeValueOf returns the constant whose rawValue
 * matches exactly, and $UNKNOWN for null or any unlisted string such as "DECLINED".
 */
package prilatia.net.optixapp.type;

public enum InviteeStatus {
  PENDING("PENDING"),

  ATTENDING("ATTENDING"),

  NOT_ATTENDING("NOT_ATTENDING"),

  MAYBE("MAYBE"),

  /**
   * Auto generated constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN"),
  ;

  private final String rawValue;

  InviteeStatus(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  public static InviteeStatus safeValueOf(String rawValue) {
    for (InviteeStatus enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}

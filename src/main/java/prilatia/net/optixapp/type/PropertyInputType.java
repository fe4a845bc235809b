/*
 * Lists the input types a property can take, each carrying its raw string, with safeValueOf
 * mapping strings back to constants.
 */
package prilatia.net.optixapp.type;

public enum PropertyInputType {
  TEXT("TEXT"),

  TEXTAREA("TEXTAREA"),

  EMAIL("EMAIL"),

  PHONE("PHONE"),

  NUMBER("NUMBER"),

  DATE("DATE"),

  SELECT("SELECT"),

  MULTIPLE("MULTIPLE"),

  /**
   * Only the exact string "UNKNOWN" maps here; other unmatched strings, and null, go to $UNKNOWN.
   */
  UNKNOWN("UNKNOWN"),

  /**
   * Auto generated constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  PropertyInputType(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  public static PropertyInputType safeValueOf(String rawValue) {
    for (PropertyInputType enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}

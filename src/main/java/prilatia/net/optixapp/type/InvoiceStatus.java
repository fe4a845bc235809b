/*
 * Maps raw invoice status strings to constants. The listed UNKNOWN is separate from $UNKNOWN:
 * safeValueOf("UNKNOWN") returns UNKNOWN, while null or an unlisted string such as "paid" returns
 * $UNKNOWN.
 */
package prilatia.net.optixapp.type;

public enum InvoiceStatus {
  PENDING("PENDING"),

  UPCOMING("UPCOMING"),

  DUE("DUE"),

  OVERDUE("OVERDUE"),

  PROCESSING("PROCESSING"),

  PAID("PAID"),

  VOID("VOID"),

  UNKNOWN("UNKNOWN"),

  /**
   * Auto generated constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN"),
  ;

  private final String rawValue;

  InvoiceStatus(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  public static InvoiceStatus safeValueOf(String rawValue) {
    for (InvoiceStatus enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}

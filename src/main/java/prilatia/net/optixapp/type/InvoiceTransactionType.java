/*
 * Maps raw invoice transaction type strings to constants.
 */
package prilatia.net.optixapp.type;

public enum InvoiceTransactionType {
  PAYMENT("PAYMENT"),

  REFUND("REFUND"),

  PAYMENT_FAILED("PAYMENT_FAILED"),

  BALANCE_CREDIT("BALANCE_CREDIT"),

  BALANCE_DEBIT("BALANCE_DEBIT"),

  NOTE("NOTE"),

  PAYMENT_INTENT("PAYMENT_INTENT"),

  /**
   * Auto generated constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN"),
  ;

  private final String rawValue;

  InvoiceTransactionType(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * Makes an exact, case-sensitive match against each rawValue in declaration order; null or an
   * unlisted string such as "CHARGE" yields $UNKNOWN rather than an exception.
   */
  public static InvoiceTransactionType safeValueOf(String rawValue) {
    for (InvoiceTransactionType enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}

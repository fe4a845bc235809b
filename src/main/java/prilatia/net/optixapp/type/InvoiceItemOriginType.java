package prilatia.net.optixapp.type;

/**
 * Tells what kind of product an invoice item came from; the deposit and setup variants are
 * separate origins from their parent product.
 */
public enum InvoiceItemOriginType {
  /**
   * Source product is an Account Plan Subscription
   */
  ACCOUNT_PLAN("ACCOUNT_PLAN"),

  /**
   * Source product is an Account Plan Subscription's Deposit
   */
  ACCOUNT_PLAN_DEPOSIT("ACCOUNT_PLAN_DEPOSIT"),

  /**
   * Source product is an Account Plan Subscription's Setup Fee
   */
  ACCOUNT_PLAN_SETUP("ACCOUNT_PLAN_SETUP"),

  /**
   * Source product is an Assignment Payment
   */
  ASSIGNMENT("ASSIGNMENT"),

  /**
   * Source product is an Assignment Payment's Deposit
   */
  ASSIGNMENT_DEPOSIT("ASSIGNMENT_DEPOSIT"),

  /**
   * Source product is an Assignment Payment's Setup Fee
   */
  ASSIGNMENT_SETUP("ASSIGNMENT_SETUP"),

  /**
   * Source product is a Booking
   */
  BOOKING("BOOKING"),

  /**
   * Source product is a Check-in
   */
  CHECKIN("CHECKIN"),

  /**
   * Source product is a Custom Product
   */
  CUSTOM("CUSTOM"),

  /**
   * Source product is a Product For Sale
   */
  PRODUCT_SALE("PRODUCT_SALE"),

  /**
   * Source product is a Subscription
   */
  SUBSCRIPTION("SUBSCRIPTION"),

  /**
   * Source product is a Subscription's Deposit
   */
  SUBSCRIPTION_DEPOSIT("SUBSCRIPTION_DEPOSIT"),

  /**
   * Source product is a Subscription's Setup Fee
   */
  SUBSCRIPTION_SETUP("SUBSCRIPTION_SETUP"),

  /**
   * Auto generated constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN"),
  ;

  private final String rawValue;

  InvoiceItemOriginType(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * Exact, case-sensitive match on the raw value; anything else, including null, becomes $UNKNOWN.
   */
  public static InvoiceItemOriginType safeValueOf(String rawValue) {
    for (InvoiceItemOriginType enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}

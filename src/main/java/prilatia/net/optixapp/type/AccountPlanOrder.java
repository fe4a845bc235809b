/*
 * Lists the sort keys for account plans (payer account name, name, price, status, start and end
 * timestamp), each in ascending and descending form and each carrying its exact raw string.
 * safeValueOf converts a string back to a constant and falls back to $UNKNOWN.
 */
package prilatia.net.optixapp.type;

import org.jetbrains.annotations.NotNull;

/**
 * Order direction on the scale Payer account < Plan < Status < Start < End
 */
public enum AccountPlanOrder {
  PAYER_ACCOUNT_NAME_ASC("PAYER_ACCOUNT_NAME_ASC"),

  PAYER_ACCOUNT_NAME_DESC("PAYER_ACCOUNT_NAME_DESC"),

  NAME_ASC("NAME_ASC"),

  NAME_DESC("NAME_DESC"),

  PRICE_ASC("PRICE_ASC"),

  PRICE_DESC("PRICE_DESC"),

  STATUS_ASC("STATUS_ASC"),

  STATUS_DESC("STATUS_DESC"),

  START_TIMESTAMP_ASC("START_TIMESTAMP_ASC"),

  START_TIMESTAMP_DESC("START_TIMESTAMP_DESC"),

  END_TIMESTAMP_ASC("END_TIMESTAMP_ASC"),

  END_TIMESTAMP_DESC("END_TIMESTAMP_DESC"),

  /**
   * Auto generated constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final @NotNull String rawValue;

  AccountPlanOrder(@NotNull String rawValue) {
    this.rawValue = rawValue;
  }

  public @NotNull String rawValue() {
    return this.rawValue;
  }

  /**
   * Walks values() and matches raw strings case-sensitively. For example, "PRICE_DESC" gives
   * PRICE_DESC, while an unrecognized string or null gives $UNKNOWN instead of throwing as valueOf
   * would.
   */
  public static @NotNull AccountPlanOrder safeValueOf(@NotNull String rawValue) {
    for (AccountPlanOrder $enum : values()) {
      if ($enum.rawValue.equals(rawValue)) {
        return $enum;
      }
    }
    return $UNKNOWN;
  }
}

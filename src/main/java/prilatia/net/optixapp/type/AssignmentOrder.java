/*
 * Names the sort options for assignments (price, creation time, first occurrence start), each
 * ascending and descending, and keeps the raw string for each. safeValueOf maps strings back to
 * constants.
 */
package prilatia.net.optixapp.type;

import org.jetbrains.annotations.NotNull;

/**
 * Order direction on the scale: Amount < Created < Start (< ID)
 */
public enum AssignmentOrder {
  PRICE_ASC("PRICE_ASC"),

  PRICE_DESC("PRICE_DESC"),

  CREATED_TIMESTAMP_ASC("CREATED_TIMESTAMP_ASC"),

  CREATED_TIMESTAMP_DESC("CREATED_TIMESTAMP_DESC"),

  FIRST_OCCURRENCE_START_TIMESTAMP_ASC("FIRST_OCCURRENCE_START_TIMESTAMP_ASC"),

  FIRST_OCCURRENCE_START_TIMESTAMP_DESC("FIRST_OCCURRENCE_START_TIMESTAMP_DESC"),

  /**
   * Auto generated constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final @NotNull String rawValue;

  AssignmentOrder(@NotNull String rawValue) {
    this.rawValue = rawValue;
  }

  public @NotNull String rawValue() {
    return this.rawValue;
  }

  /**
   * Does an exact, case-sensitive linear match over values(). For example, "PRICE_ASC" gives
   * PRICE_ASC, and any other string, including null, gives $UNKNOWN.
   */
  public static @NotNull AssignmentOrder safeValueOf(@NotNull String rawValue) {
    for (AssignmentOrder $enum : values()) {
      if ($enum.rawValue.equals(rawValue)) {
        return $enum;
      }
    }
    return $UNKNOWN;
  }
}

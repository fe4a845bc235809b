package prilatia.net.optixapp.type;

import org.jetbrains.annotations.NotNull;

/**
 * Status of Account Plan
 */
public enum AccountPlanStatus {
  /**
   *Endless or current plan with IN_TRIAL or ACTIVE status
   */
  ACTIVE("ACTIVE"),

  /**
   * Canceled plan
   */
  CANCELED("CANCELED"),

  /**
   * End date is set
   */
  ENDED("ENDED"),

  /**
   * Current plan with trial period
   */
  IN_TRIAL("IN_TRIAL"),

  /**
   * Just plan that starts in the future
   */
  UPCOMING("UPCOMING"),

  /**
   * A server-defined value, separate from the $UNKNOWN fallback used for unmatched strings.
   */
  UNKNOWN("UNKNOWN"),

  /**
   * Auto generated constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final @NotNull String rawValue;

  AccountPlanStatus(@NotNull String rawValue) {
    this.rawValue = rawValue;
  }

  public @NotNull String rawValue() {
    return this.rawValue;
  }

  /**
   * Exact, case-sensitive match; any other string yields $UNKNOWN, never an exception.
   */
  public static @NotNull AccountPlanStatus safeValueOf(@NotNull String rawValue) {
    for (AccountPlanStatus $enum : values()) {
      if ($enum.rawValue.equals(rawValue)) {
        return $enum;
      }
    }
    return $UNKNOWN;
  }
}

package prilatia.net.optixapp.type;

import org.jetbrains.annotations.NotNull;

/**
 * Status of assignment
 */
public enum AssignmentStatus {
  /**
   * The first occurrence of the Assignment will start in the future.
   */
  UPCOMING("UPCOMING"),

  /**
   * The first occurrence of the Assignment already started.
   */
  ACTIVE("ACTIVE"),

  /**
   * All occurrence of the Assignment will end in the past.
   */
  ENDED("ENDED"),

  /**
   * The Assignment was deleted.
   */
  CANCELED("CANCELED"),

  /**
   * Auto generated constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final @NotNull String rawValue;

  AssignmentStatus(@NotNull String rawValue) {
    this.rawValue = rawValue;
  }

  public @NotNull String rawValue() {
    return this.rawValue;
  }

  /**
   * Exact match against rawValue; unrecognised statuses become $UNKNOWN instead of throwing.
   */
  public static @NotNull AssignmentStatus safeValueOf(@NotNull String rawValue) {
    for (AssignmentStatus $enum : values()) {
      if ($enum.rawValue.equals(rawValue)) {
        return $enum;
      }
    }
    return $UNKNOWN;
  }
}

package prilatia.net.optixapp.type;

import org.jetbrains.annotations.NotNull;

/**
 * Type of booking
 */
public enum BookingAsType {
  /**
   * Book desk
   */
  DESK("DESK"),

  /**
   * Book room
   */
  ROOM("ROOM"),

  /**
   * A server-defined value, distinct from the $UNKNOWN fallback.
   */
  UNKNOWN("UNKNOWN"),

  /**
   * Auto generated constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final @NotNull String rawValue;

  BookingAsType(@NotNull String rawValue) {
    this.rawValue = rawValue;
  }

  public @NotNull String rawValue() {
    return this.rawValue;
  }

  /**
   * Any unmatched string returns $UNKNOWN, never null and never an exception.
   */
  public static @NotNull BookingAsType safeValueOf(@NotNull String rawValue) {
    for (BookingAsType $enum : values()) {
      if ($enum.rawValue.equals(rawValue)) {
        return $enum;
      }
    }
    return $UNKNOWN;
  }
}

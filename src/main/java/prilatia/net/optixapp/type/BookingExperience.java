package prilatia.net.optixapp.type;

import org.jetbrains.annotations.NotNull;

/**
 * Experience which determines how the desks are displayed in the booking process.
 */
public enum BookingExperience {
  GALLERY("GALLERY"),

  LIST("LIST"),

  /**
   * Auto generated constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final @NotNull String rawValue;

  BookingExperience(@NotNull String rawValue) {
    this.rawValue = rawValue;
  }

  public @NotNull String rawValue() {
    return this.rawValue;
  }

  /**
   * Unmatched values fall back to $UNKNOWN, so callers must handle a case beyond GALLERY and LIST.
   */
  public static @NotNull BookingExperience safeValueOf(@NotNull String rawValue) {
    for (BookingExperience $enum : values()) {
      if ($enum.rawValue.equals(rawValue)) {
        return $enum;
      }
    }
    return $UNKNOWN;
  }
}

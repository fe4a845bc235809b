/*
 * Maps the access template type names carried as strings to constants, each holding its exact raw
 * string. safeValueOf returns $UNKNOWN instead of throwing when a string does not match, which is
 * separate from the constant whose raw value is "UNKNOWN".
 */
package prilatia.net.optixapp.type;

import org.jetbrains.annotations.NotNull;

/**
 * Type of the access template
 */
public enum AccessTemplateType {
  CHECKINS("CHECKINS"),

  CUSTOM("CUSTOM"),

  @Deprecated
  DELETED_PLAN_ACCESS("DELETED_PLAN_ACCESS"),

  EVERYTHING("EVERYTHING"),

  PRODUCT_COLLECTION("PRODUCT_COLLECTION"),

  RESOURCE_TYPE("RESOURCE_TYPE"),

  RESOURCES("RESOURCES"),

  UNKNOWN("UNKNOWN"),

  /**
   * Auto generated constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final @NotNull String rawValue;

  AccessTemplateType(@NotNull String rawValue) {
    this.rawValue = rawValue;
  }

  public @NotNull String rawValue() {
    return this.rawValue;
  }

  /**
   * Scans values() with a case-sensitive equals: "RESOURCES" gives RESOURCES, while "resources" or
   * null gives $UNKNOWN.
   */
  public static @NotNull AccessTemplateType safeValueOf(@NotNull String rawValue) {
    for (AccessTemplateType $enum : values()) {
      if ($enum.rawValue.equals(rawValue)) {
        return $enum;
      }
    }
    return $UNKNOWN;
  }
}

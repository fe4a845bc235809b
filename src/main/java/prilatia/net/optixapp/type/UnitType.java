/*
 * Unit type constants with their raw strings. safeValueOf maps the string UNKNOWN to the UNKNOWN
 * constant, and it maps null or any unmatched string to the separate $UNKNOWN fallback without
 * throwing.
 */
package prilatia.net.optixapp.type;

/**
 * Type of a unit.
 */
public enum UnitType {
    CURRENCY("CURRENCY"),
    CUSTOM("CUSTOM"),
    HOURS("HOURS"),
    USES("USES"),
    UNKNOWN("UNKNOWN"),
    /**
     * Constant for unknown enum values
     */
    $UNKNOWN("$UNKNOWN");

    private final String rawValue;

    UnitType(String rawValue) {
        this.rawValue = rawValue;
    }

    public String rawValue() {
        return rawValue;
    }

    public static UnitType safeValueOf(String rawValue) {
        for (UnitType enumValue : values()) {
            if (enumValue.rawValue.equals(rawValue)) {
                return enumValue;
            }
        }
        return $UNKNOWN;
    }
}

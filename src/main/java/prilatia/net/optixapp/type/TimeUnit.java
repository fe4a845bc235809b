/*
 * Time unit constants paired with raw strings; safeValueOf returns the exact case-sensitive match,
 * or $UNKNOWN when the string is null or matches none.
 */
package prilatia.net.optixapp.type;

public enum TimeUnit {
    SECOND("SECOND"),
    DAY("DAY"),
    /**
     * Constant for unknown enum values
     */
    $UNKNOWN("$UNKNOWN");

    private final String rawValue;

    TimeUnit(String rawValue) {
        this.rawValue = rawValue;
    }

    public String rawValue() {
        return rawValue;
    }

    public static TimeUnit safeValueOf(String rawValue) {
        for (TimeUnit enumValue : values()) {
            if (enumValue.rawValue.equals(rawValue)) {
                return enumValue;
            }
        }
        return $UNKNOWN;
    }
}

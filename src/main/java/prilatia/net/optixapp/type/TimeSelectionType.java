/*
 * Time selection constants with their raw strings; safeValueOf compares a string against each
 * constant exactly and falls back to $UNKNOWN for null or unrecognized input rather than throwing.
 */
package prilatia.net.optixapp.type;

public enum TimeSelectionType {
    FREE_SELECT("FREE_SELECT"),
    TIME_SLOTS("TIME_SLOTS"),
    /**
     * Constant for unknown enum values
     */
    $UNKNOWN("$UNKNOWN");

    private final String rawValue;

    TimeSelectionType(String rawValue) {
        this.rawValue = rawValue;
    }

    public String rawValue() {
        return rawValue;
    }

    public static TimeSelectionType safeValueOf(String rawValue) {
        for (TimeSelectionType enumValue : values()) {
            if (enumValue.rawValue.equals(rawValue)) {
                return enumValue;
            }
        }
        return $UNKNOWN;
    }
}

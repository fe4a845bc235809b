/*
 * Recurrence scope constants paired with their raw strings; safeValueOf matches a string exactly
 * against each constant and returns $UNKNOWN for null or unrecognized input instead of throwing.
 */
package prilatia.net.optixapp.type;

public enum RecurrenceScope {
    ALL("ALL"),
    SINGLE("SINGLE"),
    FOLLOWING("FOLLOWING"),
    /**
     * Constant for unknown enum values
     */
    $UNKNOWN("$UNKNOWN");

    private final String rawValue;

    RecurrenceScope(String rawValue) {
        this.rawValue = rawValue;
    }

    public String rawValue() {
        return rawValue;
    }

    public static RecurrenceScope safeValueOf(String rawValue) {
        for (RecurrenceScope enumValue : values()) {
            if (enumValue.rawValue.equals(rawValue)) {
                return enumValue;
            }
        }
        return $UNKNOWN;
    }
}

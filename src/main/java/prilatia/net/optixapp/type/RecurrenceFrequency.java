/*
 * Recurrence frequency constants paired with their raw strings; rawValue gives the string that is
 * sent, and safeValueOf turns a received string back into a constant.
 */
package prilatia.net.optixapp.type;

public enum RecurrenceFrequency {
    DAILY("DAILY"),
    WEEKLY("WEEKLY"),
    MONTHLY("MONTHLY"),
    YEARLY("YEARLY"),
    /**
     * Constant for unknown enum values
     */
    $UNKNOWN("$UNKNOWN");

    private final String rawValue;

    RecurrenceFrequency(String rawValue) {
        this.rawValue = rawValue;
    }

    public String rawValue() {
        return rawValue;
    }

    /**
     * The scan is linear and case-sensitive, and null or unmatched input yields $UNKNOWN instead
     * of throwing.
     */
    public static RecurrenceFrequency safeValueOf(String rawValue) {
        for (RecurrenceFrequency enumValue : values()) {
            if (enumValue.rawValue.equals(rawValue)) {
                return enumValue;
            }
        }
        return $UNKNOWN;
    }
}

/*
 * Mirrors a GraphQL week-day enum for Apollo. Each constant carries its raw schema string.
 * safeValueOf scans values() for an exact, case-sensitive match and falls back to $UNKNOWN. For
 * example, "MONDAY" gives MONDAY, while "monday", an unlisted value and null all give $UNKNOWN.
 */
package prilatia.net.optixapp.type;

public enum WeekDay {
    MONDAY("MONDAY"),
    TUESDAY("TUESDAY"),
    WEDNESDAY("WEDNESDAY"),
    THURSDAY("THURSDAY"),
    FRIDAY("FRIDAY"),
    SATURDAY("SATURDAY"),
    SUNDAY("SUNDAY"),
    /**
     * Constant for unknown enum values
     */
    $UNKNOWN("$UNKNOWN");

    private final String rawValue;

    WeekDay(String rawValue) {
        this.rawValue = rawValue;
    }

    public String rawValue() {
        return rawValue;
    }

    public static WeekDay safeValueOf(String rawValue) {
        for (WeekDay enumValue : values()) {
            if (enumValue.rawValue.equals(rawValue)) {
                return enumValue;
            }
        }
        return $UNKNOWN;
    }
}

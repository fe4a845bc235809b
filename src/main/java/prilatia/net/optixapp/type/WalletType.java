/*
 * Wallet type constants with their raw strings; safeValueOf returns the exactly matching constant,
 * or $UNKNOWN when given null or an unrecognized string.
 */
package prilatia.net.optixapp.type;

public enum WalletType {
    USER("USER"),
    TEAM("TEAM"),
    /**
     * Constant for unknown enum values
     */
    $UNKNOWN("$UNKNOWN");

    private final String rawValue;

    WalletType(String rawValue) {
        this.rawValue = rawValue;
    }

    public String rawValue() {
        return rawValue;
    }

    public static WalletType safeValueOf(String rawValue) {
        for (WalletType enumValue : values()) {
            if (enumValue.rawValue.equals(rawValue)) {
                return enumValue;
            }
        }
        return $UNKNOWN;
    }
}

/*
 * Wallet access constants paired with raw strings; safeValueOf scans every constant for an exact,
 * case-sensitive match and returns $UNKNOWN for null or unrecognized input instead of an
 * exception.
 */
package prilatia.net.optixapp.type;

public enum WalletAccessType {
    ALLOWANCE("ALLOWANCE"),
    UNLIMITED_ALLOWANCE("UNLIMITED_ALLOWANCE"),
    DISCOUNT("DISCOUNT"),
    /**
     * Constant for unknown enum values
     */
    $UNKNOWN("$UNKNOWN");

    private final String rawValue;

    WalletAccessType(String rawValue) {
        this.rawValue = rawValue;
    }

    public String rawValue() {
        return rawValue;
    }

    public static WalletAccessType safeValueOf(String rawValue) {
        for (WalletAccessType enumValue : values()) {
            if (enumValue.rawValue.equals(rawValue)) {
                return enumValue;
            }
        }
        return $UNKNOWN;
    }
}

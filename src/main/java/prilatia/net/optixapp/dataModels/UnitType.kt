/*
 * Enumerates unit kinds, each tagged with a raw string; safeValueOf maps a string back by exact,
 * case-sensitive match and returns UNKNOWN instead of throwing.
 */
package prilatia.net.optixapp.dataModels

enum class UnitType (private val rawValue: String) {
    CURRENCY("CURRENCY"),
    CUSTOM("CUSTOM"),
    HOURS("HOURS"),
    USES("USES"),
    UNKNOWN("UNKNOWN");

    fun rawValue(): String = rawValue

    companion object {
        fun safeValueOf (rawValue: String): UnitType {
            UnitType.values().forEach { if (it.rawValue == rawValue) return it }

            // Not found
            return UNKNOWN
        }
    }
}

/*
 * Maps raw template type strings to enum constants, falling back to UNKNOWN for anything
 * unrecognised.
 */
package prilatia.net.optixapp.dataModels

enum class AllowanceAccessTemplateType private constructor(private val rawValue: String) {
    CUSTOM("CUSTOM"),
    EVERYTHING("EVERYTHING"),
    PRODUCT_COLLECTION("PRODUCT_COLLECTION"),
    RESOURCE_TYPE("RESOURCE_TYPE"),
    UNKNOWN("UNKNOWN");

    fun rawValue(): String {
        return rawValue
    }

    companion object {
        /**
         * Compares the input with each constant's rawValue in declaration order. An unmatched
         * string such as "OTHER" returns UNKNOWN instead of throwing.
         */
        fun safeValueOf(rawValue: String): AllowanceAccessTemplateType {
            for (anEnum in AllowanceAccessTemplateType.values()) {
                if (anEnum.rawValue() == rawValue) {
                    return anEnum
                }
            }
            return UNKNOWN
        }
    }
}

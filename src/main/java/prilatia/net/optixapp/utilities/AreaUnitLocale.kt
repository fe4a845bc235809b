package prilatia.net.optixapp.utilities

import java.util.Locale

/*
Handles localization for the area unit.
 */

class AreaUnitLocale(private val systemLocale: Locale) {
    companion object {
        const val LOCALE_METRIC: Byte = 0
        const val LOCALE_IMPERIAL: Byte = 1
        fun getDefault(): AreaUnitLocale {
            return AreaUnitLocale(Locale.getDefault())
        }

        //One meter value in feet
        const val FEET_IN_METER: Float = 3.28084f
    }

    /**
     * Despite the name, this decides the area unit. It is imperial for the listed countries and
     * metric for the rest, including an empty or unknown country.
     */
    fun getDistanceUnitLocale(): Byte {
        return when (systemLocale.country) {
            //When return is declared have to specific all possible return options
            "US" -> //USA
                LOCALE_IMPERIAL
            "MM" -> //Myanmar
                LOCALE_IMPERIAL
            "LR" -> //Liberia
                LOCALE_IMPERIAL
            "IN" -> //India
                LOCALE_IMPERIAL
            "PK" -> //Pakistan
                LOCALE_IMPERIAL
            "BD" -> //Bangladesh
                LOCALE_IMPERIAL
            "SG" -> //Singapore
                LOCALE_IMPERIAL
            "GB" -> //United Kingdom
                LOCALE_IMPERIAL
            "MY" -> //Malaysia
                LOCALE_IMPERIAL
            "HK" -> //Hong kong
                LOCALE_IMPERIAL
            "CA" -> //Canada
                LOCALE_IMPERIAL
            "NP" -> //Nepal
                LOCALE_IMPERIAL
            "GH" -> //Ghana
                LOCALE_IMPERIAL
            else -> LOCALE_METRIC
        }
    }

    //Conversions between square feet and square meters.
    fun sqFtToSqMeter(sqFt: Float): Float {
        // Area scales with the square of length, so the value is divided twice. For example, 100
        // sq ft / 3.28084 / 3.28084 ≈ 9.29 sq m.
        return sqFt / FEET_IN_METER / FEET_IN_METER
    }

    fun sqMeterToSqFt(sqMeter: Float): Float {
        // Multiplying by the factor twice gives about 10.764 sq ft per sq m, so 10 sq m ≈ 107.64
        // sq ft.
        return sqMeter * FEET_IN_METER * FEET_IN_METER
    }
}

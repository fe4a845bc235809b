package prilatia.net.optixapp.utilities

import java.util.Locale

/*
Handles the distance unit location based on the system locale's country.
 */

class DistanceUnitLocale(private val systemLocale: Locale) {
    companion object {
        const val LOCALE_METRIC: Byte = 0
        const val LOCALE_IMPERIAL: Byte = 1
        fun getDefault() : DistanceUnitLocale{
            return DistanceUnitLocale(Locale.getDefault())
        }

        //One meter value in feet
        const val FEET_IN_METER : Float = 3.28084f

        //Feet in one mile
        const val FEET_IN_MILE : Float = 5280.0f

        //One mile in kilometer
        const val KM_IN_MILE : Float = 1.60934f

        //One kilometer in mile
        const val MILE_IN_KM : Float = 0.621371f
    }

    fun getDistanceUnitLocale() : Byte {
        // Only US, MM and LR use imperial distance. Countries such as GB and IN use imperial for
        // area but metric here.
        return when(systemLocale.country) {
            //When return is declared have to specific all possible return options
            "US" -> //USA
                LOCALE_IMPERIAL
            "MM" -> //Myanmar
                LOCALE_IMPERIAL
            "LR" -> //Liberia
                LOCALE_IMPERIAL
            else -> LOCALE_METRIC
        }
    }

    //Input: distance in meter
    //output: distance in feet
    fun metersToFeet(meters : Float) : Float {
        return meters * FEET_IN_METER
    }

    //Input: distance in feet
    //Output: distance in mile
    fun feetToMiles(feet : Float) : Float {
        // For example, 10560 ft / 5280 = 2 miles.
        return feet / FEET_IN_MILE
    }

    //distance mile value to kilometer
    fun mileToKm(mile : Float) : Float {
        // MILE_IN_KM is about 1 / KM_IN_MILE but rounded on its own, so converting a value there
        // and back may not give exactly the starting number.
        return mile * KM_IN_MILE
    }

    //distance kilometer value to mile
    fun kmToMile(km : Float) : Float {
        return km * MILE_IN_KM
    }
}

/*
 * Immutable holder for booking filter criteria. Each criterion is a list, and being a data class
 * gives it value equality and copy().
 */
package prilatia.net.optixapp.bookings.model

import prilatia.net.optixapp.dataModels.Amenity
import prilatia.net.optixapp.fragment.TimeWithinWeekDaysFragment

data class FilterSettings(
        val capacity: List<Int>,
        val quantity: List<Int>,
        val priceHour: List<Double>,
        val amenities: List<Amenity>,
        val timeSlots: List<TimeWithinWeekDaysFragment>,
        val timeWithinWeekDay: List<TimeWithinWeekDaysFragment>
)

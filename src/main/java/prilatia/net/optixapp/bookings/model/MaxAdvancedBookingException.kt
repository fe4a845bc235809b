/*
 * Exception carrying a maximum advance-booking limit and its unit. The message has a default.
 */
package prilatia.net.optixapp.bookings.model

import prilatia.net.optixapp.type.TimeUnit

class MaxAdvancedBookingException(
    message: String = "Booking is off workspace day limits. Try another time.",
    val maxAdvanced: Int,
    val maxAdvancedUnit: TimeUnit
) : Exception(message)

/*
 * Exception holding a minimum advance-booking limit and its unit. Its default message matches the
 * maximum-limit exception's.
 */
package prilatia.net.optixapp.bookings.model

import prilatia.net.optixapp.type.TimeUnit

class MinAdvancedBookingException(message: String = "Booking is off workspace day limits. Try another time.",
                                  val minAdvanced: Int,
                                  val minAdvancedUnit: TimeUnit) : Exception(message)

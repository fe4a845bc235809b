/*
 * Exception for bookings outside location hours, with a default message callers may replace.
 */
package prilatia.net.optixapp.bookings.model

class BookingOffVenueHoursException(message: String = "Booking is off location hours. Try another time."): Exception(message)

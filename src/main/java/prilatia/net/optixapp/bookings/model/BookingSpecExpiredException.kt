/*
 * Signals a missing booking spec, putting its id in the message.
 */
package prilatia.net.optixapp.bookings.model

class BookingSpecExpiredException(id: Int): Exception(
        "Booking spec with $id not found."
)

/*
 * Has no fields or methods, so only its type carries meaning.
 */
package prilatia.net.optixapp.bookings.model

class BookingCancelledEvent

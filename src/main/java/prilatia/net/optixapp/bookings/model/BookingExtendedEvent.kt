package prilatia.net.optixapp.bookings.model

/**
 * Post this event when a booking is extended
 */
class BookingExtendedEvent

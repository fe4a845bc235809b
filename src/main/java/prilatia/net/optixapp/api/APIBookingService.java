/*
 * Holds two nested enums and no state of its own; the time filter has one value, NOW.
 */
package prilatia.net.optixapp.api;

/**
 * Booking list keys: the category (rooms or desks) and the time filter of "my bookings", used as
 * cache keys by the booking store.
 */
public class APIBookingService {

    public enum MyBookingsCategory {
        ROOM,
        DESK
    }

    public enum MyBookingsTimeFilter {
        NOW
    }
}

/*
 * Booking-type codes and a quarter-hour minimum room booking, as Java-accessible constants.
 */
package prilatia.net.optixapp.dataModels

class BookingTypeJavaSupport {

    companion object {
        const val BOOKING_TYPE_DESK = 1
        const val BOOKING_TYPE_ROOM = 2
        const val MINIMUM_ROOM_BOOKING_DURATION_HOUR = 0.25f
    }
}

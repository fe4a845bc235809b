/*
 * Holds a booking cost together with a count of extended minutes, plus a loaded flag that every
 * new instance starts as false.
 */
package prilatia.net.optixapp.bookings.model;

import prilatia.net.optixapp.dataModels.BookingCost;

public class ExtendedBookingCostInfo {

    public int extendedMinutes;
    public BookingCost bookingCost;
    public boolean loaded;

    public ExtendedBookingCostInfo(BookingCost cost, int extendedAmount) {
        bookingCost = cost;
        extendedMinutes = extendedAmount;
        loaded = false;
    }
}

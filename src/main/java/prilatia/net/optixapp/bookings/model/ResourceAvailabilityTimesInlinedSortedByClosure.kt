package prilatia.net.optixapp.bookings.model

// Orders availabilities by the start of their times; missing times sort first
class ResourceAvailabilityTimesInlinedSortedByClosure<T> : Comparator<T> {
    override fun compare(o: T, o1: T): Int {
        // Both arguments are cast to ResourceAvailability, so comparing any other type throws
        // ClassCastException despite the generic T.
        return compareValues((o as ResourceAvailability)._times?.start,  (o1 as ResourceAvailability)._times?.start)
    }
}

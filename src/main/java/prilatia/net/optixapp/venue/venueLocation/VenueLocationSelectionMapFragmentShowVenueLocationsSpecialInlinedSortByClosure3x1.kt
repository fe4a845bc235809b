/*
 * Orders venue locations by distance from the current location, nearest first. Any null distance
 * sorts before every value, as compareValues does.
 */
package prilatia.net.optixapp.venue.venueLocation

import kotlin.comparisons.compareValues

class VenueLocationSelectionMapFragmentShowVenueLocationsSpecialInlinedSortByClosure3x1<T> : Comparator<T> {

    override fun compare(p0: T, p1: T): Int {

        return compareValues(
            (p0 as VenueLocation).distanceFromCurrentLocation,
            (p1 as VenueLocation).distanceFromCurrentLocation
        )
    }
}

/*
 * Orders venue locations by name, with null names first as compareValues puts them. Arguments must
 * be VenueLocation or the cast throws.
 */
package prilatia.net.optixapp.venue.venueLocation

import kotlin.comparisons.compareValues

class VenueLocationSelectionMapFragmentShowVenueLocationsInlinedSortByClosure<T>: Comparator<T> {

    override fun compare(p0: T, p1: T): Int {

        return compareValues(
            (p0 as VenueLocation).name,
            (p1 as VenueLocation).name
        )
    }
}

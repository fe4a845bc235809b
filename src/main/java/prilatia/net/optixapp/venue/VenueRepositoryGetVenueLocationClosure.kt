/*
 * Returns the given location list unchanged, typed as Iterable, with no copying or filtering.
 */
package prilatia.net.optixapp.venue

import io.reactivex.functions.Function
import prilatia.net.optixapp.venue.venueLocation.VenueLocation

/**
 * Helper function to obtain iterable list
 */
internal object VenueRepositoryGetVenueLocationClosure :
    Function<List<VenueLocation>, Iterable<VenueLocation>> {
    override fun apply(locations: List<VenueLocation>): Iterable<VenueLocation> {
        return locations
    }
}

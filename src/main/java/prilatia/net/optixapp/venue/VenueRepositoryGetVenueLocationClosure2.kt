package prilatia.net.optixapp.venue

import io.reactivex.functions.Predicate
import prilatia.net.optixapp.venue.venueLocation.VenueLocation

/**
 * Function in order to select location with a specific id
 */
internal class VenueRepositoryGetVenueLocationClosure2(private val locationId: Int) :
    Predicate<VenueLocation> {
    override fun test(location: VenueLocation): Boolean {
        // Matches on the exact id, so a duplicate id matches every location that has it.
        return location.locationId == locationId
    }

}

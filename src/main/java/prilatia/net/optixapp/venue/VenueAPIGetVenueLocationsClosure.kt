/*
 * Unwraps a VenueLocationsResponse to its venueLocations list, letting a response stream be mapped
 * straight to a list of VenueLocation.
 */
package prilatia.net.optixapp.venue

import io.reactivex.functions.Function
import prilatia.net.optixapp.venue.venueLocation.VenueLocation
import prilatia.net.optixapp.venue.venueLocation.VenueLocationsResponse

object VenueAPIGetVenueLocationsClosure :
    Function<VenueLocationsResponse, List<VenueLocation>> {

    override fun apply(response: VenueLocationsResponse): List<VenueLocation> =
        response.venueLocations
}

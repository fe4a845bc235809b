/*
 * Extracts the venueLocation field from a VenueAPI.VenueLocationResponse, so a stream of responses
 * can be mapped to bare VenueLocation values.
 */
package prilatia.net.optixapp.venue

import io.reactivex.functions.Function
import prilatia.net.optixapp.venue.venueLocation.VenueLocation

object VenueAPIGetVenueLocationClosure :
    Function<VenueAPI.VenueLocationResponse, VenueLocation> {

    override fun apply(response: VenueAPI.VenueLocationResponse): VenueLocation =
        response.venueLocation
}

/*
 * Pairs an optional, replaceable venue with a fixed list of its locations.
 */
package prilatia.net.optixapp.venue.venueLocation

import prilatia.net.optixapp.dataModels.Venue

class VenueInfo(venue: Venue? = null, locations: List<VenueLocation>) {
    var venues: Venue? = venue
    val locations = locations
}

/*
 * Data class carrying one location id, compared and hashed by that id.
 */
package prilatia.net.optixapp.venue.venueLocation

data class VenueLocationChangedEvent(val locationId: Int)

/*
 * Plain data holder grouping a network's id, name and venue infos.
 */
package prilatia.net.optixapp.venue.venueLocation

class VenueNetwork(
    val networkId: Int,
    val name: String,
    val venueInfos: List<VenueInfo>
)

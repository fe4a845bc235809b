package prilatia.net.optixapp.feed.model

import prilatia.net.optixapp.venue.venueLocation.VenueLocation

/**
 * First row of the feed: the selected location and the locations that can be switched to.
 */
class VenueInfoFeedItem(
    val selectedLocation: VenueLocation?,
    val venueLocations: List<VenueLocation>
) : FeedItem()

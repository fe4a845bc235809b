/*
 * Maps a venue location to its name, for use as a display label.
 */
package prilatia.net.optixapp.feed.ui

import prilatia.net.optixapp.venue.venueLocation.VenueLocation

internal object CreatePostActivityShowVenueLocationsClosure : (VenueLocation) -> CharSequence {
    override fun invoke(location: VenueLocation) = location.name
}

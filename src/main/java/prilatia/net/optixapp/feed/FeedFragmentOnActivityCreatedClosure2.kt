/*
 * Venue click listener whose switch callback does nothing, so taps on a venue switch item have no
 * effect.
 */
package prilatia.net.optixapp.feed

import prilatia.net.optixapp.feed.model.VenueInfoFeedItem
import prilatia.net.optixapp.feed.model.VenueItemClickListener

class FeedFragmentOnActivityCreatedClosure2 internal constructor() : VenueItemClickListener {
    override fun onSwitchVenueClicked(venueSwitchFeedItem: VenueInfoFeedItem) {
        // Switching venues is not handled.
    }
}

/*
 * Not a fun interface, so Kotlin implementations are objects, not lambdas.
 */
package prilatia.net.optixapp.feed.model

/**
 * Implemented by whoever handles taps on the venue switcher row.
 */
interface VenueItemClickListener : FeedActionListener {
    fun onSwitchVenueClicked(venueSwitchFeedItem: VenueInfoFeedItem)
}

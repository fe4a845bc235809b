/*
 * Not a fun interface, hence the object expression in FeedFragment.
 */
package prilatia.net.optixapp.feed.model

/**
 * Implemented by whoever handles taps on website cards.
 */
interface WebsiteClickListener : FeedActionListener {
    fun onWebsiteClicked(websiteFeedItem: WebsiteFeedItem)
}

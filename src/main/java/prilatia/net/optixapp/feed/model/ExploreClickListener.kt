/*
 * A single-method callback, usable as a lambda, that is called when an explore item is clicked.
 */
package prilatia.net.optixapp.feed.model

fun interface ExploreClickListener : FeedActionListener {
    fun onExploreClicked(exploreFeedItem: ExploreFeedItem)
}

/*
 * Placeholder feed entry shown while content loads; the companion builds a fixed pair of them with
 * the animation on.
 */
package prilatia.net.optixapp.feed.model

class LoadingFeedItem : FeedItem {

    var showLoadingAnimation: Boolean = true

    constructor(showLoadingAnimation: Boolean) : super() {
        this.showLoadingAnimation = showLoadingAnimation
    }

    companion object {
        fun generateLoadingItems(): List<FeedItem> {
            var items = mutableListOf<FeedItem>()
            // 0..1 is inclusive, so two placeholders are made.
            for (i in 0..1) {
                items.add(LoadingFeedItem(true))
            }
            items = ArrayList(items)
            items = ArrayList(items)
            return items
        }
    }
}

/*
 * Declares storage for feed items per location: paged lists keyed by the last item's timestamp and
 * a limit, plus a separate cached list that clearCache empties.
 */
package prilatia.net.optixapp.feed

import io.reactivex.Maybe
import prilatia.net.optixapp.feed.model.FeedItem

interface FeedLocalStorage {

    fun getFeeds(locationId: Int, lastItemTimestamp: Long?, limit: Int): Maybe<List<FeedItem>>

    fun putFeeds(locationId: Int, lastItemTimestamp: Long?, limit: Int, items: List<FeedItem>)

    fun getCachedFeeds(locationId: Int): Maybe<List<FeedItem>>

    fun putCachedFeeds(locationId: Int, items: List<FeedItem>)

    fun clearCache()
}

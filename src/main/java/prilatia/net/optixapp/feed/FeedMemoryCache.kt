/*
 * Keeps feed pages in a shared MemoryCache under keys built from location, paging cursor and page
 * size, plus a separate per-location slot for the latest cached feed. Each put stamps the entry
 * with the current TimeSource time, and each get passes that time and a five-minute window to
 * isValid, so a read is empty once the entry fails that check.
 */
package prilatia.net.optixapp.feed

import io.reactivex.Maybe
import java.util.concurrent.TimeUnit
import prilatia.net.optixapp.feed.model.FeedItem
import prilatia.net.optixapp.persistence.MemoryCache
import prilatia.net.optixapp.utilities.TimeSource

class FeedMemoryCache(
    private val cache: MemoryCache,
    private val timeSource: TimeSource
) : FeedLocalStorage {
    /**
     * Read again on every access, so each put and get uses the clock at the moment of the call.
     */
    private val now: Long
        get() = timeSource.currentTimeMillis()

    override fun getFeeds(
        locationId: Int,
        lastItemTimestamp: Long?,
        limit: Int
    ): Maybe<List<FeedItem>> {
        // A null cursor prints as "null", so location 3, no timestamp and limit 20 give the key
        // feed_3_null_20.
        val key = "feed_${locationId}_${lastItemTimestamp}_$limit"
        return cache.get<InMemoryFeed>(key)
            .filter { it.isValid(now, FIVE_MINUTES) }
            .map { it.items }
    }

    override fun putFeeds(locationId: Int, lastItemTimestamp: Long?, limit: Int, items: List<FeedItem>) {
        val key = "feed_${locationId}_${lastItemTimestamp}_$limit"
        val feed = InMemoryFeed(items, now)
        cache.put(key, feed)
    }

    override fun getCachedFeeds(locationId: Int): Maybe<List<FeedItem>> {
        val key = "cached_feed_$locationId"
        return cache.get<InMemoryFeed>(key)
            .filter { it.isValid(now, FIVE_MINUTES) }
            .map { it.items }
    }

    override fun putCachedFeeds(locationId: Int, items: List<FeedItem>) {
        val key = "cached_feed_$locationId"
        val feed = InMemoryFeed(items, now)
        cache.put(key, feed)
    }

    override fun clearCache() {
        cache.invalidate()
    }

    data class InMemoryFeed(
        val items: List<FeedItem>,
        val timestamp: Long
    ) : MemoryCache.TimelyObject(timestamp)

    companion object {
        private val FIVE_MINUTES = TimeUnit.MINUTES.toMillis(5)
    }
}

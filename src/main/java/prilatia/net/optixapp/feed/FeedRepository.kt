/*
 * Gives callers one entry point to the feed's remote API and in-memory cache. The remote side is
 * built once in init from Retrofit and AuthManager. The venue id for likes and new posts is read
 * from VenueManager at each call. Remote feed pages are not written to the cache here: entries
 * enter the cache only through saveCachedFeeds, and clearFeedCache empties it.
 */
package prilatia.net.optixapp.feed

import io.reactivex.Flowable
import io.reactivex.Single
import retrofit2.Retrofit
import prilatia.net.optixapp.feed.model.FeedComment
import prilatia.net.optixapp.feed.model.FeedItem
import prilatia.net.optixapp.feed.model.FooterFeedItem
import prilatia.net.optixapp.feed.model.LikedResponse
import prilatia.net.optixapp.feed.model.LikedUser
import prilatia.net.optixapp.feed.model.MessageFeedItem
import prilatia.net.optixapp.user.AuthManager
import prilatia.net.optixapp.utilities.rx.onNewThread
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.VenueManager
import prilatia.net.optixapp.venue.venueId

class FeedRepository constructor(
    retrofit: Retrofit,
    authManager: AuthManager,
    private val venueManager: VenueManager,
    private val memoryCache: FeedMemoryCache
) {
    private val feedAPI: FeedRemoteStorage

    init {
        feedAPI = FeedAPI(
            authManager,
            retrofit
        )
    }

    fun getFeed(postId: Int): Single<FeedItem> {
        return feedAPI.getFeed(postId).withDefaultThreading()
    }


    fun getFeeds(locationId: Int, lastItemTimestamp: Int? = null, limit: Int = 20)
            : Flowable<List<FeedItem>> {
        // An empty page becomes a one-item list holding a FooterFeedItem, so a successful page is
        // never an empty list; for example, a page past the last post yields [FooterFeedItem].
        return  feedAPI.getFeeds(locationId, lastItemTimestamp, limit)
            .map { if(it.isEmpty()) arrayListOf<FeedItem>(FooterFeedItem()) else  it}
            .toFlowable()
            .onNewThread()
    }

    /**
     * The store happens right away at call time, before anything subscribes, and then the same
     * list is emitted back.
     */
    fun saveCachedFeeds(locationId: Int, items: List<FeedItem>): Flowable<List<FeedItem>> {
        memoryCache.putCachedFeeds(locationId, items)
        return Flowable.just(items)
    }

    fun getCachedFeeds(locationId: Int): Flowable<List<FeedItem>> {
        // If there is no entry, or the entry fails the validity check, the Maybe is empty and the
        // Flowable completes without emitting.
        return memoryCache.getCachedFeeds(locationId).toFlowable()
    }

    fun clearFeedCache() {
        memoryCache.clearCache()
    }

    fun getLikes(postId: Int): Single<List<LikedUser>> {
        return feedAPI.getLikes(venueManager.venueId, postId).onNewThread()
    }

    fun likeFeed(postId: Int): Single<LikedResponse> {
        return feedAPI.likeFeed(postId).withDefaultThreading()
    }

    fun unlikeFeed(postId: Int): Single<LikedResponse> {
        return feedAPI.unlikeFeed(postId).withDefaultThreading()
    }

    fun createPost(
        message: String,
        locationIds: IntArray?,
        photo: String?
    ): Single<FeedItem> {
        // Unlike the calls above, this and the later post and comment calls return the API Single
        // with no threading helper applied.
        return feedAPI.createPost(venueManager.venueId, message, locationIds, photo)
    }

    //TODO: add cache invalidate.
    fun deletePost(item: MessageFeedItem): Single<Boolean> {
        return feedAPI.deletePost(item.postId)
    }

    fun listComments(postId: Int, timeStamp: Int, limit: Int, fetchLatest: Boolean = false)
            : Single<List<FeedComment>> {
        return feedAPI.listComments(postId, timeStamp, limit, fetchLatest)
    }

    fun createComment(postId: Int, message: String)
            : Single<FeedComment> {
        return feedAPI.createComment(postId, message)
    }

    fun deleteComment(commentId: Int) : Single<Boolean> {
        return feedAPI.deleteComment(commentId)
    }

}

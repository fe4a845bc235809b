/*
 * Declares the remote calls the repository makes for feed posts, likes, user posts and comments,
 * each returned as an RxJava Single that emits one result or an error.
 */
package prilatia.net.optixapp.feed

import io.reactivex.Single
import prilatia.net.optixapp.feed.model.FeedComment
import prilatia.net.optixapp.feed.model.FeedItem
import prilatia.net.optixapp.feed.model.LikedResponse
import prilatia.net.optixapp.feed.model.LikedUser

internal interface FeedRemoteStorage {
    // feed
    fun getFeeds(locationId: Int, lastItemTimestamp: Int?, limit: Int): Single<List<FeedItem>>
    fun getFeed(postId: Int): Single<FeedItem>

    //likes
    fun getLikes(venueId: Int, postId: Int): Single<List<LikedUser>>
    fun likeFeed(postId: Int): Single<LikedResponse>
    fun unlikeFeed(postId: Int): Single<LikedResponse>


    //user post
    fun createPost(venueId: Int, message: String, locationIds: IntArray?, photo: String?): Single<FeedItem>
    fun deletePost(postId: Int): Single<Boolean>

    //comment
    fun listComments(postId: Int, timeStamp: Int, limit: Int, fetchLatest: Boolean): Single<List<FeedComment>>
    fun createComment(postId: Int, message: String): Single<FeedComment>
    fun deleteComment(commentId: Int): Single<Boolean>
}

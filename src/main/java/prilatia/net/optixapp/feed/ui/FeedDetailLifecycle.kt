/*
 * Declares the contract between the feed detail screen and its view model, with both sides
 * extending the shared Lifecycle interfaces. The View receives comment lists, deletion notices,
 * refresh state and errors. The ViewModel exposes the post, user, list position and comment
 * counts, and accepts likes, comment paging, new comments and deletions.
 */
package prilatia.net.optixapp.feed.ui

import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.feed.model.FeedComment
import prilatia.net.optixapp.feed.model.MessageFeedItem
import prilatia.net.optixapp.utilities.Lifecycle

interface FeedDetailLifecycle {

    interface View : Lifecycle.View {


        fun showComments(comments: List<FeedComment>)

        fun addComments(comments: List<FeedComment>, loadLatest: Boolean)

        fun commentDeleted(position: Int)

        fun onPostDeleted()

        fun showRefreshing(refreshing: Boolean, animation: Boolean)

        fun showError(e: Throwable)

    }


    interface ViewModel : Lifecycle.ViewModel {

        var totalCommentCount: Int

        val currentCommentCount: Int

        fun likeFeed(postId: Int)

        fun unlikeFeed(postId: Int)

        val user: User

        val feedItem: MessageFeedItem

        val position: Int

        fun loadInitialComments()

        fun loadOldComments()

        fun createComment(message: String)

        fun deleteComment(position: Int)

        fun deletePost(item: MessageFeedItem)

    }
}

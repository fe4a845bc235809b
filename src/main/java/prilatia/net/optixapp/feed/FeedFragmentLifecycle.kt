package prilatia.net.optixapp.feed

import prilatia.net.optixapp.feed.model.FeedItem
import prilatia.net.optixapp.feed.model.MessageFeedItem
import prilatia.net.optixapp.utilities.Lifecycle

/**
 * Interface for the lifecycle of [FeedFragment].
 */
interface FeedFragmentLifecycle {

    /**
     * Lifecycle methods of the Fragment that must be defined in its ViewModel.
     */
    interface ViewModel : Lifecycle.ViewModel {
        /**
         * The delay is in seconds; hideLoadingScreen defaults to false, so the loading screen
         * shows unless asked otherwise.
         */
        fun refreshFeed(delayTimeInSeconds: Long, hideLoadingScreen: Boolean = false)
        /**
         * The item passed is the last one shown, used as the point to continue the feed from.
         */
        fun loadMoreFeedItems(lastShownItem: FeedItem?)
        fun showLoadingFeeds()
        /**
         * position is the adapter row to update; postId identifies the post on the server.
         */
        fun likeFeed(position: Int, postId: Int)
        fun deletePost(position: Int, item: MessageFeedItem)
        fun unlikeFeed(position: Int, postId: Int)
        fun saveCachedFeed(feeds: List<FeedItem>)
    }

    /**
     * Lifecycle methods of the Fragment that must be defined in its View.
     */
    interface View : Lifecycle.View {
        fun showFullScreenRefresh(refreshing: Boolean)
        fun showLoadingFeedItems(data: List<FeedItem>)
        /**
         * initialRefreshShown tells whether the first full-screen refresh was already displayed.
         */
        fun showFeedItems(data: List<FeedItem>, initialRefreshShown: Boolean)
        fun checkIfPostFeedIsVisible(): Boolean
        fun showError(e: Throwable)
        /**
         * position is the adapter row of the removed post.
         */
        fun onPostDeleted(position: Int)
        fun addFeedItems(data: List<FeedItem>)
        fun getCurrentFeedPosition(): Int
    }
}

/*
 * Defines the contract between the likes screen and its view model: the calls each side makes to
 * the other.
 */
package prilatia.net.optixapp.feed.ui

import prilatia.net.optixapp.feed.model.LikedUser
import prilatia.net.optixapp.utilities.Lifecycle

interface FeedLikeLifeCycle {

    interface View : Lifecycle.View {

        fun showLikedUsers(likedUsers: List<LikedUser>)

        fun showRefreshing(refreshing: Boolean, animation: Boolean)

        fun showError(e: Throwable)
    }

    interface ViewModel : Lifecycle.ViewModel {
        /**
         * The like count the screen shows before the list loads.
         */
        val numberOfLikes: Int
    }
}

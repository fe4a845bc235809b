/*
 * Builds the delegate for a numeric view type and returns it paired with that same number, so the
 * result can go straight into AdapterDelegatesManager.addDelegate, which keys by the pair's first
 * element. Every delegate shares the one feed model and context, and some also receive the user
 * id.
 */
package prilatia.net.optixapp.feed.adapter

import android.content.Context

import prilatia.net.optixapp.feed.model.FeedAdapterModel

class AdapterDelegateFactory(
    private val context: Context,
    private val userId: Int,
    private val feed: FeedAdapterModel
) {
    /**
     * The first element of the pair always equals viewType, for example create(999) gives (999,
     * LoadingFeedItemDelegate). Any type not listed throws UnsupportedOperationException, so
     * callers must only request these numbers.
     */
    fun create(viewType: Int): Pair<Int, FeedAdapterDelegate> {
        return when (viewType) {
            7 -> Pair(7, ProfileFeedItemDelegate(feed, context))
            8 -> Pair(8, ExploreFeedItemDelegate(feed, context))
            2 -> Pair(2, EventFeedItemDelegate(feed, context, userId))
            3 -> Pair(3, ArticleFeedItemDelegate(feed, context, userId))
            6 -> Pair(6, WelcomeFeedItemDelegate(feed, context))
            999 -> Pair(999, LoadingFeedItemDelegate(feed, context))
            4 -> Pair(4, WebsiteFeedItemDelegate(feed, context, userId))
            5 -> Pair(5, MessageFeedItemDelegate(feed, context, userId))
            1000 -> Pair(1000, CreatePostFeedItemDelegate(feed, context))
            996 -> Pair(996, DateFeedItemDelegate(feed, context))
            997 -> Pair(997, FooterFeedItemDelegate(feed, context))
            1 -> Pair(1, VenueInfoDelegate(feed, context))
            10 -> Pair(10, ImageFeedItemDelegate(feed, context, userId))
            else -> throw UnsupportedOperationException("Unsupported delegate.")
        }
    }
}

/*
 * Turns community feed actions into Amplitude events through AmplitudeAnalytics, using the Context
 * given at construction. Actions on a specific item attach one feed_item_type parameter. Its value
 * comes from the item's runtime class name, mapped to a short label. The other actions send the
 * event name alone.
 */
package prilatia.net.optixapp.utilities.analytics

import android.content.Context
import androidx.annotation.NonNull
import prilatia.net.optixapp.feed.model.FeedItem

class FeedItemEventTracker(@NonNull val context: Context) {
    private fun feedItemTypeAnalyticsTitle(@NonNull item: FeedItem): String {
        // The match depends on the exact runtime class name, so a new or renamed FeedItem subclass
        // falls through to else and reports its raw simple name; a subclass named Poll is reported
        // as Poll.
        val itemTypeString = item::class.java.simpleName

        return when (itemTypeString) {
            "MessageFeedItem" -> "message"
            "WebsiteFeedItem" -> "website_link"
            "ArticleFeedItem" -> "article"
            "EventFeedItem" -> "event"
            "WelcomeFeedItem" -> "welcome_message"
            "ProfileFeedItem" -> "complete_profile"
            "ExploreFeedItem" -> "explore_space"
            "BookingFeedItem" -> "upcoming_booking"
            else -> itemTypeString
        }
    }

    fun onFeedItemClicked(@NonNull item: FeedItem) {
        // For an ArticleFeedItem this map is feed_item_type to article.
        val params = hashMapOf<String, String>(
                Params.FEED_ITEM_TYPE to feedItemTypeAnalyticsTitle(item)
        )

        AmplitudeAnalytics.trackEvent(context, "Community Feed - Open web link", params)
    }

    fun onFeedItemLiked(@NonNull item: FeedItem) {
        val params = hashMapOf<String, String>(
                Params.FEED_ITEM_TYPE to feedItemTypeAnalyticsTitle(item)
        )

        AmplitudeAnalytics.trackEvent(context, "Community Feed Expanded Post - Like", params)
    }

    fun onFeedItemUnLiked(@NonNull item: FeedItem) {
        val params = hashMapOf<String, String>(
                Params.FEED_ITEM_TYPE to feedItemTypeAnalyticsTitle(item)
        )

        AmplitudeAnalytics.trackEvent(context, "Community Feed Expanded Post - Like", params)
    }

    /**
     * These events carry no parameters besides the venue fields that AmplitudeAnalytics adds
     * itself.
     */
    fun onFeedItemPostCreated() {
        AmplitudeAnalytics.trackEvent(context, "Community Feed New Post - Post success")
    }

    fun onFeedItemCommentCreated() {
        AmplitudeAnalytics.trackEvent(context, "Community Feed Expanded Post - Add comment")
    }

    fun onFeedItemCommentDeleted() {
        AmplitudeAnalytics.trackEvent(context, "Community Feed Expanded Post - Delete comment")
    }

    fun onFeedItemDeleted() {
        AmplitudeAnalytics.trackEvent(context, "Community Feed - Delete post")
    }

    fun onFeedItemUserClicked() {
        AmplitudeAnalytics.trackEvent(context, "Community Feed Item - Open user profile")
    }
}

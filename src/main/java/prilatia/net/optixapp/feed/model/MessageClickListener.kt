/*
 * Extends FeedActionListener with tap callbacks for message posts; all but onLinkClicked also
 * receive the item's position.
 */
package prilatia.net.optixapp.feed.model

import android.view.View

interface MessageClickListener : FeedActionListener {
    fun onLinkClicked(item: FeedItem)
    fun onDeletePostClicked(position: Int, item: MessageFeedItem)
    fun onUserClicked(position: Int, feedItem: MessageFeedItem)
    fun onLikeClicked(position: Int, messageItem: MessageFeedItem)
    fun onDetailClicked(position: Int, feedItem: MessageFeedItem, itemView: View)
}

/*
 * Binds website cards by extending the message delegate. It claims positions that hold a
 * WebsiteFeedItem and reuses the event card layout. After the parent's bind, it fills in the
 * backdrop, label, title and description. Cards by a blocked author keep their holder, but their
 * content area is collapsed. Taps on the content area, not the whole row, go to clickListener.
 */
package prilatia.net.optixapp.feed.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import prilatia.net.optixapp.R
import prilatia.net.optixapp.feed.model.FeedAdapterModel
import prilatia.net.optixapp.feed.model.WebsiteClickListener
import prilatia.net.optixapp.feed.model.WebsiteFeedItem
import prilatia.net.optixapp.feed.setFeedBackground
import prilatia.net.optixapp.user.BlockedUsers
import prilatia.net.optixapp.utilities.findImageView
import prilatia.net.optixapp.utilities.findTextView

class WebsiteFeedItemDelegate(
    feed: FeedAdapterModel,
    context: Context,
    userId: Int
) : MessageFeedItemDelegate(feed, context, userId) {

    var clickListener: WebsiteClickListener? = null

    override fun isForViewType(position: Int): Boolean {
        return itemAt(position) is WebsiteFeedItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The inflater comes from MessageFeedItemDelegate; because the event layout is shared, the
        // view IDs looked up in WebsiteViewHolder must exist in it.
        return WebsiteViewHolder(inflater.inflate(R.layout.feed_list_item_event, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        // Runs the parent's bind first on the same holder, which works because WebsiteViewHolder
        // extends MessageFeedItemDelegate.ViewHolder.
        super.onBindViewHolder(holder, position, payloads)
        val item = itemAt(position) as WebsiteFeedItem
        val vh = holder as WebsiteViewHolder

        // Visibility is set in both branches because a recycled holder may arrive hidden from a
        // blocked author's card. When the author is blocked, the text and image fields are left as
        // they were, since the collapsed area cannot be seen.
        if (BlockedUsers.isBlocked(item.author.userId)) {
            vh.contentLayout.visibility = View.GONE
        } else {
            vh.contentLayout.visibility = View.VISIBLE

            vh.backdropImageView.setFeedBackground(context, item.imageUrl)
            vh.labelTextView.text = item.getWebsiteTitle(context.getString(R.string.FeedFragment_feed_item_website_title))
            vh.titleTextView.text = item.title
            vh.eventDescTextView.text = item.description
        }
    }

    inner class WebsiteViewHolder(itemView: View) : MessageFeedItemDelegate.ViewHolder(itemView) {

        val contentLayout: View
        val titleTextView: TextView
        val eventDescTextView: TextView
        val labelTextView: TextView
        val backdropImageView: ImageView

        init {
            contentLayout = itemView.findViewById(R.id.content)
            titleTextView = itemView.findTextView(R.id.eventTitleTextView)
            eventDescTextView = itemView.findTextView(R.id.eventDescTextView)
            labelTextView = itemView.findTextView(R.id.labelTextView)
            backdropImageView = itemView.findImageView(R.id.backdropImageView)

            contentLayout.setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    clickListener?.onWebsiteClicked(itemAt(adapterPosition) as WebsiteFeedItem)
                }
            }
        }
    }
}

/*
 * Renders event items in the feed. It claims positions whose item is an EventFeedItem, inflates
 * the event layout into an EventViewHolder, and binds it after the parent message delegate's own
 * binding has run. When the author is blocked, the whole content view is hidden instead of filled
 * in. Taps on the content view go to clickListener with the item at the holder's current position.
 */
package prilatia.net.optixapp.feed.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import prilatia.net.optixapp.R
import prilatia.net.optixapp.feed.setFeedBackground
import prilatia.net.optixapp.feed.model.EventClickListener
import prilatia.net.optixapp.feed.model.EventFeedItem
import prilatia.net.optixapp.feed.model.FeedAdapterModel
import prilatia.net.optixapp.user.BlockedUsers
import prilatia.net.optixapp.utilities.findImageView
import prilatia.net.optixapp.utilities.findTextView

/**
 * Delegate that provides the adapter with the ability to handle displaying event elements in the [RecyclerView][RecyclerView].
 */
class EventFeedItemDelegate(feed: FeedAdapterModel, context: Context, userId: Int) : MessageFeedItemDelegate(feed, context, userId) {

    /**
     * Optional; while it is null, taps on an event are silently dropped by the safe call in the
     * holder.
     */
    var clickListener: EventClickListener? = null

    override fun isForViewType(position: Int): Boolean {
        return itemAt(position) is EventFeedItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView = inflater.inflate(R.layout.feed_list_item_event, parent, false)
        return EventViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        // Both casts assume isForViewType returned true for this position; any other item type
        // here would throw ClassCastException.
        val feedItem = itemAt(position) as EventFeedItem
        val vh = holder as EventViewHolder

        // Visibility is set on both branches because holders are recycled, so a holder that last
        // showed a blocked author's event must be made visible again.
        if (BlockedUsers.isBlocked(feedItem.author.userId)) {
            vh.contentLayout.visibility = View.GONE
        } else {
            vh.contentLayout.visibility = View.VISIBLE
            vh.backdropImageView.setFeedBackground(context, feedItem.imageUrl)
            vh.labelTextView.text = context.getString(R.string.FeedFragment_feed_item_event_title)
            vh.titleTextView.text = feedItem.title
            vh.eventDescTextView.text = feedItem.getEventTimeString(context)
        }
    }

    inner class EventViewHolder(itemView: View) : MessageFeedItemDelegate.ViewHolder(itemView) {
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

            // The position is read when the tap happens rather than captured at bind time, so the
            // right item is reported after the list shifts; NO_POSITION means the holder is no
            // longer tied to an item, for example during removal.
            contentLayout.setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    // Item exists
                    clickListener?.onEventClicked(itemAt(adapterPosition) as EventFeedItem)
                }
            }
        }
    }
}

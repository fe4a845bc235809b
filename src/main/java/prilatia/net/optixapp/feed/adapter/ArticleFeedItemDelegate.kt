/*
 * Renders article items by running the message delegate's binding and then filling the event
 * layout with the article's image, label, title and description. When the article's author is
 * blocked, the content view is collapsed instead. Taps on the content view look up the article at
 * the holder's current position and pass it to an optional listener.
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
import prilatia.net.optixapp.feed.model.ArticleClickListener
import prilatia.net.optixapp.feed.model.ArticleFeedItem
import prilatia.net.optixapp.feed.model.FeedAdapterModel
import prilatia.net.optixapp.user.BlockedUsers
import prilatia.net.optixapp.utilities.findImageView
import prilatia.net.optixapp.utilities.findTextView

class ArticleFeedItemDelegate(
        feed: FeedAdapterModel,
        context: Context,
        userId: Int
) : MessageFeedItemDelegate(feed, context, userId) {

    /**
     * Read when a tap happens, so it can be set or changed after holders exist; while it is null,
     * taps do nothing.
     */
    var clickListener: ArticleClickListener? = null

    /**
     * Overrides the inherited check so that this delegate claims only ArticleFeedItem positions.
     */
    override fun isForViewType(position: Int): Boolean = itemAt(position) is ArticleFeedItem

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Uses the inherited inflater and the event layout, which is why the view IDs below carry
        // event names.
        return ArticleViewHolder(inflater.inflate(
                R.layout.feed_list_item_event,
                parent,
                false
        ))
    }

    override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int,
            payloads: List<Any>
    ) {
        // The parent binding runs first, so the article values set below are applied after it.
        super.onBindViewHolder(holder, position, payloads)
        val article = itemAt(position) as ArticleFeedItem
        with(holder as ArticleViewHolder) {
            // Visibility is set in both branches because holders are recycled. A holder hidden for
            // a blocked author would otherwise stay hidden when reused for another article.
            if (BlockedUsers.isBlocked(article.author.userId)) {
                contentLayout.visibility = View.GONE
            } else {
                contentLayout.visibility = View.VISIBLE
                backdropImageView.setFeedBackground(
                        context,
                        article.imageUrl
                )
                labelTextView.text = context.getString(R.string.FeedFragment_feed_item_article_title)
                titleTextView.text = article.title
                eventDescTextView.text = article.description
            }
        }
    }

    /**
     * An inner class, so the click handler can reach the delegate's clickListener and itemAt. It
     * extends the parent delegate's ViewHolder type.
     */
    inner class ArticleViewHolder(itemView: View) : ViewHolder(itemView) {
        val contentLayout: View = itemView.findViewById(R.id.content)
        val titleTextView: TextView = itemView.findTextView(R.id.eventTitleTextView)
        val eventDescTextView: TextView = itemView.findTextView(R.id.eventDescTextView)
        val labelTextView: TextView = itemView.findTextView(R.id.labelTextView)
        val backdropImageView: ImageView = itemView.findImageView(R.id.backdropImageView)

        init {
            contentLayout.setOnClickListener {
                // The position can be NO_POSITION while the list is changing. The item is looked
                // up at tap time, so the listener gets the article currently in that row.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    clickListener?.onArticleClicked(itemAt(adapterPosition) as ArticleFeedItem)
                }
            }
        }
    }
}

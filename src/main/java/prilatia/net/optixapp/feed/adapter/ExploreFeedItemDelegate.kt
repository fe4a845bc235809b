/*
 * Renders explore items in the feed. It claims positions holding an ExploreFeedItem, inflates the
 * explore layout into an ExploreViewHolder, and on bind sets only the backdrop image from the
 * item. Unlike the event delegate, it has no blocked-author check, and the whole item view is the
 * click target. A tap forwards the item at the tap-time position to clickListener.
 */
package prilatia.net.optixapp.feed.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import prilatia.net.optixapp.R
import prilatia.net.optixapp.feed.setFeedBackground
import prilatia.net.optixapp.feed.model.ExploreClickListener
import prilatia.net.optixapp.feed.model.ExploreFeedItem
import prilatia.net.optixapp.feed.model.FeedAdapterModel
import prilatia.net.optixapp.utilities.findTextView

/**
 * Delegate that provides the adapter with the ability to handle displaying explore elements in the
 * [RecyclerView][RecyclerView].
 */
class ExploreFeedItemDelegate(feed: FeedAdapterModel, val context: Context) : FeedAdapterDelegate(feed) {
    /**
     * Created once from context in init and reused for every inflation.
     */
    private val inflater: LayoutInflater
    var clickListener: ExploreClickListener? = null

    init {
        this.inflater = LayoutInflater.from(context)
    }

    override fun isForViewType(position: Int): Boolean {
        return itemAt(position) is ExploreFeedItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView = inflater.inflate(R.layout.feed_list_item_explore, parent, false)
        return ExploreViewHolder(itemView)
    }

    /**
     * The payloads argument is ignored, so partial and full rebinds do the same work.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        val feedItem = itemAt(position) as ExploreFeedItem
        val vh = holder as ExploreViewHolder

        vh.backdropImageView.setFeedBackground(context, feedItem.image)
    }

    inner class ExploreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleTextView: TextView
        val labelTextView: TextView
        val backdropImageView: ImageView

        init {
            titleTextView = itemView.findTextView(R.id.titleTextView)
            labelTextView = itemView.findTextView(R.id.labelTextView)
            backdropImageView = itemView.findViewById(R.id.backdropImageView)

            // Uses the same guard as the event holder: the tap is dropped while the holder has no
            // adapter position, and it is also dropped when clickListener is null.
            itemView.setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    // Item exists
                    clickListener?.onExploreClicked(itemAt(adapterPosition) as ExploreFeedItem)
                }
            }
        }
    }
}

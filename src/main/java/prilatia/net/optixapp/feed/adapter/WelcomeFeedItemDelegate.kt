/*
 * Binds the welcome card. Positions holding a WelcomeFeedItem get a WelcomeViewHolder built from
 * the welcome layout, and each bind sets only the backdrop, from the item's image, via
 * setFeedBackground. A tap anywhere on the row reaches clickListener, which is ignored until the
 * owner assigns it.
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
import prilatia.net.optixapp.feed.model.FeedAdapterModel
import prilatia.net.optixapp.feed.model.WelcomeClickListener
import prilatia.net.optixapp.feed.model.WelcomeFeedItem
import prilatia.net.optixapp.feed.setFeedBackground
import prilatia.net.optixapp.utilities.findTextView

class WelcomeFeedItemDelegate(
        feed: FeedAdapterModel,
        val context: Context
) : FeedAdapterDelegate(feed) {

    private val inflater = LayoutInflater.from(context)
    /**
     * Read on each tap rather than captured when a holder is created, so it can be set or replaced
     * at any time.
     */
    var clickListener: WelcomeClickListener? = null

    override fun isForViewType(position: Int): Boolean {
        return itemAt(position) is WelcomeFeedItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return WelcomeViewHolder(inflater.inflate(R.layout.feed_list_item_welcome, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        val item = itemAt(position) as WelcomeFeedItem
        val vh = holder as WelcomeViewHolder
        vh.backdropImageView.setFeedBackground(context, item.image)
    }

    inner class WelcomeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val titleTextView: TextView
        val labelTextView: TextView
        val backdropImageView: ImageView

        init {
            titleTextView = itemView.findTextView(R.id.titleTextView)
            labelTextView = itemView.findTextView(R.id.labelTextView)
            backdropImageView = itemView.findViewById(R.id.backdropImageView)

            itemView.setOnClickListener {
                // Skips taps while the holder has no adapter position, so itemAt is never called
                // with NO_POSITION.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    clickListener?.onWelcomeClicked(itemAt(adapterPosition) as WelcomeFeedItem)
                }
            }
        }
    }
}

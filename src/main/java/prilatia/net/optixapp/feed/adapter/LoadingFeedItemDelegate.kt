/*
 * Supplies a RecyclerView adapter delegate for placeholder rows in the feed. isForViewType claims
 * positions holding a LoadingFeedItem, onCreateViewHolder inflates the loading layout, and
 * onBindViewHolder starts pulse animations when the item asks for them.
 */
package prilatia.net.optixapp.feed.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import prilatia.net.optixapp.R
import prilatia.net.optixapp.feed.model.FeedAdapterModel
import prilatia.net.optixapp.feed.model.LoadingFeedItem
import prilatia.net.optixapp.widgets.CircleImageView
import prilatia.net.optixapp.widgets.pulseLoader.PulseLoaderLayout

open class LoadingFeedItemDelegate(
        feed: FeedAdapterModel,
        context: Context
) : FeedAdapterDelegate(feed) {
    /**
     * Built once from the constructor's context and reused for every row this delegate inflates.
     */
    val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun isForViewType(position: Int): Boolean {
        return itemAt(position) is LoadingFeedItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(
                inflater.inflate(
                        R.layout.feed_list_item_loading,
                        parent,
                        false
                )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        // Smart-casts the holder, assuming it came from onCreateViewHolder above; any other holder
        // type throws ClassCastException.
        holder as ViewHolder

        val item = itemAt(position)
        // The cast depends on isForViewType having matched this position. When the flag is false,
        // the bind starts nothing.
        if ((item as LoadingFeedItem).showLoadingAnimation) {
            holder.titleTextView.startRefreshing()
            holder.loaderTextView1.startRefreshing()
            holder.loaderTextView2.startRefreshing()
        }
    }

    open class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: CircleImageView = itemView.findViewById(R.id.avatarImageView)
        val titleTextView: PulseLoaderLayout = itemView.findViewById(R.id.titleLoaderView)
        val loaderTextView1: PulseLoaderLayout = itemView.findViewById(R.id.textLine1LoaderView)
        val loaderTextView2: PulseLoaderLayout = itemView.findViewById(R.id.textLine2LoaderView)
    }
}

/*
 * Defines one row kind of the feed: a subclass creates and binds its holders and decides, by
 * position, whether it handles that row, reading entries from the shared FeedAdapterModel list.
 */
package prilatia.net.optixapp.feed.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import prilatia.net.optixapp.feed.model.FeedAdapterModel
import prilatia.net.optixapp.feed.model.FeedItem

abstract class FeedAdapterDelegate(
    private val feed: FeedAdapterModel
) {

    abstract fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder
    abstract fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: List<Any>
    )
    /**
     * Here implement the logic to determine if a delegate can handle this position.
     */
    abstract fun isForViewType(position: Int): Boolean

    /**
     * Indexes feedItems directly, so an out-of-range position throws instead of returning null as
     * FeedAdapter.getItemAt does.
     */
    fun itemAt(position: Int): FeedItem {
        return feed.feedItems[position]
    }

}

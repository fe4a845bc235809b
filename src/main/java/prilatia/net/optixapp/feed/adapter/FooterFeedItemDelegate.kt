/*
 * Handles FooterFeedItem entries in the shared feed model by inflating the footer row layout.
 * Binding only casts the holder and the item and writes nothing to the views, so the row shows
 * what the layout itself contains.
 */
package prilatia.net.optixapp.feed.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import prilatia.net.optixapp.R
import prilatia.net.optixapp.feed.model.FeedAdapterModel
import prilatia.net.optixapp.feed.model.FooterFeedItem
import prilatia.net.optixapp.utilities.findTextView

open class FooterFeedItemDelegate(
    feed: FeedAdapterModel,
    val context: Context
) : FeedAdapterDelegate(feed) {

    val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun isForViewType(position: Int): Boolean {
        return  itemAt(position) is FooterFeedItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val v = inflater.inflate(R.layout.feed_list_item_footer, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        // This cast throws if a holder made by another delegate arrives, so each view type must go
        // to the delegate that created its holder.
        holder as ViewHolder
        val item = itemAt(position)
        val footer = item as FooterFeedItem
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)  {
        val titleTextView: TextView = itemView.findTextView(R.id.titleTextView)
    }
}

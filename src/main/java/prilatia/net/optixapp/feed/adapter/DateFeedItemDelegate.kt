/*
 * Binds date rows by putting the text from DateFeedItem.getDateDifference(context) into the single
 * title TextView of the date layout. The class is open, and it exposes its context and inflater
 * for subclasses.
 */
package prilatia.net.optixapp.feed.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import prilatia.net.optixapp.R
import prilatia.net.optixapp.feed.model.DateFeedItem
import prilatia.net.optixapp.feed.model.FeedAdapterModel
import prilatia.net.optixapp.utilities.findTextView

open class DateFeedItemDelegate(
        feed: FeedAdapterModel,
        val context: Context
) : FeedAdapterDelegate(feed) {

    /**
     * Created once from the delegate's context and reused for every holder this delegate inflates.
     */
    val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun isForViewType(position: Int): Boolean = itemAt(position) is DateFeedItem

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
            ViewHolder(inflater.inflate(R.layout.feed_list_item_date, parent, false))

    /**
     * Payloads are ignored, so every bind rewrites the title in full.
     */
    override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int,
            payloads: List<Any>
    ) {
        (holder as ViewHolder).titleTextView.text =
                (itemAt(position) as DateFeedItem).getDateDifference((context))
    }


    /**
     * A nested, not inner, class because it only looks up its TextView and needs no delegate
     * state.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val titleTextView: TextView = itemView.findTextView(R.id.titleTextView)
    }
}

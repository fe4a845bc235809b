/*
 * Binds the venue switcher row. Positions holding a VenueInfoFeedItem get a SwitchViewHolder whose
 * text shows the selected location's name. When the item lists more than one venue location, a
 * black down-arrow drawable signals that the venue can be switched; with one location or none, the
 * drawables are cleared. Taps on the name, not the whole row, go to clickListener.
 */
package prilatia.net.optixapp.feed.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import prilatia.net.optixapp.R
import prilatia.net.optixapp.feed.model.FeedAdapterModel
import prilatia.net.optixapp.feed.model.VenueInfoFeedItem
import prilatia.net.optixapp.feed.model.VenueItemClickListener
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.OptixViewUtils
import prilatia.net.optixapp.utilities.findTextView

class VenueInfoDelegate(
        feed: FeedAdapterModel,
        val context: Context
) : FeedAdapterDelegate(feed) {

    private val inflater = LayoutInflater.from(context)

    var clickListener: VenueItemClickListener? = null

    override fun isForViewType(position: Int): Boolean {
        return itemAt(position) is VenueInfoFeedItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return SwitchViewHolder(inflater.inflate(R.layout.feed_list_item_venue_switch, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        val item = itemAt(position) as VenueInfoFeedItem
        val vh = holder as SwitchViewHolder
        vh.venueNameTxtView.apply {
            // A null selected location shows an empty name instead of leaving text from a recycled
            // holder.
            text = item.selectedLocation?.name ?: ""
            isClickable = true
            // For example, two locations show the arrow, while one location goes to the clearing
            // branch.
            if (item.venueLocations.size > 1) {
                OptixViewUtils.addTextViewDrawable(this, null, null,
                        ContextCompat.getDrawable(context, R.drawable.ic_arrow_down), null, R.color.black, 0)
                AppUtil.setTextViewDrawableColor(this@VenueInfoDelegate.context, this, R.color.black)
            } else {
                // Clearing is needed because holders are recycled; a row last bound to a
                // multi-venue item would otherwise keep its arrow.
                OptixViewUtils.addTextViewDrawable(this, null, null, null, null, 0, 0)
            }
        }
    }

    inner class SwitchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val venueNameTxtView : TextView = itemView.findTextView(R.id.venueNameTextView)

        init {
            venueNameTxtView.setOnClickListener {
                // Drops taps while the holder has no adapter position, such as during removal.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    clickListener?.onSwitchVenueClicked(itemAt(adapterPosition) as VenueInfoFeedItem)
                }
            }
        }
    }
}

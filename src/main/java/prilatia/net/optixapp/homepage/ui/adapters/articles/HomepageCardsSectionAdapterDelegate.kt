/*
 * Renders a list of homepage cards as one group inside a grouped RecyclerView. The group's item
 * count chooses the layout: a lone card gets a full-size layout, and several cards share the
 * standard one. Each bound view holder fills its title, description and image, then forwards taps
 * to the optional listener.
 */
package prilatia.net.optixapp.homepage.ui.adapters.articles

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import prilatia.net.optixapp.R
import prilatia.net.optixapp.homepage.ui.GroupItemRecyclerView
import prilatia.net.optixapp.utilities.findImageView
import prilatia.net.optixapp.utilities.findTextView
import prilatia.net.optixapp.utilities.loadUrlCenterCrop

/**
 * The listener may be null, in which case taps on cards are ignored.
 */
class HomepageCardsSectionAdapterDelegate(
    private val items: List<HomepageCardItemUIModel>,
    val clickListener: GroupItemRecyclerView.OnGroupItemClickListener<HomepageCardItemUIModel>?
) : GroupItemRecyclerView.GroupAdapterDelegate() {

    /**
     * Every holder this delegate creates is a HomepageCardViewHolder, which the cast in
     * onBindViewHolder depends on.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(getLayoutId(), parent, false)
        return HomepageCardViewHolder(view)
    }

    /**
     * With items.size 1 this picks the full-size layout; with 3 it picks the standard layout.
     */
    private fun getLayoutId(): Int {
        return if (itemCount() == 1) R.layout.list_item_homepage_card_full_size else R.layout.list_item_homepage_card
    }

    /**
     * Payloads are ignored, and the position must lie in 0 until items.size.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        (holder as HomepageCardViewHolder).bind(items[position], clickListener)
    }

    override fun itemCount(): Int {
        return this.items.size
    }

    open class HomepageCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findImageView(R.id.articleImageView)
        val titleTextView: TextView = itemView.findTextView(R.id.titleTextView)
        val linkTextView: TextView = itemView.findTextView(R.id.linkTextView)

        /**
         * The description text goes into linkTextView, and the image string is loaded with a
         * center crop.
         */
        fun bind(
            item: HomepageCardItemUIModel,
            clickListener: GroupItemRecyclerView.OnGroupItemClickListener<HomepageCardItemUIModel>?
        ) {
            titleTextView.text = item.title
            linkTextView.text = item.description
            imageView.loadUrlCenterCrop(item.image)
            // The listener receives the item bound at this time, so a recycled holder reports its
            // current card.
            itemView.setOnClickListener { clickListener?.onItemClicked(item) }
        }
    }
}

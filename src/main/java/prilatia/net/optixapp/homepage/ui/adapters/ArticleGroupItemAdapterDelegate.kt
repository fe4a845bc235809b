/*
 * Inflates and binds article cards for a group of ArticleItem values. A single article uses the
 * full-size card layout, and otherwise the regular card layout is used. Binding fills the title
 * and description, loads the thumbnail only for absolute http or https URLs, and sends taps to the
 * optional click listener with the tapped item.
 */
package prilatia.net.optixapp.homepage.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import prilatia.net.optixapp.R
import prilatia.net.optixapp.homepage.model.ArticleItem
import prilatia.net.optixapp.homepage.ui.GroupItemRecyclerView
import prilatia.net.optixapp.utilities.findImageView
import prilatia.net.optixapp.utilities.findTextView
import prilatia.net.optixapp.utilities.loadCenterCrop

/**
 * Adapter used to display article items
 */
class ArticleGroupItemAdapterDelegate(
        context: Context,
        private val items: List<ArticleItem>,
        val clickListener : GroupItemRecyclerView.GroupItemClickListener?
) : GroupItemRecyclerView.GroupAdapterDelegate() {

    /**
     * The inflater is created once from the constructor context and reused for every holder.
     */
    private val inflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        //There is a different layout for articleItem if they are the only item in the category
        if(itemCount() == 1)
            return ArticleViewHolder(inflater.inflate(R.layout.list_item_homepage_card_full_size, parent, false))
        else
            return ArticleViewHolder(inflater.inflate(R.layout.list_item_homepage_card, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        val articleItemViewHolder = holder as ArticleViewHolder
        val item = items[position]
        articleItemViewHolder.titleTextView.text = item.title
        //Description of the articleItem
        articleItemViewHolder.linkTextView.text = item.description
        //articleItem thumbnail image to display
        val articleImageUrl = item.imageUrl

        if(!articleImageUrl.isNullOrEmpty() && articleImageUrl != "null" && (articleImageUrl.startsWith("http://") || articleImageUrl.startsWith("https://")))
            articleItemViewHolder.imageView.loadCenterCrop(articleImageUrl)

        // When clickListener is null, the tap is ignored.
        articleItemViewHolder.itemView.setOnClickListener { clickListener?.onGroupItemClicked(item) }
    }

    override fun itemCount() = items.size

    class ArticleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findImageView(R.id.articleImageView)
        val titleTextView: TextView = itemView.findTextView(R.id.titleTextView)
        /**
         * This view shows the article description, not a link.
         */
        val linkTextView: TextView = itemView.findTextView(R.id.linkTextView)
    }
}

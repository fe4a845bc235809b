/*
 * Shows the create-post row of the feed. It inflates its layout, loads the item's avatar into a
 * fixed-size image, and forwards a tap anywhere on the row to an optional click listener.
 */
package prilatia.net.optixapp.feed.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import prilatia.net.optixapp.R
import prilatia.net.optixapp.feed.model.CreatePostFeedItem
import prilatia.net.optixapp.feed.model.FeedAdapterModel
import prilatia.net.optixapp.utilities.dpToPx
import prilatia.net.optixapp.utilities.loadUserAvatar

class CreatePostFeedItemDelegate(
        feed: FeedAdapterModel,
        private val context: Context
) : FeedAdapterDelegate(feed) {

    var clickListener: View.OnClickListener? = null

    /**
     * Computed once per delegate by converting 40 dp with dpToPx and truncating to an Int. Every
     * bind reuses this size.
     */
    private val avatarImageSize = context.dpToPx(40f).toInt()

    override fun isForViewType(position: Int): Boolean = itemAt(position) is CreatePostFeedItem

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(
                R.layout.feed_list_item_create_post,
                parent,
                false
        )
        return CreatePostViewHolder(view)
    }

    override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int,
            payloads: List<Any>
    ) {
        // The cast relies on the manager routing only CreatePostFeedItem positions here; any other
        // item throws ClassCastException.
        val item = itemAt(position) as CreatePostFeedItem
        val imageView = (holder as CreatePostViewHolder).avatarImageView
        imageView.loadUserAvatar(item.avatarUrl, avatarImageSize)
    }

    inner class CreatePostViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatarImageView: ImageView = itemView.findViewById(R.id.avatarImageView)

        init {
            // The listener is read on each tap and receives the row view. While it is null, taps
            // are ignored.
            itemView.setOnClickListener {
                clickListener?.onClick(it)
            }
        }
    }
}

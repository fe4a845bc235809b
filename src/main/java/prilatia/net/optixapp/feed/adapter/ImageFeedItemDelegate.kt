/*
 * Shows ImageFeedItem rows by extending the message delegate. The parent binds the shared message
 * views first, then this class shows or hides the image area. The photo is sized to the screen
 * width minus 32dp, and its height scales with the image. The view's aspect ratio is rounded to
 * quarter steps. A click on the content area goes to the parent's messageClickListener with the
 * row's current position.
 */
package prilatia.net.optixapp.feed.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView

import prilatia.net.optixapp.R
import prilatia.net.optixapp.feed.model.FeedAdapterModel
import prilatia.net.optixapp.feed.model.ImageFeedItem
import prilatia.net.optixapp.feed.model.MessageFeedItem
import prilatia.net.optixapp.feed.setFeedPhotoImage
import prilatia.net.optixapp.user.BlockedUsers
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.findImageView
import prilatia.net.optixapp.utilities.findTextView

class ImageFeedItemDelegate(
    feed: FeedAdapterModel,
    context: Context,
    userId: Int
) : MessageFeedItemDelegate(feed, context, userId) {

    override fun isForViewType(position: Int): Boolean {
        return itemAt(position) is ImageFeedItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val v = inflater.inflate(R.layout.feed_list_item_event, parent, false)
        return ImageViewHolder(v)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        // ImageViewHolder extends MessageFeedItemDelegate.ViewHolder, so the parent's binding
        // accepts this holder.
        super.onBindViewHolder(holder, position, payloads)
        val item = itemAt(position) as ImageFeedItem
        holder as ImageViewHolder

        // If the author is blocked, the whole content area is hidden and no image is loaded.
        if (BlockedUsers.isBlocked(item.author.userId)) {
            holder.contentLayout.visibility = View.GONE
        } else {
            holder.contentLayout.visibility = View.VISIBLE

            // Resize the image proportionately
            val maxWidth = AppUtil.getScreenWidth(context) - AppUtil.dpToPixel(32f)
            // For example, if the width comes to 984px and the item is 1968 by 1476, the scale is
            // 0.5 and newHeight is 738.
            val scale = maxWidth.toDouble() / item.width.toDouble()
            val newHeight = (item.height * scale).toInt()

            // Set the ratio of the image view to the bitmap
            val ratio = item.height.toDouble() / item.width.toDouble()
            val multipleBase = 4 // Determines how many possible sizes per ratio
            // For example, 1600 by 1200 gives a ratio of 0.75, index 3 and "4:3". A tall 1000 by
            // 3000 gives index 12, which is capped to "4:5". A wide 2000 by 500 gives index 1,
            // which is raised to "4:2". The string is read as width:height.
            val ratioIndex = Math.round(ratio * multipleBase).toInt()
            val cappedRatioIndex = Math.min(ratioIndex, 5)
            val cappedRatio = Math.max(cappedRatioIndex, 2) // Ratio potential values are 4:2, 4:3, 4:4, 4:5
            val ratioString = String.format("%d:%d", multipleBase, cappedRatio)

            val constraintSet = ConstraintSet()
            // Cloning copies the layout's current constraints, so applying the set changes only
            // the image's ratio.
            constraintSet.clone(holder.contentLayout)
            constraintSet.setDimensionRatio(holder.backdropImageView.id, ratioString)
            constraintSet.applyTo(holder.contentLayout)

            // The computed width and height are passed as the target size for loading the photo.
            holder.backdropImageView.setFeedPhotoImage(
                context,
                item.attachedImage,
                maxWidth,
                newHeight
            )
        }
    }

    inner class ImageViewHolder(itemView: View) : MessageFeedItemDelegate.ViewHolder(itemView)  {
        val contentLayout: ConstraintLayout = itemView.findViewById(R.id.content)
        val titleTextView: TextView = itemView.findTextView(R.id.eventTitleTextView)
        val eventDescTextView: TextView = itemView.findTextView(R.id.eventDescTextView)
        val labelTextView: TextView = itemView.findTextView(R.id.labelTextView)
        val backdropImageView: ImageView = itemView.findImageView(R.id.backdropImageView)
        val backdrop = itemView.findViewById<View>(R.id.backDrop)

        /**
         * These views are hidden once, when the holder is created, and nothing in this delegate
         * shows them again.
         */
        init {
            labelTextView.visibility = View.GONE
            titleTextView.visibility = View.GONE
            eventDescTextView.visibility = View.GONE
            backdrop.visibility = View.GONE

            contentLayout.setOnClickListener {
                // Clicks that arrive while the holder has no adapter position (-1) are ignored.
                if (adapterPosition != -1) {
                    messageClickListener?.onDetailClicked(adapterPosition, itemAt(adapterPosition) as MessageFeedItem,  itemView)
                }
            }

        }
    }
}

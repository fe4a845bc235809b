/*
 * Binds the profile card in the feed. It claims positions that hold a ProfileFeedItem and inflates
 * the profile layout into a ProfileViewHolder. On bind it sets only the backdrop image. The
 * backdrop uses the signed-in user's large photo when that photo is usable, and the item's own
 * image otherwise. Taps go to clickListener, which the owner assigns after construction.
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
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.feed.model.FeedAdapterModel
import prilatia.net.optixapp.feed.model.ProfileClickListener
import prilatia.net.optixapp.feed.model.ProfileFeedItem
import prilatia.net.optixapp.feed.setFeedBackground
import prilatia.net.optixapp.utilities.findTextView
import prilatia.net.optixapp.utilities.isHttpUrl
import prilatia.net.optixapp.utilities.loadCenterCrop

class ProfileFeedItemDelegate(
    feed: FeedAdapterModel,
    val context: Context
) : FeedAdapterDelegate(feed) {

    private val inflater = LayoutInflater.from(context)
    /**
     * The ViewHolder reads this at tap time, so a listener set after holders exist still works;
     * while it is null, taps do nothing.
     */
    var clickListener: ProfileClickListener? = null

    override fun isForViewType(position: Int): Boolean {
        return itemAt(position) is ProfileFeedItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.feed_list_item_profile, parent, false)
        return ProfileViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        val item = itemAt(position) as ProfileFeedItem
        val vh = holder as ProfileViewHolder
        val authenticatedUser = APIAuthService.getAuthenticatedUser(context)
        // The user photo is used only when there is a signed-in user, the path is an http URL and
        // it is not the default photo. If any test fails, the item image is used instead, so every
        // bind replaces what a recycled holder showed.
        if (authenticatedUser != null &&
            authenticatedUser.imageXLgPath.isHttpUrl() &&
            !User.isUsingDefaultPhoto(authenticatedUser.imageXLgPath)
        ) {
            vh.backdropImageView.loadCenterCrop(authenticatedUser.imageXLgPath)
        } else {
            vh.backdropImageView.setFeedBackground(context, item.image)
        }
    }

    inner class ProfileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val titleTextView: TextView
        val labelTextView: TextView
        val backdropImageView: ImageView

        init {
            titleTextView = itemView.findTextView(R.id.titleTextView)
            labelTextView = itemView.findTextView(R.id.descTextView)
            backdropImageView = itemView.findViewById(R.id.backdropImageView)

            itemView.setOnClickListener {
                // NO_POSITION means the holder is being removed or rebound, so the tap is dropped
                // rather than read at a stale index.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    clickListener?.onProfileClicked(itemAt(adapterPosition) as ProfileFeedItem)
                }
            }
        }
    }
}

/*
 * Binds a fixed list of homepage entries into profile-style rows of a grouped recycler view
 * section, one inflated row per entry. The delegate chooses how each row looks from the entry's
 * link target. Location profiles get the smaller corner radius and a location-icon fallback.
 * Message-host entries take the selected venue location's host image and a message button label.
 * Everything else binds plainly. The view holder's bind then resolves the image from an override
 * drawable, an HTTP URL, a default avatar or a named drawable resource, toggles the description
 * and button, and routes row taps to the optional listener.
 */
package prilatia.net.optixapp.homepage.ui.adapters.articles

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import prilatia.net.optixapp.R
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.homepage.ui.GroupItemRecyclerView
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.findImageView
import prilatia.net.optixapp.utilities.findTextView
import prilatia.net.optixapp.utilities.getColorCompat
import prilatia.net.optixapp.utilities.isHttpUrl
import prilatia.net.optixapp.utilities.loadAvatar
import prilatia.net.optixapp.utilities.loadSquareAvatar
import prilatia.net.optixapp.venue.venueLocation.VenueLocation

/**
 * Entries are read by index on each bind, and the message-host path writes into them, so this list
 * instance must stay the same while the section is shown.
 */
class HomepageListSectionAdapterDelegate(private val items: List<HomepageListItemUIModel>, val context: Context, val clickListener: GroupItemRecyclerView.OnGroupItemClickListener<HomepageListItemUIModel>?) : GroupItemRecyclerView.GroupAdapterDelegate() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return HomepageListItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_connect_profile, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {

        (holder as HomepageListItemViewHolder).let { holder ->
            // Square / rounded & Icon
            val item: HomepageListItemUIModel = items[position]
            // Only location profiles get the 12 dp corner radius in bind; every other link target,
            // message-host included, gets 28 dp.
            val roundImage: Boolean = item.linkTarget != "location/profile";
            var personHasNoImage: Drawable? = null
            var roundHostImage: Drawable? = null
            var linkText: String? = null
            // A message-host entry gets the host image and message button only when a venue location
            // is selected and it has a host; otherwise it binds as a plain entry.
            if (item.linkTarget == "location/message-host") {
                val venueLocation: VenueLocation? = VenueLocation.getSelectedVenueLocation(context)
                if (venueLocation != null) {
                    val host: VenueLocation.Host? = venueLocation.host
                    if (host != null) {
                        // This overwrites the image on the shared entry, so later binds and the
                        // click listener see the host image instead of the entry's own.
                        items[position].image = host.roundImage
                        // When the host only has the default photo, the contact-admin icon is
                        // passed as an override, and bind shows it instead of loading the URL.
                        if (User.isUsingDefaultPhoto(items.get(position).image)) {
                            roundHostImage = context.getDrawable(R.drawable.icon_contact_admin);
                        }
                        linkText = context.getString(R.string.MessageAdmin)
                    }
                }
                // The placeholder text is null on every path, so the avatar loaders never get
                // placeholder text from this delegate.
                holder.bind(context, items[position], roundImage, roundHostImage, null, linkText, clickListener)
            } else
            if (item.linkTarget == "location/profile") {
                // A blank image falls back to the location icon; a non-blank one goes through
                // bind's URL or resource lookup.
                if (item.image.isNullOrBlank()) {
                    personHasNoImage = context.getDrawable(R.drawable.icon_location);
                }
                holder.bind(context, items[position], roundImage, personHasNoImage, null, null, clickListener)
            } else {
                // Plain entries get no override and no button, since both values are still null on
                // this path.
                holder.bind(context, items[position], roundImage, personHasNoImage, null, linkText, clickListener)
            }
        }
    }

    override fun itemCount(): Int {
        return items.size
    }

    class HomepageListItemViewHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {

        val imageCardView: CardView = itemView.findViewById(R.id.imageCardView)
        val imageView: ImageView = itemView.findImageView(R.id.logoImageView)
        val titleTextView: TextView = itemView.findTextView(R.id.nameTextView)
        val descTextView: TextView = itemView.findTextView(R.id.descTextView)
        val linkTextView: TextView = itemView.findTextView(R.id.profileButtonTextView)
        val linkButton: View = itemView.findViewById(R.id.profileButton)

        /**
         * Every view property is set on each call, in both directions where state toggles, because
         * a recycled holder keeps whatever the previous entry left behind.
         */
        fun bind(context: Context, item: HomepageListItemUIModel, roundImage: Boolean, overrideImage: Drawable? = null, imagePlaceholderText: String?, buttonText: String?, clickListener: GroupItemRecyclerView.OnGroupItemClickListener<HomepageListItemUIModel>?) {

            titleTextView.text = item.title
            if (item.description.isNullOrBlank()) {
                descTextView.visibility = View.GONE
            } else {
                descTextView.visibility = View.VISIBLE
                descTextView.text = item.description
            }
            if (roundImage) {
                // 28 dp is half of the 56 dp size requested from the avatar loaders below; 12 dp
                // only softens the corners.
                imageCardView.setRadius(AppUtil.dpToPixelFloat(28.0f))
            } else {
                imageCardView.setRadius(AppUtil.dpToPixelFloat(12.0f))
            }
            // Elevation starts at 1 dp and is dropped to zero for override drawables and bundled
            // resources, so only URL and default avatars keep the shadow.
            imageCardView.setElevation(AppUtil.dpToPixelFloat(1.0f))

            if (overrideImage != null) {
                imageView.setBackgroundColor(context.getColorCompat(R.color.white))
                imageView.setImageDrawable(overrideImage)
                imageCardView.setElevation(0.0f)
            } else
            if (item.image.isHttpUrl()) {
                if (roundImage) {
                    imageView.loadAvatar(item.image, AppUtil.dpToPixel(56.0f), 0, imagePlaceholderText, null, "")
                } else {
                    imageView.loadSquareAvatar(item.image, AppUtil.dpToPixel(56.0f), 0, imagePlaceholderText, null, "", true)
                }
            } else
                if (item.image.isNullOrEmpty()) {
                    // Load default avatar.
                    if (roundImage) {
                        imageView.loadAvatar("", AppUtil.dpToPixel(56.0f), 0, imagePlaceholderText, null, "")
                    } else {
                        imageView.loadSquareAvatar("", AppUtil.dpToPixel(56.0f), 0, imagePlaceholderText, null, "", true)
                    }
                } else {
                    // Load Image from Resources
                    val resources = context.resources
                    // Image names become drawable names by swapping hyphens for underscores, so
                    // "venue-logo" looks up drawable venue_logo; getIdentifier returns 0 when no
                    // such drawable exists.
                    val resourceId = resources.getIdentifier(item.image!!.replace("-", "_"), "drawable", context.packageName)
                    // Lille logo skal ikke være skygget
                    imageCardView.setElevation(0.0f)
                    if (resourceId > 0) {
                        imageView.setImageResource(resourceId)
                    } else {
                        // Resource 0 clears the image, so an unknown name leaves no stale picture
                        // from a recycled row.
                        imageView.setImageResource(0)
                    }
                }


            // A blank label hides the whole button, so rows without a label show no empty button.
            if (buttonText.isNullOrBlank()) {
                linkButton.visibility = View.GONE
            } else {
                linkButton.visibility = View.VISIBLE
                linkTextView.text = buttonText
            }
            // The listener is replaced on each bind so the lambda holds the current entry; with a
            // null listener taps do nothing, and no separate handler is set on the button.
            itemView.setOnClickListener { clickListener?.onItemClicked(item) }
        }
    }

}

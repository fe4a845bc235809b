/*
 * Binds ProfileItem members into small avatar thumbnails that show initials and a presence
 * indicator. onBindViewHolder sets the initials text and loads a 56dp avatar. It then maps the
 * member's presence status string onto one of the ProfileHeadImageView presence setters. No
 * blocked-user check is applied here. A click marks the item to show a bottom menu before passing
 * it to the listener.
 */
package prilatia.net.optixapp.connect.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import prilatia.net.optixapp.R
import prilatia.net.optixapp.homepage.model.ProfileItem
import prilatia.net.optixapp.homepage.ui.GroupItemRecyclerView
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.findTextView
import prilatia.net.optixapp.utilities.loadAvatar
import prilatia.net.optixapp.widgets.ProfileHeadImageView

internal class ProfileThumbnailsItemAdapterDelegate(val context: Context,
                                           val items : List<ProfileItem>,
                                           val clickListener: GroupItemRecyclerView.GroupItemClickListener?)
    : GroupItemRecyclerView.GroupAdapterDelegate()
{
    private val inflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder
    {
        val view = inflater.inflate(R.layout.list_item_member_thumb, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>)
    {
        val item = items[position]
        val vh = holder as ViewHolder

        // Falls back to an empty string when there is no member or no initials, so a recycled row
        // does not keep stale initials.
        vh.nameTextView.text = item.member?.fullInitial ?: ""

        item.member?.let {
            vh.profileImageView.loadAvatar(it.images.xlarge ?: "", AppUtil.dpToPixel(56f), it.userId, it.name, it.surname)
        }

        // A missing member, presence or status all become "unknown", and the when below sends that
        // to its else branch.
        val presence = item.member?.presence?.status ?: "unknown"

        // Only three status strings get their own state, so values such as "offline" or "unknown"
        // both reach setUnknownPresenceState, and "away" reuses setInVenue with false.
        when (presence) {
            "in_venue" -> vh.profileImageView.setInVenue(true, false)
            "in_location" -> vh.profileImageView.setInLocation(true, false)
            "away" -> vh.profileImageView.setInVenue(false, false)
            else -> vh.profileImageView.setUnknownPresenceState()
        }

        vh.itemView.setOnClickListener {
            // The flag is set on the shared item before the callback so the listener sees it, and
            // nothing in this delegate resets it.
            item.showBottomMenu = true
            clickListener?.onGroupItemClicked(item)
        }
    }

    override fun itemCount() = items.size


    /**
     * Declared inner, so each holder keeps a reference to the enclosing delegate.
     */
    inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)
    {
        val profileImageView: ProfileHeadImageView
        val nameTextView: TextView

        init {
            profileImageView = itemView.findViewById(R.id.profileImage)
            nameTextView = itemView.findTextView(R.id.nameTextView)
        }
    }
}

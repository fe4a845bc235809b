/*
 * Binds a list of ProfileItem records into member card rows for a GroupItemRecyclerView.
 * onCreateViewHolder inflates the card layout and caches its views in a ViewHolder, and
 * onBindViewHolder fills those views from the item at the given position. When BlockedUsers
 * reports a member's userId as blocked, the card shows a placeholder name, an empty title and an
 * avatar with an empty image address, so that member's own name, title and picture are not shown.
 * A click on a row passes the bound item to the optional listener.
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
import prilatia.net.optixapp.user.BlockedUsers
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.findTextView
import prilatia.net.optixapp.utilities.isNotNull
import prilatia.net.optixapp.utilities.loadAvatar
import prilatia.net.optixapp.widgets.ProfileHeadImageView

internal class ProfileCardsItemAdapterDelegate(val context: Context,
                                      val items : List<ProfileItem>,
                                      val clickListener: GroupItemRecyclerView.GroupItemClickListener?)
    : GroupItemRecyclerView.GroupAdapterDelegate()
{
    /**
     * Created once from the constructor's context and reused for every row that is inflated.
     */
    private val inflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder
    {
        // attachToRoot is false because the RecyclerView attaches the row itself, and the parent
        // is passed only so the layout params are resolved.
        val view = inflater.inflate(R.layout.list_item_member_card, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>)
    {
        val item = items[position]
        val vh = holder as ViewHolder

        item.member?.let {
            if (BlockedUsers.isBlocked(it.userId)) {
                vh.nameTextView.text = "Blocked user"
                vh.professionTextView.text = ""

                // Only the image address is blanked, and the name and surname are still passed to
                // loadAvatar.
                vh.profileImageView.loadAvatar("", AppUtil.dpToPixel(80f), it.userId, it.name, it.surname)
            }
            else {
                vh.nameTextView.text = it.fullName ?: ""
                vh.professionTextView.text = it.title ?: ""

                vh.profileImageView.loadAvatar(it.images.xlarge ?: "", AppUtil.dpToPixel(80f), it.userId, it.name, it.surname)
            }
        }
        vh.labelTextView.text = item.labelText ?: ""

        // INVISIBLE rather than GONE keeps the label's space, so cards with and without a label
        // share the same layout.
        if (item.labelText.isNotNull()) vh.labelTextView.visibility = View.VISIBLE
        else vh.labelTextView.visibility = View.INVISIBLE

        // The listener is replaced on every bind, so a recycled row reports the item now at its
        // position and not the one it held before.
        vh.itemView.setOnClickListener {
            clickListener?.onGroupItemClicked(item)
        }
    }

    override fun itemCount() = items.size


    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)
    {
        val profileImageView: ProfileHeadImageView
        val nameTextView: TextView
        val labelTextView: TextView
        val professionTextView: TextView

        init {
            profileImageView = itemView.findViewById(R.id.profileImage)
            nameTextView = itemView.findTextView(R.id.nameTextView)
            labelTextView = itemView.findTextView(R.id.labelTextView)
            professionTextView = itemView.findTextView(R.id.professionTextView)

            // Set once per holder, because cards never draw a presence state.
            profileImageView.drawPresenceState = false
        }
    }
}

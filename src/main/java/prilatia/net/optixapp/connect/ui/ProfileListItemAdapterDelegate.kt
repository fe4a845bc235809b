/*
 * Binds ProfileItem records into one-line profile rows, and each row shows either a member or an
 * organization depending on the item's type string. onBindViewHolder sends "member" to bindMember
 * and "organization" to bindOrganization, and passes any other type to unsupported. Both bind
 * paths fill the same three views of the ViewHolder and load a 56dp square avatar. They show a
 * placeholder name when BlockedUsers or BlockedTeams marks the id as blocked, and they hide the
 * description line when it ends up blank. A click on a row passes the item to the optional
 * listener.
 */
package prilatia.net.optixapp.connect.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import prilatia.net.optixapp.R
import prilatia.net.optixapp.homepage.model.ProfileItem
import prilatia.net.optixapp.homepage.ui.GroupItemRecyclerView
import prilatia.net.optixapp.teams.BlockedTeams
import prilatia.net.optixapp.user.BlockedUsers
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.findTextView
import prilatia.net.optixapp.utilities.loadSquareAvatar
import prilatia.net.optixapp.utilities.unsupported

internal class ProfileListItemAdapterDelegate(val context: Context,
                                     val items : List<ProfileItem>,
                                     val clickListener: GroupItemRecyclerView.GroupItemClickListener?)
    : GroupItemRecyclerView.GroupAdapterDelegate()
{
    private val inflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder
    {
        // attachToRoot is false because the RecyclerView attaches the row itself, and the parent
        // only supplies the layout params.
        val view = inflater.inflate(R.layout.list_item_connect_profile, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>)
    {
        val item = items[position]
        val vh = holder as ViewHolder

        // Type strings are matched exactly and are case-sensitive, so "Member" would fall through
        // to the else branch.
        when(item.type)
        {
            "member" -> {
                bindMember(item, vh)
            }

            "organization" -> {
                bindOrganization(item, vh)
            }

            else -> unsupported("Unsupported profile list item type.")
        }

        // The listener is replaced on every bind, so a recycled row reports its current item.
        vh.itemView.setOnClickListener {
            clickListener?.onGroupItemClicked(item)
        }
    }

    private fun bindMember(item: ProfileItem, vh: ViewHolder)
    {
        item.member?.let {
            if (BlockedUsers.isBlocked(it.userId)) {
                vh.nameTextView.text = "Blocked user"
                vh.descTextView.text = ""

                // A blocked member gets a null image address, while an unblocked member with no
                // xlarge image gets an empty string, and both still pass the name and surname.
                vh.logoImageView.loadSquareAvatar(null, AppUtil.dpToPixel(56f),
                    it.userId, it.name, it.surname)
            }
            else {
                vh.nameTextView.text = it.fullName
                vh.descTextView.text = it.title

                vh.logoImageView.loadSquareAvatar(it.images.xlarge ?: "", AppUtil.dpToPixel(56f),
                    it.userId, it.name, it.surname)
            }

            // The check runs on the text that was actually set, so a null title, a whitespace-only
            // title such as "  " and the blocked placeholder's empty string all collapse the line
            // with GONE.
            if (vh.descTextView.text.isNullOrBlank()) vh.descTextView.visibility = View.GONE
            else vh.descTextView.visibility = View.VISIBLE
        }
    }

    private fun bindOrganization(item: ProfileItem, vh: ViewHolder)
    {
        item.organization?.let {
            // Unlike a blocked member, a blocked team still shows its profile text as the
            // description.
            if (BlockedTeams.isBlocked(it.organizationId)) {
                vh.nameTextView.text = "Blocked team"
                vh.descTextView.text = it.profile

                // Organizations have no surname, so an empty string fills that argument.
                vh.logoImageView.loadSquareAvatar(null, AppUtil.dpToPixel(56f),
                    it.organizationId, it.name, "")
            }
            else {
                vh.nameTextView.text = it.name
                vh.descTextView.text = it.profile

                // The logo is passed exactly as it is, with no fallback like the empty string used
                // for members.
                vh.logoImageView.loadSquareAvatar(it.logo, AppUtil.dpToPixel(56f),
                    it.organizationId, it.name, "")
            }

            // Members and organizations follow the same rule, so a blank description removes the
            // line from the layout.
            if (vh.descTextView.text.isNullOrBlank()) vh.descTextView.visibility = View.GONE
            else vh.descTextView.visibility = View.VISIBLE
        }
    }

    override fun itemCount() = items.size


    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)
    {
        val logoImageView: ImageView
        val nameTextView: TextView
        val descTextView: TextView
        val profileButton: View

        init {
            logoImageView = itemView.findViewById(R.id.logoImageView)
            nameTextView = itemView.findTextView(R.id.nameTextView)
            descTextView = itemView.findTextView(R.id.descTextView)
            profileButton = itemView.findViewById(R.id.profileButton)
        }
    }
}

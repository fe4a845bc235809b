/*
 * Shows a feed post's comments in a RecyclerView, one row per FeedComment with the author name,
 * relative time, avatar and message. If the author is blocked, the row shows a placeholder name
 * and no message. Rows written by the signed-in user get a "more" popup, and its delete item only
 * reports the row position to clickListener, so the caller must then call removeItem. Every change
 * builds a new list and assigns it to comments before notifying: addLatestItems puts comments at
 * the front, addOldItems adds them at the end.
 */
package prilatia.net.optixapp.feed.adapter

import android.content.Context
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import me.saket.bettermovementmethod.BetterLinkMovementMethod

import prilatia.net.optixapp.R
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.feed.model.CommentItemClickListener
import prilatia.net.optixapp.feed.model.FeedComment
import prilatia.net.optixapp.feed.model.Person
import prilatia.net.optixapp.user.BlockedUsers
import prilatia.net.optixapp.utilities.dpToPx
import prilatia.net.optixapp.utilities.findImageView
import prilatia.net.optixapp.utilities.findTextView
import prilatia.net.optixapp.utilities.loadAvatar
import prilatia.net.optixapp.utilities.OptixNavUtils

/**
 * By default, user is looked up once at construction as the signed-in account; when it is null, no
 * row counts as owned and no row shows the more button.
 */
class FeedCommentAdapter(
    val context: Context,
    var comments: List<FeedComment> = listOf(),
    val user: User? = APIAuthService.getAuthenticatedUser(context)
) : RecyclerView.Adapter<FeedCommentAdapter.ViewHolder>() {
    private val inflater = LayoutInflater.from(context)
    /**
     * The avatar size is converted from 40dp to pixels once here and reused for every row.
     */
    private val avatarImageSize = context.dpToPx(40f).toInt()

    /**
     * This receives delete requests from the popup; while it is null, choosing delete does
     * nothing.
     */
    var clickListener: CommentItemClickListener? = null

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val comment = comments[position]

        // Listeners are set again on each bind because holders are recycled, and each lambda
        // captures this row's comment.
        holder.nameTextView.setOnClickListener {
            openUserProfile(comment.userId, comment.user)
        }

        holder.timeTextView.text = comment.getTimeReadable(context)
        // This clears the avatar left by a previously bound comment before loadAvatar sets the new
        // one.
        holder.avatarImageView.setImageResource(0)
        holder.avatarImageView.setOnClickListener {
            openUserProfile(comment.userId, comment.user)
        }

        if (BlockedUsers.isBlocked(comment.userId)) {
            holder.nameTextView.text = "Blocked user"
            holder.messageTextView.visibility = View.GONE
            // For blocked authors, the image URL is null, so the avatar is built only from the
            // name fields, with -1 as the id when the person is missing.
            holder.avatarImageView.loadAvatar(
                null,
                avatarImageSize,
                comment.user?.userId ?: -1,
                comment?.user?.firstName,
                comment?.user?.surname,
                comment?.user?.displayName ?: ""
            )

        } else {
            holder.nameTextView.text = comment.user?.displayName
            holder.messageTextView.visibility = View.VISIBLE
            holder.messageTextView.text = comment.message
            // Web URLs in the message become clickable, and each click opens the URL in a custom
            // tab; returning true marks the click as handled.
            BetterLinkMovementMethod
                .linkify(Linkify.WEB_URLS, holder.messageTextView)
                .setOnLinkClickListener { _, url ->
                    OptixNavUtils.openChromeTab(context, url)
                    true
                }
            holder.avatarImageView.loadAvatar(
                comment.avatarImageUrl(),
                avatarImageSize,
                comment.user?.userId ?: -1,
                comment?.user?.firstName,
                comment?.user?.surname,
                comment?.user?.displayName ?: ""
            )
        }

        // Pop up menu when user clicks "more" (only for comments they own)
        if (user != null && comment.userId == user.userId) {
            holder.moreButton.visibility = View.VISIBLE

            // A new popup is built on each bind of an owned row, anchored to that row's more
            // button.
            val popupMenu = PopupMenu(context, holder.moreButton)
            popupMenu.menuInflater?.inflate(R.menu.popup_menu_feed_comment_item, popupMenu.menu)

            holder.moreButton.setOnClickListener {
                popupMenu.show()
            }

            popupMenu.setOnMenuItemClickListener { menuItem ->
                when (menuItem.title) {
                    // The item is matched by its title text, not its id, so the menu resource
                    // title must equal this string exactly.
                    context.getString(R.string.FeedDetail_comment_item_delete) -> {
                        // The position is read when the item is clicked, not when the row is
                        // bound, so it still matches after rows are inserted above.
                        clickListener?.onCommentItemDeleted(holder.adapterPosition)
                        return@setOnMenuItemClickListener true
                    }
                }
                // Any other menu item is also reported as handled, without further action.
                true
            }
        } else {
            // Hide "more" button if this comment isn't owned
            holder.moreButton.visibility = View.INVISIBLE
            // The empty listener replaces a popup listener that a recycled holder may still hold
            // from an owned comment.
            holder.moreButton.setOnClickListener { }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = inflater.inflate(R.layout.feed_list_item_comment, parent, false)
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return comments.size
    }

    /**
     * New comments go in front of the current ones; for example, with 3 current and 2 added, rows
     * 0 and 1 are reported as inserted and the old rows move to 2 to 4.
     */
    fun addLatestItems(moreComments: List<FeedComment>) {
        val newList = mutableListOf<FeedComment>()
        newList.addAll(moreComments)
        newList.addAll(comments)
        this.comments = newList
        notifyItemRangeInserted(0, moreComments.size)
    }

    fun addOldItems(moreComments: List<FeedComment>) {
        val newList = mutableListOf<FeedComment>()
        newList.addAll(comments)
        newList.addAll(moreComments)
        this.comments = newList
        // For example, with 5 current and 3 added, the size becomes 8 and rows 5 to 7 are reported
        // as inserted.
        notifyItemRangeInserted(this.comments.size - moreComments.size, moreComments.size)
    }

    /**
     * Throws IndexOutOfBoundsException when position is outside the list; after the removal, every
     * row is redrawn.
     */
    fun removeItem(position: Int) {
        val newList = mutableListOf<FeedComment>()
        newList.addAll(comments)
        newList.removeAt(position)
        this.comments = newList
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatarImageView: ImageView = itemView.findImageView(R.id.avatarImageView)
        val nameTextView: TextView = itemView.findTextView(R.id.nameTextView)
        val timeTextView: TextView = itemView.findTextView(R.id.timeTextView)
        val messageTextView: TextView = itemView.findTextView(R.id.messageTextView)
        val moreButton: ImageButton = itemView.findViewById(R.id.moreButton)
    }

    /**
     * Builds a User from the id alone; when person is null, the names become empty and memberId
     * becomes 0.
     */
    private fun openUserProfile(userId: Int, person: Person?) {
        val intentUser = User(userId)
        intentUser.firstname = person?.firstName ?: ""
        intentUser.lastname = person?.surname ?: ""
        intentUser.memberId = person?.memberId ?: 0
        OptixNavUtils.Connect.showMemberProfile(context, intentUser)
    }
}

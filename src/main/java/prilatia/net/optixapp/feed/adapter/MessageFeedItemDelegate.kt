/*
 * Binds feed rows that hold a MessageFeedItem into the basic feed card layout and sends taps on
 * that card back through the optional messageClickListener. Each click handler looks up the
 * holder's current adapter position when the tap happens and casts the item at that position. Rows
 * whose author is blocked get a reduced card with fixed text and no like, comment or menu
 * controls. A like change can be shown with animation by passing a LikedMessage or UnlikedMessage
 * object as a partial-bind payload instead of rebinding the row fully.
 */
package prilatia.net.optixapp.feed.adapter

import android.content.Context
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.PopupMenu
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import me.saket.bettermovementmethod.BetterLinkMovementMethod

import prilatia.net.optixapp.Features
import prilatia.net.optixapp.R
import prilatia.net.optixapp.feed.model.FeedAdapterModel
import prilatia.net.optixapp.feed.model.MessageClickListener
import prilatia.net.optixapp.feed.model.MessageFeedItem
import prilatia.net.optixapp.user.BlockedUsers
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.findTextView
import prilatia.net.optixapp.utilities.loadAvatar
import prilatia.net.optixapp.widgets.CircleImageView
import prilatia.net.optixapp.widgets.LikeView

/**
 * userId is compared with each item's author id, and the overflow button is shown only when they
 * match.
 */
open class MessageFeedItemDelegate(feed: FeedAdapterModel,
                                   val context: Context,
                                   val userId: Int) : FeedAdapterDelegate(feed) {

    /**
     * Declared inner so the holder can read the delegate's context, messageClickListener,
     * showComments and itemAt; all views are looked up once, when the holder is created.
     */
    open inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cardView = itemView.findViewById<CardView>(R.id.cardView)
        val messageContentView = itemView.findViewById<View>(R.id.messageContent)
        val nameTextView = itemView.findTextView(R.id.nameTextView)
        val timeTextView = itemView.findTextView(R.id.timeTextView)
        val subTitleTextView = itemView.findTextView(R.id.subtitleTextView)
        val imageView = itemView.findViewById<CircleImageView>(R.id.avatarImageView)
        val messageTextView = itemView.findTextView(R.id.messageTextView)
        val likeView = itemView.findViewById<LikeView>(R.id.likeButton)
        val likeTextView = itemView.findTextView(R.id.likeNumberTextView)
        val showMoreBtn = itemView.findViewById<ImageView>(R.id.buttonMore)
        val commentView = itemView.findViewById<ImageView>(R.id.commentButton)
        val commentTextView = itemView.findTextView(R.id.commentNumberTextView)
        val pinnedImageView = itemView.findViewById<ImageView>(R.id.pinnedImageView)

        init {
            // Listeners are set once per holder, not on every bind, so the position is read at
            // click time; the NO_POSITION guard drops taps while the row is being removed or its
            // layout is pending.
            likeView.setOnClickListener {
                adapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let {
                    messageClickListener?.onLikeClicked(adapterPosition, itemAt(adapterPosition) as MessageFeedItem)
                }
            }

            // showComments is read only when the holder is built, so without the feature the card,
            // message text, avatar and name get no click listeners at all.
            if(showComments) {
                cardView.setOnClickListener {
                    adapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let {
                        messageClickListener?.onDetailClicked(adapterPosition, itemAt(adapterPosition) as MessageFeedItem, itemView)
                    }
                }

                messageTextView.setOnClickListener {
                    adapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let {
                        messageClickListener?.onDetailClicked(adapterPosition, itemAt(adapterPosition) as MessageFeedItem, itemView)
                    }
                }

                imageView.setOnClickListener {
                    adapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let {
                        messageClickListener?.onUserClicked(adapterPosition, itemAt(adapterPosition) as MessageFeedItem)
                    }
                }

                nameTextView.setOnClickListener {
                    adapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let {
                        messageClickListener?.onUserClicked(adapterPosition, itemAt(adapterPosition) as MessageFeedItem)
                    }
                }
            }

            // The button always gets its listener here; onBindViewHolder decides whether it is
            // visible.
            showMoreBtn.setOnClickListener { v -> showPopup(v) }
        }

        /**
         * The menu listener does not check which item was chosen, so every menu item leads to
         * onDeletePostClicked; returning true marks the click as handled.
         */
        fun showPopup(anchor: View) {
            val popupMenu = PopupMenu(context, anchor)
            popupMenu.inflate(R.menu.popup_menu_feed_item)
            popupMenu.setOnMenuItemClickListener {
                adapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let {
                    messageClickListener?.onDeletePostClicked(adapterPosition, itemAt(adapterPosition) as MessageFeedItem)
                }
                true
            }
            popupMenu.show()
        }
    }

    /**
     * Empty marker types, used only as partial-bind payloads and matched by type in bindLikedItem.
     */
    class LikedMessage
    class UnlikedMessage
    val inflater = LayoutInflater.from(context)
    /**
     * 40dp converted to pixels once, so every avatar load requests the same size.
     */
    private val avatarImageSize = AppUtil.dpToPixel(40F)

    var messageClickListener: MessageClickListener? = null
    /**
     * Read once when the delegate is built; a later change to the feature flag does not affect
     * existing holders.
     */
    private val showComments: Boolean = Features.with(context).hasFeature("feature.comment_to_post")

    /**
     * Claims any position whose item is a MessageFeedItem, subclasses included.
     */
    override fun isForViewType(position: Int): Boolean =
            when (itemAt(position)) {
                is MessageFeedItem -> true
                else -> false
            }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
            ViewHolder(inflater.inflate(R.layout.feed_list_item_basic, parent, false))

    /**
     * Both branches set every view's visibility explicitly because recycled holders can move
     * between blocked and unblocked rows.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        val viewDataHolder = viewHolder as ViewHolder
        val messageFeedItem = itemAt(position) as MessageFeedItem

        if (!BlockedUsers.isBlocked(messageFeedItem.author.userId)) {
            viewDataHolder.nameTextView.text = messageFeedItem.author.displayName
            viewDataHolder.timeTextView.text = messageFeedItem.getTimeReadable(context)
            viewDataHolder.subTitleTextView.text = messageFeedItem.author.displaySubtitle
            viewDataHolder.messageTextView.visibility = View.VISIBLE
            viewDataHolder.messageTextView.text = messageFeedItem.message

            // The overflow menu, and so delete, is offered only on the viewer's own posts.
            viewDataHolder.showMoreBtn.visibility = if (userId == messageFeedItem.author.userId) View.VISIBLE else View.GONE

            // Linkification is redone on each bind because the text was just replaced; a tapped
            // URL opens in a Chrome tab, then the listener gets the item at the holder's current
            // position, and returning true stops the default link handling.
            BetterLinkMovementMethod.linkify(Linkify.WEB_URLS, viewDataHolder.messageTextView)
                    .setOnLinkClickListener { _, url ->
                        OptixNavUtils.openChromeTab(context, url)
                        messageClickListener?.onLinkClicked(itemAt(viewDataHolder.adapterPosition))
                        true
                    }

            // Set up user image
            viewDataHolder.imageView.setImageResource(0)
            // The image was cleared just above so a recycled row does not keep the previous
            // avatar; a bitmap already cached on the item is used first, otherwise loadAvatar gets
            // the URL, size, id and name.
            if (messageFeedItem.avatarBitmap != null) {
                viewDataHolder.imageView.setImageBitmap(messageFeedItem.avatarBitmap!!)
            } else {
                viewDataHolder.imageView.loadAvatar(
                        url = messageFeedItem.avatarUrl,
                        sizeInPx = avatarImageSize,
                        id = messageFeedItem.author.userId,
                        firstName = messageFeedItem.author.firstName,
                        lastName = messageFeedItem.author.surname)
            }

            viewDataHolder.likeView.visibility = View.VISIBLE
            viewDataHolder.likeTextView.visibility = View.VISIBLE

            // Support animation, change just the components needed
            bindLikedItem(viewDataHolder, messageFeedItem.liked, messageFeedItem.likeCount, payloads)

            // INVISIBLE keeps the space of the comment controls when the feature is off, whereas
            // the blocked branch uses GONE.
            if (showComments) {
                viewDataHolder.commentView.visibility = View.VISIBLE
                viewDataHolder.commentTextView.visibility = View.VISIBLE
                viewDataHolder.commentTextView.text = messageFeedItem.commentCount.toString()
            } else {
                viewDataHolder.commentView.visibility = View.INVISIBLE
                viewDataHolder.commentTextView.visibility = View.INVISIBLE
            }
        } else {
            viewDataHolder.nameTextView.text =  "Blocked user"
            viewDataHolder.timeTextView.text = messageFeedItem.getTimeReadable(context)
            viewDataHolder.subTitleTextView.text = "You have blocked content from this user"

            viewDataHolder.messageTextView.visibility = View.GONE
            viewDataHolder.showMoreBtn.visibility = View.GONE

            viewDataHolder.imageView.setImageResource(0)
            // Passing a null url leaves loadAvatar only the id and names to work with, and any
            // cached bitmap is ignored for blocked authors.
            viewDataHolder.imageView.loadAvatar(
                    url = null,
                    sizeInPx = avatarImageSize,
                    id = messageFeedItem.author.userId,
                    firstName = messageFeedItem.author.firstName,
                    lastName = messageFeedItem.author.surname)

            viewDataHolder.likeView.visibility = View.GONE
            viewDataHolder.likeTextView.visibility = View.GONE
            viewDataHolder.commentView.visibility = View.GONE
            viewDataHolder.commentTextView.visibility = View.GONE
        }

        // Applied after both branches, so blocked rows also show the pin.
        if (messageFeedItem.isPinned) {
            viewDataHolder.pinnedImageView.visibility = View.VISIBLE
        } else {
            viewDataHolder.pinnedImageView.visibility = View.GONE
        }
    }

    /**
     * The count text is always updated; with payloads only the matching animations run and the
     * plain like state is not reapplied, so a payload with neither marker leaves the icon as it
     * was.
     */
    private fun bindLikedItem(viewHolder: ViewHolder, liked: Int, likeCount: Int, payloads: List<Any>) {

        // Only a value of exactly 1 counts as liked; 0, 2 or any other value shows the unliked
        // state.
        fun showLiked(liked: Int) = if (liked == 1) viewHolder.likeView.like(withAnimation = false) else viewHolder.likeView.unlike(withAnimation = false)
        // Negative counts are shown as zero, so -1 displays "0" and 5 displays "5".
        viewHolder.likeTextView.text = if (likeCount < 0) "0" else "$likeCount"

        if (payloads.isNotEmpty()) {
            // If both markers are present, the like animation runs first and the unlike animation
            // then runs over it.
            payloads.firstOrNull { it is LikedMessage }?.run { animateToLike(viewHolder) }
            payloads.firstOrNull { it is UnlikedMessage }?.run { animateToUnLike(viewHolder) }
            return
        }

        showLiked(liked)
    }

    private fun animateToLike(viewHolder: ViewHolder) {
        viewHolder.likeView.like(withAnimation = true)
    }

    private fun animateToUnLike(viewHolder: ViewHolder) {
        viewHolder.likeView.unlike(withAnimation = true)
    }

}

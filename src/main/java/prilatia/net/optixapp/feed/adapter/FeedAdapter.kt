/*
 * Feeds a RecyclerView with a mixed list of FeedItem entries, handing view-type lookup, holder
 * creation and binding to an AdapterDelegatesManager filled in init with delegates built by
 * integer key. The list lives in feedItems, and each change first goes through the
 * FeedAdapterModel default implementation via super, then reports the affected positions to
 * RecyclerView. Listener setters fetch particular delegates by the same keys and cast them, so
 * they depend on init having registered those keys. Binding plays a fade-in until the first one
 * finishes, and detached holders of view type 999 fade out.
 */
package prilatia.net.optixapp.feed.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation

import androidx.recyclerview.widget.RecyclerView

import prilatia.net.optixapp.feed.model.ArticleClickListener
import prilatia.net.optixapp.feed.model.ArticleFeedItem
import prilatia.net.optixapp.feed.model.DateFeedItem
import prilatia.net.optixapp.feed.model.EventClickListener
import prilatia.net.optixapp.feed.model.EventFeedItem
import prilatia.net.optixapp.feed.model.ExploreClickListener
import prilatia.net.optixapp.feed.model.ExploreFeedItem
import prilatia.net.optixapp.feed.model.FeedAdapterModel
import prilatia.net.optixapp.feed.model.FeedItem
import prilatia.net.optixapp.feed.model.LoadingFeedItem
import prilatia.net.optixapp.feed.model.MessageClickListener
import prilatia.net.optixapp.feed.model.ProfileClickListener
import prilatia.net.optixapp.feed.model.ProfileFeedItem
import prilatia.net.optixapp.feed.model.VenueInfoFeedItem
import prilatia.net.optixapp.feed.model.VenueItemClickListener
import prilatia.net.optixapp.feed.model.WebsiteClickListener
import prilatia.net.optixapp.feed.model.WelcomeClickListener
import prilatia.net.optixapp.feed.model.WelcomeFeedItem

class FeedAdapter(
    context: Context,
    userId: Int,
    override var feedItems: List<FeedItem> = mutableListOf()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), FeedAdapterModel {

    /**
     * Holds every delegate; filled once in init and then queried by key in the listener setters
     * and for all view-type, create and bind calls.
     */
    private val manager: AdapterDelegatesManager
    /**
     * Animation length in milliseconds; the fade-in also waits half of it, 200 ms, before it
     * starts.
     */
    private val DURATION: Long = 400

    /**
     * Once true, no further fade-in runs; it is set by stopFadingAnimation or when any fade-in
     * ends, and nothing in this class sets it back to false.
     */
    private var stopFadeAnimation = false

    init {
        /** `this` is passed to the delegates as their FeedAdapterModel.
         */
        val delegateFactory = AdapterDelegateFactory(context, userId, this)
        // Each integer is handed to the factory and the resulting delegate registered; the setters
        // below look up keys 1, 2, 3, 6, 7, 8 and 1000 from this set, so dropping one of those
        // lines makes the matching setter's lookup fail.
        manager = AdapterDelegatesManager()
        manager.addDelegate(delegateFactory.create(1))
        manager.addDelegate(delegateFactory.create(10))
        manager.addDelegate(delegateFactory.create(2))
        manager.addDelegate(delegateFactory.create(3))
        manager.addDelegate(delegateFactory.create(4))
        manager.addDelegate(delegateFactory.create(5))
        manager.addDelegate(delegateFactory.create(6))
        manager.addDelegate(delegateFactory.create(7))
        manager.addDelegate(delegateFactory.create(8))
        manager.addDelegate(delegateFactory.create(996))
        manager.addDelegate(delegateFactory.create(997))
        manager.addDelegate(delegateFactory.create(999))
        manager.addDelegate(delegateFactory.create(1000))
    }

    /** Sets the listener on every delegate of type *MessageFeedItemDelegate* currently in the manager.
     */
    fun setMessageListener(listener: MessageClickListener) {
        // Selecting by type rather than by key means no key is assumed; if no such delegate is
        // registered the call does nothing.
        manager.getDelegates().filterValues { it is MessageFeedItemDelegate }.forEach {
            (it.value as MessageFeedItemDelegate).messageClickListener = listener
        }
    }

    /**
     * Wraps the lambda in an EventClickListener and stores it on the delegate under key 2; a
     * delegate of another type under that key raises ClassCastException from the cast.
     */
    fun setEventListener(func: ((EventFeedItem) -> Unit)) {
        (manager.getDelegateOrThrow(2) as EventFeedItemDelegate).clickListener =
            EventClickListener {
                eventFeedItem -> func(eventFeedItem)
            }
    }

    /**
     * Like setMessageListener, reaches delegates by type, so it sets the listener on all
     * registered website delegates or on none.
     */
    fun setWebsiteListener(listener: WebsiteClickListener) {
        manager.getDelegates().filterValues { it is WebsiteFeedItemDelegate }.forEach {
            (it.value as WebsiteFeedItemDelegate).clickListener = listener
        }
    }

    /**
     * Same pattern as setEventListener, for the article delegate under key 3.
     */
    fun setArticleListener(func: ((ArticleFeedItem) -> Unit)) {
        (manager.getDelegateOrThrow(3) as ArticleFeedItemDelegate).clickListener =
            ArticleClickListener{
                articleFeedItem -> func(articleFeedItem)
            }
    }

    /**
     * Stores the listener as given, with no wrapping, on the delegate under key 1.
     */
    fun setVenueSwitchListener(listener: VenueItemClickListener) {
        (manager.getDelegateOrThrow(1) as VenueInfoDelegate).clickListener = listener
    }

    /**
     * Wraps the lambda for the welcome delegate under key 6; the profile and explore setters below
     * follow the same pattern with keys 7 and 8.
     */
    fun setWelcomeListener(func: ((WelcomeFeedItem) -> Unit)) {
        (manager.getDelegateOrThrow(6) as WelcomeFeedItemDelegate).clickListener =
            WelcomeClickListener{
                welcomeFeedItem ->
                func(welcomeFeedItem)
            }
    }

    fun setProfileListener(func: ((ProfileFeedItem) -> Unit)) {
        (manager.getDelegateOrThrow(7) as ProfileFeedItemDelegate).clickListener =
            ProfileClickListener { profileFeedItem -> func(profileFeedItem) }
    }

    fun setExploreListener(func: ((ExploreFeedItem) -> Unit)) {
        (manager.getDelegateOrThrow(8) as ExploreFeedItemDelegate).clickListener =
            ExploreClickListener{ exploreFeedItem ->
                func(exploreFeedItem)
            }
    }

    /**
     * Under key 1000 the delegate takes a plain View.OnClickListener rather than a feed-item
     * callback.
     */
    fun setOnCreatePostClickListener(listener: View.OnClickListener) {
        (manager.getDelegateOrThrow(1000) as CreatePostFeedItemDelegate).clickListener = listener
    }

    /**
     * Lets the model empty the list, then asks RecyclerView to rebind everything.
     */
    override fun clearItems() {
        super.clearItems()
        this.notifyDataSetChanged()
    }

    /**
     * With useDefaultAnimation false this is the same as the one-argument setItems. Otherwise the
     * sizes decide the notification: old 5 and new 8 report positions 0 to 4 as changed and 5 to 7
     * as inserted, while old 8 and new 5 fall back to a full refresh.
     */
    fun setItems(newItems: List<FeedItem>, oldItems: List<FeedItem>, useDefaultAnimation: Boolean) {
        if(useDefaultAnimation) {
            super.setItems(newItems)
            // When the list did not grow, a full refresh is used; when it grew, the old positions
            // are reported as changed and the added positions as inserted.
            if(newItems.size <= oldItems.size) {
                this.notifyDataSetChanged()
            } else {
                this.notifyItemRangeChanged(0, oldItems.size)
                this.notifyItemRangeInserted(oldItems.size, newItems.size - oldItems.size)
            }
        } else {
            setItems(newItems)
        }
    }

    /**
     * Replaces the list through the model and rebinds all rows, with no per-item animation.
     */
    override fun setItems(newItems: List<FeedItem>) {
        super.setItems(newItems)
        this.notifyDataSetChanged()
    }

    /**
     * The insertion is reported at position 1, just below the first row.
     */
    override fun addItem(newItem: FeedItem) {
        super.addItem(newItem)
        this.notifyItemInserted(1)
    }

    override fun addItems(newItems: List<FeedItem>) {
        // The size is read before the model appends, so it is the first new index: 10 existing
        // items plus 3 new ones report positions 10 to 12 as inserted.
        val oldSize = itemCount
        super.addItems(newItems)
        this.notifyItemRangeInserted(oldSize, newItems.size)
    }

    override fun removeLastItem() {
        super.removeLastItem()
        // itemCount is read after the removal, so it equals the old last index: 6 items become 5
        // and position 5 is reported.
        this.notifyItemRemoved(itemCount)
    }

    override fun removeFirstItem() {
        super.removeFirstItem()
        this.notifyItemRemoved(0)
    }

    override fun removeItemAt(position: Int) {
        // The check looks at the entries one before and one after position. For position 5 with
        // dates at 4 and 6, the model's removal runs twice at index 4 and positions 4 and 5 are
        // reported removed; otherwise only position 5 is removed.
        val itemIndex = position - 1
        // When the item sits between two date items, the date item above it is removed as well
        val item = getItemAt(itemIndex)
        // At either end of the list getItemAt gives null, so the pair check is false and the
        // single removal runs.
        val nextItem = getItemAt(position + 1)
        if(item is DateFeedItem && nextItem is DateFeedItem) {
            super.removeItemAt(itemIndex)
            super.removeItemAt(itemIndex)
            this.notifyItemRangeRemoved(itemIndex, 2)
        } else {
            super.removeItemAt(position)
            this.notifyItemRemoved(position)
        }
    }


    /**
     * Binds with an empty payload list, then may start the fade-in.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        manager.onBindViewHolder(holder, position, emptyList())
        setFadeInAnimation(holder.itemView, position)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        manager.onBindViewHolder(holder, position, payloads)
        setFadeInAnimation(holder.itemView, position)
    }

    /**
     * Returns null instead of throwing for any index outside the list.
     */
    fun getItemAt(position: Int): FeedItem? {
        return if (position in 0 until feedItems.size) feedItems[position] else null
    }

    /**
     * Turns a wrong first entry into an IllegalStateException by catching the cast's
     * ClassCastException.
     */
    fun getVenueInfoItem(): VenueInfoFeedItem {
        // The VenueInfo item must always be the first element of the adapter
        try {
            val item = getItemAt(0)
            return item as VenueInfoFeedItem
        } catch (ex: ClassCastException) {
            throw IllegalStateException("VenueInfo item is not the first element of the recycler view. Check order of elements.")
        }

    }

    override fun getItemCount(): Int {
        return feedItems.count()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return manager.onCreateViewHolder(parent, viewType)
    }

    /**
     * The manager picks the view type; RecyclerView later passes that same number to
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return manager.getItemViewType(position)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        setFadeOutAnimation(holder)
    }

    fun stopFadingAnimation() {
        stopFadeAnimation = true
    }

    /**
     * position indexes feedItems directly, so an out-of-range position yields null and the view
     * still animates unless the flag is set.
     */
    private fun setFadeInAnimation(view: View?, position: Int) {
        val item = getItemAt(position)
        if (stopFadeAnimation || item is LoadingFeedItem || item is VenueInfoFeedItem)
            return
        // Invisible date items are not animated
        if(item is DateFeedItem && item.isInvisibleFeed) {
            return
        }
        if(view != null) {
            // Fades from transparent to opaque over 400 ms after the 200 ms offset.
            AlphaAnimation(0.0f, 1.0f).also { anim ->
                anim.startOffset = DURATION / 2
                anim.duration = DURATION
                view.startAnimation(anim)
                anim.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationRepeat(animation: Animation) {
                        // not needed
                    }

                    // The first fade-in to finish disables all later ones, so only rows bound
                    // before then animate.
                    override fun onAnimationEnd(animation: Animation) {
                        stopFadeAnimation = true
                    }

                    override fun onAnimationStart(animation: Animation) {
                        // not needed
                    }

                })
            }
        }
    }

    /**
     * Only holders whose view type is 999 fade, from opaque to transparent over 400 ms; other
     * holders detach unchanged.
     */
    private fun setFadeOutAnimation(holder: RecyclerView.ViewHolder?) {
        if(holder != null && holder.itemViewType == 999) {
            val fadeOut = AlphaAnimation(1.0f, 0.0f)
            fadeOut.duration = DURATION
            holder.itemView?.startAnimation(fadeOut)
        }
    }

}

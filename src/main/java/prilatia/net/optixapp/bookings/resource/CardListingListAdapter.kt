/*
 * Binds each AvailableResourceListItem to a card showing its title, capacity, a swipeable image
 * pager with dot tabs, a favorite toggle and a horizontal timeline with a red current-time line.
 * The plain onBindViewHolder defers to the payload version, which fills every view and builds a
 * fresh ImageAdapter and HorizontalTimeLineAdapter on each bind. The timeline adapter calls
 * widthMultiplier back to place the red line, and a scroll listener then shifts that line by every
 * scroll delta. lineLength and widthLineLength belong to the whole adapter, so each bind's
 * widthMultiplier overwrites them for all cards.
 */
package prilatia.net.optixapp.bookings.resource

import android.content.Context
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout

import java.util.ArrayList
import java.util.Calendar

import prilatia.net.optixapp.R
import prilatia.net.optixapp.bookings.model.AvailableResourceListItem
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.loadCenterCrop
import prilatia.net.optixapp.widgets.HorizontalTimeLineRedLineView
import prilatia.net.optixapp.widgets.LikeView

class CardListingListAdapter(
        private val context: Context,
        val resources: List<AvailableResourceListItem>,
        private val listener: View.OnClickListener,
        val selectedTimestamp: Int,
        val duration: Int,
        val imageHeight: Int,
        private val callback: AdapterCallback?
) : androidx.recyclerview.widget.RecyclerView.Adapter<CardListingListAdapter.CardViewHolder>() {
    private val inflater: LayoutInflater
    /**
     * The bitmap is decoded once per adapter, and only its height is used, as the base unit for
     * timeline widths.
     */
    private val bookedBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.ass_bg_booked)
    private var lineLength = bookedBitmap.height.toFloat()
    /**
     * Starts at three base units and is replaced whenever a timeline reports its multiplier.
     */
    private var widthLineLength = lineLength * 3

    override fun getItemCount(): Int {
        return resources.size
    }

    init {
        this.inflater = LayoutInflater.from(context)
    }

    /**
     * Lets the host react to timeline taps, favorite toggles and timeline scrolls of a card.
     */
    interface AdapterCallback {
        fun onClick(view: CardViewHolder)
        fun onFavoriteStatusChanged(position: Int, favorite: Boolean)
        fun onScrollChange(position: Int, view: CardViewHolder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        val view = inflater.inflate(R.layout.resource_card_item, parent, false)
        val holder = CardViewHolder(view)
        holder.likeView.setIconTheme(true)
        view.setOnClickListener(listener)
        // The position is read at click time because the holder may have been rebound since
        // creation, and NO_POSITION clicks are dropped. The callback gets the opposite of the
        // item's current state, and the adapter does not change the item itself.
        holder.likeView.setOnClickListener {
            val clickPosition = holder.adapterPosition
            if (callback != null && clickPosition != RecyclerView.NO_POSITION) {
                val item = resources[clickPosition]
                callback.onFavoriteStatusChanged(clickPosition, !item.isFavorite)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        // An empty payload list means a full bind with no like animation.
        onBindViewHolder(holder, position, ArrayList())
    }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int, payloads: MutableList<Any>) {
        val item = resources[position]
        holder.titleTextView.text = item.availability.title
        holder.numTextView.text = String.format("%d", item.availability.capacity)

        val layoutParams = holder.workspaceImageViewPager.layoutParams
        layoutParams.height = imageHeight
        holder.workspaceImageViewPager.layoutParams = layoutParams

        val images = ArrayList<String>()
        // A missing medium URL becomes an empty string, so the page still exists and page count
        // matches the image count, but ImageAdapter loads nothing into it.
        item.availability.images?.forEach { image ->
            images.add(image.medium ?: "")
        }
        // Dots are shown only when there is more than one page to swipe between.
        if (images.size > 1) {
            holder.tabLayout.visibility = View.VISIBLE
        } else {
            holder.tabLayout.visibility = View.GONE
        }
        val adapter: PagerAdapter = ImageAdapter(
                context,
                images,
                listener
        )
        holder.workspaceImageViewPager.adapter = adapter
        holder.tabLayout.setupWithViewPager(holder.workspaceImageViewPager, true)

        // A LikePayload in the payloads means the like state changed and should be animated
        val payload = payloads.find { payload -> payload is LikePayload }
        // The like or unlike change animates only when a LikePayload came with this bind, and is
        // set instantly otherwise.
        if (item.isFavorite) {
            holder.likeView.like(payload != null)
        } else {
            holder.likeView.unlike(payload != null)
        }

        //timeLine
        val adapterTimeLine = HorizontalTimeLineAdapter(context, item.availability, callback = object : HorizontalTimeLineAdapter.AdapterCallback {
            override fun onClick() {
                this@CardListingListAdapter.callback?.onClick(holder)
            }

            // Example: multiplier 2 and lineLength 10 give widthLineLength 20; with itemCount 6,
            // lineWith is 6*4*20 = 480 and minuteWidth is 480/360 ≈ 1.33, so at minute 30 the line
            // sits at 40. The line is hidden when Calendar.HOUR and MINUTE are both zero, or when
            // selectedTimestamp is not today.
            override fun widthMultiplier(multiplier: Int, itemCount: Int) {
                widthLineLength = lineLength * multiplier

                val lineWith = itemCount * 4 * widthLineLength
                val calendar = AppUtil.getCalendarInstance(context)
                val hour = calendar.get(Calendar.HOUR)
                val minute = calendar.get(Calendar.MINUTE)
                val minuteWidth = lineWith / (itemCount * 60)
                if (hour != 0 || minute != 0) {
                    if (AppUtil.isToday(context, selectedTimestamp)) {
                        holder.currentTimeLine.visibility = View.VISIBLE
                        holder.currentTimeLine.translationX = (minuteWidth * minute).toFloat()
                    } else {
                        holder.currentTimeLine.visibility = View.GONE
                    }
                } else {
                    holder.currentTimeLine.visibility = View.GONE
                }
            }
        }, selectedTimestamp, duration)
        holder.timelineRecyclerView.adapter = adapterTimeLine
        // A new horizontal layout manager is attached on every bind along with the new timeline
        // adapter.
        val horizontalLayoutManager = LinearLayoutManager(context)
        horizontalLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        holder.timelineRecyclerView.layoutManager = horizontalLayoutManager
        // Listeners from earlier binds are cleared before a new scroll listener is added, so each
        // scroll reaches the callback and the red line once.
        holder.timelineRecyclerView.clearOnScrollListeners()
        holder.timelineRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, Dx: Int, Dy: Int) {
                callback?.onScrollChange(Dx, holder)
                // Subtracting Dx moves the red line opposite to the scroll, so it stays over the
                // same point of the timeline content, adding to the offset set in widthMultiplier.
                holder.currentTimeLine.translationX = holder.currentTimeLine.translationX - (Dx.toFloat())
            }
        })
    }

    /**
     * Inflates one clickable image page per URL for a card's ViewPager.
     */
    class ImageAdapter(val context: Context, val images: List<String>, val listener: View.OnClickListener) : PagerAdapter() {

        override fun getCount(): Int {
            return images.size
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            // The page view itself is returned as the key from instantiateItem, so a plain
            // equality check matches view to page.
            return `object` == view
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val mLayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val itemView = mLayoutInflater.inflate(R.layout.include_image, container, false)
            val clParent = itemView as ConstraintLayout
            val imageView = clParent.findViewById<View>(R.id.imageView) as ImageView
            val image = images[position]
            // Only non-empty http or https URLs that are not the text "null" are loaded; other
            // pages stay blank.
            if (image.isNotEmpty() && "null" != image && (image.startsWith("http://") || image.startsWith("https://"))) {
                imageView.loadCenterCrop(image)
            }

            // Tapping an image goes to the same listener as tapping the card.
            clParent.setOnClickListener(listener)

            container.addView(clParent)
            return clParent
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // The key is the ConstraintLayout that instantiateItem added, so it can be cast back
            // and removed.
            container.removeView(`object` as ConstraintLayout)
        }
    }

    /**
     * Marker passed as a change payload to ask for an animated like state.
     */
    class LikePayload

    /**
     * Looks up the card's views once so each bind reuses the references.
     */
    class CardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleTextView: TextView
        val numTextView: TextView
        val workspaceImageViewPager: ViewPager
        val tabLayout: TabLayout
        val likeView: LikeView
        val timelineRecyclerView: RecyclerView
        val currentTimeLine: HorizontalTimeLineRedLineView

        init {
            titleTextView = itemView.findViewById(R.id.workspaceTitleView)
            numTextView = itemView.findViewById(R.id.numTextView)
            workspaceImageViewPager = itemView.findViewById(R.id.resourceImageViewPager)
            tabLayout = itemView.findViewById(R.id.tabDots)
            likeView = itemView.findViewById(R.id.likeButton)
            timelineRecyclerView = itemView.findViewById(R.id.timelineRecyclerView)
            currentTimeLine = itemView.findViewById(R.id.currentTimeLine)
        }
    }
}

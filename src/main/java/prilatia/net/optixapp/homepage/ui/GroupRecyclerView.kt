/*
 * Shows the homepage as a vertical list of groups, where each row holds a title, a description, a
 * link and a nested GroupItemRecyclerView that renders that group's items. The view builds its own
 * layout manager, GroupAdapter and SpaceDecorator at construction, so callers only register a
 * DelegateFactory and then push data through setGroups. The adapter binds each Group to a
 * GroupViewHolder and forwards check-in change payloads to the nested list instead of rebinding
 * it. It also runs fade animations chosen by group type. Touch interception hands mostly
 * horizontal drags to the nested lists and leaves vertical ones to this list.
 */
package prilatia.net.optixapp.homepage.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.MotionEventCompat
import androidx.recyclerview.widget.RecyclerView

import prilatia.net.optixapp.R
import prilatia.net.optixapp.homepage.model.ActionsGroup
import prilatia.net.optixapp.homepage.model.FooterGroup
import prilatia.net.optixapp.homepage.model.Group
import prilatia.net.optixapp.homepage.model.LoadingGroup
import prilatia.net.optixapp.homepage.ui.GroupItemRecyclerView.DelegateFactory
import prilatia.net.optixapp.homepage.ui.adapters.ActionGroupItemAdapterDelegate
import prilatia.net.optixapp.utilities.dpToPx
import prilatia.net.optixapp.utilities.findTextView
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.recyclerView.NonScrollableOnFocusedLinearLayoutManager

class GroupRecyclerView : RecyclerView {

    /**
     * Coordinates of the ACTION_DOWN that began the current gesture, used as the origin for the
     * distances measured on each ACTION_MOVE.
     */
    private var mOriginalX: Float = 0.toFloat()
    private var mOriginalY: Float = 0.toFloat()
    /**
     * Becomes true once a gesture is judged a horizontal drag, and stays set until the next DOWN,
     * UP or CANCEL, so the rest of that gesture is not intercepted.
     */
    private var mChildIsScrolling: Boolean = false

    /**
     * Pixel distance a drag must exceed before it counts as horizontal, read from
     * ViewConfiguration in init.
     */
    private var mTouchSlop: Int = 0

    companion object {
        /**
         * Gap above each group in dp, converted to pixels once when SpaceDecorator is built.
         */
        const val ITEM_TOP_PADDING = 8f
    }

    constructor(context: Context): super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    /**
     * Every constructor ends here, so the list always gets this layout manager, a GroupAdapter and
     * the decoration. Other methods cast the adapter to GroupAdapter, so it must not be replaced
     * with another type.
     */
    private fun init(context: Context) {
        val layoutManager = NonScrollableOnFocusedLinearLayoutManager(context, RecyclerView.VERTICAL, false)
        setLayoutManager(layoutManager)

        val adapter = GroupAdapter(context)
        setAdapter(adapter)

        val spaceDecoration = SpaceDecorator(ContextCompat.getColor(context, R.color.white_smoke), dpToPx(ITEM_TOP_PADDING))
        addItemDecoration(spaceDecoration)

        val viewConfiguration = ViewConfiguration.get(context)
        mTouchSlop = viewConfiguration.scaledTouchSlop
    }

    /**
     * Sets the adapter flag that makes setFadeInAnimation return early, so rows bound afterwards
     * appear without fading.
     */
    fun stopFadingAnimation() {
        (adapter as GroupAdapter).stopFadeAnimation = true
    }

    /**
     * The adapter passes the factory to a nested list only in onCreateViewHolder, so it must be
     * registered before rows are first created for every row to receive it.
     */
    fun registerGroupItemDelegateFactory(factory: DelegateFactory) {
        (adapter as GroupAdapter).delegateFactory = factory
    }

    /**
     * The items setter triggers notifyDataSetChanged and a full relayout, so the layout manager
     * state is saved before the swap and restored after it to keep the scroll position.
     */
    fun setGroups(groups: List<Group>) {
        val currentState = layoutManager?.onSaveInstanceState()
        (adapter as GroupAdapter).items = groups
        layoutManager?.onRestoreInstanceState(currentState)
    }

    /**
     * Decides for each gesture whether this vertical list may take the touch. DOWN records the
     * origin, and a MOVE whose horizontal distance passes the slop and exceeds the vertical
     * distance is left to the child for the rest of the gesture. With a slop of 8px, a move of
     * 20px across and 5px down sets mChildIsScrolling and returns false; 5px across and 20px down
     * falls through to super, which can start a vertical scroll.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (MotionEventCompat.getActionMasked(ev)) {
            // Ending the gesture clears the flag and never intercepts.
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                mChildIsScrolling = false
                return false
            }

            MotionEvent.ACTION_DOWN -> {
                mChildIsScrolling = false
                setOriginalMotionEvent(ev)
            }

            MotionEvent.ACTION_MOVE -> {
                // The gesture is already judged horizontal, so later moves skip the distance
                // check.
                if (mChildIsScrolling) return false

                val deltaX = calculateDistanceX(ev)
                val deltaY = calculateDistanceY(ev)
                if (deltaX > mTouchSlop && deltaX > deltaY) {
                    mChildIsScrolling = true
                    return false
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    fun setOriginalMotionEvent(ev: MotionEvent) {
        mOriginalX = ev.getX()
        mOriginalY = ev.getY()
    }

    /**
     * Absolute horizontal distance from the DOWN position, truncated to whole pixels, so a 7.9px
     * drag counts as 7.
     */
    fun calculateDistanceX(ev: MotionEvent): Int {

        return Math.abs(mOriginalX - ev.getX()).toInt()
    }

    /**
     * Vertical counterpart of calculateDistanceX, truncated the same way.
     */
    fun calculateDistanceY(ev: MotionEvent): Int {

        return Math.abs(mOriginalY - ev.getY()).toInt()
    }

    class GroupAdapter(val context: Context) : RecyclerView.Adapter<GroupViewHolder>() {
        val inflater: LayoutInflater = LayoutInflater.from(context)

        /**
         * Read in onCreateViewHolder and again at each link click, so the click handler uses
         * whatever factory is current at click time.
         */
        var delegateFactory: DelegateFactory? = null

        /**
         * Padding in pixels applied to all four sides of each nested list on every bind.
         */
        var recyclerViewPadding: Int = AppUtil.dpToPixel(16f)

        /**
         * Fade length in milliseconds; a fade-in also waits half of it (200ms) before it starts.
         */
        private val DURATION = 400L

        /**
         * Once true, fade-ins stop. The first fade-in to finish also sets it, so only rows bound
         * before then fade.
         */
        var stopFadeAnimation = false

        /**
         * Replacing the list rebinds every row through notifyDataSetChanged, with no per-item
         * diffing.
         */
        var items: List<Group> = emptyList()
                set(value) {
                    field = value
                    notifyDataSetChanged()
                }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
            val view = inflater.inflate(R.layout.list_item_homepage_group, parent, false)
            val groupViewHolder = GroupViewHolder(view)
            // The factory is passed only here, at creation, so a holder receives it only if it was
            // registered beforehand.
            groupViewHolder.innerRecycler.registerDelegateFactory(delegateFactory)
            return groupViewHolder
        }

        override fun getItemCount(): Int = items.size

        fun getItem(position: Int): Group {
            return items[position]
        }

        /**
         * Full bind with no payloads, which rebuilds the nested list through setGroup.
         */
        override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
            onBindViewHolder(holder, position, emptyList())
            setFadeInAnimation(holder.itemView, position)
        }

        /**
         * Title, description and link are each hidden when their text is null or empty and shown
         * otherwise, so a recycled holder never keeps text from a previous group.
         */
        override fun onBindViewHolder(holder: GroupViewHolder, position: Int, payloads: List<Any>) {
            val group = items[position]

            if (group.title.isNullOrEmpty()) {
                holder.titleTextView.visibility = View.GONE
            } else {
                holder.titleTextView.visibility = View.VISIBLE
                holder.titleTextView.text = group.title
            }

            if (group.description.isNullOrEmpty()) {
                holder.descTextView.visibility = View.GONE
            } else {
                holder.descTextView.visibility = View.VISIBLE
                holder.descTextView.text = group.description
            }

            if (group.linkText.isNullOrEmpty()) {
                holder.linkTextView.visibility = View.GONE
                // Replaces any listener left by an earlier bind of this recycled holder, so a
                // hidden link cannot fire the old group's deep link.
                holder.linkTextView.setOnClickListener { }
            } else {
                holder.linkTextView.visibility = View.VISIBLE
                holder.linkTextView.text = group.linkText
                holder.linkTextView.setOnClickListener {
                    // A null link target or title is sent as an empty string. If the factory or
                    // its listener is missing at click time, the click does nothing.
                    delegateFactory?.itemClickListener?.onGroupDeepLinkClicked(group.linkTarget ?: "", group.title ?: "")
                }
            }

            // The nested list receives 2 for the "profile-list" and "list" types and 1 for any
            // other type, including a null one.
            holder.innerRecycler.setGroupOrientation(
                    if (group.type == "profile-list" || group.type == "list") 2
                    else 1
            )

            holder.innerRecycler.setPadding(recyclerViewPadding, recyclerViewPadding, recyclerViewPadding, recyclerViewPadding)

            // A payload bind updates only the position from the first CheckInChangedPayload and
            // skips setGroup. A non-empty payload list without such a payload leaves the nested
            // list unchanged.
            if (payloads.isNotEmpty()) {
                for (payload in payloads) {
                    if(payload is ActionGroupItemAdapterDelegate.CheckInChangedPayload) {
                        holder.innerRecycler.showCheckInChange(payload.adapterPosition)
                        break
                    }
                }
            } else {
                holder.innerRecycler.setGroup(group)
            }

            setFadeInAnimation(holder.itemView, position)
        }

        override fun onViewDetachedFromWindow(holder: GroupViewHolder) {
            setFadeOutAnimation(holder)
        }

        /**
         * Fades the row in from transparent over 400ms after a 200ms delay. It skips LoadingGroup
         * and ActionsGroup rows, and skips every row once stopFadeAnimation is set.
         */
        private fun setFadeInAnimation(view: View?, position: Int) {
            val viewModel = getItem(position)

            if (stopFadeAnimation || viewModel is LoadingGroup || viewModel is ActionsGroup || view == null) {
                return
            }

            val animation = AlphaAnimation(0F, 1F).apply {
                startOffset = DURATION / 2
                duration = DURATION
            }

            view.startAnimation(animation)

            // The end callback sets stopFadeAnimation, so binds after the first finished fade skip
            // the fade.
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation) {
                }

                override fun onAnimationEnd(animation: Animation) {
                    stopFadeAnimation = true
                }

                override fun onAnimationStart(animation: Animation) {
                }

            })

        }

        /**
         * On detach, a row fades out over 400ms only if it still has an adapter position and holds
         * a LoadingGroup. A null holder or a position of -1 returns before getItem is reached.
         */
        private fun setFadeOutAnimation(holder: GroupViewHolder?) {
            val position = holder?.adapterPosition ?: -1

            if (position <= -1) {
                return
            }

            val viewModel = getItem(position)
            if (viewModel is LoadingGroup) {
                val animation = AlphaAnimation(1F, 0F).apply {
                    duration = DURATION
                }
                holder?.itemView?.startAnimation(animation)
            }
        }
    }

    /**
     * Looks up the row's views once per holder; innerRecycler is the nested list that draws the
     * group's items.
     */
    class GroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleTextView: TextView = itemView.findTextView(R.id.titleTextView)
        val descTextView: TextView = itemView.findTextView(R.id.descTextView)
        val linkTextView: TextView = itemView.findTextView(R.id.linkTextView)
        val innerRecycler: GroupItemRecyclerView = itemView.findViewById(R.id.groupRecyclerView)
    }


    /**
     * Paints the gaps between groups and sets each group's top gap in pixels.
     */
    class SpaceDecorator(val color: Int, private val spacing: Float) : RecyclerView.ItemDecoration() {
        /**
         * Fills the whole canvas with the color before the rows are drawn, so the space reserved
         * by getItemOffsets shows that color.
         */
        override fun onDraw(c: Canvas, parent: RecyclerView, state: State) {
            c.drawColor(color)
            super.onDraw(c, parent, state)
        }

        /**
         * Each group gets a top gap of spacing pixels unless it is pinned, is a FooterGroup, or
         * shares a non-null sectionGroupIdentifier with the group above it. For example, with
         * section ids s, s and null at positions 0 to 2: position 0 keeps the gap because it has
         * no predecessor, position 1 gets 0, and position 2 keeps the gap because its id is null.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: State) {

            val position = parent.getChildAdapterPosition(view)
            // A view that is being removed has no adapter position, so its offsets are left as
            // they are.
            if (position == RecyclerView.NO_POSITION) {
                return
            }

            outRect.top = spacing.toInt()

            val item = (parent.adapter as GroupAdapter).getItem(position)
            // pinned is compared with true, so a null pinned value keeps the gap.
            if (item.pinned == true) {
                outRect.top = 0
            }
            if (item is FooterGroup) {
                outRect.top = 0
            }

            var previousItem: Group? = null
            if (position > 0) {
                previousItem = (parent.adapter as GroupAdapter).getItem(position - 1)
            }

            if (item.sectionGroupIdentifier != null && previousItem?.sectionGroupIdentifier == item.sectionGroupIdentifier) {
                outRect.top = 0
            }


        }
    }
}

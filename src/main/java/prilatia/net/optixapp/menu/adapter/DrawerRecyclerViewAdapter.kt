/*
 * Backs the navigation drawer list. Each NavigationItem's type picks a layout and holder in
 * onCreateViewHolder, and onBindViewHolder fills whatever holder it gets from the item at that
 * position. The adapter remembers the last pending-plans count and unverified flag so that
 * swapItems can apply them again to a new list; it finds the target rows by comparing their titles
 * with string resources. Clicks on bound rows go to menuItemClickListener, and the footer opens
 * the terms, privacy or web pages itself. SpaceDecorator paints the list background and reads the
 * adapter's items to add space below the profile row.
 */
package prilatia.net.optixapp.menu.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Rect
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.more.PrivacyPolicyActivity
import prilatia.net.optixapp.activities.more.TermsOfServiceActivity
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.findTextView
import prilatia.net.optixapp.utilities.isHttpUrl
import prilatia.net.optixapp.utilities.loadAvatar
import prilatia.net.optixapp.widgets.CircleImageView

class DrawerRecyclerViewAdapter
/**
 * Positions index straight into navItems, so getItemViewType, getItem and binding all rely on the
 * same list being in place between calls.
 */
constructor(private val context: Context, private var navItems: ArrayList<NavigationItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var recyclerViewPadding: Int = AppUtil.dpToPixel(16f)
    var menuItemClickListener: MenuItemClickListener? = null

    val inflater: LayoutInflater = LayoutInflater.from(context)
    // Kept so that swapItems can restore the badge on the new list's plans row, whose
    // notificationCount starts at 0.
    private var pendingPlansCount = 0
    // Kept for the same reason as pendingPlansCount, applied to the payment methods row.
    private var unverifiedWarning = false

    /** Replaces the adapter's item list with a new item list. */
    fun swapItems(items: List<NavigationItem>) {
        // Copies the given list into a new ArrayList, so later changes to the caller's list don't
        // reach the adapter.
        navItems = ArrayList(items)
        // New items start with count 0 and no warning, so the cached values are applied again. For
        // example, a count of 3 set before the swap gives the new plans row 3.
        setPendingPlansCount(pendingPlansCount)
        setUnverifiedItemWarning(unverifiedWarning)
    }

    /** Sets the pending plans notification count on the plans menu item. */
    fun setPendingPlansCount(count: Int) {
        pendingPlansCount = count

        // If a menu item with a matching name is found,
        // set the notification count for the menu item.
        findNavigationItemFromTitle(context.getString(R.string.drawer_item_plans)).apply {
            this?.notificationCount = pendingPlansCount
        }
    }

    /** Sets the unverified warning on the payment methods menu item. */
    fun setUnverifiedItemWarning(unverified: Boolean) {
        unverifiedWarning = unverified

        // If a menu item with a matching name is found,
        // set the warning notification for the menu item.
        findNavigationItemFromTitle(context.getString(R.string.drawer_item_payment_methods)).apply {
            this?.warningNotification = unverifiedWarning
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType comes from the item's type through getItemViewType; any value not listed here,
        // including the plain menu type, gets the standard drawer row.
        return when (viewType) {
            NavigationItem.NAVIGATION_TYPE_PROFILE_ITEM -> NavProfileViewHolder(inflater.inflate(R.layout.list_item_nav_profile, parent, false))

            NavigationItem.NAVIGATION_TYPE_VERSION_ITEM -> NavFooterVersionHolder(inflater.inflate(R.layout.nav_footer_version, parent, false))

            NavigationItem.NAVIGATION_TYPE_EMPTY_ITEM -> NavEmptyViewHolder(inflater.inflate(R.layout.list_item_homepage_footer, parent, false))

            NavigationItem.NAVIGATION_TYPE_BRANDING_ITEM -> configureFooter(true, parent)

            NavigationItem.NAVIGATION_TYPE_NO_BRANDING_ITEM -> configureFooter(false, parent)

            else -> NavViewHolder(inflater.inflate(R.layout.list_item_nav_drawer, parent, false))
        }
    }

    // Both branding types share one layout. Without branding, the branding block is hidden but the
    // terms and privacy links stay. Listeners are set once when the holder is created, not on each
    // bind.
    private fun configureFooter(hasBranding: Boolean, parent: ViewGroup): NavFooterBrandingHolder {
        val holder = NavFooterBrandingHolder(inflater.inflate(R.layout.nav_footer_branding, parent, false))

        if (hasBranding) {
            holder.brandingHolder.setOnClickListener {
                val url = "https://www.vendor.example"
                // ACTION_VIEW with an https URI hands the link to whatever app handles web pages.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))

                ContextCompat.startActivity(context, intent, null)
            }
        } else {
            holder.brandingHolder.visibility = View.GONE
        }

        holder.termsTextView.setOnClickListener {
            val intent = Intent(context, TermsOfServiceActivity::class.java)
            context.startActivity(intent)
        }

        holder.privacyTextView.setOnClickListener {
            val intent = Intent(context, PrivacyPolicyActivity::class.java)
            context.startActivity(intent)
        }

        return holder
    }

    override fun getItemCount(): Int {
        return navItems.size
    }

    fun getItem(position: Int): NavigationItem {
        return navItems[position]
    }

    override fun getItemViewType(position: Int): Int {
        return navItems[position].type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Sends the plain bind to the payload variant so both paths share one implementation;
        // payloads are never read.
        onBindViewHolder(holder, position, emptyList())
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        val navItem = navItems[position]

        if (holder is NavViewHolder) {
            holder.titleView.text = navItem.title
            // Spacer rows mark the start and end of a section; the bottom border always copies the
            // bottom padding's visibility.
            holder.sectionTopPadding.visibility = if (navItem.isFirstSectionRow) View.VISIBLE else View.GONE
            holder.sectionBottomPadding.visibility = if (navItem.isLastSectionRow) View.VISIBLE else View.GONE
            holder.sectionBottomBorder.visibility = holder.sectionBottomPadding.visibility

            // A count takes priority over the warning: count 2 with a warning shows "2", and count
            // 0 with a warning shows "!". With neither, the badge is hidden, which also clears
            // what a recycled holder showed before.
            if (navItem.notificationCount > 0) {
                holder.unreadCountTextView.text = navItem.notificationCount.toString()
                holder.unreadCountTextView.visibility = View.VISIBLE
            } else if (navItem.warningNotification) {
                holder.unreadCountTextView.text = "!"
                holder.unreadCountTextView.visibility = View.VISIBLE
            } else {
                holder.unreadCountTextView.visibility = View.GONE
            }

            if (navItem.isSelected) {
                holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.dark_text_color))
            } else {
                holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.dark_text_color))
            }
        }

        if (holder is NavProfileViewHolder) {
            holder.userNameTextView.text = AppUtil.formatUserName(navItem.firstName, navItem.lastName)
            holder.emailTextView.text = navItem.email

            // The avatar is loaded only when the URL passes isHttpUrl; otherwise the image view is
            // not touched.
            if (navItem.profileUrl.isHttpUrl()) {
                // The 40dp size is converted to pixels; the user id and names are passed through
                // to loadAvatar with the URL.
                holder.avatarImageView.loadAvatar(navItem.profileUrl, AppUtil.dpToPixel(40f)
                        , navItem.userId, navItem.firstName, navItem.lastName)
            }
        }

        if (holder is NavFooterVersionHolder) {
            holder.versionTextView.text = navItem.title
        }

        // Set on every bind for every holder type, including the profile and footer rows, so the
        // lambda captures the current position's item. The listener is read at click time, so a
        // null listener makes clicks do nothing.
        holder.itemView?.setOnClickListener {
            menuItemClickListener?.onItemClick(navItem)
        }
    }

    // Linear scan where the first equal title wins. A null title never matches, because item
    // titles are non-null Strings.
    private fun findNavigationItemFromTitle(title: String?): NavigationItem? {
        navItems.forEach {
            if (title == it.title) return it
        }
        return null
    }

    interface MenuItemClickListener {
        fun onItemClick(item: NavigationItem)
    }

    class NavViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var titleView: TextView = itemView.findViewById(R.id.titleTextView)
        var unreadCountTextView: TextView = itemView.findViewById(R.id.unreadCountTextView)

        var sectionTopPadding: RelativeLayout = itemView.findViewById(R.id.sectionTopPadding)
        var sectionBottomPadding: RelativeLayout = itemView.findViewById(R.id.sectionBottomPadding)
        var sectionBottomBorder: View = itemView.findViewById(R.id.sectionBottomBorder)
    }

    class NavProfileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var userNameTextView: TextView = itemView.findTextView(R.id.userNameTextView)
        var avatarImageView: CircleImageView = itemView.findViewById(R.id.avatar)
        var emailTextView: TextView = itemView.findTextView(R.id.emailTextView)
    }

    class NavEmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class NavFooterVersionHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val versionTextView: TextView = itemView.findTextView(R.id.versionTextView)
    }

    class NavFooterBrandingHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val brandingHolder: LinearLayout = itemView.findViewById(R.id.navigation_footer_branding)
        val termsTextView: TextView = itemView.findViewById(R.id.navigation_footer_terms)
        val privacyTextView: TextView = itemView.findViewById(R.id.navigation_footer_privacy)
    }

    /** Paints the background color and adds spacing below the profile item. */
    class SpaceDecorator(val color: Int) : RecyclerView.ItemDecoration() {
        /**
         * Fills the whole canvas before the children are drawn, so the colour shows through the
         * gaps and acts as the list background.
         */
        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            c.drawColor(color)
            super.onDraw(c, parent, state)
        }

        override fun getItemOffsets(outRect: Rect,
                                    view: View,
                                    parent: RecyclerView,
                                    state: RecyclerView.State) {

            val position = parent.getChildAdapterPosition(view)
            // Views being removed or not yet bound have no adapter position; their rect is left as
            // RecyclerView passed it.
            if (position == RecyclerView.NO_POSITION) {
                return
            }

            /* clear any existing offsets */
            outRect.top = 0
            outRect.bottom = 0

            // This needs the decoration to be on a RecyclerView that uses this adapter; with any
            // other adapter the cast throws.
            val adapter = parent.adapter as DrawerRecyclerViewAdapter
            val item = adapter.getItem(position)

            /* apply offsets for profile item */
            if (item.type == NavigationItem.NAVIGATION_TYPE_PROFILE_ITEM) {
                outRect.top = 0
                // Puts an 8dp gap, converted to pixels, under the profile row only; every other
                // row keeps zero vertical offsets.
                outRect.bottom = AppUtil.dpToPixel(8f)
            }
        }
    }
}

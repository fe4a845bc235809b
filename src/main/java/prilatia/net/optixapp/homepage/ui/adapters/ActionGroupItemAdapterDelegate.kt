/*
 * Builds and binds the tiles for a list of ActionItem values inside a GroupItemRecyclerView group.
 * Both the layout and the icon size depend on whether the list holds exactly one item. A single
 * item gets the full-size layout and the large drawables. Otherwise each item gets the regular
 * layout and the small drawables. Binding sets the title, icon and card colour from the item's
 * type string and passes taps to the optional click listener along with the item that was tapped.
 * With exactly two items, each view is narrowed so the pair fits side by side.
 */
package prilatia.net.optixapp.homepage.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import prilatia.net.optixapp.R
import prilatia.net.optixapp.homepage.model.ActionItem
import prilatia.net.optixapp.homepage.ui.GroupItemRecyclerView
import prilatia.net.optixapp.utilities.findImageView
import prilatia.net.optixapp.utilities.findTextView
import prilatia.net.optixapp.utilities.getColorCompat
import prilatia.net.optixapp.utilities.AppUtil

/**
 * Adapter used to display action items, such as desk booking, room booking, products and check-in
 */
@Deprecated(message = "Use ActionSectionAdapterDelegate")
class ActionGroupItemAdapterDelegate(
        val context: Context,
        private var items: List<ActionItem>,
        val clickListener : GroupItemRecyclerView.GroupItemClickListener?
) : GroupItemRecyclerView.GroupAdapterDelegate() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The holder receives the adapter's constructor context, which it uses to load the
        // check-in strings. The layout is chosen by getLayout at creation time, so it reflects the
        // item count at that moment.
        return ActionItemViewHolder(context, LayoutInflater.from(parent.context).inflate(getLayout(), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        val actionItemViewHolder = holder as ActionItemViewHolder
        // The payloads argument is not read, so every bind redraws the whole item.
        actionItemViewHolder.bind(items[position], isSingleItem(), clickListener)
        //If there are only 2 actionButtons in the list, change their width to display them side by side at 50% width
        if(items.size == 2) {
            val windowContext = actionItemViewHolder.itemView.context
            // Example: on a 1080px-wide screen where dpToPixel(20f) returns 60, each view becomes
            // 540 - 60 = 480px wide. The safe call skips the change when the view has no layout
            // params.
            actionItemViewHolder.itemView.layoutParams?.width = AppUtil.getScreenWidth(windowContext)/2-AppUtil.dpToPixel(20f)
        }
    }

    private fun getLayout() : Int {
        //There is a separate layout if there is only one actionButton in the group
        if(isSingleItem())
            return R.layout.list_item_homepage_action_full_size
        else
            return R.layout.list_item_homepage_action
    }

    /**
     * This is evaluated on every call, and both getLayout and bind use it, so the layout and the
     * icon size stay in step with the current list.
     */
    private fun isSingleItem() = itemCount() == 1

    override fun itemCount() = items.size

    class ActionItemViewHolder(val context: Context, itemView : View) : RecyclerView.ViewHolder(itemView) {
        val titleTextView: TextView = itemView.findTextView(R.id.titleTextView)
        val iconImageView: ImageView = itemView.findImageView(R.id.iconImageView)

        fun bind(item: ActionItem, isSingleItem: Boolean, clickListener : GroupItemRecyclerView.GroupItemClickListener?) {
            titleTextView.text = item.title
            // Types are matched as exact strings. A "blank" item falls into the else branch, so it
            // gets no icon, but it still gets its own card colour further down.
            when(item.type) {
                //Set the icon depending on the actionButton's type
                "book-desk" -> {
                    if(isSingleItem)
                        this.iconImageView.setBackgroundResource(R.drawable.ic_desks_large)
                    else
                        this.iconImageView.setBackgroundResource(R.drawable.ic_desks)
                }
                "book-room" -> {
                    if(isSingleItem)
                        this.iconImageView.setBackgroundResource(R.drawable.ic_rooms_large)
                    else
                        this.iconImageView.setBackgroundResource(R.drawable.ic_rooms)
                }
                "products" ->  {
                    if(isSingleItem)
                        this.iconImageView.setBackgroundResource(R.drawable.ic_products_large)
                    else
                        this.iconImageView.setBackgroundResource(R.drawable.ic_products)
                }
                //Adjust the icon and the text depending on the check-in state
                "check-in" -> {
                    // Comparing against true treats a null checkIn, or a null checkedIn, the same
                    // as not checked in.
                    if(item.checkIn?.checkedIn == true) {//The user is already checked in
                        if (isSingleItem)
                            this.iconImageView.setBackgroundResource(R.drawable.ic_checked_in_large)
                        else
                            this.iconImageView.setBackgroundResource(R.drawable.ic_checked_in)
                        // The localized string replaces item.title, which was set above.
                        titleTextView.text = context.getString(R.string.action_group_item_adapter_checked_in)
                    }
                    else {//User is not checked in, display "Check In" option
                        if (isSingleItem)
                            this.iconImageView.setBackgroundResource(R.drawable.ic_checked_out_large)
                        else
                            this.iconImageView.setBackgroundResource(R.drawable.ic_checked_out)
                        titleTextView.text = context.getString(R.string.action_group_item_adapter_check_in)
                    }
                }
                //Unknown types get no icon
                else -> this.iconImageView.setBackgroundResource(0)
            }
            // The listener is captured on each bind. When it is null, taps do nothing.
            itemView.setOnClickListener { clickListener?.onGroupItemClicked(item) }
            //Adjust card's backgroundColor
            if(itemView is CardView) {
                //Blank items get a different background color
                (itemView as CardView).setCardBackgroundColor(itemView.context.getColorCompat(when(item.type) {
                    "blank" -> R.color.isabelline
                    else -> R.color.grey_filler
                }))
            }
        }
    }

    class CheckInChangedPayload(val adapterPosition : Int)

    class CheckInLoadingPayload
}

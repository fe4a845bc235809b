/*
 * Turns each BookingItem into a homepage booking row inside a GroupItemRecyclerView section.
 * onCreateViewHolder inflates the row layout, and BookingViewHolder looks up its child views once.
 * onBindViewHolder fills the text and rebuilds the avatar strip. It then picks one of two looks,
 * decided by the booking's pending flag and whether it belongs to the signed-in user. A tap on the
 * row goes to the optional clickListener, and a tap on the respond button opens the booking
 * through OptixNavUtils.
 */
package prilatia.net.optixapp.homepage.ui.adapters.booking

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import prilatia.net.optixapp.R
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.homepage.model.BookingItem
import prilatia.net.optixapp.homepage.ui.GroupItemRecyclerView
import prilatia.net.optixapp.utilities.InitialAvatarImage
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.findTextView
import prilatia.net.optixapp.utilities.loadCenterCrop

class BookingGroupItemAdapterDelegate(
    val activity: Activity,
    private val items: List<BookingItem>,
    val clickListener: GroupItemRecyclerView.OnGroupItemClickListener<BookingItem>?
) : GroupItemRecyclerView.GroupAdapterDelegate() {

    override fun itemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_homepage_booking, parent, false)
        return BookingViewHolder(view)
    }

    /**
     * Every branch resets each view it touches, so a recycled holder never keeps the image,
     * colours or listeners of the booking it showed before.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        val viewHolder = holder as BookingViewHolder
        val item = items[position]
        with(viewHolder) {
            val booking = item.booking
            nameText.text = booking.wsName
            descText.text = booking.bookingTitle
            labelText.text = booking.getBookingTimeString(itemView.context)

            val userListLayout = viewHolder.userListLayout
            // Clears the old avatar layout first, or the strip from each earlier bind of this
            // recycled holder would pile up.
            userListLayout.removeAllViews()
            userListLayout.addView(
                InitialAvatarImage.getUserAvatarListLayout(
                    itemView.context,
                    booking,
                    0f,
                    40f,
                    8f,
                    0f
                )
            )

            // The respond look is used only when isNotPendingOwner is true and the booking's
            // userId differs from this id. When either check fails, the backdrop look is shown.
            val userId = APIAuthService.getUserId(itemView.context)
            // Pending bookings owned by someone else show a respond button instead of the backdrop
            if (!item.booking.isNotPendingOwner || item.booking.userId == userId) {
                respondButton.visibility = View.GONE
                // Drops any respond action left over from an earlier bind of this holder.
                respondButton.setOnClickListener(null)
                // Clears the image before loading, so a URL that fails the check below leaves the
                // backdrop empty rather than showing the old picture.
                mainImage.setImageBitmap(null)
                booking.wsImageUrl?.run {
                    // Loads only a non-empty http or https URL that is not the literal text
                    // "null". Any other value leaves the image blank.
                    if(!isNullOrEmpty() && "null" != this &&
                        (startsWith("http://") || startsWith("https://"))) {
                        mainImage.loadCenterCrop(this)
                    }
                }

                backDrop.visibility = View.VISIBLE
                // White text is used so it reads over the backdrop image. The other branch has no
                // backdrop and uses black text.
                nameText.setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
                descText.setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
                labelText.setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
            } else {
                respondButton.visibility = View.VISIBLE
                respondButton.setOnClickListener {
                    OptixNavUtils.Bookings.showBooking(activity, item.booking, false)
                }

                mainImage.setImageBitmap(null)
                backDrop.visibility = View.GONE
                nameText.setTextColor(ContextCompat.getColor(itemView.context, R.color.black))
                descText.setTextColor(ContextCompat.getColor(itemView.context, R.color.black))
                labelText.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.black_secondary
                    )
                )
            }

            // Reset on every bind to capture the current item. When clickListener is null, a tap
            // does nothing.
            itemView.setOnClickListener {
                clickListener?.onItemClicked(item)
            }
        }
    }

    /**
     * Holds the row's views so each bind reuses them instead of searching the layout again.
     */
    class BookingViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val nameText = itemView.findTextView(R.id.titleTextView)
        val descText = itemView.findTextView(R.id.descTextView)
        val labelText = itemView.findTextView(R.id.labelTextView)
        val mainImage = itemView.findViewById<ImageView>(R.id.backdropImageView)
        val backDrop = itemView.findViewById<View>(R.id.backDrop)
        val userListLayout = itemView.findViewById<RelativeLayout>(R.id.userListLayout)
        val respondButton = itemView.findViewById<View>(R.id.respondButton)
    }
}

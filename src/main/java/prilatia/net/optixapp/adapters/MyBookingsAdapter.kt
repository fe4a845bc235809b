/*
 * Shows a list of bookings grouped under section headers in a RecyclerView. Each Item subclass
 * fixes its enum type, getItemViewType hands that type's int to RecyclerView, onCreateViewHolder
 * picks one of two layouts from it, and onBindViewHolder casts the item and holder back by the
 * same type. Booking rows show month and day, resource name, the time range in the adapter's
 * timezone (plus the venue's local times when offsets differ) and a repeat icon for recurring
 * bookings. Taps go to the listener. One Calendar is shared across all binds and reset before each
 * use.
 */
package prilatia.net.optixapp.adapters

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import java.util.Calendar
import java.util.TimeZone
import prilatia.net.optixapp.BookingsQuery
import prilatia.net.optixapp.R
import prilatia.net.optixapp.utilities.AppUtil

class MyBookingsAdapter(val context: Context, val timezone: TimeZone, val items: ArrayList<MyBookingsAdapter.Item>, val listener: MyBookingsAdapterActionListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The list actually displayed; it is filled from items only in init, so later changes to items
     * do not show here.
     */
    private val filteredItems: ArrayList<Item> = ArrayList<Item>()

    init {
        filteredItems.addAll(items)
    }

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Reused by every booking bind, which sets timeInMillis before reading any field.
     */
    private val calendar = AppUtil.getCalendarInstance(timezone)

    private class SectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleTextView = itemView.findViewById(R.id.titleTextView) as TextView
        val sectionGridLine = itemView.findViewById<View>(R.id.sectionTopBorder)

    }

    private class BookingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val dateMonthTextView = itemView.findViewById(R.id.dateMonthTextView) as TextView
        val dateDayTextView = itemView.findViewById(R.id.dateDayTextView) as TextView
        val nameTextView = itemView.findViewById(R.id.titleTextView) as TextView
        val timeTextView = itemView.findViewById(R.id.subtitleTextView) as TextView
    }

    /**
     * Returns 1 for sections and 2 for bookings, taken from the enum's int.
     */
    override fun getItemViewType(position: Int): Int {
        val item = filteredItems[position]
        return item.type.type
    }

    override fun getItemCount(): Int {
        return filteredItems.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View

        // Any viewType other than the section value gets the booking layout.
        return if (viewType == MyBookingsAdapterItemType.SECTION.type) {
            view = inflater.inflate(R.layout.list_section_dense_w_title, parent, false)
            SectionViewHolder(view)
        } else {
            view = inflater.inflate(R.layout.list_item_dense_w_date_title_subtitle, parent, false)
            BookingViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The casts below hold because getItemViewType and onCreateViewHolder used this same
        // item's type to build the holder.
        when (filteredItems[position].type) {

            MyBookingsAdapterItemType.SECTION -> {
                val item = filteredItems[position] as SectionItem

                val sectionHolder = holder as SectionViewHolder
                sectionHolder.sectionGridLine.visibility = View.VISIBLE
                sectionHolder.titleTextView.text = item.title

                // Both branches set typeface and colour because holders are recycled; a bold
                // header's style would otherwise carry over to a normal one.
                if (item.bold) {
                    sectionHolder.titleTextView.setTypeface(null, Typeface.BOLD)
                    sectionHolder.titleTextView.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
                } else {
                    sectionHolder.titleTextView.setTypeface(null, Typeface.NORMAL)
                    sectionHolder.titleTextView.setTextColor(ContextCompat.getColor(context, R.color.black_secondary))
                }
            }

            MyBookingsAdapterItemType.CELL_BOOKING -> {
                val item = filteredItems[position] as BookingItem

                val listItemHolder = holder as BookingViewHolder

                // start_timestamp is in seconds, so it is multiplied by 1000 for the millisecond
                // calendar field.
                calendar.timeInMillis = item.booking.start_timestamp() * 1000L
                listItemHolder.dateMonthTextView.text = AppUtil.month3Letters(context, calendar.get(Calendar.MONTH))
                // Pads the day to two digits, so 5 becomes "05".
                listItemHolder.dateDayTextView.text = String.format("%02d", calendar.get(Calendar.DAY_OF_MONTH))

                if (item.booking.resource() == null) {
                    listItemHolder.nameTextView.text = ""

                } else {
                    // Any null step in the chain falls back to an empty name.
                    listItemHolder.nameTextView.text = item.booking.resource()?.fragments()?.resourceFragment()?.name() ?: ""

                }

                val startMinutes = AppUtil.getDayMinutes(context, item.booking.start_timestamp(), timezone)
                val endMinutes = AppUtil.getDayMinutesWithHour0As24(context, item.booking.end_timestamp(), timezone)

                val startTime = AppUtil.timeString(context, startMinutes)
                val endTime = AppUtil.timeString(context, endMinutes)
                // A booking with no location id passes -1. The check below compares offsets at the
                // booking's start instant, so two different zones with equal offsets at that
                // moment give a single line.
                val locationTimezone = AppUtil.getVenueLocationTimezone(context, item.booking.location()?.location_id()?.toInt() ?: -1, false)

                // Show the venue's local time as well when it differs from the user's timezone
                if (locationTimezone.getOffset(item.booking.start_timestamp() * 1000L) == timezone.getOffset(item.booking.start_timestamp() * 1000L)) {
                    listItemHolder.timeTextView.text = startTime + " - " + endTime
                } else {
                    // The second line repeats the range in the venue's zone, with the end
                    // formatted by timeStringWithTimezone from the raw timestamp.
                    val startTimeVenueTZ = AppUtil.timeString(context, AppUtil.getDayMinutes(context, item.booking.start_timestamp(), locationTimezone))
                    val endTimeVenueTZ = AppUtil.timeStringWithTimezone(context, item.booking.end_timestamp(), locationTimezone)
                    listItemHolder.timeTextView.text = startTime + " - " + endTime + "\n" + startTimeVenueTZ + " - " + endTimeVenueTZ
                }

                // Both branches set the icon and padding so a recycled row does not keep a
                // previous booking's repeat icon.
                if (item.booking.recurrence() != null) {
                    listItemHolder.timeTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.repeat_small, 0, 0, 0)
                    listItemHolder.timeTextView.compoundDrawablePadding = AppUtil.dpToPixel(4)

                } else {
                    listItemHolder.timeTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    listItemHolder.timeTextView.compoundDrawablePadding = 0
                }

                // Runs after the drawables are set so the new icon is tinted; the four slots
                // include nulls, which the safe call skips.
                val drawables = listItemHolder.timeTextView.compoundDrawables
                for (drawable in drawables) {
                    drawable?.colorFilter = PorterDuffColorFilter(
                            ContextCompat.getColor(context,R.color.black_secondary),
                            PorterDuff.Mode.SRC_IN)
                }

                // Set on every bind so a recycled view reports the booking now bound to it.
                holder.itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        listener.onItemClicked(item.booking)
                    }
                })
            }
        }
    }

    interface MyBookingsAdapterActionListener {
        /**
         * The parameter is nullable, but this adapter passes a non-null booking.
         */
        fun onItemClicked(booking: BookingsQuery.Data1?)
    }

    /**
     * The ints are RecyclerView view type ids and must stay distinct.
     */
    enum class MyBookingsAdapterItemType(val type: Int) {
        SECTION(1), CELL_BOOKING(2)
    }

    /**
     * Holds only the type; each subclass fixes it, so the type always matches the class, which the
     * casts in onBindViewHolder need.
     */
    open class Item(val type: MyBookingsAdapterItemType) {}

    class SectionItem(val title: String, val bold: Boolean) : Item(MyBookingsAdapterItemType.SECTION)

    class BookingItem(val booking: BookingsQuery.Data1) : Item(MyBookingsAdapterItemType.CELL_BOOKING)
}

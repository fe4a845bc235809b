/*
 * Shows time slots in a RecyclerView, each row showing the slot's start and end as a formatted
 * time range plus an optional name, and tracks which rows the user has picked. Selection is kept
 * in selectedPositions, a list of adapter positions that the bind step reads to choose filled
 * white-text or outlined black-text styling. Tapping a row changes that list, toggling it in
 * multi-select mode or replacing it in single-select mode, then redraws every row. Only
 * single-select taps call the click listener, passing the tapped slot in a one-element list.
 */
package prilatia.net.optixapp.bookings.filter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import prilatia.net.optixapp.R
import prilatia.net.optixapp.fragment.TimeWithinWeekDaysFragment
import prilatia.net.optixapp.utilities.AppUtil
import java.util.Calendar
import java.util.concurrent.TimeUnit

class TimeSlotListAdapter(

        private val context: Context,
        val timeSlot: List<TimeWithinWeekDaysFragment>,
        val onClickListener: BookingTimeSlotFilterFragment.TimeSlotClickListener,
        val multiSelectable: Boolean
) : RecyclerView.Adapter<TimeSlotListAdapter.ViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Holds adapter positions, not slot objects, so entries point at the right slots only while
     * timeSlot keeps its order.
     */
    var selectedPositions: ArrayList<Int> = ArrayList()


    override fun getItemCount(): Int {
        return timeSlot.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = inflater.inflate(R.layout.time_slot_list_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Hands an empty payload list to the other overload so both bind paths share one body;
        // payloads are never read.
        onBindViewHolder(holder, position, mutableListOf())
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Only time-of-day fields are overwritten below, so the date part stays whatever this
        // instance already holds.
        val calendarInstance = AppUtil.getCalendarInstance(context)

        val listItem = timeSlot[position]
        // Expects an "HH:mm:ss" string: "09:30:00" splits into 9, 30 and 0. Fewer than three parts
        // makes splittedTime[2] throw, and the cast throws if start_time is not a String.
        var splittedTime = (listItem.start_time() as String).split(":")
        // Calendar resolves the hour from the most recently set field, so HOUR_OF_DAY set next
        // wins: "14" still gives 2 PM.
        calendarInstance.set(Calendar.AM_PM, Calendar.AM)
        calendarInstance.set(Calendar.HOUR_OF_DAY, AppUtil.parseStringToInt(splittedTime[0]))
        calendarInstance.set(Calendar.MINUTE, AppUtil.parseStringToInt(splittedTime[1]))
        calendarInstance.set(Calendar.SECOND, AppUtil.parseStringToInt(splittedTime[2]))
        val startTimeStamp = TimeUnit.MILLISECONDS.toSeconds(calendarInstance.timeInMillis).toInt()

        // The same calendar is reused, but hour, minute and second are all set again, so no start
        // values carry over.
        splittedTime = (listItem.end_time() as String).split(":")
        calendarInstance.set(Calendar.AM_PM, Calendar.AM)
        calendarInstance.set(Calendar.HOUR_OF_DAY, AppUtil.parseStringToInt(splittedTime[0]))
        calendarInstance.set(Calendar.MINUTE, AppUtil.parseStringToInt(splittedTime[1]))
        calendarInstance.set(Calendar.SECOND, AppUtil.parseStringToInt(splittedTime[2]))
        val endTimeStamp = TimeUnit.MILLISECONDS.toSeconds(calendarInstance.timeInMillis).toInt()

        holder.timeTextView.text = "${AppUtil.timeString(context, AppUtil.getDayMinutes(context, startTimeStamp))} - ${AppUtil.timeString(context, AppUtil.getDayMinutes(context, endTimeStamp))}"
        holder.nameTextView.text = listItem.name()

        // Both branches set visibility because recycled holders keep the state from their previous
        // row.
        if (listItem.name().isNullOrBlank()) {
            holder.nameTextView.visibility = View.GONE
        } else {
            holder.nameTextView.visibility = View.VISIBLE
        }

        // Colours and background are set in both branches so a recycled row never keeps another
        // row's selection style.
        if (selectedPositions.contains(position)) {

            holder.nameTextView.setTextColor(ContextCompat.getColor(context, R.color.white))
            holder.timeTextView.setTextColor(ContextCompat.getColor(context, R.color.white))

            holder.containerView.setBackgroundResource(R.drawable.rounded_corner_layout_black_filled_2)

        } else {
            holder.nameTextView.setTextColor(ContextCompat.getColor(context, R.color.black))
            holder.timeTextView.setTextColor(ContextCompat.getColor(context, R.color.black))
            holder.containerView.setBackgroundResource(R.drawable.rounded_corner_layout_black_2)

        }

        // The lambda captures this bind's position; notifyDataSetChanged rebinds every row, so the
        // captured positions are refreshed.
        holder.itemView.setOnClickListener {
            if (multiSelectable) {

                if (selectedPositions.contains(position)) {
                    // On a list of Int this removes by value, not by index.
                    selectedPositions.remove(position)
                } else {
                    selectedPositions.add(position)
                }
            } else {
                // Clearing first leaves exactly one selected position, and the listener fires even
                // when the same row is tapped again.
                selectedPositions.clear()
                selectedPositions.add(position)
                onClickListener.onClick(arrayListOf(listItem))

            }
            // A full refresh is needed because in single-select mode the previously selected row
            // must lose its styling as well.
            notifyDataSetChanged()
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val containerView: View = itemView.findViewById(R.id.container)
        val timeTextView: TextView = itemView.findViewById(R.id.timeTextView)
        val nameTextView: TextView = itemView.findViewById(R.id.nameTextView)
    }
}

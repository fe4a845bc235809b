/*
 * Backs the time-slot RecyclerView with a list of slots and a list of selected indices into that
 * list. setTimeSlots replaces both, pre-selecting any slot whose start and end equal the given
 * filter times, then redraws. Binding draws each row's time range and optional name, and fills the
 * row's background when the row is selected. A click changes the selection in place. In
 * single-select mode the click also reports the slot to the TimeSlotClickListener, and in
 * multi-select mode it only toggles the row.
 */
package prilatia.net.optixapp.fragments

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import prilatia.net.optixapp.R
import prilatia.net.optixapp.bookings.model.ResourceAvailability
import prilatia.net.optixapp.utilities.AppUtil

class TimeSlotListAdapter(private val context: Context,
val onClickListener: SchedulerTimeSlotFragment.TimeSlotClickListener,
val multiSelectable: Boolean) : RecyclerView.Adapter<TimeSlotListAdapter.ViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    val timeSlots = ArrayList<ResourceAvailability.Times>()

    /**
     * Holds indices into timeSlots, not slot values, so it must be rebuilt whenever timeSlots is
     * replaced.
     */
    var selectedPositions = ArrayList<Int>()

    override fun getItemCount(): Int {
        return timeSlots.size
    }

    fun setTimeSlots(timeSlots: List<ResourceAvailability.Times>, filteredStartTime: Int, filteredEndTime: Int) {
        selectedPositions.clear()
        this.timeSlots.clear()
        this.timeSlots.addAll(timeSlots)
        for (i in this.timeSlots.indices) {
            // The Int filter times are widened to Long to compare with the slot fields. Example:
            // filter 36000 to 39600 selects only a slot with exactly that start and end. Several
            // matching slots would all be selected.
            if (this.timeSlots[i].startTimeInSeconds == filteredStartTime.toLong() && this.timeSlots[i].endTimeInSeconds == filteredEndTime.toLong())
                selectedPositions.add(i)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = inflater.inflate(R.layout.time_slot_list_item, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Delegates with an empty payload list so both bind paths share one body; payloads are not
        // read.
        onBindViewHolder(holder, position, ArrayList())
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        val listItem = timeSlots[position]

        val startMinutes = listItem.startTimeInSeconds.toInt()
        val endMinutes = listItem.endTimeInSeconds.toInt()

        // Each bound is passed through AppUtil.getDayMinutes and then AppUtil.timeString, and the
        // results are joined as "start - end".
        holder.timeTextView.text = (AppUtil.timeString(context,
            AppUtil.getDayMinutes(context, startMinutes)) + " - "
                + AppUtil.timeString(context, AppUtil.getDayMinutes(context, endMinutes)))

        holder.nameTextView.text = listItem.slotName
        // Visibility is set in both branches because recycled holders keep whatever state the
        // previous row left.
        if (listItem.slotName.isNullOrBlank()) {
            holder.nameTextView.visibility = View.GONE
        } else {
            holder.nameTextView.visibility = View.VISIBLE
        }

        // Both colours and the background are reset on every bind for the same recycling reason.
        if (selectedPositions.contains(position)) {
            holder.nameTextView.setTextColor(ContextCompat.getColor(context, R.color.white))
            holder.timeTextView.setTextColor(ContextCompat.getColor(context, R.color.white))
            holder.containerView.setBackgroundResource(R.drawable.rounded_corner_layout_black_filled_2)
        } else {
            holder.nameTextView.setTextColor(ContextCompat.getColor(context, R.color.black))
            holder.timeTextView.setTextColor(ContextCompat.getColor(context, R.color.black))
            holder.containerView.setBackgroundResource(R.drawable.rounded_corner_layout_black_2)
        }

        // A new listener is made on each bind and captures this bind's position and listItem.
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (multiSelectable) {
                    if (selectedPositions.contains(position)) {
                        selectedPositions.remove(position)
                    } else {
                        selectedPositions.add(position)
                    }
                } else {
                    // Single-select replaces any earlier choice, so at most one index remains
                    // after a click.
                    selectedPositions.clear()
                    selectedPositions.add(position)
                    onClickListener.onClick(arrayListOf(listItem))
                }
                // A full redraw is needed so the previously highlighted row loses its fill as
                // well.
                notifyDataSetChanged()
            }
        })
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val containerView: View = itemView.findViewById(R.id.container)
        val timeTextView: TextView = itemView.findViewById(R.id.timeTextView)
        val nameTextView: TextView = itemView.findViewById(R.id.nameTextView)
    }
}

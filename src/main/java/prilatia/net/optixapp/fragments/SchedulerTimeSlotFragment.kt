/*
 * Shows the available time slots for one booking day, after removing those outside the minimum and
 * maximum advance-booking limits held in the fragment arguments. onCreateView must run before
 * setTimeSlot, because setTimeSlot uses the views and adapter it creates. setTimeSlot filters the
 * slots and switches between the list and a full-size "no time slot" message. It then hands the
 * slots to TimeSlotListAdapter, which pre-selects the slot that matches the given start and end.
 * The selected slot, from a click or that pre-selection, is saved in BookingSchedulerActivity, and
 * the activity's button layout is shown or hidden to match.
 */
package prilatia.net.optixapp.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import prilatia.net.optixapp.R
import prilatia.net.optixapp.bookings.activity.BookingSchedulerActivity
import prilatia.net.optixapp.bookings.model.ResourceAvailability
import prilatia.net.optixapp.type.TimeUnit
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.widgets.WarningMessageLayout

/**
 * Advance-booking limits are read as seconds or whole days depending on their unit; a unit other
 * than SECOND or DAY applies no limit on that side. They come in the arguments Bundle, so the
 * system can recreate the fragment.
 */
class SchedulerTimeSlotFragment : Fragment() {

    /**
     * Each getter reads the arguments Bundle on every access, and requireArguments throws if none
     * were set, so only instances built by newInstance work; a missing int key reads as 0.
     */
    val minAdvanceBooking: Int get() = requireArguments().getInt("minAdvanceBooking")
    val maxAdvanceBooking: Int get() = requireArguments().getInt("maxAdvanceBooking")
    val minAdvanceBookingUnit: TimeUnit get() = requireArguments().getSerializable("minAdvanceBookingUnit") as TimeUnit
    val maxAdvanceBookingUnit: TimeUnit get() = requireArguments().getSerializable("maxAdvanceBookingUnit") as TimeUnit

    private lateinit var titleTextView: TextView
    private lateinit var recyclerView: RecyclerView

    private lateinit var adapter: TimeSlotListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_time_slot_list, container, false)

        titleTextView = rootView.findViewById(R.id.titleTextView)

        recyclerView = rootView.findViewById(R.id.listView)
        recyclerView.layoutManager = LinearLayoutManager(rootView.context)
        recyclerView.setHasFixedSize(true)
        recyclerView.isNestedScrollingEnabled = false
        // context!! holds here because onCreateView only runs while the fragment is attached; in
        // single-select mode the adapter passes a one-element list of the clicked slot, which is
        // saved before the buttons are shown.
        adapter = TimeSlotListAdapter(context!!, object : TimeSlotClickListener {
            override fun onClick(timeSlots: List<ResourceAvailability.Times>) {
                if (timeSlots != null && timeSlots.size > 0) {
                    (activity as BookingSchedulerActivity).saveTimeSlotTime(timeSlots[0])
                    (activity as BookingSchedulerActivity).animateButtonLayout(true, true)
                } else {
                    (activity as BookingSchedulerActivity).animateButtonLayout(false, true)
                }
            }
        }, false)
        recyclerView.adapter = adapter
        adapter.notifyDataSetChanged()

        // Starts with the buttons hidden, animated only when the activity asks for it; setTimeSlot
        // repeats this reset before it checks the selection.
        if (activity is BookingSchedulerActivity) {
            val schedulerActivity = activity as BookingSchedulerActivity
            if (schedulerActivity.shouldAnimateButton()) {
                schedulerActivity.animateButtonLayout(false, true)
            } else {
                schedulerActivity.animateButtonLayout(false, false)
            }
        }

        return rootView
    }

    fun setTimeSlot(timeSlots: List<ResourceAvailability.Times>, filteredStartTime: Int, filteredEndTime: Int) {
        // The non-null cast throws if the child layout has no fragment with this id, so the layout
        // must always contain it.
        val fullsizeMessageFragment = childFragmentManager.findFragmentById(R.id.fullsize_message_fragment) as FullsizeMessageFragment

        // Filter out invalid timeslots basing on max advance booking, min advance booking
        val filteredTimeSlots = ArrayList<ResourceAvailability.Times>()
        val now = AppUtil.getCurrentRoundDownTimeInterval()
        for (slot in timeSlots) {
            val days = AppUtil.daysBetweenDates(context, now, slot.startTimeInSeconds.toInt())
            // && binds tighter than ||, so each unit is paired with its own limit; comparisons are
            // strict, so a slot exactly at a limit is kept. Example: unit SECOND, min 3600, now
            // 1000, start 3000 gives 2000 < 3600, so it is excluded; unit DAY, max 30, days 31 is
            // excluded.
            val exclude  = minAdvanceBookingUnit == TimeUnit.SECOND && slot.startTimeInSeconds - now < minAdvanceBooking
                    || (minAdvanceBookingUnit == TimeUnit.DAY && days < minAdvanceBooking)
                    || maxAdvanceBookingUnit == TimeUnit.SECOND && slot.startTimeInSeconds - now > maxAdvanceBooking
                    || (maxAdvanceBookingUnit == TimeUnit.DAY && days > maxAdvanceBooking)
            if (!exclude) {
                filteredTimeSlots.add(slot)
            }
        }

        // The empty list is still passed to the adapter so that old rows and any old selection are
        // cleared.
        if (filteredTimeSlots.isEmpty()) {
            fullsizeMessageFragment.view?.visibility = ViewGroup.VISIBLE
            recyclerView.visibility = ViewGroup.GONE
            titleTextView.visibility = ViewGroup.GONE
            fullsizeMessageFragment.setType(WarningMessageLayout.MessageType.NO_TIME_SLOT)
            adapter.setTimeSlots(filteredTimeSlots, filteredStartTime, filteredEndTime)
        } else {
            fullsizeMessageFragment.view?.visibility = ViewGroup.GONE
            recyclerView.visibility = ViewGroup.VISIBLE
            titleTextView.visibility = ViewGroup.VISIBLE
            // The list is non-empty in this branch, so any size that is not above 1 is exactly 1.
            titleTextView.text = if (filteredTimeSlots.size > 1) "${filteredTimeSlots.size} time slots available" else "1 time slot available"
            adapter.setTimeSlots(filteredTimeSlots, filteredStartTime, filteredEndTime)
        }

        // The first call hides the buttons; the second shows them only if setTimeSlots
        // pre-selected a slot that survived filtering, in which case that slot is saved as the
        // current choice.
        if (activity is BookingSchedulerActivity) {
            val schedulerActivity = activity as BookingSchedulerActivity
            if (schedulerActivity.shouldAnimateButton()) {
                schedulerActivity.animateButtonLayout(false, true)
            } else {
                schedulerActivity.animateButtonLayout(false, false)
            }
            if (adapter.selectedPositions.size > 0) {
                // Selected positions index the adapter's list, not the unfiltered input
                (activity as BookingSchedulerActivity).saveTimeSlotTime(adapter.timeSlots[adapter.selectedPositions.first()])
                (activity as BookingSchedulerActivity).animateButtonLayout(true, true)
            } else {
                (activity as BookingSchedulerActivity).animateButtonLayout(false, true)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun newInstance(minAdvanceBooking: Int, maxAdvanceBooking: Int, minAdvanceBookingUnit: TimeUnit, maxAdvanceBookingUnit: TimeUnit): SchedulerTimeSlotFragment {
            val fragment = SchedulerTimeSlotFragment()
            fragment.arguments = Bundle().apply {
                putInt("minAdvanceBooking", minAdvanceBooking)
                putInt("maxAdvanceBooking", maxAdvanceBooking)
                putSerializable("minAdvanceBookingUnit", minAdvanceBookingUnit)
                putSerializable("maxAdvanceBookingUnit", maxAdvanceBookingUnit)
            }
            return fragment
        }
    }

    /**
     * Receives the slots chosen by a click; an empty list means nothing is chosen, and the buttons
     * are hidden.
     */
    interface TimeSlotClickListener {
        fun onClick(timeSlots: List<ResourceAvailability.Times>)
    }
}

/*
 * Lays out a resource's bookable day as a horizontal RecyclerView with one cell per clock hour,
 * and splits each cell into four 15-minute slots. The constructor does all the work up front. It
 * derives the hour range from the availability times and builds one HourlyTimeSlotItem per hour.
 * It marks each slot as taken (booked or before the cutoff) or selected (inside the chosen start
 * and duration), then picks a width multiplier and reports it through AdapterCallback. Binding
 * only copies those precomputed flags onto a SectionHolder's four HorizontalTimeLineItemView
 * children and writes a 12-hour label.
 */
package prilatia.net.optixapp.bookings.resource

import android.content.Context
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import prilatia.net.optixapp.R
import prilatia.net.optixapp.bookings.BookingScheduler
import prilatia.net.optixapp.bookings.model.ResourceAvailability
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.widgets.HorizontalTimeLineItemView
import java.util.ArrayList
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * selectedTimestamp is in epoch seconds and duration is in minutes, since the loop compares slot
 * seconds against selectedTimestamp + duration * 60. A duration of 0 leaves every SlotSelected
 * flag false.
 */
class HorizontalTimeLineAdapter(val context: Context, val availability: ResourceAvailability, val callback: AdapterCallback?, val selectedTimestamp: Int, val duration: Int): RecyclerView.Adapter<HorizontalTimeLineAdapter.SectionHolder>() {
    /**
     * Holds one entry per hour of the range in ascending hour order, with the index equal to the
     * adapter position; it is filled only in init.
     */
    private val hourlyTimeSlots = ArrayList<HourlyTimeSlotItem>()
    private val inflater: LayoutInflater
    private var widthMultiplier = 1 // raised below to fill the screen width, never less than 3

    init {
        // Divide items into hours, each hour holding four 15 minute slots

        // Calculate range from earliest starting and latest finishing booking times

        // Use first allTime and last allTime for this a.k.a earliest starting and latest finishing times
        val firstTime = availability.allTimes.firstOrNull()
        // When allTimes is empty, both ends become 0.
        val startTimeTimestamp = firstTime?.startTimeInSeconds?.toInt() ?: 0

        val lastTime = availability.allTimes.lastOrNull()
        val endTimeTimestamp = lastTime?.endTimeInSeconds?.toInt() ?: 0

        val startCalendar = AppUtil.getCalendarInstance(context)
        // When the first start falls on today according to AppUtil.isToday, the calendar stays as
        // getCalendarInstance returns it, so startHour and the past-time cutoff come from that
        // instance rather than the first booking time.
        if (!AppUtil.isToday(context, startTimeTimestamp)) {
            startCalendar.timeInMillis = startTimeTimestamp.toLong() * 1000
        }

        val endCalendar = AppUtil.getCalendarInstance(context)
        // An end of 0 leaves endCalendar as getCalendarInstance returns it.
        if (endTimeTimestamp > 0) {
            endCalendar.timeInMillis = endTimeTimestamp.toLong() * 1000
        }


        // Read before the loop rewrites startCalendar's hour and minute, so it keeps the range
        // start used as the past-time cutoff.
        val startTimestamp = startCalendar.timeInMillis.div(1000)
        val startHour = startCalendar.get(Calendar.HOUR_OF_DAY)

        // Hour 0 is read as 24 so that an end at midnight closes the day instead of giving an
        // empty range.
        val endHour = if (endCalendar.get(Calendar.HOUR_OF_DAY) == 0) 24 else endCalendar.get(
                Calendar.HOUR_OF_DAY
        )
        val endMinute = endCalendar.get(Calendar.MINUTE)

        // endingRange is the exclusive upper hour. For example, an end at 17:30 gives 17 plus 1
        // for the minutes, so hour 17 is still drawn; an end at 17:00 gives 17, so the last cell
        // is hour 16. availableAllDay forces 24 and ignores the minutes.
        var endingRange = if (availability.availableAllDay == true) 24 else endHour
        if (availability.availableAllDay != true) endingRange += if (endMinute > 0) 1 else 0

        val selectedEndtimeTimestamp = selectedTimestamp + (duration * 60)
        // This is true when the selection starts at an earlier hour than the range; the loop then
        // marks the first slot of the first hour as the selection's rounded start.
        val firstHourOfRangeIsStartingTime = AppUtil.getCalendarInstance(context, selectedTimestamp).get(Calendar.HOUR_OF_DAY) < startHour
        // Keeps that early-selection mark to the first hourly item only.
        var startingTimeIsAfterStartOfDay = false

        // Make hourly items
        // Start iterating from first hour of the range to last hour of the range
        for (hour in startHour until endingRange) {
            // The milliseconds are not reset, but each timestamp is divided by 1000, so they drop
            // out.
            startCalendar.set(Calendar.HOUR_OF_DAY, hour)
            startCalendar.set(Calendar.MINUTE, 0)
            startCalendar.set(Calendar.SECOND, 0)

            // The four slot starts are :00, :15, :30 and :45 of this hour, in epoch seconds.
            val firstSlotTimestamp = startCalendar.timeInMillis.div(1000)

            startCalendar.set(Calendar.MINUTE, 15)
            val secondSlotTimestamp = startCalendar.timeInMillis.div(1000)

            startCalendar.set(Calendar.MINUTE, 30)
            val thirdSlotTimestamp = startCalendar.timeInMillis.div(1000)

            startCalendar.set(Calendar.MINUTE, 45)
            val fourthSlotTimestamp = startCalendar.timeInMillis.div(1000)

            val hourlyItem = HourlyTimeSlotItem()

            hourlyItem.hour = hour

            // Occupied/taken items
            val schedulerItems = BookingScheduler.createSchedulerItemsFromAvailability(context, AppUtil.getSelectedVenueLocationTimezone(context), availability.booked, availability.allTimes, false)
            // BookingScheduler returns the booked intervals as minute offsets, and they are
            // rebuilt with the same arguments on every pass of the hour loop.
            for (item in schedulerItems) {
                // Each offset becomes seconds through AppUtil.getCalendarInstance, anchored on
                // this hour's first slot.
                val itemStartTimestamp = AppUtil.getCalendarInstance(context, firstSlotTimestamp.toInt(), item.startTimeMinutes).timeInMillis.div(1000)
                val itemEndTimestamp = AppUtil.getCalendarInstance(context, firstSlotTimestamp.toInt(), item.endTimeMinutes).timeInMillis.div(1000)

                // Check if first slot is taken
                if (itemStartTimestamp <= firstSlotTimestamp && itemEndTimestamp > firstSlotTimestamp) {
                    // Each check treats a booking as the half-open span from start to end, so a
                    // slot is taken when its start lies inside. For example, a booking from 9:00
                    // to 10:15 takes the 10:00 slot but not the 10:15 slot.
                    hourlyItem.firstSlotTaken = true
                }

                // Check if second slot is taken
                if (itemStartTimestamp <= secondSlotTimestamp && itemEndTimestamp > secondSlotTimestamp) {
                    hourlyItem.secondSlotTaken = true
                }

                // Check if third slot is taken
                if (itemStartTimestamp <= thirdSlotTimestamp && itemEndTimestamp > thirdSlotTimestamp) {
                    hourlyItem.thirdSlotTaken = true
                }

                // Check if fourth slot is taken
                if (itemStartTimestamp <= fourthSlotTimestamp && itemEndTimestamp > fourthSlotTimestamp) {
                    hourlyItem.fourthSlotTaken = true
                }
            }

            // Don't allow selection of past times
            if (firstSlotTimestamp < startTimestamp - TimeUnit.MINUTES.toSeconds(15)) {
                // The cutoff is the range start minus 15 minutes, so only slots that began more
                // than 15 minutes earlier are blocked. For example, a start of 10:20 gives a
                // cutoff of 10:05, which blocks 10:00 and leaves 10:15 open.
                hourlyItem.firstSlotTaken = true
            }
            if (secondSlotTimestamp < startTimestamp - TimeUnit.MINUTES.toSeconds(15)) {
                hourlyItem.secondSlotTaken = true
            }
            if (thirdSlotTimestamp < startTimestamp - TimeUnit.MINUTES.toSeconds(15)) {
                hourlyItem.thirdSlotTaken = true
            }
            if (fourthSlotTimestamp < startTimestamp - TimeUnit.MINUTES.toSeconds(15)) {
                hourlyItem.fourthSlotTaken = true
            }

            // Selected item
            if (firstHourOfRangeIsStartingTime && !startingTimeIsAfterStartOfDay && duration > 0) {
                // This runs once, on the first hour, when the selection began before startHour and
                // has a length, so the drawn selection opens with a rounded edge.
                hourlyItem.firstSlotSelected = true
                hourlyItem.firstSlotSelectedStartRounded = true
                startingTimeIsAfterStartOfDay = true
            }

            // The selection uses the same half-open rule: a slot is selected when
            // selectedTimestamp <= slot start < selectedTimestamp + duration * 60. For example,
            // 10:15 for 45 minutes selects 10:15, 10:30 and 10:45.
            if (selectedTimestamp <= firstSlotTimestamp && selectedEndtimeTimestamp > firstSlotTimestamp) {
                hourlyItem.firstSlotSelected = true
            }

            if (selectedTimestamp <= secondSlotTimestamp && selectedEndtimeTimestamp > secondSlotTimestamp) {
                hourlyItem.secondSlotSelected = true
            }

            if (selectedTimestamp <= thirdSlotTimestamp && selectedEndtimeTimestamp > thirdSlotTimestamp) {
                hourlyItem.thirdSlotSelected = true
            }

            if (selectedTimestamp <= fourthSlotTimestamp && selectedEndtimeTimestamp > fourthSlotTimestamp) {
                hourlyItem.fourthSlotSelected = true
            }

            // Only the slot whose start equals selectedTimestamp exactly gets start rounding, so a
            // start off a 15-minute boundary gets none here.
            if (firstSlotTimestamp == selectedTimestamp.toLong()) hourlyItem.firstSlotSelectedStartRounded = true
            if (secondSlotTimestamp == selectedTimestamp.toLong()) hourlyItem.secondSlotSelectedStartRounded = true
            if (thirdSlotTimestamp == selectedTimestamp.toLong()) hourlyItem.thirdSlotSelectedStartRounded = true
            if (fourthSlotTimestamp == selectedTimestamp.toLong()) hourlyItem.fourthSlotSelectedStartRounded = true

            // End rounding goes on the slot starting 15 minutes before the selection end, which is
            // the last selected slot; in the 10:15 plus 45 minutes example that is 10:45.
            if (firstSlotTimestamp == selectedEndtimeTimestamp.toLong() - (15 * 60)) hourlyItem.firstSlotSelectedEndRounded = true
            if (secondSlotTimestamp == selectedEndtimeTimestamp.toLong() - (15 * 60)) hourlyItem.secondSlotSelectedEndRounded = true
            if (thirdSlotTimestamp == selectedEndtimeTimestamp.toLong() - (15 * 60)) hourlyItem.thirdSlotSelectedEndRounded = true
            if (fourthSlotTimestamp == selectedEndtimeTimestamp.toLong() - (15 * 60)) hourlyItem.fourthSlotSelectedEndRounded = true

            hourlyTimeSlots.add(hourlyItem)
        }

        // The booked drawable's height serves as one slot's base width, so the minimum row width
        // is that height times four slots per hour. For example, 12 hours at 20 px gives 960 px.
        val taken = BitmapFactory.decodeResource(context.resources, R.drawable.ass_bg_booked)
        val hourlyTimeSlotsMinWidth = taken.height.toFloat() * (hourlyTimeSlots.size * 4)

        // The target is the screen width minus 16 dp on each side.
        val desiredWidth = AppUtil.getScreenWidth(context) - AppUtil.dpToPixel(16f + 16f)
        if (hourlyTimeSlotsMinWidth < desiredWidth) {
            // Rounding up makes the stretched slots reach at least the target. For example, a 984
            // px target over 960 px gives ceil(1.025) = 2, which the floor below lifts to 3.
            val w = Math.ceil((desiredWidth / hourlyTimeSlotsMinWidth).toDouble())
            widthMultiplier = w.toInt()
        }

        if (widthMultiplier < 3) {
            widthMultiplier = 3
        }

        // Called once, before any binding, so the host can size its layout from the same
        // multiplier and hour count that the slot views use.
        callback?.widthMultiplier(widthMultiplier, hourlyTimeSlots.size)

        inflater = LayoutInflater.from(context)
    }

    /**
     * Payloads are not used, so a partial rebind redraws the whole cell.
     */
    override fun onBindViewHolder(holder: SectionHolder, position: Int) {
        onBindViewHolder(holder, position, ArrayList())
    }

    /**
     * Every flag is written on every bind, true or false, because recycled holders would otherwise
     * keep state from another hour.
     */
    override fun onBindViewHolder(holder: SectionHolder, position: Int, payloads: MutableList<Any>) {

        val item = hourlyTimeSlots[position]

        // first marks the start of the whole row (position 0 only), start marks the first slot of
        // every hour, and middle is set on the half-hour slot.
        holder.firstTimeSlot.setWidthMultiplier(widthMultiplier)
        holder.firstTimeSlot.first = position == 0
        holder.firstTimeSlot.start = true
        holder.firstTimeSlot.middle = false
        holder.firstTimeSlot.last = false
        holder.firstTimeSlot.occupied = item.firstSlotTaken
        holder.firstTimeSlot.selectedTime = item.firstSlotSelected
        holder.firstTimeSlot.selectedStartRounded = item.firstSlotSelectedStartRounded
        holder.firstTimeSlot.selectedEndRounded = item.firstSlotSelectedEndRounded

        holder.secondTimeSlot.setWidthMultiplier(widthMultiplier)
        holder.secondTimeSlot.first = false
        holder.secondTimeSlot.start = false
        holder.secondTimeSlot.middle = false
        holder.secondTimeSlot.last = false
        holder.secondTimeSlot.occupied = item.secondSlotTaken
        holder.secondTimeSlot.selectedTime = item.secondSlotSelected
        holder.secondTimeSlot.selectedStartRounded = item.secondSlotSelectedStartRounded
        holder.secondTimeSlot.selectedEndRounded = item.secondSlotSelectedEndRounded

        holder.thirdTimeSlot.setWidthMultiplier(widthMultiplier)
        holder.thirdTimeSlot.first = false
        holder.thirdTimeSlot.start = false
        holder.thirdTimeSlot.middle = true
        holder.thirdTimeSlot.last = false
        holder.thirdTimeSlot.occupied = item.thirdSlotTaken
        holder.thirdTimeSlot.selectedTime = item.thirdSlotSelected
        holder.thirdTimeSlot.selectedStartRounded = item.thirdSlotSelectedStartRounded
        holder.thirdTimeSlot.selectedEndRounded = item.thirdSlotSelectedEndRounded

        holder.fourthTimeSlot.setWidthMultiplier(widthMultiplier)
        holder.fourthTimeSlot.first = false
        holder.fourthTimeSlot.start = false
        holder.fourthTimeSlot.middle = false
        // last is true only for the final slot of the final hour.
        holder.fourthTimeSlot.last = position == itemCount - 1
        holder.fourthTimeSlot.occupied = item.fourthSlotTaken
        holder.fourthTimeSlot.selectedTime = item.fourthSlotSelected
        holder.fourthTimeSlot.selectedStartRounded = item.fourthSlotSelectedStartRounded
        holder.fourthTimeSlot.selectedEndRounded = item.fourthSlotSelectedEndRounded

        // Every cell gets 2 dp of bottom padding; the first cell adds 1 dp on the left and the
        // last cell 1 dp on the right, and each call replaces all four values.
        holder.mainLayout.setPadding(0, 0, 0, AppUtil.dpToPixel(2f).toInt())
        if (position == 0) {
            holder.mainLayout.setPadding(AppUtil.dpToPixel(1f).toInt(), 0, 0, AppUtil.dpToPixel(2f).toInt())
        }
        if (position == itemCount - 1) {
            holder.mainLayout.setPadding(0, 0, AppUtil.dpToPixel(1f).toInt(), AppUtil.dpToPixel(2f).toInt())
        }

        // A fresh calendar is used only to read AM_PM and the 0–11 HOUR for item.hour. For
        // example, hour 0 gives "12am", 12 gives "12pm" and 13 gives "1pm".
        var calendar = AppUtil.getCalendarInstance(context)
        calendar.set(Calendar.HOUR_OF_DAY, item.hour)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        val time = if (calendar.get(Calendar.AM_PM) == Calendar.AM) {
            if (calendar.get(Calendar.HOUR) == 0) "12am" else calendar.get(Calendar.HOUR).toString() + "am"
        } else {
            if (calendar.get(Calendar.HOUR) == 0) "12pm" else calendar.get(Calendar.HOUR).toString() + "pm"
        }
        holder.timeTextView.text = "$time"

        holder.itemView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                // This runs for every touch event that reaches the cell, so onClick can fire
                // several times in one gesture.
                view?.performClick()

                callback?.onClick()

                // Returning false leaves the event unconsumed, so the view's own onTouchEvent
                // still handles it.
                return false
            }
        })
    }

    /**
     * This is the number of hours in the range, which is zero when endingRange is not above
     * startHour.
     */
    override fun getItemCount(): Int {
        return hourlyTimeSlots.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionHolder {
        // attachToRoot is false because RecyclerView adds the view itself.
        val view = inflater.inflate(R.layout.resource_card_time_slot_item, parent, false)
        return SectionHolder(view)
    }

    // ─── HOLDERS ────────────────────────────────────────────────────────────────────

    class SectionHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        /**
         * The views are looked up once per holder and reused across binds; the inflated layout
         * must contain these ids.
         */
        val mainLayout: ViewGroup = itemView.findViewById(R.id.mainLayout)
        val firstTimeSlot: HorizontalTimeLineItemView = itemView.findViewById(R.id.firstTimeSlot)
        val secondTimeSlot: HorizontalTimeLineItemView = itemView.findViewById(R.id.secondTimeSlot)
        val thirdTimeSlot: HorizontalTimeLineItemView = itemView.findViewById(R.id.thirdTimeSlot)
        val fourthTimeSlot: HorizontalTimeLineItemView = itemView.findViewById(R.id.fourthTimeSlot)
        val timeTextView: TextView = itemView.findViewById(R.id.timeTextView)
    }

    /**
     * onClick is called from cell touches, and widthMultiplier is called once from the
     * constructor.
     */
    interface AdapterCallback {
        fun onClick()
        fun widthMultiplier(multiplier: Int, itemCount: Int)
    }

    /**
     * Holds the precomputed state for one hour; slots first to fourth are :00, :15, :30 and :45.
     */
    class HourlyTimeSlotItem {
        var hour = 0
        var firstSlotSelectedStartRounded = false
        var secondSlotSelectedStartRounded = false
        var thirdSlotSelectedStartRounded = false
        var fourthSlotSelectedStartRounded = false
        var firstSlotSelectedEndRounded = false
        var secondSlotSelectedEndRounded = false
        var thirdSlotSelectedEndRounded = false
        var fourthSlotSelectedEndRounded = false
        var firstSlotSelected = false
        var secondSlotSelected = false
        var thirdSlotSelected = false
        var fourthSlotSelected = false

        /**
         * Set either by a booking covering the slot start or by the past-time cutoff, and bound to
         * the view's occupied flag.
         */
        var firstSlotTaken = false
        var secondSlotTaken = false
        var thirdSlotTaken = false
        var fourthSlotTaken = false
    }
}

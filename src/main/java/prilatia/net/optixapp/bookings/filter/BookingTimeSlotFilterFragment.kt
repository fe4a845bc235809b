/*
 * Shows a filter sheet where the user picks one time slot on the booking's weekday and sees how
 * many rooms are free for it. onCreate injects the repositories, onCreateView wires the list and
 * buttons, and onActivityCreated builds the view model, attaches this fragment and requests the
 * filter settings. Settings arrive in showFilterSettings, which fills the slot list. Availability
 * arrives in filterResult, which updates the done button. Picking or clearing a slot re-runs
 * reloadListing, and the done button passes the view model's filterInfo to RoomListingActivity.
 */
package prilatia.net.optixapp.bookings.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import kotlin.jvm.JvmStatic
import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.bookings.BookingsRepository
import prilatia.net.optixapp.bookings.activity.RoomListingActivity
import prilatia.net.optixapp.bookings.convertTimeStringToTime
import prilatia.net.optixapp.bookings.model.FilterSettings
import prilatia.net.optixapp.bookings.model.ResourceAvailability
import prilatia.net.optixapp.fragment.TimeWithinWeekDaysFragment
import prilatia.net.optixapp.type.WeekDay
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.venue.VenueRepository

class BookingTimeSlotFilterFragment : BookingFilterFragment() {
    companion object {
        @JvmStatic
        fun newInstance(bookingSpecId: Int): BookingTimeSlotFilterFragment {
            // The spec id goes in the arguments bundle so it survives fragment recreation;
            // onActivityCreated hands these arguments to the view model.
            val args = Bundle()
            args.putInt("booking_spec_id", bookingSpecId)

            val fragment = BookingTimeSlotFilterFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var recyclerView: RecyclerView
    private lateinit var progressBar: ProgressBar
    private lateinit var doneButton: Button

    /**
     * Starts as the current time but is replaced in onActivityCreated with the booking spec's
     * start; clearAllFilters may later move it to the first slot's start.
     */
    private var selectedDate: Date = Date()

    /**
     * Null means no slot is chosen, so reloadListing sends a duration of -1 and both default flags
     * as true.
     */
    private var selectedTimeSlot: TimeWithinWeekDaysFragment? = null
    /**
     * The same list instance is given to TimeSlotListAdapter, so the adapter shows whatever
     * showFilterSettings adds here.
     */
    private val timeSlots = ArrayList<TimeWithinWeekDaysFragment>()

    @Inject
    lateinit var app: PrilatiaApplication
    @Inject
    lateinit var venueRepository: VenueRepository
    @Inject
    lateinit var userRepository: UserRepository
    @Inject
    lateinit var bookingsRepository: BookingsRepository

    private var isClosed: Boolean = false

    private lateinit var viewModel: BookingFilterLifecycle.ViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must run before onActivityCreated reads app and the repositories, or the
        // lateinit fields throw.
        PrilatiaApplication.appComponent(activity).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View? {
        val rootView = inflater.inflate(R.layout.fragment_booking_time_slot_filter, container, false)

        recyclerView = rootView.findViewById(R.id.listView)
        recyclerView.layoutManager = LinearLayoutManager(rootView.context)
        recyclerView.setHasFixedSize(true)

        doneButton = rootView.findViewById(R.id.doneButton)
        doneButton.setOnClickListener {
            this.doneButtonPressed()
        }

        val clearButton = rootView.findViewById<Button>(R.id.clearButton)
        clearButton.setOnClickListener {
            this.clearAllFilters()
        }

        progressBar = rootView.findViewById(R.id.completion_progress_bar)

        val closeButton = rootView.findViewById<Button>(R.id.closeButton)
        closeButton.setOnClickListener {
            this.dismiss()
        }

        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        this.viewModel = BookingFilterViewModel(
            this.arguments,
            this.app,
            this.venueRepository,
            this.userRepository,
            this.bookingsRepository
        )
        this.viewModel.onViewAttached(this)

        // bookingSpec is in seconds and Date wants milliseconds, so 1_700_000_000 becomes
        // 1_700_000_000_000. This must follow construction of the view model, which supplies
        // bookingSpec.
        selectedDate = Date(this.viewModel.bookingSpec.startTimeInSeconds * 1000L)
        this.viewModel.getFilterSettings()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching here pairs with onViewAttached in onActivityCreated.
        this.viewModel.onViewDetached()
    }

    override fun showFilterSettings(filters: FilterSettings) {
        val bookingSpec = this.viewModel.bookingSpec
        // Divided by 1000 so it can be compared in seconds with the converted slot end times
        // below.
        val currentTime = AppUtil.getCalendarInstance(app).timeInMillis / 1000
        val bookingTimeCal = AppUtil.getCalendarInstance(app, bookingSpec.startTimeInSeconds, 0)
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, which is the numbering
        // the WeekDay checks below rely on.
        val daySelected = bookingTimeCal.get(Calendar.DAY_OF_WEEK)

        // Keep only the slots on the booking's weekday that have not ended yet
        filters.timeSlots.forEach {
            if (
                (it.day_of_week() == WeekDay.SUNDAY && daySelected == 1)
                || (it.day_of_week() == WeekDay.MONDAY && daySelected == 2)
                || (it.day_of_week() == WeekDay.TUESDAY && daySelected == 3)
                || (it.day_of_week() == WeekDay.WEDNESDAY && daySelected == 4)
                || (it.day_of_week() == WeekDay.THURSDAY && daySelected == 5)
                || (it.day_of_week() == WeekDay.FRIDAY && daySelected == 6)
                || (it.day_of_week() == WeekDay.SATURDAY && daySelected == 7)
            ) {
                // The end time string is resolved against the booking's calendar day, so a slot
                // that ended earlier today is dropped while one still running is kept.
                val endTime = (it.end_time() as String).convertTimeStringToTime(bookingTimeCal)

                if (endTime > currentTime) {
                    this.timeSlots.add(it)
                }
            }
        }

        var listAdapter = TimeSlotListAdapter(context!!, this.timeSlots, object: TimeSlotClickListener {
            override fun onClick(
                timeSlotIndexArray: List<TimeWithinWeekDaysFragment>?
            ) {
                // Only the first selected slot is used. A null or empty list keeps the previous
                // selection, but the page still reloads.
                if (!timeSlotIndexArray.isNullOrEmpty()) {
                    this@BookingTimeSlotFilterFragment.selectedTimeSlot = timeSlotIndexArray[0]
                }
                this@BookingTimeSlotFilterFragment.reloadPage()
            }

        }, false)
        recyclerView.adapter = listAdapter
        listAdapter.notifyDataSetChanged()

        // Issues the first availability query once the list is in place.
        this.reloadPage()
    }

    override fun reloadPage(showResultImmediately: Boolean) {
        // While isClosed is true, no availability query is issued and the button state is left as
        // is.
        if (isClosed) {
            return
        }

        this.reloadListing(showResultImmediately)

        // For a deferred result the button goes blank with a spinner until filterResult sets its
        // text.
        if (!showResultImmediately) {
            this.showLoading(true, 0)
        }
    }

    private fun reloadListing(showResultImmediately: Boolean) {
        var startTime = (selectedDate.time / 1000L).toInt()
        var durationMinute: Int = -1
        var defaultStartTime : Boolean = true
        var defaultEndTime : Boolean = true

        // With a slot chosen, start and end are resolved on selectedDate's day; for example, 09:00
        // to 10:30 gives 5400 seconds, or 90 minutes.
        this.selectedTimeSlot?.let {
            val cal = AppUtil.getCalendarInstance(context, (selectedDate.time / 1000L).toInt(), 0)
            val startSeconds = (it.start_time() as String).convertTimeStringToTime(cal)
            val endSeconds = (it.end_time() as String).convertTimeStringToTime(cal)

            startTime = startSeconds
            durationMinute =  ((endSeconds - startSeconds) / 60)
            defaultStartTime = false
            defaultEndTime = false
        }

        // A missing capacity or quantity on the spec is sent as 1.
        val capacity = this.viewModel.bookingSpec.capacity ?: 1
        val quantity = this.viewModel.bookingSpec.quantity ?: 1

        this.viewModel.loadWorkspacesAvailability(startTime, capacity, quantity, durationMinute, defaultStartTime, defaultEndTime, showResultImmediately)
    }

    override fun filterResult(result: List<ResourceAvailability>) {
        // Counts are summed across resources, and a null count adds 1, so counts 3, null and 0
        // give 4.
        this.showLoading(false, result.sumOf { it.availableWorkspacesCount ?: 1 })
    }

    private fun showLoading(isLoading:Boolean, resultCount:Int) {
        if (isLoading) {
            progressBar.visibility = View.VISIBLE
            doneButton.text = ""
        } else {
            progressBar.visibility = View.GONE

            // The count picks one of three strings: none, one room, or several rooms.
            when (resultCount) {
                0 -> {
                    doneButton.text = getString(R.string.filter_time_show_no_room)
                }
                1 -> {
                    doneButton.text = getString(R.string.filter_time_show_room, resultCount)
                }
                else -> {
                    doneButton.text = getString(R.string.filter_time_show_rooms, resultCount)
                }
            }
        }
    }

    /**
     * Drops the selection, moves selectedDate to the first listed slot's start if any, clears the
     * adapter's selected positions and reloads with an immediate result, so no spinner is shown.
     */
    private fun clearAllFilters() {
        this.selectedTimeSlot = null
        if (!timeSlots.isEmpty()) {
            val cal = AppUtil.getCalendarInstance(context, (selectedDate.time / 1000L).toInt())
            val res =
                timeSlots.firstOrNull()

            if (res != null) {
                val startSeconds = (res.start_time() as String).convertTimeStringToTime(cal)
                selectedDate = Date(startSeconds * 1000L)
            }
        }
        recyclerView.adapter?.let { (it as TimeSlotListAdapter).selectedPositions = ArrayList()}
        recyclerView.adapter?.notifyDataSetChanged()
        this.reloadPage(true)
    }

    interface TimeSlotClickListener {
        fun onClick(timeSlots: List<TimeWithinWeekDaysFragment>?)
    }

    override fun doneButtonPressed(ignoreLoading:Boolean) {
        // An empty button text means showLoading is waiting for a result, so a press is ignored
        // unless ignoreLoading forces it.
        if (doneButton.text != "" || ignoreLoading) {
            val filterResult = this.viewModel.filterInfo

            // The sheet is dismissed in both cases; only a non-null filterInfo is forwarded to the
            // activity.
            if (filterResult == null) {
                this.dismiss()
            } else {
                this.dismiss()

                // The host must be RoomListingActivity, because this cast throws for any other
                // activity.
                val activity = this.activity as RoomListingActivity
                activity.filterTime(
                    filterResult.startTimestamp,
                    filterResult.durationMinutes,
                    filterResult.capacity,
                    filterResult.quantity,
                    filterResult.defaultStartTime,
                    filterResult.defaultEndTime
                )
            }
        }
    }
}

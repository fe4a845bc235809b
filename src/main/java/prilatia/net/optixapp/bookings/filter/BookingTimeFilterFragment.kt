/*
 * Lets the user narrow a room search by start time and duration on one booking day, and shows how
 * many rooms match on the Done button. onActivityCreated builds the view model and requests filter
 * settings. showFilterSettings derives the day's open/close window from the settings, fills both
 * pickers and starts a first availability load. When a picker scroll settles, updateScrollValue
 * rebuilds the duration choices for the new start and reloads; filterResult then relabels the Done
 * button. Each picker is backed by a parallel Int list, a stored selected index and the shared
 * selectedDate, so the start list must be filled before setStartTimeMinute reads it.
 */
package prilatia.net.optixapp.bookings.filter

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.NumberPicker
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.bookings.BookingsRepository
import prilatia.net.optixapp.bookings.activity.RoomListingActivity
import prilatia.net.optixapp.bookings.model.FilterSettings
import prilatia.net.optixapp.bookings.model.ResourceAvailability
import prilatia.net.optixapp.fragment.TimeWithinWeekDaysFragment
import prilatia.net.optixapp.type.WeekDay
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.findTextView
import prilatia.net.optixapp.venue.VenueRepository

/**
 * Acts as the value-change and scroll listener for both pickers, so each callback reads both
 * pickers rather than only the one that moved.
 */
class BookingTimeFilterFragment : BookingFilterFragment(), NumberPicker.OnValueChangeListener, NumberPicker.OnScrollListener {

    private lateinit var viewModel: BookingFilterLifecycle.ViewModel

    @Inject
    lateinit var app: PrilatiaApplication

    @Inject
    lateinit var venueRepository: VenueRepository

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var bookingsRepository: BookingsRepository

    private lateinit var startTimePicker: NumberPicker

    private lateinit var durationPicker: NumberPicker

    private lateinit var doneButton: Button

    /**
     * Parallel to the start picker's displayed strings: entry i is the day-minute shown at picker
     * index i, with -1 for the "any" or "closed" entry.
     */
    private var startTimePickerIntValues = ArrayList<Int>()
    /**
     * Duration in minutes per picker index, with -1 for "any" or "unavailable"; replaced with a
     * new list on every rebuild.
     */
    private var durationPickerIntValues = ArrayList<Int>()
    /**
     * The booking day with its time set to the chosen start; reloadListing sends its epoch seconds
     * to the availability load.
     */
    private var selectedDate: Date = Date()
    private lateinit var durationTextView: TextView
    /**
     * Stored copies of the picker indices, so a rebuild can compare against them and only move a
     * picker when the index really changes.
     */
    private var durationPickerSelectedIndex = 0
    private var startTimePickerSelectedIndex = 0
    /**
     * Once true, reloadPage does nothing and both pickers hold a single placeholder entry.
     */
    private var isClosed: Boolean = false
    private lateinit var progressBar: ProgressBar
    /**
     * True only while the scroll state is idle, so value changes during a fling are skipped and
     * applied once the scroll settles.
     */
    private var isIdle: Boolean = false
    private var previousStartMinute: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to happen here, before any lateinit injected field is read in
        // onActivityCreated; reading one earlier would throw.
        PrilatiaApplication.appComponent(activity).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_booking_time_filter, container, false)

        startTimePicker = rootView.findViewById(R.id.startTimePicker) as NumberPicker
        setupStartTimePicker()

        durationPicker = rootView.findViewById(R.id.durationPicker) as NumberPicker
        durationTextView = rootView.findTextView(R.id.durationTextView)
        // durationTextView must already be bound here, because setDurationFilterValues resets its
        // text on every rebuild.
        setupDurationPicker()

        doneButton = rootView.findViewById(R.id.doneButton)
        doneButton.setOnClickListener { doneButtonPressed() }
        val clearButton = rootView.findViewById<Button>(R.id.clearButton)
        clearButton.setOnClickListener { clearAllFilters() }

        progressBar = rootView.findViewById(R.id.completion_progress_bar)


        val closeButton = rootView.findViewById(R.id.closeButton) as Button
        closeButton.setOnClickListener { dismiss() }

        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The fragment arguments carry the "booking_spec_id" written by newInstance.
        viewModel = BookingFilterViewModel(arguments, app, venueRepository, userRepository, bookingsRepository)
        viewModel.onViewAttached(this)

        // The booking spec stores seconds and Date expects milliseconds, hence the factor of 1000.
        val date = Date(viewModel.bookingSpec.startTimeInSeconds * 1000L)
        selectedDate = date

        viewModel.getFilterSettings()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with onViewAttached in onActivityCreated.
        viewModel.onViewDetached()
    }

    override fun showFilterSettings(filters: FilterSettings) {
        val bookingSpec = viewModel.bookingSpec
        val bookingStartTimeInSeconds = bookingSpec.startTimeInSeconds

        // Weekday number of the booking start; the loop below maps 1 to SUNDAY through 7 to
        // SATURDAY, and a null weekday keeps no entry.
        val weekDay = AppUtil.getDayOfWeek(context, bookingStartTimeInSeconds)
        val timeWithinWeekDayFragmentList = ArrayList<TimeWithinWeekDaysFragment>()
        for (timeWithinWeekDayFragment in filters.timeWithinWeekDay) {
            if (timeWithinWeekDayFragment.day_of_week() == WeekDay.SUNDAY && weekDay != null && weekDay == 1 ||
                    timeWithinWeekDayFragment.day_of_week() == WeekDay.MONDAY && weekDay != null && weekDay == 2 ||
                    timeWithinWeekDayFragment.day_of_week() == WeekDay.TUESDAY && weekDay != null && weekDay == 3 ||
                    timeWithinWeekDayFragment.day_of_week() == WeekDay.WEDNESDAY && weekDay != null && weekDay == 4 ||
                    timeWithinWeekDayFragment.day_of_week() == WeekDay.THURSDAY && weekDay != null && weekDay == 5 ||
                    timeWithinWeekDayFragment.day_of_week() == WeekDay.FRIDAY && weekDay != null && weekDay == 6 ||
                    timeWithinWeekDayFragment.day_of_week() == WeekDay.SATURDAY && weekDay != null && weekDay == 7) {
                timeWithinWeekDayFragmentList.add(timeWithinWeekDayFragment)
            }
        }

        // Both stay 0 when no window matches the booking's weekday; the isClosed check below
        // relies on that.
        var openTimeInSeconds = 0
        var closeTimeInSeconds = 0
        if (timeWithinWeekDayFragmentList.size > 0) {

            // The calendar starts on the booking day, so replacing the time fields from an
            // "HH:mm:ss" string yields that clock time on the same day, e.g. "08:30:00" gives
            // 08:30 of the booking date.
            val calendarInstance = AppUtil.getCalendarInstance(context)
            calendarInstance.timeInMillis = bookingStartTimeInSeconds * 1000L

            val timeWithinWeekDayFragment = timeWithinWeekDayFragmentList.firstOrNull()
            val startTime = timeWithinWeekDayFragment?.start_time()
            val openTime = (startTime as String).split(":")
            // AM_PM is set before HOUR_OF_DAY, so the 24-hour field is the last one set and
            // decides the hour.
            calendarInstance[Calendar.AM_PM] = Calendar.AM
            calendarInstance[Calendar.HOUR_OF_DAY] = AppUtil.parseStringToInt(openTime[0])
            calendarInstance[Calendar.MINUTE] = AppUtil.parseStringToInt(openTime[1])
            calendarInstance[Calendar.SECOND] = AppUtil.parseStringToInt(openTime[2])
            openTimeInSeconds = (calendarInstance.timeInMillis / 1000).toInt()


            // Closing time comes from the last matching window, so several windows on one day are
            // treated as one span from the first start to the last end.
            val timeWithinWeekDayFragment1 = timeWithinWeekDayFragmentList.lastOrNull()
            val endTime = timeWithinWeekDayFragment1?.end_time()
            val closeTime = (endTime as String).split(":")
            calendarInstance[Calendar.AM_PM] = Calendar.AM
            calendarInstance[Calendar.HOUR_OF_DAY] = AppUtil.parseStringToInt(closeTime[0])
            calendarInstance[Calendar.MINUTE] = AppUtil.parseStringToInt(closeTime[1])
            calendarInstance[Calendar.SECOND] = AppUtil.parseStringToInt(closeTime[2])
            closeTimeInSeconds = (calendarInstance.timeInMillis / 1000).toInt()
            // A close of "00:00:00" lands at the start of the booking day, at or before opening;
            // moving it one day ahead makes it the midnight that ends the day, e.g. open 08:00 and
            // close 00:00 become 08:00 to next-day 00:00.
            if (closeTimeInSeconds <= openTimeInSeconds && AppUtil.getDayMinutes(context, closeTimeInSeconds) == 0) {
                calendarInstance.add(Calendar.DAY_OF_MONTH, 1)
                closeTimeInSeconds = (calendarInstance.timeInMillis / 1000).toInt()
            }
        }

        val isSameDay = AppUtil.isToday(context, bookingStartTimeInSeconds)

        // Subtracts 15 minutes (900 seconds) from the rounded-up current time.
        val nextTimeSlot = AppUtil.getCurrentRoundUpTimeInterval() - (15 * 60)


        val startTimeMinute: Int
        // Today, the first offered start is that slot when it falls inside opening hours;
        // otherwise, and on other days, it is the opening time.
        if (isSameDay && nextTimeSlot > openTimeInSeconds && nextTimeSlot < closeTimeInSeconds) {
            startTimeMinute = AppUtil.getDayMinutes(context, nextTimeSlot)
        } else {
            startTimeMinute = AppUtil.getDayMinutes(context, openTimeInSeconds)
        }


        val closeTimeMinute: Int
        // A midnight close after opening maps to 1440 rather than 0, so the last start slot is
        // 1425 (23:45). With no window both times are 0, the condition fails and the close minute
        // stays 0.
        if (AppUtil.getDayMinutes(context, closeTimeInSeconds) == 0 && closeTimeInSeconds > openTimeInSeconds) {
            closeTimeMinute = (24 * 60)
        } else {
            closeTimeMinute = AppUtil.getDayMinutes(context, closeTimeInSeconds)
        }

        // For a day with no window the close time is 0, below any epoch-second slot, so that day
        // is marked closed. Other future days keep the previous value.
        if (isSameDay || timeWithinWeekDayFragmentList.isEmpty())
            isClosed = closeTimeInSeconds <= nextTimeSlot

        if (isClosed) {
            doneButton.text = getString(R.string.filter_time_show_no_room)
        }



        // Get start and duration from booking spec
        val startMinute: Int
        // A booked start at or before the first offered start becomes -1 ("any"). For example,
        // with a first start of 540 (09:00), a booked 600 is kept but a booked 540 gives -1.
        if (startTimeMinute >= AppUtil.getDayMinutes(context, bookingSpec.startTimeInSeconds)) {
            startMinute = -1
        } else {
            startMinute = AppUtil.getDayMinutes(context, bookingSpec.startTimeInSeconds)
        }

        // Kotlin integer division truncates toward zero, so a missing duration gives -1/60 = 0.
        // That matches no 15-minute entry, and setDurationFilterValues then selects "any".
        val durationMinute = (bookingSpec.durationInSeconds ?: -1) / 60

        setStartTimeFilterValues(startTimeMinute, closeTimeMinute, startMinute, isClosed)
        setDurationFilterValues(startTimeMinute, closeTimeMinute, durationMinute, isClosed)

        // Applies the selected start to selectedDate and rebuilds durations for it before the
        // first load.
        setStartTimeMinute(startTimePickerIntValues[startTimePickerSelectedIndex])
        reloadPage(false)
    }

    private fun setupDurationPicker() {
        // No wrapping, so scrolling stops at "any" and at the longest duration.
        durationPicker.wrapSelectorWheel = false
        durationPicker.setOnValueChangedListener(this)
        durationPicker.setOnScrollListener(this)
        AppUtil.setNumberPickerTextColor(durationPicker, R.color.black_secondary)

        // Getting a color resource as a drawable returns a ColorDrawable, which is what the cast
        // relies on.
        val divider = ResourcesCompat.getDrawable(resources, R.color.colorPrimary, null) as ColorDrawable
        AppUtil.setDividerColor(durationPicker, divider)

    }

    private fun setupStartTimePicker() {
        startTimePicker.wrapSelectorWheel = false
        startTimePicker.setOnValueChangedListener(this)
        startTimePicker.setOnScrollListener(this)
        AppUtil.setNumberPickerTextColor(startTimePicker, R.color.black_secondary)

        val divider = ResourcesCompat.getDrawable(resources, R.color.colorPrimary, null) as ColorDrawable
        AppUtil.setDividerColor(startTimePicker, divider)

    }

    /**
     * Builds the start list: index 0 is "any", then an optional booked start before opening, then
     * 15-minute slots from openMinute to closeMinute - 15, then the booked start if it falls after
     * the last slot. For example, open 540 and close 600 give slots 540, 555, 570 and 585 at
     * indices 1 to 4.
     */
    private fun setStartTimeFilterValues(
            openMinute: Int,
            closeMinute: Int,
            expectedStartMinuteGiven: Int,
            isClosed: Boolean
    ) {

        // A closed day shows a single "closed" entry backed by -1.
        if (isClosed) {
            startTimePickerIntValues.add(-1)
            val displayValues = arrayOf(getString(R.string.filter_time_closed))
            // Displayed values are cleared before the range changes, so the old array never has to
            // fit the new range in between.
            startTimePicker.displayedValues = null
            startTimePicker.minValue = 0
            startTimePicker.maxValue = 0
            startTimePicker.displayedValues = displayValues
            startTimePickerSelectedIndex = 0
            return
        }

        val lastStartMinute = closeMinute - 15
        val displayValues = ArrayList<String>()
        var expectedStartIndex = 1

        // to show any time
        displayValues.add(getString(R.string.filter_time_any))
        startTimePickerIntValues.add(-1)

        val expectedStartMinute = expectedStartMinuteGiven
        var selectedIndex = 0
        // Booked start before opening time gets its own entry ahead of the regular slots
        if (expectedStartMinute in 0 until openMinute) {
            displayValues.add(AppUtil.timeString(context, expectedStartMinute))
            startTimePickerIntValues.add(expectedStartMinute)
            expectedStartIndex = 2
            selectedIndex = 1
        }

        for (i in openMinute..lastStartMinute step 15) {
            displayValues.add(AppUtil.timeString(context, i))
            startTimePickerIntValues.add(i)
            if (expectedStartMinute == i)
                selectedIndex = expectedStartIndex
            expectedStartIndex++
        }

        // An out-of-range booked start is appended last; expectedStartIndex has then counted every
        // earlier entry and equals its index (5 in the example above). Otherwise the matched index
        // is used, which is 0 when nothing matched.
        if (expectedStartMinute >= 0 && expectedStartMinute > lastStartMinute) {
            displayValues.add(AppUtil.timeString(context, expectedStartMinute))
            startTimePickerIntValues.add(expectedStartMinute)
        } else {
            expectedStartIndex = selectedIndex
        }


        startTimePicker.displayedValues = null
        startTimePicker.minValue = 0
        startTimePicker.maxValue = displayValues.size - 1
        startTimePicker.displayedValues = displayValues.toTypedArray()


        // With no match, "any" is chosen when defaultStartTime is true or null, or when no real
        // slot exists; otherwise the first real slot is chosen.
        if (expectedStartIndex == 0)
            expectedStartIndex = if(viewModel.bookingSpec.defaultStartTime != false || startTimePickerIntValues.size <= 1 )0 else 1

        if (startTimePickerSelectedIndex != expectedStartIndex)
            startTimePicker.value = expectedStartIndex

        startTimePickerSelectedIndex = expectedStartIndex

    }

    /**
     * Builds the duration list: "any", then 15-minute steps up to closeMinute - openMinute, then
     * an expected duration that would run past closing. For example, open 540 and close 600 give
     * 15, 30, 45 and 60 at indices 1 to 4; an expected 90 runs to 630 > 600, so it is appended at
     * index 5 and selected.
     */
    private fun setDurationFilterValues(
            openMinute: Int,
            closeMinute: Int,
            expectedDurationMinute: Int,
            isClosed: Boolean
    ) {

        // To remove previous values
        durationTextView.setText(R.string.filter_duration)
        durationPickerIntValues = ArrayList()

        if (isClosed) {
            durationPickerIntValues.add(-1)
            val displayValues = arrayOf(getString(R.string.filter_time_unavailable))
            durationPicker.displayedValues = null
            durationPicker.minValue = 0
            durationPicker.maxValue = 0
            durationPicker.displayedValues = displayValues
            durationPickerSelectedIndex = 0
            return
        }

        val maxDuration = closeMinute - openMinute;
        val displayValues = ArrayList<String>()
        displayValues.add(getString(R.string.filter_duration_any))
        durationPickerIntValues.add(-1)
        var indexIncrement = 1
        var selectedIndex = 0
        // When fewer than 15 minutes remain, the loop adds nothing and only "any" is offered.
        for (i in 15..(maxDuration) step 15) {
            displayValues.add(AppUtil.durationString(context, i))
            durationPickerIntValues.add(i)
            if (expectedDurationMinute == i)
                selectedIndex = indexIncrement
            indexIncrement++
        }

        if( expectedDurationMinute >= 0 && openMinute + expectedDurationMinute > closeMinute) {
            displayValues.add(AppUtil.durationString(context, expectedDurationMinute))
            durationPickerIntValues.add(expectedDurationMinute)
        } else {
            // An in-range duration that is not on the 15-minute grid, such as 40, matches no entry
            // and falls back to index 0.
            indexIncrement = selectedIndex
        }

        durationPicker.displayedValues = null
        durationPicker.maxValue = displayValues.size - 1
        durationPicker.minValue = 0
        durationPicker.displayedValues = displayValues.toTypedArray()
        if (durationPickerSelectedIndex != indexIncrement)
            durationPicker.value = indexIncrement
        durationPickerSelectedIndex = indexIncrement
    }

    /**
     * When results are not shown immediately, the spinner appears and the Done text is blanked,
     * which doneButtonPressed treats as still loading.
     */
    override fun reloadPage(showResultImmediately: Boolean) {
        if (isClosed)
            return

        reloadListing(showResultImmediately)

        if (!showResultImmediately)
            showLoading(true, 0)
    }

    private fun reloadListing(showResultImmediately: Boolean) {

        val timestamp = (selectedDate.time / 1000L).toInt()

        // Index 0 means any duration (-1); other indices are clamped to the current list size.
        val durationTimeInMinute = if (durationPickerSelectedIndex <= 0) -1 else durationPickerIntValues[Math.min(durationPickerSelectedIndex, durationPickerIntValues.size - 1)]

        // Missing capacity or quantity defaults to 1.
        val capacity = viewModel.bookingSpec.capacity ?: 1
        val quantity = viewModel.bookingSpec.quantity ?: 1

        val anyStartMinute = startTimePickerSelectedIndex == 0
        val anyDuration = durationPickerSelectedIndex == 0 || durationTimeInMinute == -1


        viewModel.loadWorkspacesAvailability(timestamp, capacity, quantity, durationTimeInMinute, anyStartMinute, anyDuration, showResultImmediately)

    }

    override fun onValueChange(picker: NumberPicker, oldVal: Int, newVal: Int) {

        // Changes during scrolling are ignored; onScrollStateChange applies them once the picker
        // is idle.
        if (startTimePickerIntValues.size == 0 || !isIdle)
            return

        updateScrollValue()

    }

    private fun updateScrollValue() {
        // The start is applied first, because setStartTimeMinute rebuilds the duration list. The
        // duration index is read only after that rebuild, so it reflects the picker as the rebuild
        // left it.
        startTimePickerSelectedIndex = startTimePicker.value
        setStartTimeMinute(startTimePickerIntValues[startTimePickerSelectedIndex])

        durationPickerSelectedIndex = durationPicker.value
        reloadPage(false)
    }

    /**
     * Sets selectedDate to midnight plus the start minute, then rebuilds durations capped at close
     * minus start. For example, a last slot of 1425 gives close 1440, so start 600 allows at most
     * 840, and a current 900 is passed as 840.
     */
    private fun setStartTimeMinute(startTimeMinuteGiven: Int) {

        var startTimeMinute = startTimeMinuteGiven
        val calendar = AppUtil.getCalendarInstance(context)

        calendar.timeInMillis = selectedDate.time


        // This is the same Calendar object, not a copy; its fields are zeroed in place to reach
        // midnight.
        val midNightDate = calendar
        midNightDate[Calendar.HOUR_OF_DAY] = 0
        midNightDate[Calendar.MINUTE] = 0
        midNightDate[Calendar.SECOND] = 0
        midNightDate[Calendar.MILLISECOND] = 0

        if (startTimeMinute > 0) {

            this.selectedDate.time = midNightDate.timeInMillis + TimeUnit.MINUTES.toMillis(startTimeMinute.toLong())

        } else {
            // "Any" (-1), or a start of 0, is replaced by the first real slot at index 1 when one
            // exists.
            if (startTimePickerIntValues.size > 1)
                startTimeMinute = startTimePickerIntValues[1]
            this.selectedDate.time =
                    midNightDate.timeInMillis + TimeUnit.MINUTES.toMillis(startTimeMinute.toLong())
        }

        // The last entry may be an appended booked start, so the derived close can lie past the
        // regular slots.
        val maxStartMinute = startTimePickerIntValues[startTimePickerIntValues.size - 1]
        val closeMinute = maxStartMinute + 15
        val maxDurationMinute = closeMinute - startTimeMinute

        //Get Current Duration
        val currentDuration =
            durationPickerIntValues[Math.max(Math.min(durationPickerSelectedIndex, durationPickerIntValues.size - 1),0)]

        setDurationFilterValues(
                startTimeMinute,
                closeMinute,
            Math.min(currentDuration, maxDurationMinute),
                isClosed
        )

        previousStartMinute = startTimeMinute
    }

    override fun onScrollStateChange(view: NumberPicker?, scrollState: Int) {
        // Picker changes are applied only when scrolling settles, through updateScrollValue.
        isIdle = scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE
        if (isIdle)
            updateScrollValue()
    }

    override fun filterResult(result: List<ResourceAvailability>) {
        // Sums availableWorkspacesCount over all results and counts a null as 1; an empty result
        // gives 0 and the "no room" label.
        showLoading(false, result.sumOf { it.availableWorkspacesCount ?: 1 })
    }

    private fun showLoading(isLoading: Boolean, resultCount: Int) {
        if (isLoading) {
            progressBar.visibility = View.VISIBLE
            doneButton.text = ""
        } else {

            progressBar.visibility = View.GONE

            if (resultCount == 0)
                doneButton.text = getString(R.string.filter_time_show_no_room)
            else if (resultCount == 1)
                doneButton.text = getString(R.string.filter_time_show_room, resultCount)
            else
                doneButton.text = getString(R.string.filter_time_show_rooms, resultCount)
        }
    }

    /**
     * Index 0 of the start list is -1, so setStartTimeMinute falls back to the first real slot,
     * and results are reloaded immediately.
     */
    private fun clearAllFilters() {
        startTimePicker.value = 0
        durationPicker.value = 0
        startTimePickerSelectedIndex = 0
        durationPickerSelectedIndex = 0

        setStartTimeMinute(startTimePickerIntValues[0])
        reloadPage(true)
    }

    override fun doneButtonPressed(ignoreLoading: Boolean) {
        // A blank label means a load is still running, so the press is ignored unless
        // ignoreLoading is set. A null filterInfo only dismisses the dialog.
        if( doneButton.text != "" || ignoreLoading){
            val filterInfo = viewModel.filterInfo ?: return dismiss()

            dismiss()

            (activity as RoomListingActivity).filterTime(
                    filterInfo.startTimestamp,
                    filterInfo.durationMinutes,
                    filterInfo.capacity,
                    filterInfo.quantity,
                    filterInfo.defaultStartTime,
                    filterInfo.defaultEndTime
            )
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(bookingSpecId: Int) =
            BookingTimeFilterFragment().apply {
                // onActivityCreated passes these arguments to BookingFilterViewModel.
                arguments = Bundle().apply {
                    putInt("booking_spec_id", bookingSpecId)
                }
            }
    }

}

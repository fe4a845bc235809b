/*
 * Lets the user build a custom booking recurrence from an interval picker, a frequency picker
 * (days, weeks, months, years), weekday chips or month options, and an end setting, then checks it
 * against the booking repository. The planned booking is loaded first, and setupLayout fills the
 * pickers from a recurrence passed in the intent or from the booking's own recurrence. Every
 * change writes into the shared picker, weekday, week and day-of-month fields and calls validate,
 * which feeds a debounced bus into validateBooking. validateBooking builds a BookingRecurrence
 * from those fields, reuses the given conflicts if it matches the given recurrence, and otherwise
 * asks the server. The caller receives the recurrence and its conflicts through the activity
 * result.
 */
package prilatia.net.optixapp.bookings.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import java.util.Calendar
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.bookings.BookingPlanner
import prilatia.net.optixapp.bookings.BookingsRepository
import prilatia.net.optixapp.bookings.model.BookingCosts
import prilatia.net.optixapp.bookings.model.BookingRecurrence
import prilatia.net.optixapp.bookings.model.RecurrenceConflictItem
import prilatia.net.optixapp.bookings.model.RecurrenceFrequency
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.findImageView
import prilatia.net.optixapp.utilities.findTextView
import prilatia.net.optixapp.utilities.rx.RxUtils
import prilatia.net.optixapp.utilities.rx.observeOnMain
import prilatia.net.optixapp.venue.venueLocation.VenueLocation
import prilatia.net.optixapp.widgets.ChipView

class RecurrenceCustomActivity : GenericActivity() {

    @Inject
    lateinit var bookingsRepository: BookingsRepository

    /**
     * Interval chosen on the first picker; starts at 1, the picker's minimum.
     */
    var firstPickerValue: Int = 0
    /**
     * Index into the frequency names on the second picker: 0 days, 1 weeks, 2 months, 3 years;
     * validateBooking maps it to a RecurrenceFrequency.
     */
    var secondPickerValue: Int = 0

    lateinit var repeatWeekSelectionLayout: ViewGroup
    lateinit var repeatMonthSelectionLayout: ViewGroup

    /**
     * Day number for the monthly "on day N" option; 0 means that option is not chosen, and no
     * day-of-month list is sent.
     */
    var dayOfMonth = 0
    /**
     * 0 means no week prefix; a positive value is the week number in the month, and -1 is the last
     * week; either of these turns byDay entries into prefixed ones such as "2WE".
     */
    var weekOfMonth = 0

    /**
     * Holds only the debounced bus subscription; it is never cleared by validateBooking.
     */
    val busDisposable = CompositeDisposable()
    /**
     * Holds the initial booking load and each validation request, and is handed to RxUtils.clear
     * at the start of every validateBooking.
     */
    val disposable = CompositeDisposable()
    /**
     * Each validate call sends an empty string; the value is ignored and only marks that the
     * settings changed.
     */
    var bus = PublishSubject.create<String>()
    /**
     * Stays -1 if the intent carries no booking spec id.
     */
    var bookingSpecId = -1

    /**
     * Selected weekdays as indices 0 (Sunday) to 6 (Saturday), matching the chip order and the
     * byDay codes.
     */
    val selectedWeekDay = ArrayList<Int>()
    /**
     * -1 means no end date; otherwise the end time handed to the date formatter.
     */
    var until = -1
    /**
     * -1 means no occurrence count; a positive count takes precedence over until when the end row
     * is labelled.
     */
    var occurrences = -1
    /**
     * The recurrence and conflicts the activity was opened with; both are set to null once the
     * first validation result arrives, so later comparisons are against null.
     */
    private var givenRecurrence: BookingRecurrence? = null
    private var givenRecurrenceError: List<RecurrenceConflictItem>? = null


    /**
     * Injection must happen before getBookingSpec, which uses the repository, and the two
     * selection layouts must be found before setupLayout can show or hide them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recurrence_custom)

        appComponent.inject(this)
        setupDefaultToolbar("Custom")

        repeatWeekSelectionLayout = findViewById(R.id.repeatDaySelectionLayout)
        repeatMonthSelectionLayout = findViewById(R.id.repeatMonthSelectionLayout)


        bookingSpecId = this.intent.getIntExtra(KEY_ARG_BOOKING_SPEC_ID, -1)

        // Because the bus is a PublishSubject, validate calls sent before initiateBus subscribes
        // would be dropped.
        getBookingSpec()
        initiateBus()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Runs once the planned booking is loaded; a recurrence in the intent takes precedence over
     * the booking's own, and the start weekday is computed in the venue timezone.
     */
    private fun setupLayout(bookingSpec: BookingPlanner.BookingSpec) {

        givenRecurrence = this.intent.getParcelableExtra(KEY_ARG_RECURRENCE) ?: bookingSpec.recurrence
        givenRecurrenceError = this.intent.getParcelableArrayListExtra(KEY_ARG_RECURRENCE_ERRORS)
        // Uses the selected resource's location timezone when it has a location id of 0 or more,
        // else the currently selected venue's timezone.
        val venueLocationTimezone = if ((bookingSpec.selectedResource?.locationId ?: -1) > -1) {
            val venueLocation = VenueLocation.getVenueLocation(bookingSpec.selectedResource?.locationId ?: -1)
            AppUtil.getVenueLocationTimezone(this, venueLocation)
        } else {
            AppUtil.getSelectedVenueLocationTimezone(this)
        }
        // Shifted down by one so it lines up with the chip indices, where 0 is Sunday.
        val startTimeDayOfWeek = AppUtil.getDayOfWeek(this, bookingSpec.startTimeInSeconds, venueLocationTimezone) - 1

        val firstTimePicker: NumberPicker = findViewById(R.id.firstTimePicker)

        firstTimePicker.minValue = 1
        firstTimePicker.maxValue = 100
        // The value is read only when scrolling settles, so one validation follows each scroll
        // gesture.
        firstTimePicker.setOnScrollListener { view, scrollState ->
            if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
                this.firstPickerValue = view.value
                validate()
            }
        }
        firstPickerValue = 1

        val secondTimePicker: NumberPicker = findViewById(R.id.secondTimePicker)
        val frequencies = arrayOf("Days", "Weeks", "Months", "Years")

        secondTimePicker.minValue = 0
        secondTimePicker.maxValue = 3
        secondTimePicker.displayedValues = frequencies
        // Weeks is the default frequency, matching secondPickerValue below and the week layout
        // shown when no recurrence is given.
        secondTimePicker.value = 1
        secondTimePicker.setOnScrollListener { view, scrollState ->
            if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
                resetSettings()
                // Each frequency caps the interval: 1000 days, 520 weeks, 120 months or 10 years,
                // and resetSettings above drops any weekday or month choice from the previous
                // frequency.
                when (view.value) {
                    0 -> {
                        firstTimePicker.maxValue = 1000
                        removeWeekAndMonthLayout()
                    }
                    1 -> {
                        firstTimePicker.maxValue = 520
                        setupRepeatWeekLayout(startTimeDayOfWeek, bookingSpec.recurrence)
                    }
                    2 -> {
                        firstTimePicker.maxValue = 120
                        setupRepeatMonthLayout(bookingSpec)
                    }
                    else -> {
                        firstTimePicker.maxValue = 10
                        removeWeekAndMonthLayout()
                    }
                }
                // Clamps the interval to the new cap; for example 300 weeks switched to months
                // becomes min(300, 120) = 120.
                firstPickerValue = Math.min(firstPickerValue, firstTimePicker.maxValue)
                firstTimePicker.value = firstPickerValue
                secondPickerValue = view.value
                validate()
            }
        }
        secondPickerValue = 1


        // Restores the pickers and the week or month options from the given recurrence.
        givenRecurrence?.also {

            val recurrenceInterval = it.interval
            if (recurrenceInterval != null) {
                // An interval of null or 1 keeps the default value of 1.
                if (recurrenceInterval > 1) {
                    this.firstPickerValue = recurrenceInterval
                    firstTimePicker.value = firstPickerValue
                }
            }
            if (it.freq == RecurrenceFrequency.DAILY) {
                firstTimePicker.maxValue = 1000
                secondPickerValue = 0
                removeWeekAndMonthLayout()
            } else if (it.freq == RecurrenceFrequency.WEEKLY) {
                firstTimePicker.maxValue = 520
                secondPickerValue = 1
                setupRepeatWeekLayout(startTimeDayOfWeek, givenRecurrence)
            } else if (it.freq == RecurrenceFrequency.NEVER) {
                firstTimePicker.maxValue = 520
                secondPickerValue = 1
                setupRepeatWeekLayout(startTimeDayOfWeek, givenRecurrence)
            } else if (it.freq == RecurrenceFrequency.MONTHLY) {
                firstTimePicker.maxValue = 120
                secondPickerValue = 2
                setupRepeatMonthLayout(bookingSpec)
                // performClick runs the listeners set in setupRepeatMonthLayout: a byDay entry
                // starting with "-", such as "-1FR", selects the last-week option; any other
                // entry, such as "2WE", selects the week-based one; no entries select the
                // day-based one.
                val givenDays = it.byDay ?: emptyList()
                when {
                    givenDays.any { d -> d.startsWith("-") } -> findViewById<View>(R.id.recurrence_last_week_month_selection).performClick()
                    givenDays.isNotEmpty() -> findViewById<View>(R.id.recurrence_week_based_month_selection).performClick()
                    else -> findViewById<View>(R.id.recurrence_day_based_month_selection).performClick()
                }
            } else if (it.freq == RecurrenceFrequency.YEARLY) {
                firstTimePicker.maxValue = 10
                secondPickerValue = 3
                removeWeekAndMonthLayout()
            }
            // Moves the frequency picker to the index chosen above.
            secondTimePicker.value = secondPickerValue
        } ?: run {
            // With no recurrence at all, only the chip for the start weekday is preselected.
            setupRepeatWeekLayout(startTimeDayOfWeek, givenRecurrence)
        }
        // With no conflict list passed in, the conflict row shows the loading state until the
        // first validation result.
        setupConflictLayout(givenRecurrenceError, givenRecurrenceError == null)
        setupEndLayout(givenRecurrence)

        // Starts the first debounced validation for the restored settings.
        validate()

    }

    private fun removeWeekAndMonthLayout() {
        repeatWeekSelectionLayout.visibility = View.GONE
        repeatMonthSelectionLayout.visibility = View.GONE
    }

    /**
     * Rebuilds the seven weekday chips, marking those named in the recurrence's byDay, or only the
     * start weekday when byDay is empty or there is no recurrence.
     */
    private fun setupRepeatWeekLayout(startTimeDayOfWeek: Int, recurrence: BookingRecurrence?) {

        resetSettings()
        repeatWeekSelectionLayout.visibility = View.VISIBLE
        repeatMonthSelectionLayout.visibility = View.GONE

        val flexGroup = findViewById<ViewGroup>(R.id.flexboxLayout)
        // Removing old chips keeps repeated calls from adding a second row of seven.
        flexGroup.removeAllViews()

        val namesShort = listOf("S", "M", "T", "W", "T", "F", "S")
        namesShort.forEachIndexed { index, it ->
            val view = ChipView(this, it, ChipView.ChipType.CHIP_TYPE_DATE_FILTER)
            // Matching uses contains, so prefixed monthly codes also select a chip; for example
            // "2WE" selects index 3.
            val days = recurrence?.byDay ?: emptyList()
            if (days.isNotEmpty()) {
                for (s in days) {
                    when {
                        (s.contains("SU") && index == 0) -> {
                            selectedWeekDay.add(index)
                            view.setChipStyle(ChipView.Companion.ChipStyle.SELECTED)
                        }
                        (s.contains("MO") && index == 1) -> {
                            selectedWeekDay.add(index)
                            view.setChipStyle(ChipView.Companion.ChipStyle.SELECTED)

                        }
                        (s.contains("TU") && index == 2) -> {
                            selectedWeekDay.add(index)
                            view.setChipStyle(ChipView.Companion.ChipStyle.SELECTED)
                        }
                        (s.contains("WE") && index == 3) -> {
                            selectedWeekDay.add(index)
                            view.setChipStyle(ChipView.Companion.ChipStyle.SELECTED)
                        }
                        (s.contains("TH") && index == 4) -> {
                            selectedWeekDay.add(index)
                            view.setChipStyle(ChipView.Companion.ChipStyle.SELECTED)
                        }
                        (s.contains("FR") && index == 5) -> {
                            selectedWeekDay.add(index)
                            view.setChipStyle(ChipView.Companion.ChipStyle.SELECTED)
                        }
                        (s.contains("SA") && index == 6) -> {
                            selectedWeekDay.add(index)
                            view.setChipStyle(ChipView.Companion.ChipStyle.SELECTED)
                        }
                    }
                }
            } else if (index == startTimeDayOfWeek) {
                selectedWeekDay.add(index)
                view.setChipStyle(ChipView.Companion.ChipStyle.SELECTED)
            }

            // Each chip's listener is built with its index, this activity, the recurrence, the
            // start weekday and the chip group.
            view.setOnChipListener(RepeatWeekChipListener(view, index, this, recurrence, startTimeDayOfWeek, flexGroup))
            flexGroup.addView(view)
        }

    }

    /**
     * Fills the three monthly options from the booking's start date in the venue timezone;
     * clicking an option sets the fields that validateBooking turns into a day-of-month list or
     * prefixed byDay codes.
     */
    private fun setupRepeatMonthLayout(bookingSpec: BookingPlanner.BookingSpec) {

        resetSettings()
        repeatWeekSelectionLayout.visibility = View.GONE
        repeatMonthSelectionLayout.visibility = View.VISIBLE

        val venueLocationTimezone = if ((bookingSpec.selectedResource?.locationId ?: -1) > -1) {
            val venueLocation = VenueLocation.getVenueLocation(bookingSpec.selectedResource?.locationId ?: -1)
            AppUtil.getVenueLocationTimezone(this, venueLocation)
        } else {
            AppUtil.getSelectedVenueLocationTimezone(this)
        }

        val calendar = AppUtil.getCalendarInstance(venueLocationTimezone)
        // The booking start is stored in seconds while Calendar works in milliseconds.
        calendar.timeInMillis = bookingSpec.startTimeInSeconds * 1000L
        // Worked example: a 31-day month gives ceil(31 / 7) = 5 weeks, and a start on day 29 falls
        // in week ceil(29 / 7) = 5; a start on day 22 falls in week 4.
        val weeksInMonth = Math.ceil(calendar.getActualMaximum(Calendar.DAY_OF_MONTH) / 7.0).toInt()
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val weekOfMonthLocal = Math.ceil(day / 7.0).toInt()


        val dayBasedMonth = findViewById<ViewGroup>(R.id.recurrence_day_based_month_selection)
        val dayBasedOptionText = dayBasedMonth.findTextView(R.id.titleTextView)
        val dayBasedIcon = dayBasedMonth.findViewById<View>(R.id.extra_icon)
        dayBasedIcon.background = ContextCompat.getDrawable(this, R.drawable.ic_check_black_24dp)
        dayBasedOptionText.text = "On the ${AppUtil.ordinal(day)} day each month"


        val weekBasedMonth = findViewById<ViewGroup>(R.id.recurrence_week_based_month_selection)
        val weekBasedOptionTextView = weekBasedMonth.findTextView(R.id.titleTextView)
        val weekBasedIcon = weekBasedMonth.findViewById<View>(R.id.extra_icon)
        weekBasedIcon.background = ContextCompat.getDrawable(this, R.drawable.ic_check_black_24dp)

        val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
        weekBasedOptionTextView.text = "On every ${AppUtil.ordinalString(weekOfMonthLocal)} ${AppUtil.dayOfWeekString(this, dayOfWeek)}"

        // The day-based option sends only a day of month, so weekdays and the week prefix are
        // cleared first.
        dayBasedMonth.setOnClickListener {
            resetSettings()
            this.dayOfMonth = day
            dayBasedMonth.findViewById<View>(R.id.extra_icon).visibility = View.VISIBLE
            weekBasedMonth.findViewById<View>(R.id.extra_icon).visibility = View.GONE
            validate()
        }
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one gives
        // the chip index; with week 2 and Wednesday this becomes "2WE" in validateBooking.
        weekBasedMonth.setOnClickListener {
            resetSettings()
            selectedWeekDay.add(dayOfWeek - 1)
            this.weekOfMonth = weekOfMonthLocal
            dayBasedMonth.findViewById<View>(R.id.extra_icon).visibility = View.GONE
            weekBasedMonth.findViewById<View>(R.id.extra_icon).visibility = View.VISIBLE

            validate()
        }
        // The bottom border on the week-based row is hidden while it is the last row and shown
        // again below when the last-week row appears under it.
        val weekBasedMonthSectionBottomBorder = weekBasedMonth.findViewById<View>(R.id.sectionBottomBorder)
        weekBasedMonthSectionBottomBorder.visibility = View.GONE

        // The "last" option only appears when the start day's week number equals this month's
        // week count, taken from its last day number the same way as worked above.
        if (weeksInMonth == weekOfMonthLocal) {

            val lastWeekBasedMonth = findViewById<ViewGroup>(R.id.recurrence_last_week_month_selection)
            lastWeekBasedMonth.visibility = View.VISIBLE
            lastWeekBasedMonth.setOnClickListener {
                // The list is emptied directly here, so any dayOfMonth set by an earlier click is
                // left as it was.
                selectedWeekDay.clear()
                selectedWeekDay.add(dayOfWeek - 1)
                // -1 marks the last week of the month
                this.weekOfMonth = -1
            }
            val lastWeekBasedOptionTextView = lastWeekBasedMonth.findTextView(R.id.titleTextView)
            lastWeekBasedOptionTextView.text = "On the last ${AppUtil.dayOfWeekString(this, dayOfWeek)}"

            val lastWeekSectionBottomBorder = lastWeekBasedMonth.findViewById<View>(R.id.sectionBottomBorder)
            lastWeekSectionBottomBorder.visibility = View.GONE

            val weekSectionBottomBorder = weekBasedMonth.findViewById<View>(R.id.sectionBottomBorder)
            weekSectionBottomBorder.visibility = View.VISIBLE

        }

    }

    /**
     * Labels the end row from the count first, then the end date, otherwise "Does not end"; with a
     * null recurrence it uses the until and occurrences fields as they already are.
     */
    private fun setupEndLayout(recurrence: BookingRecurrence?) {

        val recurrenceEnd = findViewById<ViewGroup>(R.id.recurrence_selection_end)
        val titleTextView = recurrenceEnd.findTextView(R.id.titleTextView)

        recurrence?.also {
            // Missing values become -1, the unset marker used throughout.
            this.occurrences = it.count ?: -1
            this.until = it.until ?: -1
        }

        if (this.occurrences > 0) {
            titleTextView.text = "Ends after " + this.occurrences + " occurrences"
        } else if (this.until > 0) {
            titleTextView.text = "Ends on " + AppUtil.dateStringLongMMMD_YYYY(this, this.until)
        } else {
            titleTextView.text = "Does not end"
        }

        recurrenceEnd.setOnClickListener {
            // Request code 21 is the one handled in onActivityResult.
            RecurrenceEndActivity.start(this, 21, bookingSpecId)
        }
        val recurrenceEndIcon = recurrenceEnd.findImageView(R.id.extra_icon)
        recurrenceEndIcon.visibility = View.VISIBLE
        val recurrenceSectionBottomBorder = recurrenceEnd.findViewById<View>(R.id.sectionBottomBorder)
        recurrenceSectionBottomBorder.visibility = View.GONE

    }

    /**
     * Shows one of three states in the conflict row: loading, a count of conflicts that opens them
     * in a bottom sheet, or "No conflicts" that opens an empty sheet.
     */
    private fun setupConflictLayout(recurrenceError: List<RecurrenceConflictItem>?, loading: Boolean) {
        val recurrenceConflict = findViewById<ViewGroup>(R.id.recurrence_selection_conflict)
        val titleTextView = recurrenceConflict.findTextView(R.id.titleTextView)
        val extraIcon = recurrenceConflict.findViewById<ImageView>(R.id.extra_icon)
        val unreadCountTextView = recurrenceConflict.findViewById<TextView>(R.id.unreadCountTextView)
        val recurrenceSectionBottomBorder = recurrenceConflict.findViewById<View>(R.id.sectionBottomBorder)
        recurrenceSectionBottomBorder.visibility = View.GONE
        val progressView = recurrenceConflict.findViewById<ProgressBar>(R.id.progressCircleView)

        // Loading wins over any list passed in.
        if (loading) {
            titleTextView.text = "Loading..."
            progressView.visibility = View.VISIBLE
            extraIcon.visibility = View.GONE
            unreadCountTextView.visibility = View.GONE
        } else if (recurrenceError != null && recurrenceError.isNotEmpty()) {
            titleTextView.text = "See conflicts"
            progressView.visibility = View.GONE
            extraIcon.visibility = View.VISIBLE
            unreadCountTextView.visibility = View.VISIBLE
            // The badge caps at 50: 51 conflicts show "50+", 50 show "50".
            if (recurrenceError.size > 50) {
                unreadCountTextView.text = "50+"
            } else {
                unreadCountTextView.text = recurrenceError.size.toString()
            }
            recurrenceConflict.setOnClickListener {
                RecurrenceConflictBottomFragment.newInstance(recurrenceError).show(supportFragmentManager, DIALOG_FRAGMENT_TAG)
            }
        } else {
            titleTextView.text = "No conflicts"
            progressView.visibility = View.GONE
            extraIcon.visibility = View.GONE
            unreadCountTextView.visibility = View.GONE
            recurrenceConflict.setOnClickListener {
                RecurrenceConflictBottomFragment.newInstance(ArrayList()).show(supportFragmentManager, DIALOG_FRAGMENT_TAG)
            }
        }
    }

    /**
     * Clears every weekday and monthly choice so that only the option being applied affects the
     * next recurrence.
     */
    private fun resetSettings() {
        selectedWeekDay.clear()
        dayOfMonth = 0
        weekOfMonth = 0
    }

    /**
     * setupLayout runs on the main thread once the planned booking is emitted; a load error is
     * only printed, leaving the pickers unset.
     */
    private fun getBookingSpec() {
        disposable.add(
                bookingsRepository.getPlannedBooking(bookingSpecId)
                        .observeOnMain()
                        .subscribe(
                                ::setupLayout,
                                { it.printStackTrace() }
                        )
        )
    }

    /**
     * Only signals the bus; the actual check runs later in validateBooking.
     */
    fun validate() {
        bus.onNext("")
    }

    private fun initiateBus() {

        // Bursts of changes collapse into one check: three changes 200 ms apart lead to a single
        // validateBooking 500 ms after the last one. debounce emits on a background scheduler, so
        // the result is moved back to the main thread before views are touched.
        busDisposable.add(
                bus.toFlowable(BackpressureStrategy.BUFFER)
                        .debounce(500, TimeUnit.MILLISECONDS)
                        .observeOnMain()
                        .subscribe(
                                { validateBooking() },
                                {
                                    Toast.makeText(
                                            this,
                                            "validation error: ${it.message}",
                                            Toast.LENGTH_LONG
                                    ).show()
                                }
                        )
        )

    }

    /**
     * Builds a recurrence from the current fields, logs it to analytics, and either reuses the
     * given conflicts or asks the server, updating the conflict row and the activity result either
     * way.
     */
    private fun validateBooking() {
        RxUtils.clear(disposable)

        // The planned booking is fetched again on each check. Frequency index 0 to 3 maps to
        // daily, weekly, monthly and yearly, and any other index maps to NEVER.
        val recurrenceFlowable = bookingsRepository.getPlannedBooking(bookingSpecId).flatMap { bookingSpec ->


            val recurrenceFrequency = when (secondPickerValue) {
                0 -> RecurrenceFrequency.DAILY
                1 -> RecurrenceFrequency.WEEKLY
                2 -> RecurrenceFrequency.MONTHLY
                3 -> RecurrenceFrequency.YEARLY
                else -> RecurrenceFrequency.NEVER
            }

            val interval = firstPickerValue

            // Plain weekday codes, used for weekly recurrences.
            val byDays = arrayListOf<String>()
            for (day in this.selectedWeekDay) {
                when (day) {
                    0 -> byDays.add("SU")
                    1 -> byDays.add("MO")
                    2 -> byDays.add("TU")
                    3 -> byDays.add("WE")
                    4 -> byDays.add("TH")
                    5 -> byDays.add("FR")
                    6 -> byDays.add("SA")
                }
            }

            // With a week prefix the plain codes are replaced: week 2 with index 3 gives "2WE",
            // and -1 with index 5 gives "-1FR".
            if (weekOfMonth == -1 || weekOfMonth > 0) {
                byDays.clear()
                for (day in this.selectedWeekDay) {
                    when (day) {
                        0 -> byDays.add("${this.weekOfMonth}SU")
                        1 -> byDays.add("${this.weekOfMonth}MO")
                        2 -> byDays.add("${this.weekOfMonth}TU")
                        3 -> byDays.add("${this.weekOfMonth}WE")
                        4 -> byDays.add("${this.weekOfMonth}TH")
                        5 -> byDays.add("${this.weekOfMonth}FR")
                        6 -> byDays.add("${this.weekOfMonth}SA")
                    }
                }
            }

            // A dayOfMonth of 0 leaves the list empty, and it is then sent as null.
            val dayOfMonthArrayList = arrayListOf<Int>()
            if (dayOfMonth != 0) {
                dayOfMonthArrayList.add(dayOfMonth)
            }
            // Negative occurrences or until and empty lists are passed as null, so only the chosen
            // options are set on the recurrence.
            val recurrence = BookingRecurrence(
                    "", recurrenceFrequency, interval,
                    if (occurrences < 0) null else occurrences,
                    if (until < 0) null else until,
                    if (dayOfMonthArrayList.size == 0) null else dayOfMonthArrayList, if (byDays.size == 0) null else byDays,
                    ""
            )
            // Unset values are logged as they are, for example -1 for occurrences.
            val data = HashMap<String, String>()
            data["frequency"] = recurrenceFrequency.toString()
            data["interval"] = interval.toString()
            data["occurrences"] = occurrences.toString()
            data["until"] = until.toString()
            data["dayOfMonthArrayList"] = dayOfMonthArrayList.toString()
            data["byDay"] = byDays.toString()

            AmplitudeAnalytics.trackEvent(this, "Recurrence Custom Selected Options", data)

            // A match reuses the given conflicts with no server request; the emitted costs carry
            // the given recurrence and its errors.
            if (recurrence.sameRecurrence(givenRecurrence)) {
                setupConflictLayout(givenRecurrenceError, false)
                Flowable.just(BookingCosts(emptyList(), null, emptyList(), givenRecurrence, givenRecurrenceError))

            } else {
                // A result marked as not validated is set before the server replies, so leaving
                // now still returns the new recurrence.
                setupConflictLayout(null, true)
                val returnIntent = Intent()
                returnIntent.putExtra(KEY_ARG_RECURRENCE, recurrence)
                returnIntent.putExtra(KEY_ARG_VALIDATED, false)
                setResult(Activity.RESULT_OK, returnIntent)
                validateBookingFlowable(bookingSpec, recurrence)
            }

        }

        disposable.add(
            recurrenceFlowable.observeOnMain()
                    .subscribe(
                            {

                                // Only a recurrence that differs from the given one replaces the
                                // result, now marked as validated.
                                if (it.recurrence != null) {

                                    if (!it.recurrence.sameRecurrence(givenRecurrence)) {
                                        setupConflictLayout(it.recurrenceError, false)
                                        val returnIntent = Intent()
                                        // The put inside the condition runs only when errors
                                        // exist; it returns the intent itself, so the empty list
                                        // is stored only when the error list is null.
                                        if (it.recurrenceError == null || returnIntent.putParcelableArrayListExtra(KEY_ARG_RECURRENCE_ERRORS, ArrayList(it.recurrenceError)) == null) {
                                            returnIntent.putParcelableArrayListExtra(KEY_ARG_RECURRENCE_ERRORS, ArrayList())
                                        }
                                        returnIntent.putExtra(KEY_ARG_RECURRENCE, it.recurrence)

                                        returnIntent.putExtra(KEY_ARG_VALIDATED, true)
                                        setResult(Activity.RESULT_OK, returnIntent)
                                    }
                                }
                                givenRecurrence = null
                                givenRecurrenceError = null

                            },
                            {
                                // Null errors with loading off put the row in its "No conflicts"
                                // state.
                                setupConflictLayout(null, false)
                                Toast.makeText(
                                        this,
                                        "validation error: ${it.message}",
                                        Toast.LENGTH_LONG
                                ).show()
                            }
                    )
        )
    }

    /**
     * An existing booking with an id above 0 is checked by booking id; a new one passes the
     * workspace ids from its costs and the account and allowance ids from its payment plan
     * instead.
     */
    private fun validateBookingFlowable(bookingSpec: BookingPlanner.BookingSpec, bookingRecurrence: BookingRecurrence): Flowable<BookingCosts> {
        return if (bookingSpec.bookingId!= null && bookingSpec.bookingId > 0) {
            bookingsRepository.validateBooking(
                    bookingSpec.organizationId,
                    null,
                    null,
                    bookingSpec.startTimeInSeconds,
                    bookingSpec.bookingId,
                    bookingSpec.durationInSeconds,
                    null,
                    bookingRecurrence,
                    true,
                    false)
        } else {
            bookingsRepository.validateBooking(
                    bookingSpec.organizationId,
                    bookingSpec.costs?.workspaceIds,
                    bookingSpec.paymentMethod?.plan?.accountId,
                    bookingSpec.startTimeInSeconds,
                    null,
                    bookingSpec.durationInSeconds,
                    bookingSpec.paymentMethod?.plan?.allowanceId,
                    bookingRecurrence,
                    true,
                    false)
        }
    }

    /**
     * Request 21 comes from the end row; missing extras become -1, and setupEndLayout(null)
     * relabels the row from the updated fields before a new validation.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            21 -> if (resultCode == RESULT_OK) {
                this.until = data?.getIntExtra(KEY_ARG_UNTIL, -1) ?: -1
                this.occurrences = data?.getIntExtra(KEY_ARG_OCCURRENCES, -1) ?: -1
                setupEndLayout(null)
                validate()
            }
        }
    }

    companion object {

        const val KEY_ARG_BOOKING_SPEC_ID = "booking_spec_id"
        const val DIALOG_FRAGMENT_TAG = "dialog_fragment"
        const val KEY_ARG_RECURRENCE = "recurrence"
        const val KEY_ARG_RECURRENCE_ERRORS = "errors"
        const val KEY_ARG_VALIDATED = "validated"
        const val KEY_ARG_UNTIL = "until"
        const val KEY_ARG_OCCURRENCES = "occurrences"
        const val RECURRENCE_CUSTOM_REQUEST_CODE = 22

        @JvmStatic
        fun start(activity: Activity, requestCode: Int, bookingSpecId: Int, bookingRecurrence: BookingRecurrence?, errors: List<RecurrenceConflictItem>?) {
            val intent = Intent(activity, RecurrenceCustomActivity::class.java)
            intent.putExtra(KEY_ARG_BOOKING_SPEC_ID, bookingSpecId)
            if (errors != null) {
                intent.putParcelableArrayListExtra(KEY_ARG_RECURRENCE_ERRORS, ArrayList(errors))
            }
            if (bookingRecurrence != null) {
                intent.putExtra(KEY_ARG_RECURRENCE, bookingRecurrence)
            }
            activity.startActivityForResult(intent, requestCode)
        }
    }

}

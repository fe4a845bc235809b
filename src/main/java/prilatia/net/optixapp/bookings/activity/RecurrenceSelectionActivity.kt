/*
 * Lets the user choose how a booking repeats, either from a fixed list of frequencies or through a
 * separate custom screen, and hands the choice back to the calling screen. The caller puts a
 * booking spec id, an optional recurrence and an optional conflict list into the intent with
 * start. setupLayout reads these, falling back to the spec from the planner. Tapping a fixed row
 * marks it, builds a BookingRecurrence and sends it to the repository for validation. The result
 * is set twice: once right away marked unvalidated, then again with the server's recurrence and
 * conflicts. The custom row opens RecurrenceCustomActivity, and onActivityResult copies that
 * screen's output into this screen's result. bookingRecurrence and recurrenceErrors are the shared
 * state that taps, validation responses and the custom screen all overwrite.
 */
package prilatia.net.optixapp.bookings.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import java.util.TimeZone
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
import prilatia.net.optixapp.utilities.findTextView
import prilatia.net.optixapp.utilities.rx.RxUtils
import prilatia.net.optixapp.utilities.rx.observeOnMain
import prilatia.net.optixapp.venue.venueLocation.VenueLocation

/**
 * Each selectable row is a ViewGroup that holds a title, an extra icon, a progress spinner and a
 * bottom border, looked up by the same child ids in every row.
 */
class RecurrenceSelectionActivity: GenericActivity() {

    /**
     * Injected in onCreate before setupLayout runs, because setupLayout and everything after it
     * reads the planner through this repository.
     */
    @Inject
    lateinit var bookingsRepository: BookingsRepository

    /**
     * Holds -1 until onCreate reads the launch extra; every method uses it as the key passed to
     * planner.getSpec.
     */
    var bookingSpecId: Int = -1

    /**
     * The recurrence currently chosen on this screen. A null value is marked as NEVER by
     * refreshCheckMarkStatuses, and each fixed-row tap replaces it.
     */
    private var bookingRecurrence: BookingRecurrence? = null
    /**
     * The last known conflicts. They come from the intent or the spec, then from each validation
     * response or the custom screen's result, and they decide whether the conflict row is shown.
     */
    private var recurrenceErrors: List<RecurrenceConflictItem>? = null


    /**
     * All eight rows are assigned in setupLayout. showCheckMark and removeAllLoading touch every
     * one of them, so neither may run before setupLayout has finished assigning them.
     */
    lateinit var neverLayout: ViewGroup
    lateinit var everyWeekdayLayout: ViewGroup
    lateinit var everyDayLayout: ViewGroup
    lateinit var everyWeekLayout: ViewGroup
    lateinit var every2WeekLayout: ViewGroup
    lateinit var everyMonthLayout: ViewGroup
    lateinit var everyYearLayout: ViewGroup
    lateinit var customLayout: ViewGroup

    /**
     * Holds at most one validation subscription, because validateBooking clears it before adding a
     * new one.
     */
    private val disposable = CompositeDisposable()

    /**
     * Rows shown on screen, not server frequencies. WEEKDAY, WEEKLY and BIWEEKLY all build
     * RecurrenceFrequency.WEEKLY recurrences and differ only in the number and day list passed.
     */
    private enum class FrequencyType { NEVER, WEEKDAY, DAILY, WEEKLY, BIWEEKLY, MONTHLY, YEARLY, CUSTOM }

    companion object {
        /**
         * The custom screen below is started with the literal 22, not with this constant.
         */
        const val RECURRENCE_SELECTION_REQUEST_CODE = 21
        @JvmStatic fun start(activity: Activity, requestCode: Int, bookingSpecId: Int, bookingRecurrence: BookingRecurrence?, errors: List<RecurrenceConflictItem>?) {
            val intent = Intent(activity, RecurrenceSelectionActivity::class.java)
            intent.putExtra("booking_spec_id", bookingSpecId)
            // Null values are left out of the intent, so the getParcelableExtra calls in
            // setupLayout return null and fall back to the spec's own recurrence and conflicts.
            if (bookingRecurrence != null) {
                intent.putExtra("recurrence", bookingRecurrence)
            }
            if (errors != null) {
                intent.putParcelableArrayListExtra("errors", ArrayList(errors))
            }
            // Only a BookingEditActivity caller gets the flag, and the flag hides the Never row in
            // setupLayout.
            if (activity is BookingEditActivity) {
                intent.putExtra("hide_never", true)
            }
            activity.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * requireVenueInfo is set before super.onCreate so the base activity can see it, and inject
     * must run before setupLayout, which reads bookingsRepository.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        requireVenueInfo = true
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recurrence_selection)
        appComponent.inject(this)
        setupDefaultToolbar("Repeating")

        // Read before setupLayout, which calls getSpec with this id.
        bookingSpecId = intent.getIntExtra("booking_spec_id", -1)
        setupLayout()
    }

    private fun setupLayout() {
        val bookingSpec = bookingsRepository.planner.getSpec(bookingSpecId)
        // An intent extra wins over the spec's stored value. The spec's value is used only when
        // the extra was not put by start.
        bookingRecurrence = intent.getParcelableExtra<BookingRecurrence>("recurrence") ?: bookingSpec.recurrence
        recurrenceErrors = intent.getParcelableArrayListExtra<RecurrenceConflictItem>("errors") ?: bookingSpec.conflicts

        // Every fixed row follows the same pattern: set its title, hide its border, and on tap
        // mark it and start validation with that row's own spinner.
        neverLayout = findViewById(R.id.recurrence_selection_never)
        neverLayout.findTextView(R.id.titleTextView).text = "Never"
        neverLayout.findViewById<View>(R.id.sectionBottomBorder).visibility = View.INVISIBLE
        neverLayout.setOnClickListener {
            showCheckMark(FrequencyType.NEVER)
            val progress: ProgressBar = neverLayout.findViewById(R.id.progressCircleView)
            validateBooking(FrequencyType.NEVER, progress)
        }

        everyWeekdayLayout = findViewById(R.id.recurrence_selection_every_weekday)
        everyWeekdayLayout.findTextView(R.id.titleTextView).text = "Every weekday"
        everyWeekdayLayout.findViewById<View>(R.id.sectionBottomBorder).visibility = View.INVISIBLE
        everyWeekdayLayout.setOnClickListener {
            showCheckMark(FrequencyType.WEEKDAY)
            val progress: ProgressBar = everyWeekdayLayout.findViewById(R.id.progressCircleView)
            validateBooking(FrequencyType.WEEKDAY, progress)
        }

        everyDayLayout = findViewById(R.id.recurrence_selection_every_day)
        everyDayLayout.findTextView(R.id.titleTextView).text = "Every day"
        everyDayLayout.findViewById<View>(R.id.sectionBottomBorder).visibility = View.INVISIBLE
        everyDayLayout.setOnClickListener {
            showCheckMark(FrequencyType.DAILY)
            val progress: ProgressBar = everyDayLayout.findViewById(R.id.progressCircleView)
            validateBooking(FrequencyType.DAILY, progress)
        }

        everyWeekLayout = findViewById(R.id.recurrence_selection_every_week)
        everyWeekLayout.findTextView(R.id.titleTextView).text = "Every week"
        everyWeekLayout.findViewById<View>(R.id.sectionBottomBorder).visibility = View.INVISIBLE
        everyWeekLayout.setOnClickListener {
            showCheckMark(FrequencyType.WEEKLY)
            val progress: ProgressBar = everyWeekLayout.findViewById(R.id.progressCircleView)
            validateBooking(FrequencyType.WEEKLY, progress)
        }

        every2WeekLayout = findViewById(R.id.recurrence_selection_every_2_weeks)
        every2WeekLayout.findTextView(R.id.titleTextView).text = "Every 2 weeks"
        every2WeekLayout.findViewById<View>(R.id.sectionBottomBorder).visibility = View.INVISIBLE
        every2WeekLayout.setOnClickListener {
            showCheckMark(FrequencyType.BIWEEKLY)
            val progress: ProgressBar = every2WeekLayout.findViewById(R.id.progressCircleView)
            validateBooking(FrequencyType.BIWEEKLY, progress)
        }

        everyMonthLayout = findViewById(R.id.recurrence_selection_every_month)
        everyMonthLayout.findTextView(R.id.titleTextView).text = "Every month"
        everyMonthLayout.findViewById<View>(R.id.sectionBottomBorder).visibility = View.INVISIBLE
        everyMonthLayout.setOnClickListener {
            showCheckMark(FrequencyType.MONTHLY)
            val progress: ProgressBar = everyMonthLayout.findViewById(R.id.progressCircleView)
            validateBooking(FrequencyType.MONTHLY, progress)
        }

        everyYearLayout = findViewById(R.id.recurrence_selection_every_year)
        everyYearLayout.findTextView(R.id.titleTextView).text = "Every year"
        everyYearLayout.findViewById<View>(R.id.sectionBottomBorder).visibility = View.INVISIBLE
        everyYearLayout.setOnClickListener {
            showCheckMark(FrequencyType.YEARLY)
            val progress: ProgressBar = everyYearLayout.findViewById(R.id.progressCircleView)
            validateBooking(FrequencyType.YEARLY, progress)
        }

        // Custom shows an arrow icon instead of a check until it is selected. Tapping it opens the
        // custom screen with request code 22 and does not validate here.
        customLayout = findViewById(R.id.recurrence_selection_custom)
        customLayout.findTextView(R.id.titleTextView).text = "Custom"
        customLayout.findViewById<ImageView>(R.id.extra_icon).visibility = View.VISIBLE
        customLayout.findViewById<View>(R.id.sectionBottomBorder).visibility = View.GONE
        customLayout.setOnClickListener {
            showCheckMark(FrequencyType.CUSTOM)
            RecurrenceCustomActivity.start(this, 22, bookingSpecId, bookingRecurrence, recurrenceErrors)
        }

        // Runs only after all eight rows are assigned, since showCheckMark touches every lateinit
        // row and would throw on an unassigned one.
        refreshCheckMarkStatuses()
        setupConflictLayout(recurrenceErrors)
        
        val hideNever = intent.getBooleanExtra("hide_never", false)
        if (hideNever) {
            neverLayout.visibility = View.GONE
        }
    }

    /// Refresh selected check mark status using current recurrence data
    private fun refreshCheckMarkStatuses() {
        // Works out which row matches bookingRecurrence, using the booking's start weekday in the
        // venue's time zone.
        val bookingSpec = bookingsRepository.planner.getSpec(bookingSpecId)
        // No recurrence set falls back to NEVER
        val freq = bookingRecurrence?.freq ?: RecurrenceFrequency.NEVER

        // The time zone comes from the selected resource's location when it has a location id
        // above -1, otherwise from the currently selected venue location.
        val locationId = bookingSpec.selectedResource?.locationId ?: -1
        val tz: TimeZone = if (locationId > -1) {
            AppUtil.getVenueLocationTimezone(this, VenueLocation.getVenueLocation(bookingSpec.selectedResource?.locationId ?: -1))
        } else {
            AppUtil.getSelectedVenueLocationTimezone(this)
        }

        // The start weekday is needed because the custom and biweekly checks on the recurrence
        // take it as an argument.
        val startWeekDay: Int = AppUtil.getDayOfWeek(this, bookingSpec.startTimeInSeconds, tz)

        // After clicking Done in custom recurrence selection page, when the user comes back
        // to this page, check mark with custom frequency will be selected.
        if (bookingRecurrence?.checkIfCustomRecurrence(startWeekDay) == true) {
            // A recurrence counted as custom is marked Custom whatever its freq says, so this test
            // has to run before the switch on freq.
            showCheckMark(FrequencyType.CUSTOM)
        } else {
            when (freq) {
                RecurrenceFrequency.NEVER -> {
                    showCheckMark(FrequencyType.NEVER)
                }
                RecurrenceFrequency.DAILY -> {
                    showCheckMark(FrequencyType.DAILY)
                }
                RecurrenceFrequency.WEEKLY -> {
                    when {
                        // Biweekly is tested before weekday. A WEEKLY recurrence that passes
                        // neither test is marked as Every week.
                        bookingRecurrence?.checkIfBiweeklyRecurrence(startWeekDay) == true ->
                            showCheckMark(FrequencyType.BIWEEKLY)
                        bookingRecurrence?.checkIfWeekdayRecurrence() == true ->
                            showCheckMark(FrequencyType.WEEKDAY)
                        else -> // recurrence is every week going forward
                            showCheckMark(FrequencyType.WEEKLY)
                    }
                }
                RecurrenceFrequency.MONTHLY -> {
                    showCheckMark(FrequencyType.MONTHLY)
                }
                RecurrenceFrequency.YEARLY -> {
                    showCheckMark(FrequencyType.YEARLY)
                }
                // UNKNOWN is shown as Custom. Any other frequency falls into the empty else branch
                // and leaves the current marks as they are.
                RecurrenceFrequency.UNKNOWN -> {
                    showCheckMark(FrequencyType.CUSTOM)
                }
                else -> {
                }
            }
        }
    }

    /**
     * Walks every type: the chosen row shows a check icon, an unchosen Custom row shows its arrow,
     * and every other row hides its icon. For example, WEEKLY gives a check on Every week, an
     * arrow on Custom, and six hidden icons.
     */
    private fun showCheckMark(frequencyType: FrequencyType) {
        FrequencyType.values().forEach { type ->
            val layout = when (type) {
                RecurrenceSelectionActivity.FrequencyType.NEVER ->
                    neverLayout
                RecurrenceSelectionActivity.FrequencyType.WEEKDAY ->
                    everyWeekdayLayout
                RecurrenceSelectionActivity.FrequencyType.DAILY ->
                    everyDayLayout
                RecurrenceSelectionActivity.FrequencyType.WEEKLY ->
                    everyWeekLayout
                RecurrenceSelectionActivity.FrequencyType.BIWEEKLY ->
                    every2WeekLayout
                RecurrenceSelectionActivity.FrequencyType.MONTHLY ->
                    everyMonthLayout
                RecurrenceSelectionActivity.FrequencyType.YEARLY ->
                    everyYearLayout
                RecurrenceSelectionActivity.FrequencyType.CUSTOM ->
                    customLayout
                else -> null
            }
            layout?.let {
                val extra: ImageView = layout.findViewById(R.id.extra_icon)
                if (type == frequencyType) {
                    extra.visibility = View.VISIBLE
                    extra.background = ContextCompat.getDrawable(this, R.drawable.ic_check_black_24dp)
                } else if (type == FrequencyType.CUSTOM) {
                    extra.visibility = View.VISIBLE
                    extra.background = ContextCompat.getDrawable(this, R.drawable.ic_tiny_arrow)
                } else {
                    extra.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Only an OK result from the custom screen (code 22) changes state. The custom screen's
     * "recurrence" extra is re-sent under "bookingRecurrence" so the caller reads the same key as
     * after a fixed-row tap.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 22 && resultCode == Activity.RESULT_OK) {
            recurrenceErrors = data?.getParcelableArrayListExtra<RecurrenceConflictItem>("errors")
            setupConflictLayout(recurrenceErrors)

            bookingRecurrence = data?.getParcelableExtra<BookingRecurrence>("recurrence")

            val intent =  Intent()
            intent.putExtra("bookingRecurrence", bookingRecurrence)
            intent.putParcelableArrayListExtra("errors", data?.getParcelableArrayListExtra<RecurrenceConflictItem>("errors"))
            intent.putExtra("validated", data?.getBooleanExtra("validated", false) ?: false)
            setResult(Activity.RESULT_OK, intent)
        }
        // Runs for every result, including a cancel. After a cancel, the check that the Custom tap
        // set goes back to whatever bookingRecurrence still describes.
        refreshCheckMarkStatuses()
    }

    /**
     * Builds the recurrence for the tapped row, returns it at once as unvalidated, then asks the
     * server to validate it and returns the result again.
     */
    private fun validateBooking(frequency: FrequencyType, loadingView: ProgressBar) {
        // Drops any earlier request so a late response from a previous tap cannot overwrite this
        // one, and hides every spinner before this row's spinner is shown.
        RxUtils.clear(disposable)
        removeAllLoading()

        val eventProperties = HashMap<String, String>()
        eventProperties["frequency"] = frequency.toString()
        AmplitudeAnalytics.trackEvent(this, "Recurrence Selection - Frequency tapped", eventProperties)
        
        val bookingSpec = bookingsRepository.planner.getSpec(bookingSpecId)
        val locationId = bookingSpec.selectedResource?.locationId ?: -1
        val tz = if (locationId > -1) {
            AppUtil.getVenueLocationTimezone(this@RecurrenceSelectionActivity, VenueLocation.getVenueLocation(bookingSpec.selectedResource?.locationId ?: -1))
        } else {
            AppUtil.getSelectedVenueLocationTimezone(this@RecurrenceSelectionActivity)
        }
        // getDayOfWeek is treated as 1 to 7 from Sunday. For example, 3 gives index 2, which is
        // "TU". A value outside that range gives an empty string.
        val startWeekDay: Int = AppUtil.getDayOfWeek(this@RecurrenceSelectionActivity, bookingSpec.startTimeInSeconds, tz)
        val weekDays = listOf("SU", "MO", "TU", "WE", "TH", "FR", "SA")
        val bookingStartDay = weekDays.getOrElse(startWeekDay - 1) { "" }

        // The else branch covers CUSTOM and keeps the current recurrence as it is.
        when (frequency) {
            RecurrenceSelectionActivity.FrequencyType.NEVER -> {
                bookingRecurrence = BookingRecurrence("", RecurrenceFrequency.NEVER, null, null, null, null, null, "")
            }
            RecurrenceSelectionActivity.FrequencyType.WEEKDAY -> {
                // Every weekday is sent as a weekly recurrence with interval 1 over Monday through
                // Friday.
                bookingRecurrence = BookingRecurrence("", RecurrenceFrequency.WEEKLY, 1, null, null, null, mutableListOf("MO", "TU", "WE", "TH", "FR"), "")
            }
            RecurrenceSelectionActivity.FrequencyType.DAILY -> {
                bookingRecurrence = BookingRecurrence("", RecurrenceFrequency.DAILY, 1, null, null, null, null, "")
            }
            RecurrenceSelectionActivity.FrequencyType.WEEKLY -> {
                bookingRecurrence = BookingRecurrence("", RecurrenceFrequency.WEEKLY, 1, null, null, null, mutableListOf(bookingStartDay), "")
            }
            RecurrenceSelectionActivity.FrequencyType.BIWEEKLY -> {
                // Same as Every week, except the number is 2 instead of 1, on the booking's own
                // start day.
                bookingRecurrence = BookingRecurrence("", RecurrenceFrequency.WEEKLY, 2, null, null, null, mutableListOf(bookingStartDay), "")
            }
            RecurrenceSelectionActivity.FrequencyType.MONTHLY -> {
                bookingRecurrence = BookingRecurrence("", RecurrenceFrequency.MONTHLY, 1, null, null, null, null, "")     
            }
            RecurrenceSelectionActivity.FrequencyType.YEARLY -> {
                bookingRecurrence = BookingRecurrence("", RecurrenceFrequency.YEARLY, 1, null, null, null, null, "")     
            }
            else -> {
                // do nothing
            }
        }

        // The result is set before the request finishes, so leaving the screen mid-request still
        // returns the chosen recurrence with validated false.
        loadingView.visibility = View.VISIBLE
        val intent =  Intent()
        intent.putExtra("bookingRecurrence", bookingRecurrence)
        intent.putExtra("validated", false)
        setResult(Activity.RESULT_OK, intent)

        // The non-null assertion holds because every branch reachable from a fixed-row tap has
        // just assigned bookingRecurrence.
        disposable.add(validateBookingFlowable(bookingSpec, bookingRecurrence!!).observeOnMain()
            .subscribe({ bookingCost ->
                recurrenceErrors = bookingCost.recurrenceError
                setupConflictLayout(recurrenceErrors)
                loadingView.visibility = View.GONE

                val intent =  Intent()
                intent.putExtra("bookingRecurrence", bookingCost.recurrence)
                // The "errors" extra is always written, as an empty list when the server reported
                // no conflicts, so the caller can read it without a null check.
                if (recurrenceErrors == null || intent.putParcelableArrayListExtra("errors", ArrayList(recurrenceErrors!!)) == null) {
                    intent.putParcelableArrayListExtra("errors", ArrayList())
                }
                intent.putExtra("validated", true)
                setResult(Activity.RESULT_OK, intent)
            }, { e ->
                    Toast.makeText(this, "validation error: ${e.message}", Toast.LENGTH_LONG).show()
                    loadingView.visibility = View.GONE
                }
            ))
    }

    /**
     * Shows the conflict row only for a non-empty list and hides it for null or empty input.
     */
    private fun setupConflictLayout(recurrenceError: List<RecurrenceConflictItem>?) {
        val conflictLayout = findViewById<ViewGroup>(R.id.recurrence_conflict_layout)
        if (recurrenceError != null && recurrenceError.count() > 0) {
            conflictLayout.visibility = View.VISIBLE

            val mainLayout = findViewById<ViewGroup>(R.id.recurrence_selection_conflict)
            mainLayout.findTextView(R.id.titleTextView).text = "See conflicts"

            val extra: ImageView = mainLayout.findViewById(R.id.extra_icon)
            extra.visibility = View.VISIBLE
            val border = mainLayout.findViewById<View>(R.id.sectionBottomBorder)
            border.visibility = View.GONE

            val unreadCountView: TextView = mainLayout.findViewById(R.id.unreadCountTextView)
            unreadCountView.visibility = View.VISIBLE
            // The badge is capped: 50 conflicts show "50", and 51 or more show "50+".
            if (recurrenceError.count() > 50) {
                unreadCountView.text = "50+"
            } else {
                unreadCountView.text = recurrenceError.count().toString()
            }

            // Each call replaces the click listener, so the bottom sheet always opens with the
            // list passed to the latest call.
            mainLayout.setOnClickListener {
                val fragment = RecurrenceConflictBottomFragment.newInstance(recurrenceError)
                fragment.show(supportFragmentManager, "dialog_fragment")
            }
           
        } else {
            conflictLayout.visibility = View.GONE
        }
    }

    /**
     * A booking id above zero means an existing booking is being edited, so validation is keyed on
     * that id. Otherwise the new booking's workspaces, and the account and allowance from its
     * payment plan, are sent instead. Both paths pass changeMultipleBooking true and useBestPlan
     * false.
     */
    private fun validateBookingFlowable(bookingSpec: BookingPlanner.BookingSpec, bookingRecurrence: BookingRecurrence): Flowable<BookingCosts> {
        if (bookingSpec.bookingId != null && bookingSpec.bookingId > 0) { // the booking already exists, it's an edit
            return bookingsRepository.validateBooking(organizationId = bookingSpec.organizationId,
                startInSeconds = bookingSpec.startTimeInSeconds,
                bookingId = bookingSpec.bookingId,
                durationInSecond = bookingSpec.durationInSeconds,
                bookingRecurrence = bookingRecurrence,
                changeMultipleBooking = true,
                useBestPlan = false
            )
        } else {
            return bookingsRepository.validateBooking(organizationId = bookingSpec.organizationId,
                workspacesIds = bookingSpec.costs?.workspaceIds,
                accountId = bookingSpec.paymentMethod?.plan?.accountId,
                startInSeconds = bookingSpec.startTimeInSeconds,
                durationInSecond = bookingSpec.durationInSeconds,
                allowanceId = bookingSpec.paymentMethod?.plan?.allowanceId ,
                bookingRecurrence = bookingRecurrence,
                changeMultipleBooking = true,
                useBestPlan = false
            )
        }
    }

    /**
     * Hides the spinner in all eight rows so that only the row tapped next shows one.
     */
    private fun removeAllLoading() {
        neverLayout.findViewById<ProgressBar>(R.id.progressCircleView).visibility = View.GONE
        everyWeekdayLayout.findViewById<ProgressBar>(R.id.progressCircleView).visibility = View.GONE
        everyDayLayout.findViewById<ProgressBar>(R.id.progressCircleView).visibility = View.GONE
        everyWeekLayout.findViewById<ProgressBar>(R.id.progressCircleView).visibility = View.GONE
        every2WeekLayout.findViewById<ProgressBar>(R.id.progressCircleView).visibility = View.GONE
        everyMonthLayout.findViewById<ProgressBar>(R.id.progressCircleView).visibility = View.GONE
        everyYearLayout.findViewById<ProgressBar>(R.id.progressCircleView).visibility = View.GONE
        customLayout.findViewById<ProgressBar>(R.id.progressCircleView).visibility = View.GONE
    }
}

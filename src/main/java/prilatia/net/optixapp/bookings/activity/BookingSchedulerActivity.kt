/*
 * Lets the user pick a day and a time range for a booking spec, then either validates it for the
 * confirmation screen or books it at once. onCreate wires the views and hands control to
 * BookingSchedulerViewModel, which calls back through the BookingSchedulerLifecycle.View methods.
 * initiateScheduler sets the limits and installs a fragment; later calls feed that fragment
 * ranges, slots, warnings and errors. The selection is kept in selectedStartTime and
 * selectedEndTime as epoch seconds. Fragment callbacks report minutes of the day, which are turned
 * back into seconds from the selected day's midnight in viewModel.timeZone. A confirmed or created
 * booking ends the screen with RESULT_OK.
 */
package prilatia.net.optixapp.bookings.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import java.util.Date
import java.util.TimeZone

import javax.inject.Inject

import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.adapters.DateAdapter
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.bookings.BookingsRepository
import prilatia.net.optixapp.bookings.activity.comfirmation.ResourceBookingConfirmationActivity
import prilatia.net.optixapp.bookings.model.BookingCosts
import prilatia.net.optixapp.bookings.model.BookingPaymentMethod
import prilatia.net.optixapp.bookings.model.BookingSpecExpiredException
import prilatia.net.optixapp.bookings.model.ResourceAvailability
import prilatia.net.optixapp.dataModels.BookingInfo
import prilatia.net.optixapp.dataModels.SchedulerItemInfo
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.fragments.SchedulerFragment
import prilatia.net.optixapp.fragments.SchedulerTimeSlotFragment
import prilatia.net.optixapp.plans.PlansRepository
import prilatia.net.optixapp.teams.TeamRepository
import prilatia.net.optixapp.type.TimeUnit
import prilatia.net.optixapp.utilities.ApiErrorDialogButton
import prilatia.net.optixapp.utilities.ApiErrorDialogUtil
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.Dialogs
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.handleBookingSpecError
import prilatia.net.optixapp.venue.VenueRepository
import prilatia.net.optixapp.widgets.DoneButtonLayout
import prilatia.net.optixapp.widgets.WarningMessageLayout

/**
 * Picks the day and the time of a booking: a date strip, the resource(s) being booked, and either
 * the free-hand day scheduler or the list of time slots. "Next" validates the time and opens the
 * confirmation screen; "Book now" books at once (after a cost confirmation when it is not free).
 */
open class BookingSchedulerActivity : GenericActivity(), BookingSchedulerLifecycle.View,
        SchedulerFragment.SchedulerFragmentCallback, DateAdapter.DateAdapterCallback {

    companion object {
        /**
         * Request code of the confirmation screen; only its RESULT_OK finishes this screen too.
         */
        private const val CONFIRMATION_REQUEST_CODE = 3001
        /**
         * Both fragment kinds are installed under this tag; each caller casts what it finds to the
         * type it needs and returns silently on a mismatch.
         */
        private const val SCHEDULER_FRAGMENT_TAG = "scheduler_fragment"

        /** Days offered in the date strip when the resource sets no day limit. */
        private const val DEFAULT_BOOKABLE_DAYS = 90

        /**
         * Only booking_spec_id is put here, and onCreate hands the whole extras bundle to the view
         * model. A bookingInfo extra, when another caller adds one, hides the date strip and skips
         * the first schedule load.
         */
        @JvmStatic
        fun getStartingIntent(context: Context?, bookingSpecId: Int): Intent {
            val intent = Intent(context, BookingSchedulerActivity::class.java)
            intent.putExtra("booking_spec_id", bookingSpecId)
            return intent
        }
    }

    /**
     * Filled by inject in onCreate; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var app: PrilatiaApplication
    @Inject lateinit var bookingsRepository: BookingsRepository
    @Inject lateinit var plansRepository: PlansRepository
    @Inject lateinit var venueRepository: VenueRepository
    @Inject lateinit var teamRepository: TeamRepository

    /**
     * Created in onCreate after injection, because it is built from the injected repositories.
     */
    internal lateinit var viewModel: BookingSchedulerLifecycle.ViewModel

    /** The last booking action the user started, replayed by the error dialog's retry. */
    internal var savedFunction: (() -> Unit)? = null

    /**
     * Protected so that subclasses can rework the bottom bar, as onlyShowDescription and
     * changeBottomMarginLayout do.
     */
    protected lateinit var nextLayout: DoneButtonLayout
    protected lateinit var saveButton: Button
    private lateinit var warningMessageLayout: WarningMessageLayout
    private lateinit var progressBar: ProgressBar
    private lateinit var dateRecyclerView: RecyclerView
    private lateinit var resourceViewPager: ViewPager
    private lateinit var multiBookingButton: Button
    private lateinit var schedulerContainer: View

    /** The chosen booking, in epoch seconds. */
    var selectedStartTime = 0
    var selectedEndTime = 0
    private var selectionValid = false

    /**
     * The booking length limits in minutes and the advance limits, each read in the unit next to
     * it, all copied in initiateScheduler.
     */
    var minimumBookingInMinutes = 0
    var maximumBookingInMinutes = 0
    var minAdvanceBooking = 0
    var maxAdvanceBooking = 0
    /**
     * $UNKNOWN until initiateScheduler runs; any unit other than DAY gives the date strip its
     * 90-day default.
     */
    var minAdvanceBookingUnit: TimeUnit = TimeUnit.`$UNKNOWN`
    var maxAdvanceBookingUnit: TimeUnit = TimeUnit.`$UNKNOWN`
    private var lockStartTime = false
    private var availableAllDay = false
    /**
     * Chooses between the free-hand SchedulerFragment and SchedulerTimeSlotFragment in
     * initiateScheduler.
     */
    private var freeHand = true
    /**
     * Becomes true the first time the buttons are shown and is never reset.
     */
    private var buttonShown = false
    /**
     * Held until the loading screen has faded, then opened in loadingScreenAnimationCompleted.
     */
    private var createdBooking: BookingInfo? = null

    // region Lifecycle -----------------------------------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        requireVenueInfo = true
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_booking_scheduler)
        // Injection has to come before the view model is built below, because the view model
        // receives the injected repositories.
        PrilatiaApplication.appComponent(this).inject(this)
        setupDefaultToolbar(R.string.activitybookingscheduleractivity_title)

        nextLayout = findViewById(R.id.scheduler_next_layout)
        saveButton = findViewById(R.id.scheduler_save_button)
        warningMessageLayout = findViewById(R.id.scheduler_warning_message_layout)
        progressBar = findViewById(R.id.scheduler_progress_bar)
        dateRecyclerView = findViewById(R.id.scheduler_date_recycler_view)
        resourceViewPager = findViewById(R.id.scheduler_resource_view_pager)
        multiBookingButton = findViewById(R.id.scheduler_multi_booking_button)
        schedulerContainer = findViewById(R.id.scheduler_fragment_container)

        nextLayout.setPrimaryActionButtonText(getString(R.string.activitybookingscheduleractivity_next))
        nextLayout.setSecondaryActionButtonText(getString(R.string.activitybookingscheduleractivity_book_now))
        nextLayout.showSecondaryButton()
        // The primary button is labelled Next and the secondary Book now; each listener object is
        // given this activity.
        nextLayout.setPrimaryButtonClickListener(BookingSchedulerActivityOnCreateClosure(this))
        nextLayout.setSecondaryButtonClickListener(BookingSchedulerActivityOnCreateClosure2(this))
        // The buttons start hidden and come in once selectionDidChange reports a valid range.
        nextLayout.enableButtons(false, true)

        dateRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        // Attached last, because its callbacks, starting with initiateScheduler, use the views
        // found above.
        viewModel = BookingSchedulerViewModel(intent.extras, app, bookingsRepository, venueRepository)
        viewModel.onViewAttached(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with onViewAttached in onCreate.
        viewModel.onViewDetached()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A booking confirmed on the next screen finishes this one too, passing the confirmation's
        // data (or an empty Intent) back to the opener. A cancelled confirmation keeps the user
        // here to pick another time.
        if (requestCode == CONFIRMATION_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data ?: Intent())
            finish()
        }
    }

    // endregion

    // region Booking actions ----------------------------------------------------------------------

    internal fun validateBooking() {
        // Sends the current selection in epoch seconds; the view model answers through the View
        // callbacks below.
        viewModel.validateRoomBooking(selectedStartTime, selectedEndTime)
    }

    internal fun createBooking() {
        // Same times as validateBooking, but asks the view model to book instead of only
        // validating.
        viewModel.createRoomBooking(selectedStartTime, selectedEndTime)
    }

    /** Keeps the scheduler's current selection as the chosen booking time. */
    protected fun saveSelectedTime() {
        // In time-slot mode no SchedulerFragment is found, so nothing changes.
        val fragment = supportFragmentManager.findFragmentByTag(SCHEDULER_FRAGMENT_TAG) as? SchedulerFragment ?: return
        // Read before either assignment, because selectedStartTime is overwritten on the next
        // line.
        val dayStart = dayStartOf(selectedStartTime)
        // The minutes are relative to the day's midnight: startTimeMinutes 570 gives dayStart +
        // 34200, i.e. 09:30.
        selectedStartTime = dayStart + fragment.startTimeMinutes * 60
        selectedEndTime = dayStart + fragment.endTimeMinutes * 60
    }

    fun saveTimeSlotTime(timeSlot: ResourceAvailability.Times) {
        // Slots already carry absolute timestamps, so no day offset is added, unlike
        // saveSelectedTime.
        selectedStartTime = timeSlot.startTimeInSeconds.toInt()
        selectedEndTime = timeSlot.endTimeInSeconds.toInt()
    }

    /** The buttons slide in only once something was shown before; the first layout just places them. */
    fun shouldAnimateButton(): Boolean = buttonShown

    fun animateButtonLayout(show: Boolean, animated: Boolean) {
        // Only a show call sets buttonShown; hiding leaves it as it was.
        nextLayout.enableButtons(show, animated)
        if (show) {
            buttonShown = true
        }
    }

    /** Hides the booking buttons and leaves the description line, for screens with their own save button. */
    protected fun onlyShowDescription() {
        // The buttons are found by their ids inside nextLayout, so this depends on
        // DoneButtonLayout's own child ids.
        nextLayout.findViewById<View>(R.id.primaryActionButton).visibility = View.GONE
        nextLayout.findViewById<View>(R.id.secondaryActionButton).visibility = View.GONE
    }

    protected fun changeBottomMarginLayout(bottomMargin: Int) {
        // The cast requires the container's parent to give it margin layout params.
        val params = schedulerContainer.layoutParams as ViewGroup.MarginLayoutParams
        params.bottomMargin = bottomMargin
        // Setting the params again makes the view lay itself out with the new margin.
        schedulerContainer.layoutParams = params
    }

    // endregion

    // region View ---------------------------------------------------------------------------------

    override fun initiateScheduler(startTimeInSecond: Int, endTimeInSeconds: Int, lockStartTime: Boolean,
                                   minimumBookingInMinutes: Int, maximumBookingInMinutes: Int,
                                   minAdvanceBooking: Int, maxAdvanceBooking: Int,
                                   minAdvanceBookingUnit: TimeUnit, maxAdvanceBookingUnit: TimeUnit,
                                   availableAllday: Boolean, freeHand: Boolean) {
        // The view model's values are stored first, because setupDateStrip and the fragment choice
        // below read them.
        selectedStartTime = startTimeInSecond
        selectedEndTime = endTimeInSeconds
        this.lockStartTime = lockStartTime
        this.minimumBookingInMinutes = minimumBookingInMinutes
        this.maximumBookingInMinutes = maximumBookingInMinutes
        this.minAdvanceBooking = minAdvanceBooking
        this.maxAdvanceBooking = maxAdvanceBooking
        this.minAdvanceBookingUnit = minAdvanceBookingUnit
        this.maxAdvanceBookingUnit = maxAdvanceBookingUnit
        this.availableAllDay = availableAllday
        this.freeHand = freeHand

        setupDateStrip(startTimeInSecond)

        // Free-hand mode gets the minute scheduler; otherwise the slot list gets the advance
        // limits now and its slots later through initiateTimeSlot.
        val fragment = if (freeHand) SchedulerFragment.instance(View.VISIBLE)
        else SchedulerTimeSlotFragment.newInstance(minAdvanceBooking, maxAdvanceBooking, minAdvanceBookingUnit, maxAdvanceBookingUnit)
        // commitNow rather than commit, so the findFragmentByTag lookups in the calls that follow
        // already find the fragment; an async commit would make them return early.
        supportFragmentManager.beginTransaction()
                .replace(R.id.scheduler_fragment_container, fragment, SCHEDULER_FRAGMENT_TAG)
                .commitNow()

        // An existing booking is loaded by the view model itself.
        if (!intent.hasExtra("bookingInfo")) {
            // Loads the chosen day from the given start time.
            viewModel.loadScheduleForWorkspace(startTimeInSecond)
        }
    }

    override fun showAvailabilityError(t: Throwable) {
        // Retry reloads the current day, or the multi-resource availability when more than one
        // resource is chosen.
        val retry = ApiErrorDialogButton(getString(R.string.apiError_Retry), Runnable { reloadDay() })
        // API errors show the server's code and messages; any other error shows a generic message
        // with code -1.
        if (t is ApiRequestException) {
            ApiErrorDialogUtil(this, t.code, t.errorMessage, t.detail, null, retry, t.extraInfo)
        } else {
            ApiErrorDialogUtil(this, -1, null, null, getString(R.string.activitybookingscheduleractivity_availability_failed), retry, null)
        }
        // The scheduler error banner is shown as well as the dialog.
        warningMessageLayout.setMessageType(WarningMessageLayout.MessageType.SCHEDULER_ERROR)
        warningMessageLayout.visibility = View.VISIBLE
    }

    override fun initiateResourceViewPager(resourceAvailability: ResourceAvailability?, resourceAvailabilities: List<ResourceAvailability>?) {
        // A non-empty list of several resources wins; otherwise the single resource, or no pages
        // at all when both are null.
        val resources = if (resourceAvailabilities.isNullOrEmpty()) listOfNotNull(resourceAvailability) else resourceAvailabilities
        resourceViewPager.adapter = ResourceAdapter(this, resources)
    }

    override fun showAvailableTimeSlotsForBooking(fromMinute: Int, toMinute: Int, timeZone: TimeZone, items: List<SchedulerItemInfo>) {
        val fragment = supportFragmentManager.findFragmentByTag(SCHEDULER_FRAGMENT_TAG) as? SchedulerFragment ?: return
        // Keeps the current start when it lies in [fromMinute, toMinute), else moves it to
        // fromMinute. The length is the current one, at least the minimum and 15 minutes, and is
        // cut at toMinute. From 480 to 1080 with 07:00-07:30 and a minimum of 60: start 420
        // becomes 480, length 60, end 540.
        var startMinute = AppUtil.getDayMinutes(this, selectedStartTime, timeZone)
        val length = Math.max(Math.max((selectedEndTime - selectedStartTime) / 60, minimumBookingInMinutes), 15)
        if (startMinute < fromMinute || startMinute >= toMinute) {
            startMinute = fromMinute
        }
        val endMinute = Math.min(startMinute + length, toMinute)
        fragment.setup(fromMinute, toMinute, startMinute, endMinute, lockStartTime, !availableAllDay, !availableAllDay,
                ArrayList(items), minimumBookingInMinutes, maximumBookingInMinutes, minAdvanceBooking, maxAdvanceBooking,
                minAdvanceBookingUnit, maxAdvanceBookingUnit, selectedStartTime, timeZone, this)
    }

    override fun showCreateBookingDialog(startTime: Int, endTime: Int, costs: BookingCosts, paymentMethod: BookingPaymentMethod?) {
        // Falls back to "$" when no venue is loaded and to 0 when there is no cost entry; only the
        // first cost's total is shown.
        val currencySymbol = APIVenueService.venue?.currencySymbol ?: "$"
        val total = AppUtil.formatCurrency(currencySymbol, costs.first()?.total ?: 0f)
        // Confirming books with the same times and costs; cancelling hides the loading screen and
        // the progress bar through showRefreshing(false, false).
        Dialogs.with(this)
                .alert(getString(R.string.activitybookingscheduleractivity_confirm_title),
                        getString(R.string.activitybookingscheduleractivity_confirm_message, total))
                .withPositive(getString(R.string.activitybookingscheduleractivity_book_now)) { _, _ ->
                    viewModel.createBooking(startTime, endTime, costs)
                }
                .withCancel { _, _ -> showRefreshing(false, false) }
                .show()
    }

    override fun onBookingCreated(bookingInfo: BookingInfo) {
        // Nothing is shown yet; the new booking opens once the loading screen animation ends.
        createdBooking = bookingInfo
    }

    /** Once the booking is made and the loading screen has faded, the new booking is shown. */
    override fun loadingScreenAnimationCompleted() {
        super.loadingScreenAnimationCompleted(true)
        // Without a created booking the screen stays open.
        val booking = createdBooking ?: return
        // RESULT_OK tells the opener a booking was made, and the booking's own screen then
        // replaces this one.
        setResult(Activity.RESULT_OK, Intent())
        OptixNavUtils.Bookings.showBooking(this, booking, true)
        finish()
    }

    override fun onInitializationError(e: Throwable) {
        // An expired spec goes to the shared handler. Other errors offer only OK, which closes the
        // screen because it has nothing to schedule.
        if (e is BookingSpecExpiredException) {
            handleBookingSpecError(e)
        } else {
            ApiErrorDialogUtil(this, -1, null, null, getString(R.string.activitybookingscheduleractivity_availability_failed),
                    ApiErrorDialogButton(getString(R.string.apiError_OK), Runnable { finish() }), null)
        }
    }

    override fun onBookingValidationError(e: Throwable, showUnavailableMessage: Boolean) {
        if (e is BookingSpecExpiredException) {
            handleBookingSpecError(e)
            return
        }
        // Retry replays savedFunction, the last action started; while it is null the button does
        // nothing.
        val retry = ApiErrorDialogButton(getString(R.string.apiError_Retry), Runnable { savedFunction?.invoke() })
        val cancel = ApiErrorDialogButton(getString(R.string.apiError_Cancel), BookingSchedulerActivityShowFailedDialogMessageNoButtonClosure)
        // showUnavailableMessage picks which fallback text the dialog is given.
        val fallback = getString(if (showUnavailableMessage) R.string.activitybookingscheduleractivity_unavailable
                else R.string.activitybookingscheduleractivity_validation_failed)
        if (e is ApiRequestException) {
            // This overload also passes the cancel button, which showAvailabilityError does not.
            ApiErrorDialogUtil(this, e.code, e.errorMessage, e.detail, fallback, retry, cancel, null, e.extraInfo)
        } else {
            ApiErrorDialogUtil(this, -1, null, null, fallback, retry, cancel, null, null)
        }
    }

    override fun onRoomBookingValidated(bookingSpecId: Int) {
        // Only the spec id travels to the confirmation screen; its result comes back through
        // onActivityResult.
        val intent = Intent(this, ResourceBookingConfirmationActivity::class.java)
        intent.putExtra("booking_spec_id", bookingSpecId)
        startActivityForResult(intent, CONFIRMATION_REQUEST_CODE)
    }

    override fun initiateTimeSlot(timeSlots: List<ResourceAvailability.Times>, startTime: Int, endTime: Int) {
        // Only the time-slot fragment takes slots; in free-hand mode the call is ignored.
        val fragment = supportFragmentManager.findFragmentByTag(SCHEDULER_FRAGMENT_TAG) as? SchedulerTimeSlotFragment ?: return
        fragment.setTimeSlot(timeSlots, startTime, endTime)
    }

    override fun showRefreshing(showRefreshingProgress: Boolean, showRefreshingMessage: Boolean) {
        // With a message, progress shows the animated loading screen and no progress hides it
        // animated. Without a message the loading screen is hidden at once and the small bar shows
        // if progress is wanted: (true, false) gives the bar, (true, true) the loading screen.
        if (showRefreshingMessage) {
            if (showRefreshingProgress) showLoadingScreen(true) else hideLoadingScreen(true)
        } else {
            hideLoadingScreen(false)
        }
        progressBar.visibility = if (showRefreshingProgress && !showRefreshingMessage) View.VISIBLE else View.GONE
    }

    override fun showSchedulerWarning(messageType: WarningMessageLayout.MessageType, extraString: String) {
        warningMessageLayout.setMessageType(messageType, extraString, null)
        warningMessageLayout.visibility = View.VISIBLE
        // INVISIBLE rather than GONE keeps the scheduler's space, and the buttons are hidden
        // because no selection can be made.
        schedulerContainer.visibility = View.INVISIBLE
        nextLayout.enableButtons(false, true)
    }

    override fun hideSchedulerWarning() {
        // The buttons are not re-enabled here; that waits for the next selectionDidChange.
        warningMessageLayout.visibility = View.GONE
        schedulerContainer.visibility = View.VISIBLE
    }

    /** Non-specific bookings may take several resources at once when more than one is bookable. */
    override fun showMultiBookingButton(resourceCount: Int) {
        // One resource or none hides the button.
        if (resourceCount <= 1) {
            multiBookingButton.visibility = View.GONE
            return
        }
        multiBookingButton.visibility = View.VISIBLE
        // The listener is replaced on each call, so only the latest count is offered.
        multiBookingButton.setOnClickListener {
            // The choices run from 1 to resourceCount as text; the picked index plus one is the
            // quantity, so the third entry requests 3.
            val counts = (1..resourceCount).map { it.toString() }.toTypedArray()
            Dialogs.with(this)
                    .items(getString(R.string.activitybookingscheduleractivity_quantity_title), counts) { _, which ->
                        viewModel.getNonSpecificResourceAvailability(selectedStartTime, which + 1)
                    }
                    .show()
        }
    }

    override fun updateBookNowButton(quantity: Int) {
        // The quantity button gets a plural label, and Book now shows the count only when it is
        // above 1.
        multiBookingButton.text = resources.getQuantityString(R.plurals.activitybookingscheduleractivity_quantity, quantity, quantity)
        nextLayout.setSecondaryActionButtonText(if (quantity > 1) getString(R.string.activitybookingscheduleractivity_book_now_x, quantity)
                else getString(R.string.activitybookingscheduleractivity_book_now))
    }

    // endregion

    // region Callbacks ----------------------------------------------------------------------------

    override fun selectionDidChange(startTime: Int, endTime: Int, selectionOk: Boolean) {
        // startTime and endTime are minutes of the shown day: 540 and 600 give dayStart + 32400
        // and dayStart + 36000.
        val dayStart = dayStartOf(selectedStartTime)
        selectedStartTime = dayStart + startTime * 60
        selectedEndTime = dayStart + endTime * 60
        selectionValid = selectionOk
        nextLayout.setDescriptionText(AppUtil.timeString(this, startTime) + " - " + AppUtil.timeString(this, endTime))
        // The buttons follow the fragment's verdict, so an invalid range cannot be sent.
        nextLayout.enableButtons(selectionOk, true)
    }

    override fun dateSelected(date: Date) {
        // Keeps the time of day and the length while moving to the new date, so 10:00-11:00 stays
        // 10:00-11:00 on the tapped day.
        val dayOffset = selectedStartTime - dayStartOf(selectedStartTime)
        // The tapped Date is first reduced to its midnight in viewModel.timeZone, so its own time
        // of day does not matter.
        val newStart = (AppUtil.getCalendarInstance(this, (date.time / 1000).toInt(), 0, viewModel.timeZone).timeInMillis / 1000).toInt() + dayOffset
        // The end is computed from the old start before selectedStartTime changes; swapping these
        // two lines would lose the length.
        selectedEndTime = newStart + (selectedEndTime - selectedStartTime)
        selectedStartTime = newStart
        viewModel.changeWorkspaceScheduleStartTime(newStart)
        reloadDay()
    }

    // endregion

    private fun reloadDay() {
        // With several non-specific resources chosen, availability for that quantity is fetched
        // instead of one workspace's schedule.
        val quantity = viewModel.nonSpecificResourceQuantity
        if (quantity > 1) {
            viewModel.getNonSpecificResourceAvailability(selectedStartTime, quantity)
        } else {
            // the chosen day's schedule from its start (today's from the current slot); the selection keeps its time
            viewModel.loadScheduleForWorkspace(Math.max(dayStartOf(selectedStartTime), AppUtil.getCurrentRoundDownTimeInterval()))
        }
    }

    /**
     * Midnight of the day containing timestamp in viewModel.timeZone, in epoch seconds.
     */
    private fun dayStartOf(timestamp: Int): Int =
            (AppUtil.getCalendarInstance(this, timestamp, 0, viewModel.timeZone).timeInMillis / 1000).toInt()

    /** Today and the following days up to the day limit of the resource, the chosen day selected. */
    private fun setupDateStrip(startTime: Int) {
        // A limit of 14 days gives 15 entries, today included; limits in other units, or 0, fall
        // back to the default.
        val days = if (maxAdvanceBookingUnit == TimeUnit.DAY && maxAdvanceBooking > 0) maxAdvanceBooking + 1 else DEFAULT_BOOKABLE_DAYS
        val today = dayStartOf(AppUtil.getCurrentRoundDownTimeInterval())
        // Each entry is today's midnight plus whole days counted in minutes, added by the calendar
        // helper in the view model's zone.
        val dates = (0 until days).map { Date(AppUtil.getCalendarInstance(this, today, it * 24 * 60, viewModel.timeZone).timeInMillis) }
        val adapter = DateAdapter(this, viewModel.timeZone, dates, Date(startTime * 1000L))
        adapter.callback = this
        dateRecyclerView.adapter = adapter
        val index = adapter.selectedStartTimeIndex
        // Scrolls only when the chosen day is not the first, so index 0 or a negative index leaves
        // the strip at its start.
        if (index > 0) {
            dateRecyclerView.scrollToPosition(index)
        }
        // The day of an existing booking stays fixed.
        dateRecyclerView.visibility = if (intent.hasExtra("bookingInfo")) View.GONE else View.VISIBLE
    }

    /**
     * The resource(s) being booked, one page each: picture, name and capacity.
     */
    class ResourceAdapter(private val context: Context, private val resources: List<ResourceAvailability>) : PagerAdapter() {

        override fun getCount(): Int = resources.size

        /**
         * Each page is its own key object, because instantiateItem returns the inflated view.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val resource = resources[position]
            val view = LayoutInflater.from(context).inflate(R.layout.item_scheduler_resource, container, false)
            view.findViewById<TextView>(R.id.resourceTitleTextView).text = resource.title
            val capacityTextView = view.findViewById<TextView>(R.id.resourceCapacityTextView)
            // A missing or zero capacity hides the line.
            val capacity = resource.capacity ?: 0
            if (capacity > 0) {
                capacityTextView.text = context.resources.getQuantityString(R.plurals.activitybookingscheduleractivity_capacity, capacity, capacity)
                capacityTextView.visibility = View.VISIBLE
            } else {
                capacityTextView.visibility = View.GONE
            }
            val imageView = view.findViewById<ImageView>(R.id.resourceImageView)
            // Without a large image URL the placeholder is set directly; with one, the same
            // placeholder goes to loadImage.
            val url = resource.image?.large
            if (url != null) {
                AppUtil.loadImage(context, imageView, url, R.drawable.placeholder_resource, null)
            } else {
                imageView.setImageResource(R.drawable.placeholder_resource)
            }
            // The view is added here and returned as the page key that destroyItem removes.
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }
    }
}

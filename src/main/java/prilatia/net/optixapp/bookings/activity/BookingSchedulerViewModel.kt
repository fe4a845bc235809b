/*
 * Runs a booking scheduler screen. When a view attaches, it builds a WorkspaceSchedule from either
 * a planner booking spec or an existing booking passed in the arguments. It then loads a day's
 * availability, checks it against the advance-booking and opening-hour limits, and gives the view
 * either fixed time slots or free-hand scheduler items. The schedule object is shared state: the
 * load pipelines clear and refill its lists in place, and validateTimeWindow stamps its day-minute
 * window before anything is shown. Non-specific bookings go through
 * getNonSpecificResourceAvailability, whose stored result later decides which workspaces
 * validation and booking creation send to the repository. Initialization and availability failures
 * go to handleErrors, while validation and creation failures go straight to
 * onBookingValidationError.
 */
package prilatia.net.optixapp.bookings.activity

import android.content.Context
import android.os.Bundle

import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable

import java.util.Calendar
import java.util.TimeZone

import kotlin.math.ceil
import kotlin.math.floor

import prilatia.net.optixapp.ResourcesQuery
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.bookings.BookingPlanner
import prilatia.net.optixapp.bookings.BookingScheduler
import prilatia.net.optixapp.bookings.BookingsRepository
import prilatia.net.optixapp.bookings.model.BookingCosts
import prilatia.net.optixapp.bookings.model.BookingOffVenueHoursException
import prilatia.net.optixapp.bookings.model.BookingPaymentMethod
import prilatia.net.optixapp.bookings.model.BookingSpecExpiredException
import prilatia.net.optixapp.bookings.model.MaxAdvancedBookingException
import prilatia.net.optixapp.bookings.model.MinAdvancedBookingException
import prilatia.net.optixapp.bookings.model.ResourceAvailability
import prilatia.net.optixapp.bookings.model.ResourceType
import prilatia.net.optixapp.bookings.model.WorkspaceClosedException
import prilatia.net.optixapp.dataModels.BookingInfo
import prilatia.net.optixapp.dataModels.Resource
import prilatia.net.optixapp.dataModels.SchedulerItemInfo
import prilatia.net.optixapp.type.TimeSelectionType
import prilatia.net.optixapp.type.TimeUnit
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.getIntOr
import prilatia.net.optixapp.utilities.getIntOrThrow
import prilatia.net.optixapp.utilities.getParcelableOr
import prilatia.net.optixapp.utilities.getParcelableOrThrow
import prilatia.net.optixapp.utilities.invalidArg
import prilatia.net.optixapp.utilities.toStringNullable
import prilatia.net.optixapp.utilities.rx.logErrors
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.VenueRepository
import prilatia.net.optixapp.venue.venueLocation.VenueLocation
import prilatia.net.optixapp.widgets.WarningMessageLayout

import timber.log.Timber

/**
 * The view is reached only through the view field, which is set on attach and nulled on detach.
 * Every view call is written as view?., so results that arrive after detach are dropped.
 */
class BookingSchedulerViewModel(
        private val arguments: Bundle?,
        private val app: PrilatiaApplication,
        internal val bookingRepo: BookingsRepository,
        private val venueRepo: VenueRepository
) : BookingSchedulerLifecycle.ViewModel {

    /**
     * Stays -1 until initBookingSpec reads it from the arguments, and the existing-booking path
     * never sets it. Planner lookups in the load and non-specific methods use this id as the base
     * spec.
     */
    internal var specId: Int = -1
    /**
     * Copied from specId in initBookingSpec and left null on the existing-booking path.
     */
    internal var bookingSpecId: Int? = null
    /**
     * Cast from the generic lifecycle view in onViewAttached, so attaching a view of another type
     * throws a ClassCastException there.
     */
    internal var view: BookingSchedulerLifecycle.View? = null
    /**
     * Null until one of the init methods runs. getSchedule turns a null value into an error
     * Flowable, and the lambdas use schedule?. so they do nothing while it is unset.
     */
    internal var schedule: WorkspaceSchedule? = null
    /**
     * Holds the longer-lived work: the multi-booking button fetch, validation and booking
     * creation. Unlike the day-load container, it is cleared only in onViewDetached.
     */
    private val disposable = CompositeDisposable()
    // A day's schedule load alone, so a new day's load or detach cancels the one still running.
    private val dayDisposable = CompositeDisposable()
    /**
     * Starts as the selected venue location's zone. initExistingBooking replaces it with the
     * booking location's zone, and day-minute conversions and view calls use whichever value is
     * current.
     */
    internal var timezone: TimeZone = AppUtil.getSelectedVenueLocationTimezone(app)
    /**
     * setFilterTime writes both filter fields, and they are passed to initiateTimeSlot. They stay
     * -1 when the spec has a default start or a default end.
     */
    internal var filteredStartTime: Int = -1
    internal var filteredEndTime: Int = -1
    /**
     * Set only by initExistingBooking; nothing else in this class reads it back.
     */
    private var existingBookingInfo: BookingInfo? = null
    /**
     * Decides between the TIME_SLOTS flow and the free-hand flow in the load methods. It stays
     * null on the existing-booking path, so loads there take the free-hand branch.
     */
    internal var selectedResourceType: ResourceType? = null
    /**
     * False means the resource count for the multi-booking button still has to be fetched.
     * Non-specific loads check it to decide whether to call getBookMultipleButtonInfo, and that
     * fetch sets it to true once it succeeds.
     */
    private var bookMultipleButtonInfoLoaded: Boolean = false
    /**
     * Number of resources requested for a non-specific booking, 1 until
     * getNonSpecificResourceAvailability stores the caller's value. It also caps how many
     * workspaces setNonSpecificResources picks.
     */
    private var nonSpecificResourceQuantity = 1
    /**
     * Result of the last non-specific load. While it is empty, setNonSpecificResources returns
     * null and leaves the schedule's workspace ids alone.
     */
    private var nonSpecificResourceList: List<ResourceAvailability> = ArrayList()
    /**
     * Set only from an existing booking's location. validateTimeWindow falls back to the selected
     * venue location when it is null.
     */
    internal var bookingLocation : VenueLocation?= null

    /**
     * Attaching a view always starts initialization, so re-attaching rebuilds the schedule from
     * the same arguments.
     */
    override fun onViewAttached(callback: Lifecycle.View) {
        view = callback as BookingSchedulerLifecycle.View
        initSchedule()
    }



    /**
     * A spec id takes precedence over a BookingInfo parcel when both are present. Any exception
     * raised while initializing is caught and routed through handleErrors. There,
     * IllegalArgumentException and IllegalStateException become onInitializationError, and other
     * types become showAvailabilityError.
     */
    private fun initSchedule() {
        try {
            if (arguments.getIntOr("booking_spec_id", -1) != -1) {
                initBookingSpec(arguments)
            } else if (arguments.getParcelableOr<BookingInfo>("bookingInfo") != null) {
                initExistingBooking(arguments)
            } else {
                invalidArg("You must pass booking spec ID or existing booking info to initialize scheduler!")
            }
        } catch (e: Exception) {
            // Uses the default that hides the loading indicator as well.
            handleErrors(e)
        }
    }

    /**
     * Builds the schedule for a new or edited booking from the planner spec. It merges limits
     * across multi-selected resources, works out the initial start and the end of the visible
     * window, and configures the view. Unlike initExistingBooking, it does not start a schedule
     * load itself.
     */
    private fun initBookingSpec(arguments: Bundle?) {
        specId = arguments.getIntOrThrow("booking_spec_id")
        bookingSpecId = specId

        val bookingSpec = bookingRepo.planner.getSpec(specId)
        // Collects one workspace id per multi-selected resource, using -1 for a missing id. If
        // there are none, it falls back to the first workspace of the single selected resource, so
        // the list always has at least one entry.
        fun getWorkspaceList(): ArrayList<Int> {
            val listWorkspaceId = ArrayList<Int>()
            bookingSpec.selectedMultipleResources?.forEach {
                listWorkspaceId.add(it.workspaceId ?: -1)
            }
            if (listWorkspaceId.size <= 0) {
                listWorkspaceId.add(bookingSpec.selectedResource?.workspaces?.first()?.workspaceId ?: -1)
            }
            return listWorkspaceId
        }

        // Taken before the check below, and later code still reaches it through ?. because
        // invalidArg's return type is not relied on to stop the flow here.
        val selectedWorkspace = bookingSpec.selectedResource?.workspaces?.first()
        if (selectedWorkspace == null) {
            invalidArg("Workspace must be present at this stage!")
        }
        val locationId = bookingSpec.selectedResource?.locationId ?: -1

        // Values in seconds; with no workspace the minimum falls back to 15 * 60 = 900 seconds.
        var minBooking = selectedWorkspace?.minimumBooking ?: 15 * 60
        var allDay = selectedWorkspace?.availableAllDay ?: false
        var maxBooking = selectedWorkspace?.maximumBooking ?: 0
        var minAdvance = selectedWorkspace?.minAdvanceBooking ?: 0
        var maxAdvance = selectedWorkspace?.maxAdvanceBooking ?: 0
        // The merge keeps the largest minimum booking, sets all-day if any resource is available
        // all day, and takes the smaller of each maximum-booking and advance limit. For example,
        // minimums 1800 and 3600 give 3600, and maximum bookings 7200 and 5400 give 5400.
        bookingSpec.selectedMultipleResources?.forEach {
            if (it.minimumBooking != null && minBooking < it.minimumBooking!!) {
                minBooking = it.minimumBooking!!
            }
            if (it.availableAllDay == true) {
                allDay = true
            }
            if (it.maximumBooking != null && it.maximumBooking!! < maxBooking) {
                maxBooking = it.maximumBooking!!
            }
            if (it.minAdvanceBooking != null && it.minAdvanceBooking!! < minAdvance) {
                minAdvance = it.minAdvanceBooking!!
            }
            if (it.maxAdvanceBooking != null && it.maxAdvanceBooking!! < maxAdvance) {
                maxAdvance = it.maxAdvanceBooking!!
            }
        }
        // End of the selectable range in epoch seconds. If the workspace has service times, their
        // end in milliseconds is divided by 1000. Otherwise a new booking uses the spec end, or
        // start plus duration, and an edited booking uses AppUtil.getMidnight2400Time of its
        // start.
        val selectedServiceHoursToCompare = if (selectedWorkspace._times == null) {
            if (bookingSpec.bookingId == null) {
                bookingSpec.endTimeInSeconds ?: bookingSpec.startTimeInSeconds + (bookingSpec.durationInSeconds
                        ?: 0)
            } else {
                AppUtil.getMidnight2400Time(app, bookingSpec.startTimeInSeconds)
            }
        } else {
            (selectedWorkspace.times.end.time / 1000).toInt()
        }
        // Begins at the current rounded-down time from AppUtil. An edited booking moves it to the
        // booking's own start, while a new booking moves it only if the spec start is not earlier
        // than now, so past spec starts are pulled up to the present.
        var scheduledNearestQuarterTime =
                AppUtil.getCurrentRoundDownTimeInterval()

        if (bookingSpec.bookingId != null) {
            scheduledNearestQuarterTime = bookingSpec.startTimeInSeconds
        } else if (bookingSpec.startTimeInSeconds >= scheduledNearestQuarterTime) {
            scheduledNearestQuarterTime = bookingSpec.startTimeInSeconds
        }

        val existingBookedEndTime = bookingSpec.endTimeInSeconds
        val durationInSeconds = bookingSpec.durationInSeconds ?: -1

        // An edited booking with a known end shows up to that end. Otherwise the window is start
        // plus the minimum booking (at least 900 s), capped by the maximum booking when positive
        // and by the service end. For example, min 1800, max 3600, start 36000 and service end
        // 50000 give min(50000, 1800 + 36000) = 37800.
        val limitTimeToShowAvailableTimeSlot =
                if (bookingSpec.bookingId != null && existingBookedEndTime != null) {
                    existingBookedEndTime
                } else if (durationInSeconds == -1 || bookingSpec.bookingId != null) {
                    if (maxBooking > 0) {
                        Math.min(selectedServiceHoursToCompare, Math.min(Math.max(minBooking, 15*60), maxBooking) + scheduledNearestQuarterTime)
                    } else {
                        Math.min(selectedServiceHoursToCompare, Math.max(minBooking, 15*60) + scheduledNearestQuarterTime)
                    }
                } else {
                    // A new booking with an explicit duration ignores the service end. With
                    // duration 600 and minimum 900, the limit is start + 900.
                    Math.max(minBooking, durationInSeconds) + scheduledNearestQuarterTime
                }
        val creditType = bookingSpec.paymentMethod ?: BookingPaymentMethod.default()
        selectedResourceType = bookingSpec.selectedResourceType
        // Integer division truncates, so a 90-second minimum becomes 1 minute.
        val minBookingInMinutes = minBooking / 60
        val maxBookingInMinutes = maxBooking/60
        val minAdvanceUnit = selectedWorkspace?.minAdvanceBookingUnit
        val maxAdvanceUnit = selectedWorkspace?.maxAdvanceBookingUnit
        schedule = WorkspaceSchedule(
                startTimeInSeconds = scheduledNearestQuarterTime,
                workspaceId = getWorkspaceList(),
                locationId = locationId,
                minimumBookingInMinutes = minBookingInMinutes,
                maximumBookingMinutes = maxBookingInMinutes,
                availableAllDay = allDay,
                minAdvanceBooking = minAdvance,
                maxAdvanceBooking = maxAdvance,
                minAdvanceBookingUnit = minAdvanceUnit,
                maxAdvanceBookingUnit = maxAdvanceUnit,
                timezone = timezone,
                method = creditType,
                allAvailableTimes = selectedWorkspace?.allTimes ?: ArrayList<ResourceAvailability.Times>(),
                booked = ArrayList(selectedWorkspace?.booked ?: emptyList())
        )
        setFilterTime(scheduledNearestQuarterTime, bookingSpec.defaultStartTime, bookingSpec.defaultEndTime, bookingSpec.durationInSeconds)
        val timeSelectionType = selectedResourceType?.timeSelectionType
        // The first test is subsumed by the second, so free-hand selection is on for every type
        // except TIME_SLOTS, including a null type.
        val isFreeHandSelectEnabled = timeSelectionType == TimeSelectionType.FREE_SELECT ||
                timeSelectionType != TimeSelectionType.TIME_SLOTS
        // Non-group resources need no resource count, so the flag starts true. Groups leave it
        // false until getBookMultipleButtonInfo succeeds. The !! throws if no resource is
        // selected, and initSchedule's catch then reports it.
        bookMultipleButtonInfoLoaded = !bookingSpec.selectedResource!!.isGroup
        // The third argument is true only for an edited booking whose start is at or before the
        // current rounded-up time.
        view?.initiateScheduler(scheduledNearestQuarterTime, limitTimeToShowAvailableTimeSlot,
                bookingSpec.bookingId != null && bookingSpec.startTimeInSeconds <= AppUtil.getCurrentRoundUpTimeInterval(),
                minBookingInMinutes,
                maxBookingInMinutes,
                minAdvance,
                maxAdvance,
                selectedWorkspace?.minAdvanceBookingUnit ?: TimeUnit.`$UNKNOWN`,
                selectedWorkspace?.maxAdvanceBookingUnit ?: TimeUnit.`$UNKNOWN`,
                allDay, isFreeHandSelectEnabled)
        // Receives the first workspace even when it is null, together with the multi-selected
        // resources list.
        view?.initiateResourceViewPager(selectedWorkspace, bookingSpec.selectedMultipleResources)
    }


    /**
     * Rebuilds a schedule for an existing booking from the BookingInfo and Resource parcels and
     * starts its day load immediately. Time lists start empty and are filled by
     * loadScheduleForWorkspace.
     */
    private fun initExistingBooking(arguments: Bundle?) {
        existingBookingInfo = arguments.getParcelableOrThrow("bookingInfo")
        val bookingInfo = existingBookingInfo!!
        val workspace: Resource = arguments.getParcelableOrThrow("workspace")
        // Start and end may be overridden by arguments and otherwise fall back to the booking's
        // check-in and check-out times.
        val startTime = arguments.getIntOr("startTime", bookingInfo.checkinTime)
        val finalEndTime = arguments.getIntOr("endTime", bookingInfo.checkoutTime)
        bookingLocation = VenueLocation.getVenueLocation(bookingInfo.locationId)
        // Replaces the venue-wide zone before the schedule is built, so the schedule and later
        // day-minute maths use the booking location's zone.
        timezone = AppUtil.getVenueLocationTimezone(app, bookingLocation)
        val minBookingInMinutes = workspace.minimumBooking / 60
        val maxBookingInMinutes = workspace.maximumBooking / 60
        // Durations in the Resource are in seconds and are stored as truncated minutes. The
        // payment method starts at the default until a validation response replaces it.
        schedule = WorkspaceSchedule(
                startTimeInSeconds = startTime,
                workspaceId = arrayListOf(workspace.wsId),
                locationId = bookingInfo.locationId,
                minimumBookingInMinutes = minBookingInMinutes,
                maximumBookingMinutes = maxBookingInMinutes,
                availableAllDay = workspace.available24_7,
                minAdvanceBooking = workspace.minAdvanceBooking,
                maxAdvanceBooking = workspace.maxAdvanceBooking,
                minAdvanceBookingUnit = workspace.minAdvanceBookingUnit,
                maxAdvanceBookingUnit = workspace.maxAdvanceBookingUnit,
                timezone = timezone,
                method = BookingPaymentMethod.default(),
                allAvailableTimes = ArrayList<ResourceAvailability.Times>(),
                booked = ArrayList())
        // True when the booking checked in before the current rounded-down time.
        val hasDateChanged = bookingInfo.checkinTime < AppUtil.getCurrentRoundDownTimeInterval()
        view?.initiateScheduler(startTime,
                finalEndTime,
                hasDateChanged, minBookingInMinutes, maxBookingInMinutes,
                workspace.minAdvanceBooking, workspace.maxAdvanceBooking,
                workspace.minAdvanceBookingUnit, workspace.maxAdvanceBookingUnit,
                workspace.available24_7, bookingInfo.freeHand)
        // Runs after the view has been told about the scheduler, so the load's results arrive at
        // an initialized view.
        loadScheduleForWorkspace(startTime)
    }

    /**
     * Clearing both containers disposes in-flight loads, validations and creations. Nulling the
     * view afterwards makes any late callback a no-op.
     */
    override fun onViewDetached() {
        disposable.clear()
        dayDisposable.clear()
        view = null
    }

    /**
     * Sets the filter window that initiateTimeSlot uses to mark the preselected range. Start and
     * end are epoch seconds.
     */
    fun setFilterTime(start: Int, defaultStartTime: Boolean?, defaultEndTime: Boolean?, durationInSeconds: Int?) {
        var endTime: Int

        val startTime: Int = start
        val endCal: Calendar = AppUtil.getCalendarInstance(app, start, 24 * 60)
        // Only when the spec marks neither a default start nor a default end does the filter
        // change. The end then becomes start plus duration: start 36000 with duration 3600 gives
        // 39600, and a null duration gives 0, so the end equals the start.
        if (defaultStartTime == false && defaultEndTime == false) {
            filteredStartTime = startTime

            if (defaultEndTime == true) {
                endTime = java.util.concurrent.TimeUnit.MILLISECONDS.toSeconds(endCal.timeInMillis).toInt()
            } else if (defaultStartTime == true) {
                endTime = java.util.concurrent.TimeUnit.MILLISECONDS.toSeconds(endCal.timeInMillis).toInt()
            } else {
                endTime = startTime + (durationInSeconds ?: 0)
            }
            filteredEndTime = endTime
        }
    }

    /**
     * startTimeInSeconds is a val, so a new WorkspaceSchedule is created. The list fields are
     * passed as the same instances, so the new schedule shares them with the old one. Nothing
     * happens while no schedule exists.
     */
    override fun changeWorkspaceScheduleStartTime(selectedStartTime: Int) {
        schedule?.let {
            schedule = WorkspaceSchedule(
                    startTimeInSeconds = selectedStartTime,
                    workspaceId = it.workspaceId,
                    locationId = it.locationId,
                    minimumBookingInMinutes = it.minimumBookingInMinutes,
                    maximumBookingMinutes = it.maximumBookingMinutes,
                    availableAllDay = it.availableAllDay,
                    minAdvanceBooking = it.minAdvanceBooking,
                    maxAdvanceBooking = it.maxAdvanceBooking,
                    minAdvanceBookingUnit = it.minAdvanceBookingUnit,
                    maxAdvanceBookingUnit = it.maxAdvanceBookingUnit,
                    timezone = it.timezone,
                    method = it.method,
                    allAvailableTimes = it.allAvailableTimes,
                    booked = it.booked,
                    startTimeInDayMinute = it.startTimeInDayMinute,
                    endTimeInDayMinute = it.endTimeInDayMinute,
                    bookings = it.bookings
            )
        }
    }

    /**
     * Counts the bookable resources that could join a multi-resource booking and shows that number
     * on the button. It queries the selected venue location ("0" if none) and keeps resources of
     * the spec's type that are bookable, not admin-only, and in the same type group when the spec
     * has one.
     */
    private fun getBookMultipleButtonInfo() {
        val bookingSpec = bookingRepo.planner.getSpec(specId)
        val resourceTypeId = bookingSpec.selectedResourceType?.resourceTypeId ?: ""
        val resourceTypeGroupId = bookingSpec.selectedResource?.typeGroup?.fragments()?.resourceTypeGroupFragment()?.resource_type_group_id()
                ?: ""
        // The location id is sent as a string, and "0" is used when no location is selected.
        val venueLocationId = VenueLocation.getSelectedVenueLocation(app)?.locationId?.toStringNullable()
                ?: "0"
        // Added to the long-lived container so that a day change does not cancel the count.
        disposable.add(venueRepo.getResources(true, venueLocationId, resourceTypeId, resourceTypeGroupId)
                .withDefaultThreading()
                .subscribe({ resources ->
                    val filteredResources = ArrayList<ResourcesQuery.Data1>()
                    resources.forEach {
                        // An empty spec type id matches only resources whose type id is also
                        // empty.
                        if (it.fragments().resourceFragment().type().fragments().resourceTypeFragment().resource_type_id() == resourceTypeId) {
                            val bookingPolicy = it.fragments().resourceFragment().booking_policy()
                            if (bookingPolicy.is_bookable()) {
                                if (!bookingPolicy.is_bookable_by_admins_only()) {
                                    // An empty group id means no group filter.
                                    if (resourceTypeGroupId == "") {
                                        filteredResources.add(it)
                                    } else {
                                        val groupId = it.fragments().resourceFragment().type_group()?.fragments()?.resourceTypeGroupFragment()?.resource_type_group_id()
                                        if (groupId == resourceTypeGroupId) {
                                            filteredResources.add(it)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Marked loaded before the view calls, so later non-specific loads stop
                    // re-fetching and hide the indicator themselves.
                    bookMultipleButtonInfoLoaded = true
                    view?.showMultiBookingButton(filteredResources.size)
                    view?.showRefreshing(false, false)
                }, { throwable -> handleErrors(throwable) }))
    }

    /**
     * Loads one day's availability for the schedule and shows it. Specs with non-specific bookings
     * are handed to getNonSpecificResourceAvailability. Otherwise the spec is edited for the
     * chosen start, availability is fetched, the schedule lists are rebuilt, and
     * validateTimeWindow runs before the view gets slots or scheduler items.
     */
    override fun loadScheduleForWorkspace(selectedStartTime: Int) {
        // Cancels the previous day's load so its late result cannot overwrite this day's schedule.
        dayDisposable.clear()
        val timeSelectionType = selectedResourceType?.timeSelectionType
        // TIME_SLOTS shows discrete slots from the first availability entry; every other type,
        // including null, builds free-hand scheduler items.
        if (timeSelectionType == TimeSelectionType.TIME_SLOTS) {
            view?.showRefreshing(true, false)
            if (bookingRepo.planner.getSpec(specId).hasNonspecificBookings == true) {
                getNonSpecificResourceAvailability(selectedStartTime, nonSpecificResourceQuantity)
            } else {
                // The edit returns the spec id to query availability with; the base specId stays
                // unchanged.
                val slotBookingSpecId = bookingRepo.planner.editor(specId).edit(BookingSchedulerViewModelLoadScheduleForWorkspaceNewSpecIdClosure(selectedStartTime))
                // Prefers the schedule's location and falls back to the selected venue location,
                // then to -1 for the query.
                val selectedLocation = VenueLocation.getVenueLocation(schedule?.locationId ?: -1)
                        ?: VenueLocation.getSelectedVenueLocation(app)
                dayDisposable.add(bookingRepo.getResourceAvailability(selectedLocation?.locationId ?: -1, slotBookingSpecId, true)
                        .flatMap { availability ->
                            schedule?.booked = ArrayList()
                            // The lists are replaced rather than cleared, so the day's results
                            // never mix with the previous day's.
                            schedule?.allAvailableTimes = ArrayList()
                            schedule?.bookings = ArrayList()
                            // Only the first availability entry's slots are used, and booked stays
                            // empty on this path.
                            availability.firstOrNull()?.let {
                                it.availableTimeSlots?.forEach { allAvailableTime ->
                                    // a group slot is offered only when every workspace of the group has it
                                    if (it.isGroup && (it.workspaces?.size ?: 0) > 1) {
                                        // Matching is exact. A group slot of 09:00–10:00 is
                                        // dropped if one workspace lists it only as two half-hour
                                        // slots, even though those cover the same time.
                                        var isSameTime = true
                                        it.workspaces?.forEach { groupSlotTime ->
                                            var same = false
                                            groupSlotTime.availableTimeSlots?.forEach { timeSlot ->
                                                if (allAvailableTime.startTimeInSeconds == timeSlot.startTimeInSeconds &&
                                                        allAvailableTime.endTimeInSeconds == timeSlot.endTimeInSeconds) {
                                                    same = true
                                                }
                                            }
                                            if (!same) {
                                                isSameTime = false
                                            }
                                        }
                                        if (isSameTime) {
                                            schedule?.allAvailableTimes?.add(allAvailableTime)
                                        }
                                    } else {
                                        schedule?.allAvailableTimes?.add(allAvailableTime)
                                    }
                                }
                            }
                            // The lists are sorted only when they have at least two items.
                            schedule?.booked?.let { list ->
                                if (list.size > 1) {
                                    list.sortWith(BookingSchedulerViewModelLoadScheduleForWorkspaceSpecialInlinedSortByClosure1x1())
                                }
                            }
                            schedule?.allAvailableTimes?.let { list ->
                                if (list.size > 1) {
                                    list.sortWith(BookingSchedulerViewModelLoadScheduleForWorkspaceSpecialInlinedSortByClosure1x2())
                                }
                            }
                            // Returns a Flowable, which is why this step is a flatMap. Advance or
                            // opening-hour violations end the stream as errors that handleErrors
                            // turns into warnings.
                            validateTimeWindow(selectedStartTime)
                        }
                        .withDefaultThreading()
                        .subscribe({ schedule ->
                            view?.showRefreshing(false, false)
                            view?.hideSchedulerWarning()
                            // The lambda's schedule parameter shadows the field. The slots come
                            // from the validated schedule, with the filter window from
                            // setFilterTime.
                            view?.initiateTimeSlot(schedule?.allAvailableTimes ?: emptyList(), filteredStartTime, filteredEndTime)
                        }, { error ->
                            handleErrors(error)
                        }))
            }
        } else {
            // Free-hand branch: merges every workspace's times and computes the widest
            // service-hour window across them.
            view?.showRefreshing(true, false)
            // Long.MAX_VALUE and 0 mark that no service hours were seen; the subscriber replaces a
            // remaining MAX_VALUE with the spec's start.
            var displayStartTime : Long = Long.MAX_VALUE
            var displayEndTime : Long = 0
            if (bookingRepo.planner.getSpec(specId).hasNonspecificBookings == true) {
                getNonSpecificResourceAvailability(selectedStartTime, nonSpecificResourceQuantity)
            } else {
                // The returned id is used both for the query and, in the subscriber, to read back
                // the edited spec's start and booking times.
                var currentSpecId = bookingRepo.planner.editor(specId).edit(BookingSchedulerViewModelLoadScheduleForWorkspaceNewSpecIdClosure2(selectedStartTime))
                val selectedLocation = VenueLocation.getVenueLocation(schedule?.locationId ?: -1)
                        ?: VenueLocation.getSelectedVenueLocation(app)
                dayDisposable.add(bookingRepo.getResourceAvailability(selectedLocation?.locationId ?: -1, currentSpecId, true)
                        .flatMap { availability ->
                            schedule?.booked = ArrayList()
                            schedule?.allAvailableTimes = ArrayList()
                            schedule?.bookings = ArrayList()
                            // Every availability entry and each of its workspaces contribute
                            // booked and available ranges, unlike the slot branch, which reads
                            // only the first entry.
                            availability.forEach {
                                it.workspaces?.forEach { workspaceAvailability ->
                                    if (bookingRepo.planner.getSpec(specId).hasNonspecificBookings != true
                                            || workspaceAvailability.workspaceId == bookingRepo.planner.getSpec(specId).selectedResource?.workspaceId) {
                                        workspaceAvailability.booked.forEach { availabilitySlots ->
                                            schedule?.booked?.add(availabilitySlots)
                                        }
                                        workspaceAvailability.allTimes.forEach { listOfAllTimes ->
                                            schedule?.allAvailableTimes?.add(listOfAllTimes)
                                        }
                                        // Once availableAllDay is true it stays true, so the
                                        // schedule is all-day if it started so or any workspace
                                        // reports it.
                                        if (schedule?.availableAllDay != null && schedule?.availableAllDay!! == false) {
                                            schedule?.availableAllDay = workspaceAvailability.availableAllDay ?: false
                                        }
                                        // Keeps the earliest service start and the latest service
                                        // end across workspaces, in epoch seconds.
                                        workspaceAvailability.serviceHoursTimes.forEach { serviceHour ->
                                            if (serviceHour.startTimeInSeconds < displayStartTime) {
                                                displayStartTime = serviceHour.startTimeInSeconds.toLong()
                                            }
                                            if (serviceHour.endTimeInSeconds > displayEndTime) {
                                                displayEndTime = serviceHour.endTimeInSeconds.toLong()
                                            }
                                        }
                                    }
                                }

                            }
                            schedule?.booked?.let { list ->
                                if (list.size > 1) {
                                    list.sortWith(BookingSchedulerViewModelLoadScheduleForWorkspaceSpecialInlinedSortByClosure4x1())
                                }
                            }
                            schedule?.allAvailableTimes?.let { list ->
                                if (list.size > 1) {
                                    list.sortWith(BookingSchedulerViewModelLoadScheduleForWorkspaceSpecialInlinedSortByClosure4x2())
                                }
                            }
                            // Runs the advance-limit and opening-hour checks on the merged lists
                            // before scheduler items are built.
                            validateTimeWindow(selectedStartTime)
                        }
                        .map { schedule ->
                            schedule.bookings = BookingScheduler.createSchedulerItemsFromAvailability(
                                    app,
                                    AppUtil.getVenueLocationTimezone(app, VenueLocation.getVenueLocation(schedule.locationId)),
                                    schedule.booked,
                                    schedule.allAvailableTimes,
                                    bookingRepo.planner.getSpec(specId).hasNonspecificBookings == true)
                            // The schedule is mutated and emitted as the same object.
                            schedule
                        }
                        .withDefaultThreading()
                        .subscribe({
                            view?.showRefreshing(false, false)
                            view?.hideSchedulerWarning()
                            // Reads the edited spec rather than the base spec, so its start
                            // reflects the selected day.
                            val bookingSpec = bookingRepo.planner.getSpec(currentSpecId)
                            // The visible end comes from the latest service end. With no service
                            // hours it is converted from 0.
                            var maximumEndTime : Int = AppUtil.getDayMinutesWithHour0As24(app, displayEndTime.toInt(), timezone)
                            // With no service hours at all, the view starts at the spec's own
                            // start.
                            if (displayStartTime == Long.MAX_VALUE) {
                                displayStartTime = bookingSpec.startTimeInSeconds.toLong()
                            }

                            var selectedStartTime :Int
                            // For today, a service start already in the past is moved to the
                            // current rounded-down time, so earlier hours are not shown. Other
                            // days start at the service start.
                            if (AppUtil.isToday(app,bookingSpec.startTimeInSeconds)) {
                                if (displayStartTime < AppUtil.getCurrentRoundDownTimeInterval()) {
                                    selectedStartTime = AppUtil.getDayMinutes(app, AppUtil.getCurrentRoundDownTimeInterval(), timezone)
                                } else {
                                    selectedStartTime = AppUtil.getDayMinutes(app, displayStartTime.toInt(), timezone)
                                }
                            } else {
                                selectedStartTime = AppUtil.getDayMinutes(app, displayStartTime.toInt(), timezone)
                            }

                            // When editing a booking on the shown day, the window is widened so
                            // the booking's own start and end stay visible even outside service
                            // hours.
                            if (bookingSpec.bookingId != null && bookingSpec.bookingStartTime != null && bookingSpec.bookingEndTime != null) {
                                if (AppUtil.isSameDay(app,  bookingSpec.startTimeInSeconds.toLong(), bookingSpec.bookingStartTime!!.toLong(), timezone )) {
                                    val bookingStartTime = AppUtil.getDayMinutes(app, bookingSpec.bookingStartTime!!, timezone)
                                    val bookingEndTime = AppUtil.getDayMinutesWithHour0As24(app, bookingSpec.bookingEndTime!!, timezone)
                                    if (bookingStartTime < selectedStartTime) {
                                        selectedStartTime = bookingStartTime
                                    }
                                    if (maximumEndTime < bookingEndTime) {
                                        maximumEndTime = bookingEndTime
                                    }
                                }
                            }
                            // Rounds the day-minute window outward to whole hours. For example,
                            // start 545 gives floor(545 / 60) = 9, so 540, and end 1000 gives
                            // ceil(16.67) = 17, so 1020.
                            val calculatedSelectedStartTime = (floor(selectedStartTime.toFloat() / 60)).toInt()
                            val calculatedMaximumEndTime = (ceil(maximumEndTime.toFloat() / 60)).toInt()
                            // The inner floor and ceil act on whole numbers and do not change
                            // them; the multiplication by 60 turns hours back into minutes.
                            view?.showAvailableTimeSlotsForBooking(floor(calculatedSelectedStartTime.toFloat()).toInt() * 60, ceil(calculatedMaximumEndTime.toFloat()).toInt() * 60, timezone, it.bookings)

                        }, { error ->
                            handleErrors(error)
                        }))

            }
        }
    }

    /**
     * Returns the quantity last stored by getNonSpecificResourceAvailability, or 1 before any
     * call.
     */
    override fun getNonSpecificResourceQuantity(): Int {
        return nonSpecificResourceQuantity
    }

    /**
     * Loads availability for a booking of resourceNumber interchangeable resources. It flattens
     * groups into their workspaces, lets BookingPlanner.calculateNonSpecificResource pick the
     * usable ones, stores that list for later booking, fills the schedule, validates it, and shows
     * slots or scheduler items.
     */
    override fun getNonSpecificResourceAvailability(selectedStartTime: Int, resourceNumber: Int) {
        nonSpecificResourceQuantity = resourceNumber
        // Also reached directly through the view interface, so it cancels any day load itself
        // instead of relying on loadScheduleForWorkspace.
        dayDisposable.clear()
        view?.showRefreshing(true, false)
        view?.updateBookNowButton(resourceNumber)
        // The spec is edited for the chosen start before either branch queries availability.
        val nonSpecificBookingSpecId = bookingRepo.planner.editor(specId).edit(BookingSchedulerViewModelGetNonSpecificResourceAvailabilityNewSpecIdClosure(selectedStartTime))
        val timeSelectionType = selectedResourceType?.timeSelectionType
        // The slot branch uses the schedule's location; the free-hand branch below always queries
        // the selected venue location.
        if (timeSelectionType == TimeSelectionType.TIME_SLOTS) {
            val selectedLocation = VenueLocation.getVenueLocation(schedule?.locationId ?: -1)
                    ?: VenueLocation.getSelectedVenueLocation(app)
            dayDisposable.add(bookingRepo.getResourceAvailability(selectedLocation?.locationId ?: -1, nonSpecificBookingSpecId, true)
                    .map { availability ->
                        val listWorkspaceAvailability = ArrayList<ResourceAvailability>()
                        // A group entry is replaced by its workspaces and a non-group entry is
                        // kept as it is, so the planner sees individual workspaces.
                        availability.forEach {
                            if (it.isGroup) {
                                it.workspaces?.forEach { workspaceAvailability ->
                                    listWorkspaceAvailability.add(workspaceAvailability)
                                }
                            } else {
                                listWorkspaceAvailability.add(it)
                            }
                        }
                        // The requested quantity and time selection type are passed to
                        // BookingPlanner.calculateNonSpecificResource; its output replaces
                        // nonSpecificResourceList in the next step.
                        return@map BookingPlanner.calculateNonSpecificResource(app,
                                listWorkspaceAvailability,
                                resourceNumber,
                                selectedResourceType?.timeSelectionType)
                    }
                    .flatMap { listWorkspaceAvailability ->
                        nonSpecificResourceList = listWorkspaceAvailability
                        // Only the first planner entry feeds the schedule here, and the lists are
                        // not sorted on this path.
                        schedule?.booked = ArrayList()
                        schedule?.allAvailableTimes = ArrayList()
                        listWorkspaceAvailability.firstOrNull()?.let { workspaceAvailability ->
                            workspaceAvailability.booked?.forEach { availabilitySlots ->
                                schedule?.booked?.add(availabilitySlots)
                            }
                        }
                        listWorkspaceAvailability.firstOrNull()?.let { workspaceAvailability ->
                            workspaceAvailability.availableTimeSlots?.forEach { listOfAllTimes ->
                                schedule?.allAvailableTimes?.add(listOfAllTimes)
                            }
                        }
                        // Assigning through schedule?. does nothing when schedule is null;
                        // otherwise a false all-day flag takes the first entry's value, or false.
                        if (schedule == null || (schedule != null && !schedule?.availableAllDay!!)) {
                            schedule?.availableAllDay = listWorkspaceAvailability.firstOrNull()?.availableAllDay ?: false
                        }
                        // An error here, for example a closed workspace, skips the subscriber and
                        // goes to the error branch below.
                        validateTimeWindow(selectedStartTime)
                    }
                    .withDefaultThreading()
                    .subscribe({
                        view?.hideSchedulerWarning()
                        // The slots shown come from the stored planner result, not from the
                        // schedule lists that were just validated.
                        val workspaceAvailability = nonSpecificResourceList.firstOrNull()
                        view?.initiateTimeSlot(workspaceAvailability?.availableTimeSlots ?: emptyList(), filteredStartTime, filteredEndTime)
                        if (nonSpecificResourceList.isNotEmpty()) {
                            view?.initiateResourceViewPager(nonSpecificResourceList.first(),
                                    nonSpecificResourceList.first().workspaces)
                        }
                        // If the resource count is still missing, the indicator is left on and
                        // getBookMultipleButtonInfo hides it when its fetch completes.
                        if (bookMultipleButtonInfoLoaded) {
                            view?.showRefreshing(false, false)
                        } else {
                            getBookMultipleButtonInfo()
                        }

                    }, { error ->
                        if (!bookMultipleButtonInfoLoaded) {
                            // Keeps the indicator while the button count is still being fetched,
                            // and still fetches it, so the button appears even when the day failed
                            // validation.
                            handleErrors(error, false)
                            getBookMultipleButtonInfo()
                        } else {
                            handleErrors(error, true)
                        }
                    }))


        } else {
            // Free-hand branch: merges booked and available ranges from every planner entry, then
            // builds scheduler items like the specific load.
            val selectedLocation = VenueLocation.getSelectedVenueLocation(app)
            dayDisposable.add(bookingRepo.getResourceAvailability(selectedLocation?.locationId ?: -1, nonSpecificBookingSpecId, true).map { availability ->
                val listWorkspaceAvailability = ArrayList<ResourceAvailability>()
                availability.forEach {
                    if (it.isGroup) {
                        it.workspaces?.forEach { workspaceAvailability ->
                            listWorkspaceAvailability.add(workspaceAvailability)
                        }
                    } else {
                        listWorkspaceAvailability.add(it)
                    }
                }
                return@map BookingPlanner.calculateNonSpecificResource(app,
                        listWorkspaceAvailability, resourceNumber, selectedResourceType?.timeSelectionType)
            }
                    .flatMap { listWorkspaceAvailability ->
                        nonSpecificResourceList = listWorkspaceAvailability
                        schedule?.booked = ArrayList()
                        schedule?.allAvailableTimes = ArrayList()
                        // An all-day flag from any entry is enough to make the schedule all-day.
                        listWorkspaceAvailability.forEach { workspaceAvailability ->
                            workspaceAvailability.booked.forEach { availabilitySlots ->
                                schedule?.booked?.add(availabilitySlots)
                            }
                            workspaceAvailability.allTimes.forEach { listOfAllTimes ->
                                schedule?.allAvailableTimes?.add(listOfAllTimes)
                            }
                            if (schedule == null || (schedule != null && !schedule?.availableAllDay!!)) {
                                schedule?.availableAllDay = workspaceAvailability.availableAllDay ?: false
                            }
                        }
                        schedule?.booked?.let { list ->
                            if (list.size > 1) {
                                list.sortWith(BookingSchedulerViewModelGetNonSpecificResourceAvailabilitySpecialInlinedSortByClosure6x1())
                            }
                        }
                        schedule?.allAvailableTimes?.let { list ->
                            if (list.size > 1) {
                                list.sortWith(BookingSchedulerViewModelGetNonSpecificResourceAvailabilitySpecialInlinedSortByClosure6x2())
                            }
                        }
                        // Checks the merged, sorted lists; the window it stamps is what the
                        // subscriber below shows.
                        validateTimeWindow(selectedStartTime)
                    }
                    .map { schedule ->
                        schedule.bookings = BookingScheduler.createSchedulerItemsFromAvailability(
                                app,
                                AppUtil.getVenueLocationTimezone(app, VenueLocation.getVenueLocation(schedule.locationId)),
                                schedule.booked,
                                schedule.allAvailableTimes,
                                bookingRepo.planner.getSpec(specId).hasNonspecificBookings == true)
                        schedule
                    }
                    .withDefaultThreading()
                    .subscribe({
                        view?.hideSchedulerWarning()
                        // Uses the day-minute window from validateTimeWindow directly, without the
                        // hour rounding that the specific free-hand load applies.
                        view?.showAvailableTimeSlotsForBooking(it.startTimeInDayMinute,
                                it.endTimeInDayMinute, timezone, it.bookings)
                        if (nonSpecificResourceList.isNotEmpty()) {
                            view?.initiateResourceViewPager(nonSpecificResourceList.first(),
                                    nonSpecificResourceList.first().workspaces)
                        }
                        if (bookMultipleButtonInfoLoaded) {
                            view?.showRefreshing(false, false)
                        } else {
                            getBookMultipleButtonInfo()
                        }
                    },
                            { error ->
                                if (!bookMultipleButtonInfoLoaded) {
                                    handleErrors(error, false)
                                    getBookMultipleButtonInfo()
                                } else {
                                    handleErrors(error, true)
                                }
                            }))

        }
    }

    /**
     * Picks the concrete workspaces for a non-specific booking covering check-in to check-out, and
     * writes their ids into the schedule as a side effect. Returns null when no non-specific
     * result is loaded, which leaves the schedule's ids unchanged.
     */
    fun setNonSpecificResources(checkInTimestamp: Int, checkOutTimeStamp: Int): List<ResourceAvailability>? {
        return if (nonSpecificResourceList.isEmpty()) {
            null
        } else {
            val startTime = checkInTimestamp
            val endTime = checkOutTimeStamp
            val resourceList = ArrayList<ResourceAvailability>()
            // In slot mode a workspace qualifies only with a slot whose start and end equal the
            // requested ones exactly.
            if (selectedResourceType?.timeSelectionType == TimeSelectionType.TIME_SLOTS) {
                nonSpecificResourceList.forEach { workspaceAvailability ->
                    workspaceAvailability.workspaces?.forEach {
                        var isSlotAvailable = false
                        it.availableTimeSlots?.forEach {
                            if (startTime.toLong() == it.startTimeInSeconds && endTime.toLong() == it.endTimeInSeconds) {
                                isSlotAvailable = true
                            }
                        }
                        if (isSlotAvailable) {
                            // Takes workspaces in iteration order until the quantity is reached.
                            // With quantity 2 and three matching workspaces, the first two are
                            // chosen.
                            if (resourceList.size < nonSpecificResourceQuantity) {
                                resourceList.add(it)
                            }
                        }
                    }
                }
            } else {
                // In free-hand mode a workspace qualifies if any single available range contains
                // the whole request. A request of 10:00–12:00 fails against ranges 10:00–11:00 and
                // 11:00–12:00.
                nonSpecificResourceList.forEach { workspaceAvailability ->
                    workspaceAvailability.workspaces?.forEach {
                        var isSlotAvailable = false
                        it.allTimes.forEach {
                            if (startTime >= it.startTimeInSeconds && endTime <= it.endTimeInSeconds) {
                                isSlotAvailable = true
                            }
                        }
                        if (isSlotAvailable) {
                            if (resourceList.size < nonSpecificResourceQuantity) {
                                resourceList.add(it)
                            }

                        }
                    }
                }
            }
            // The shared id list is cleared in place. If nothing matched, the schedule is left
            // with no workspace ids.
            schedule?.workspaceId?.clear()
            resourceList.forEach {
                schedule?.workspaceId?.add(it.resourceId)
            }
             return resourceList.toList()
        }
    }


    /**
     * Validates the chosen time range against the repository and reports the resulting cost to the
     * view. The non-specific pick runs first, so getSchedule emits the workspace ids that were
     * just chosen.
     */
    override fun validateRoomBooking(checkInTimestamp: Int, checkOutTimeStamp: Int) {
        val duration = checkOutTimeStamp - checkInTimestamp
        view?.showRefreshing(true, false)
        // The picked list, possibly null, is passed on to the closure that builds the validation
        // result.
        val bookingSpecList = setNonSpecificResources(checkInTimestamp, checkOutTimeStamp)
        // Duration is in seconds. The venue id and the schedule's workspace ids identify what is
        // booked, and the remaining arguments are fixed values.
        disposable.add(getSchedule()
                .flatMap { bookingRepo.validateBooking(venueRepo.venueId.toString(), it.workspaceId, null, checkInTimestamp, null, duration, null, null, false, true) }
                .flatMap {
                    // The best member plan from the response becomes the schedule's payment
                    // method, so later dialogs and bookings use it.
                    schedule?.method = BookingPaymentMethod.of(it.bestMemberPlan)
                    Flowable.just(it)
                }
                .map(BookingSchedulerViewModelValidateRoomBookingClosure3(this, bookingSpecList, checkInTimestamp, duration))
                .withDefaultThreading()
                .logErrors()
                .subscribe({
                    view?.showRefreshing(false, false)
                    view?.onRoomBookingValidated(it)
                }, {
                    view?.showRefreshing(false, false)
                    view?.onBookingValidationError(it, false)
                }))
    }

    /**
     * Runs the same validation as validateRoomBooking and then either asks the view to confirm a
     * paid booking or books a free one at once.
     */
    override fun createRoomBooking(checkInTimestamp: Int, checkOutTimeStamp: Int) {
        view?.showRefreshing(true,true)
        val duration = checkOutTimeStamp - checkInTimestamp
        // Called for its side effect on the schedule's workspace ids; the returned list is not
        // used here.
        setNonSpecificResources(checkInTimestamp, checkOutTimeStamp)
        disposable.add(getSchedule()
                .flatMap { bookingRepo.validateBooking(venueRepo.venueId.toString(), it.workspaceId, null, checkInTimestamp, null, duration, null, null, false, true) }
                .flatMap {
                    schedule?.method = BookingPaymentMethod.of(it.bestMemberPlan)
                    Flowable.just(it)
                }
                .withDefaultThreading()
                .logErrors()
                .subscribe({
                    // A null first total counts as 0, so only a positive total shows the dialog
                    // with the payment method just set. Neither branch turns off the indicator
                    // here; createBooking does so when it finishes.
                    if ((it.first()?.total ?: 0f) > 0) {
                        view?.showCreateBookingDialog(checkInTimestamp,checkOutTimeStamp,it,schedule?.method)
                    } else {
                        createBooking(checkInTimestamp,checkOutTimeStamp,it)
                    }
                }, {
                    view?.showRefreshing(false, false)
                    view?.onBookingValidationError(it, true)

                }))
    }

    /**
     * Turns the validated costs into a booking request through the closure and submits it. The
     * error callback reports through onBookingValidationError with the same flag as
     * createRoomBooking.
     */
    override fun createBooking(checkInTimestamp: Int, checkOutTimeStamp: Int, cost: BookingCosts) {
        // Picks the resources again from the stored non-specific result, so the booking uses the
        // same rule as validation, for the same times.
        val listResource = setNonSpecificResources(checkInTimestamp, checkOutTimeStamp)
        // The closure receives the duration in seconds, check-out minus check-in.
        disposable.add(Flowable.just(cost)
                .map(BookingSchedulerViewModelCreateBookingClosure(this, listResource, checkInTimestamp, checkOutTimeStamp - checkInTimestamp))
                .flatMap { bookingRepo.createBooking(it) }
                .withDefaultThreading()
                .logErrors()
                .subscribe({
                    view?.onBookingCreated(it)
                    view?.showRefreshing(false,true)
                }, {
                    view?.showRefreshing(false, false)
                    view?.onBookingValidationError(it, true)
                }))
    }


    /**
     * Returns whichever zone is current, which is the booking location's zone after
     * initExistingBooking.
     */
    override fun getTimeZone(): TimeZone {
        return timezone
    }

    /**
     * Fetches bookings for the schedule's first workspace only, using -1 when there is none, and
     * maps them into a schedule through the closure.
     */
    private fun getAvailableSlots(schedule: WorkspaceSchedule): Flowable<WorkspaceSchedule> {
        return bookingRepo.getBookingsForWorkspace(
                schedule.workspaceId.firstOrNull() ?: -1, schedule.startTimeInSeconds,
                timezone)
                .map(BookingSchedulerViewModelGetAvailableSlotsClosure(schedule))
    }

    /**
     * Checks the schedule for the given start in this order: maximum advance, minimum advance, any
     * available range, and a non-empty day window. It throws a specific exception for the first
     * failure. On success it stamps startTimeInDayMinute and endTimeInDayMinute and emits the same
     * schedule object.
     */
    private fun validateTimeWindow(startTime: Int): Flowable<WorkspaceSchedule> {
        return getSchedule()
                .map {
                    // The end-minute conversion uses the booking location's zone, while the start
                    // below uses the timezone field.
                    val selectedLocation = bookingLocation
                            ?: VenueLocation.getSelectedVenueLocation(app)
                    val bookingTimezone = AppUtil.getVenueLocationTimezone(app, selectedLocation)
                    // A null unit is passed as it is to BookingScheduler and becomes $UNKNOWN only
                    // in the exception.
                    if (BookingScheduler.maxAdvancedBookingOffWorkspaceDayLimit(
                                    app,
                                    it.maxAdvanceBooking,
                                    it.maxAdvanceBookingUnit,
                                    startTime
                            )) {
                        throw MaxAdvancedBookingException("", it.maxAdvanceBooking, it.maxAdvanceBookingUnit ?: TimeUnit.`$UNKNOWN`)
                    }
                    if (BookingScheduler.minAdvancedBookingOffWorkspaceDayLimit(
                                    app,
                                    it.minAdvanceBooking,
                                    it.minAdvanceBookingUnit,
                                    startTime
                            )) {
                        throw MinAdvancedBookingException("", it.minAdvanceBooking, it.minAdvanceBookingUnit
                                ?: TimeUnit.`$UNKNOWN`)
                    }
                    // With no available ranges the day counts as closed.
                    if (it.allAvailableTimes.isEmpty()) {
                        throw WorkspaceClosedException()
                    } else {
                        // The start comes from the first range, which the sorted loads put first,
                        // together with the all-day flag and the requested start.
                        val availableStartTime = BookingScheduler.calculateAvailableStartMinute(app,
                                timezone, it.allAvailableTimes.firstOrNull(),
                                it.availableAllDay, startTime)
                        // The end comes from the last range, and a missing range or end becomes 0.
                        var endTime = AppUtil.getDayMinutes(app,it.allAvailableTimes.lastOrNull()?.endTimeInSeconds?.toInt()?:0,bookingTimezone)
                        // Day minute 0 is read as 24 * 60 = 1440, so a range ending at the day
                        // boundary gives a full day rather than an end at the start.
                        if (endTime == 0){
                            endTime = 24*60
                        }
                        // Equal start and end minutes leave nothing bookable, which is reported as
                        // off venue hours.
                        if (availableStartTime == endTime) {
                            throw BookingOffVenueHoursException()
                        } else {
                            // Load subscribers read these fields, and the free-hand flows use them
                            // to size the view.
                            it.startTimeInDayMinute = availableStartTime
                            it.endTimeInDayMinute = endTime
                            it
                        }
                    }
                }
    }

    /**
     * Copies the field into a local so the null check holds for the Flowable created from it.
     */
    private fun getSchedule(): Flowable<WorkspaceSchedule> {
        val schedule = this.schedule
        return if (schedule == null) {
            Flowable.error(IllegalStateException("Scheduler not initialized! Call init() first."))
        } else Flowable.just(schedule)
    }

    /**
     * Logs the error and maps it to a view reaction; the first matching branch of the when wins.
     * Pass hideLoadingIndicator = false to keep the spinner when another request is still running.
     */
    private fun handleErrors(t: Throwable, hideLoadingIndicator: Boolean = true) {
        Timber.e(t, "Error in booking scheduler occurred!")
        if (hideLoadingIndicator) {
            view?.showRefreshing(false, false)
        }
        var stringTimeAllowed = ""
        when (t) {
            is MaxAdvancedBookingException -> {
                // For SECOND limits, the seconds are truncated to whole hours: 5400 s gives "1
                // hour", 7200 s gives "2 hours", and 1800 s gives "0 hour".
                if (t.maxAdvancedUnit == TimeUnit.SECOND) {
                    val hourLimit = java.util.concurrent.TimeUnit.SECONDS.toHours(t.maxAdvanced.toLong())
                    stringTimeAllowed = if (hourLimit <= 1) {
                        hourLimit.toString() + " hour"
                    } else {
                        hourLimit.toString() + " hours"
                    }
                } else if (t.maxAdvancedUnit == TimeUnit.DAY) {
                    // For DAY limits the count is used as it is; any other unit leaves the text
                    // empty.
                    stringTimeAllowed = if (t.maxAdvanced <= 1) {
                        t.maxAdvanced.toString() + " day"
                    } else {
                        t.maxAdvanced.toString() + " days"
                    }
                }
                view?.showSchedulerWarning(WarningMessageLayout.MessageType.MAX_ADVANCED_VENUE_OFF_DAY_LIMIT, stringTimeAllowed)
            }
            is MinAdvancedBookingException -> {
                // Minimum-advance text is built the same way as the maximum-advance text above.
                if (t.minAdvancedUnit == TimeUnit.SECOND) {
                    val hourLimit = java.util.concurrent.TimeUnit.SECONDS.toHours(t.minAdvanced.toLong())
                    stringTimeAllowed = if (hourLimit <= 1) {
                        hourLimit.toString() + " hour"
                    } else {
                        hourLimit.toString() + " hours"
                    }
                } else if (t.minAdvancedUnit == TimeUnit.DAY) {
                    stringTimeAllowed = if (t.minAdvanced <= 1) {
                        t.minAdvanced.toString() + " day"
                    } else {
                        t.minAdvanced.toString() + " days"
                    }
                }
                view?.showSchedulerWarning(WarningMessageLayout.MessageType.MIN_ADVANCED_VENUE_OFF_DAY_LIMIT, stringTimeAllowed)
            }
            is WorkspaceClosedException -> {
                // Closed and off-hours warnings carry no extra text.
                view?.showSchedulerWarning(WarningMessageLayout.MessageType.VENUE_CLOSED, "")
            }
            is BookingOffVenueHoursException -> {
                view?.showSchedulerWarning(WarningMessageLayout.MessageType.VENUE_OFF_HOUR, "")
            }
            is BookingSpecExpiredException -> {
                // Expired specs, illegal state and invalid arguments end initialization rather
                // than showing a warning.
                view?.onInitializationError(t)
            }
            is IllegalStateException -> {
                view?.onInitializationError(t)
            }
            is IllegalArgumentException -> {
                view?.onInitializationError(t)
            }
            else -> {
                view?.showAvailabilityError(t)
            }
        }
    }

    /**
     * Mutable working state for one scheduler day. The times are epoch seconds and the two
     * day-minute fields stay -1 until validateTimeWindow succeeds. The load pipelines replace
     * booked, allAvailableTimes and bookings, setNonSpecificResources rewrites workspaceId in
     * place, and a new start time needs a new instance because that field is a val.
     */
    internal data class WorkspaceSchedule(
            val startTimeInSeconds: Int,
            val workspaceId: ArrayList<Int>,
            val locationId: Int,
            val minimumBookingInMinutes: Int,
            val maximumBookingMinutes: Int,
            var availableAllDay: Boolean,
            val minAdvanceBooking: Int,
            val maxAdvanceBooking: Int,
            val minAdvanceBookingUnit: TimeUnit?,
            val maxAdvanceBookingUnit: TimeUnit?,
            val timezone: TimeZone,
            var method: BookingPaymentMethod,
            var allAvailableTimes: ArrayList<ResourceAvailability.Times>,
            var booked: ArrayList<ResourceAvailability.Times>,
            var startTimeInDayMinute: Int = -1,
            var endTimeInDayMinute: Int = -1,
            var bookings: List<SchedulerItemInfo> = emptyList())
}

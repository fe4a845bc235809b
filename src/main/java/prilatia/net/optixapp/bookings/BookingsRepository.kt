/*
 * Plans, validates, creates, changes and lists bookings for the current venue. It keeps plans in a
 * BookingPlanner, runs Apollo GraphQL queries and mutations as RxJava streams, and uses a REST
 * BookingAPI for one workspace's schedule. Reads of availability and active bookings try
 * BookingInMemoryCache first and fall back to the network, and network results are written back
 * into that cache. Every write goes through createBookingInput, which turns flat arguments into
 * one BookingSetInput, then through a draft or commit operation whose GraphQL errors become
 * exceptions and analytics events. A spec id from a plan method is the handle that availability
 * lookups and createBooking(specId) read from, and the public create, extend and cancel paths
 * clear the cache so later reads refetch.
 */
package prilatia.net.optixapp.bookings

import android.content.Context
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.rx2.Rx2Apollo
import io.reactivex.Flowable
import io.reactivex.Single
import java.math.BigDecimal
import java.util.TimeZone
import retrofit2.Retrofit
import prilatia.net.optixapp.BookingQuery
import prilatia.net.optixapp.BookingSetInviteeStatusMutation
import prilatia.net.optixapp.BookingsCommitQueryMutation
import prilatia.net.optixapp.BookingsDraftQuery
import prilatia.net.optixapp.BookingsQuery
import prilatia.net.optixapp.FeaturesVersion
import prilatia.net.optixapp.ResourceAvailabilityGroupQuery
import prilatia.net.optixapp.ResourceTypesQuery
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.bookings.model.BookingCosts
import prilatia.net.optixapp.bookings.model.BookingRecurrence
import prilatia.net.optixapp.bookings.model.RecurrenceConflictItem
import prilatia.net.optixapp.bookings.model.RecurrenceFrequency
import prilatia.net.optixapp.bookings.model.ResourceAvailability
import prilatia.net.optixapp.bookings.model.ResourceType
import prilatia.net.optixapp.bookings.model.convertToResourceType
import prilatia.net.optixapp.bookings.model.parseRecurrence
import prilatia.net.optixapp.dataModels.Allowance
import prilatia.net.optixapp.dataModels.BookingCost
import prilatia.net.optixapp.dataModels.BookingInfo
import prilatia.net.optixapp.dataModels.SchedulerItemInfo
import prilatia.net.optixapp.dataModels.convertToBookingCost
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.dataModels.switchPaymentInfo
import prilatia.net.optixapp.doorAccess.DoorAccessService
import prilatia.net.optixapp.persistence.MemoryCache
import prilatia.net.optixapp.type.AccountInput
import prilatia.net.optixapp.type.AllowanceUsageInput
import prilatia.net.optixapp.type.BookingAsType
import prilatia.net.optixapp.type.BookingExperience
import prilatia.net.optixapp.type.BookingInviteeInput
import prilatia.net.optixapp.type.BookingOrder
import prilatia.net.optixapp.type.BookingPaymentInput
import prilatia.net.optixapp.type.BookingPreferencesInput
import prilatia.net.optixapp.type.BookingRecurrenceInput
import prilatia.net.optixapp.type.BookingSetElementInput
import prilatia.net.optixapp.type.BookingSetInput
import prilatia.net.optixapp.type.InviteeStatus
import prilatia.net.optixapp.type.PaymentCalculateMode
import prilatia.net.optixapp.type.RecurrencePartsInput
import prilatia.net.optixapp.type.RecurrenceScope
import prilatia.net.optixapp.type.ResourceAvailabilityInput
import prilatia.net.optixapp.type.ResourceSearchInput
import prilatia.net.optixapp.user.AuthManager
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.AppUtil.getCalendarInstance
import prilatia.net.optixapp.utilities.AppUtil.isNull
import prilatia.net.optixapp.utilities.GraphqlException
import prilatia.net.optixapp.utilities.TimeSource
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics.Companion.trackError
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics.Companion.trackEvent
import prilatia.net.optixapp.utilities.invalidArg
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.VenueManager
import prilatia.net.optixapp.venue.venueId

/**
 * Shared entry point for booking data. The cache, the planner and the REST client are built here
 * from the injected dependencies, while Apollo calls use the apollo client directly.
 * venueManager.venueId is read on each call, so queries always target the venue that is current at
 * that moment.
 */
class BookingsRepository(private val app: PrilatiaApplication, retrofit: Retrofit,
                         memoryCache: MemoryCache, authManager: AuthManager, private val venueManager: VenueManager, val apollo: ApolloClient) {
    /**
     * Tells createBookingInput which fields to set. VALIDATE can leave payment to the server,
     * CREATE sends payment and invitees, CANCEL and ENDED flag an existing booking, and UPDATE
     * changes times, title, notes or invitees of an existing booking.
     */
    enum class BookingType {
        VALIDATE, CREATE, CANCEL, ENDED, UPDATE
    }


    /**
     * One clock shared by the cache and the planner, so cache expiry and plan start times agree
     * with the checkin comparison in cancelBooking.
     */
    private val timeSource = TimeSource()
    private val bookingsLocalStorage = BookingInMemoryCache(memoryCache, timeSource)
    private val bookingAPI = BookingAPI(retrofit, app, authManager, venueManager)
    /**
     * Public so callers can edit a spec in place; later calls reread that same spec through
     * getPlannedBooking.
     */
    val planner = BookingPlanner(timeSource)

    /**
     * Starts a new plan limited to the given resource type ids and returns its spec id. The
     * default start time is computed again on every call that omits it, so two calls a minute
     * apart can get different defaults.
     */
    fun planResourceTypeListBooking(startTime: Int = BookingScheduler.calculateFirstPossibleStartTimestampForToday(app, true), resourceTypeList: ArrayList<String>): Int {
        return planner.newResourceSpec(venueManager.venueId.toString(),startTime, resourceTypeList)
    }

    /**
     * Same as planResourceTypeListBooking but with no resource type limit; the returned id is what
     * getResourceAvailability and createBooking(specId) expect.
     */
    fun planResourceBooking(startTime: Int = BookingScheduler.calculateFirstPossibleStartTimestampForToday(app, true)): Int {
            return planner.newResourceSpec(venueManager.venueId.toString(),startTime)
    }

    /**
     * The spec is looked up when this method is called, not when the Flowable is subscribed, so
     * edits made to the planner after the call but before subscription are still visible only
     * because the same spec object is shared.
     */
    fun getPlannedBooking(specId: Int): Flowable<BookingPlanner.BookingSpec> = Flowable.just(planner.getSpec(specId))

    fun invalidateActiveBooking() {
        bookingsLocalStorage.invalidateActiveBooking()
    }

    fun invalidateMemory() {
        bookingsLocalStorage.invalidateMemory()
    }

    /**
     * With omitCache false, concat subscribes to the cache first and take(1) keeps only its first
     * list, so the network is hit only when the cache completes without emitting. With omitCache
     * true the cache is skipped and the remote call's result overwrites it through
     * saveAvailableResources.
     */
    fun getResourceAvailability(locationId : Int , specId: Int, omitCache : Boolean = false): Flowable<List<ResourceAvailability>> {
        val cached = getPlannedBooking(specId).flatMap{ spec -> bookingsLocalStorage.getResourceAvailability(spec) }
        val remote = getPlannedBooking(specId).flatMap{ spec -> remoteGetWorkspacesAvailability(locationId, spec) }
        val ret = if (omitCache) remote else Flowable.concat(cached, remote).take(1)
        return ret.withDefaultThreading()
    }

    /**
     * Cache-first like getResourceAvailability. The remote branch asks for in-progress bookings
     * with no time bounds, page 1 of 50, wraps each item with the current user id so BookingInfo
     * can tell the user's role, and stores the list before returning it.
     */
    fun getActiveBookings(context: Context, invalidateCache: Boolean): Flowable<List<BookingInfo>> {
        val cached = bookingsLocalStorage.getActiveBookings()
        // The two -1 values fail the greater-than-zero checks in getBookingList, so no
        // start_timestamp filter is sent; active=true adds in_progress and drops completed
        // bookings.
        val remote = getBookingList(-1, -1, 50, 1, null, true)
                .toFlowable()
                .map { bookings ->
                    val myBookings : MutableList<BookingInfo> = mutableListOf()
                    val currentUserId = APIAuthService.getUserId(app)
                    for(bookingData in bookings.data()) {
                        myBookings.add(BookingInfo(context, bookingData, currentUserId))
                    }
                    myBookings.toList()
                }
                .doOnNext { bookings -> bookingsLocalStorage.saveActiveBookings(bookings) }
        val ret = if (invalidateCache) remote else Flowable.concat(cached, remote).take(1)
        return ret.withDefaultThreading()
    }

    /**
     * Chooses the operation by time. With checkinTime 1000 and now 900 the booking has not
     * started, so it is cancelled; with now 1100 it is ended instead. On success the whole cache
     * is cleared so lists and availability refetch.
     */
    fun cancelBooking(booking: BookingInfo, changeMultipleBooking: Boolean): Flowable<Boolean> {
        val op = if (booking.checkinTime > timeSource.currentTimeSeconds()) cancelBooking(booking.bookingId, booking.organizationId, booking.recurrence, changeMultipleBooking) else endBooking(booking.bookingId, booking.organizationId, booking.recurrence)
        return op
                .doOnSuccess { invalidateMemory() }
                .onErrorResumeNext(BookingsRepositoryCancelBookingClosure2)
                .toFlowable()
    }

    /**
     * Builds the single BookingSetInput used by validate, create, cancel, end and update. Either
     * startInSeconds or bookingId must be given. A new booking (no bookingId) gets an owner and
     * possibly an account, each resource id becomes one element with times and payment, an
     * existing booking with no resources becomes one element carrying its id, and a recurrence and
     * title or notes are added when present.
     */
    private fun createBookingInput(bookingType: BookingType,
            resourceIds: List<Int>?,
            userId: Int,
            memberId: Int? = null,
            accountId: Int? = null,
            startInSeconds: Int? = null,
            bookingId: Int? = null,
            duration: Int? = null,
            allowanceId: String? = null,
            title: String? = null,
            notes: String? = null,
            onlineMeeting: Boolean? = null,
            participants: List<String?>? = null,
            bookingRecurrence: BookingRecurrence? = null,
            bookingConflicts: List<Int>? = null,
            changeMultipleBooking: Boolean = false,
            consumeV2: Double? = null,
            useBestPlan: Boolean): BookingSetInput {
        // Without a start or an id the server cannot place or find the booking, so the call fails
        // here before any request is built.
        if (startInSeconds == null && bookingId == null) {
            invalidArg("You must pass either start time or booking ID")
        }
        // A null duration counts as 0 and passes; only a negative value is rejected.
        if ((duration ?: 0) < 0) {
            invalidArg("Duration must be greater than 0")
        }
        val bookingSetInputBuilder = BookingSetInput.builder()
        // Owner and account are only set for new bookings; for an existing bookingId the server
        // already knows them.
        if (bookingId == null) {
            val accountBuilder = AccountInput.builder()
            // Because && binds before ||, this branch runs when best plan is requested during
            // validation, or when no account was chosen at all. Example: useBestPlan false,
            // VALIDATE, accountId 7 goes to the else branch and sends account_id "7"; useBestPlan
            // true, CREATE, accountId null comes here.
            if (useBestPlan && bookingType == BookingType.VALIDATE || accountId == null) {
                // without an account, the member is only attached when no best plan is requested
                if (useBestPlan == false && memberId != null) {
                    accountBuilder.member_id(memberId.toString())
                    bookingSetInputBuilder.account(accountBuilder.build())
                }
            } else {
                accountBuilder.account_id(accountId.toString())
                bookingSetInputBuilder.account(accountBuilder.build())
            }
            bookingSetInputBuilder.owner_user_id(userId.toString())
        }
        val bookingPreferenceInputBuilder = BookingPreferencesInput.builder()
        // Start and end are only sent as preferences with a positive duration. Example: start 1000
        // and duration 1800 give end_timestamp 2800; duration 0 sends neither.
        if (startInSeconds != null && duration != null && duration > 0) {
            bookingPreferenceInputBuilder.start_timestamp(startInSeconds)
            bookingPreferenceInputBuilder.end_timestamp(startInSeconds + duration)
        }
        if (duration != null && duration > 0) {
            bookingPreferenceInputBuilder.duration_sec(duration)
        }
        // Booking several resources at once asks the server for that many at the same start with
        // one shared allowance. Example: ids [4, 9, 12] give required_count 3.
        if ((resourceIds?.size ?: 0) > 1) {
            bookingPreferenceInputBuilder.required_count(resourceIds?.size)
            bookingPreferenceInputBuilder.required_start_timestamp(startInSeconds)
            bookingPreferenceInputBuilder.use_same_allowance(true)
        }
        // One element per resource id; the same times, payment and invitees are copied into each.
        val listbookingSetElementInput: MutableList<BookingSetElementInput?> = ArrayList()
        if (resourceIds != null) {
            for (resourceId in resourceIds) {
                val bookingSetElementInputBuilder = BookingSetElementInput.builder()
                bookingSetElementInputBuilder.resource_id(arrayListOf(resourceId.toString()))
                // For new bookings bookingId is null, so booking_id is set to null on each
                // element.
                bookingSetElementInputBuilder.booking_id(bookingId?.toString())
                if (startInSeconds != null) {
                    bookingSetElementInputBuilder.start_timestamp(startInSeconds)
                    if (duration != null) {
                        bookingSetElementInputBuilder.end_timestamp(startInSeconds + duration)
                    }
                }
                // The only case that skips payment and invitees is validating with best plan,
                // which leaves the choice of payment to the server so it can rank the options
                // returned in available_payments.
                if (useBestPlan == false || (useBestPlan == true && bookingType != BookingType.VALIDATE)) {
                    val paymentInputBuilder = BookingPaymentInput.builder()
                    // Two plan models are supported, chosen by the feature version string. Outside
                    // version "1", NO_ALLOWANCE is requested when no allowance is chosen or when a
                    // non-validate call has no consumeV2; otherwise calculate is left unset.
                    if (FeaturesVersion.with(app).getFeatureVersion("features_version.plan_version") != "1") {
                        if (allowanceId == null || isNull(allowanceId) || (bookingType != BookingType.VALIDATE && consumeV2 == null)) {
                            paymentInputBuilder.calculate(PaymentCalculateMode.NO_ALLOWANCE)
                        }
                    } else {
                        // Under plan version "1" a chosen allowance is pinned with FIXED_ALLOWANCE
                        // and listed as the only allowance usage; without one, NO_ALLOWANCE is
                        // requested.
                        if (allowanceId == null || isNull(allowanceId)) {
                            paymentInputBuilder.calculate(PaymentCalculateMode.NO_ALLOWANCE)
                        } else {
                            paymentInputBuilder.calculate(PaymentCalculateMode.FIXED_ALLOWANCE)
                            val listAllowanceInput: MutableList<AllowanceUsageInput?> = ArrayList()
                            listAllowanceInput.add(AllowanceUsageInput.builder().allowance_id(allowanceId).build())
                            paymentInputBuilder.allowance_usage(listAllowanceInput)
                        }
                    }
                    bookingSetElementInputBuilder.payment(paymentInputBuilder.build())
                    // Only true requests an online meeting; false and null both leave the field
                    // unset.
                    if(onlineMeeting == true) bookingSetElementInputBuilder.create_online_meeting(true)
                    val invitees = ArrayList<BookingInviteeInput>()
                    // Each participant string becomes one invitee by email; invitees are only
                    // attached when the list is non-empty, so an empty or null list leaves the
                    // field unset.
                    participants?.map {
                        BookingInviteeInput.builder().email(it).build()
                    }?.toCollection(invitees)

                    if(invitees.size > 0) bookingSetElementInputBuilder.invitees(invitees)
                }

                listbookingSetElementInput.add(bookingSetElementInputBuilder.build())
            }
        }
        // Cancel, end and update pass no resources, so they reach this branch and send a single
        // element identified by the booking id, with new times only when a start is given.
        if ((resourceIds == null || resourceIds.isEmpty()) && bookingId != null) {
            val bookingSetElementInputBuilder = BookingSetElementInput.builder()
            bookingSetElementInputBuilder.booking_id(bookingId.toString())
            if (startInSeconds != null) {
                bookingSetElementInputBuilder.start_timestamp(startInSeconds)
                if (duration != null) {
                    bookingSetElementInputBuilder.end_timestamp(startInSeconds + duration)
                }
            }
            // The flags for cancelling and ending manually are what make the same commit mutation
            // remove or stop a booking instead of changing it.
            if (bookingType == BookingType.CANCEL) {
                bookingSetElementInputBuilder.is_cancelled(true)
            }
            if (bookingType == BookingType.ENDED) {
                bookingSetElementInputBuilder.is_ended_manually(true)
            }

            val invitees = ArrayList<BookingInviteeInput>()
            participants?.map {
                BookingInviteeInput.builder().email(it).build()
            }?.toCollection(invitees)

            if(invitees.size > 0) bookingSetElementInputBuilder.invitees(invitees)
            listbookingSetElementInput.add(bookingSetElementInputBuilder.build())
        }
        // A recurrence is only sent when one is set and its frequency is not NEVER; the app
        // frequency is mapped onto the generated GraphQL enum of the same name, and weeks always
        // start on Monday.
        if (bookingRecurrence != null && bookingRecurrence.freq !== RecurrenceFrequency.NEVER) {
            val parts = RecurrencePartsInput.builder()
            parts.bymonthday(bookingRecurrence.byMonthDay)
            parts.byday(bookingRecurrence.byDay)
            parts.interval(bookingRecurrence.interval)
            parts.wkst("MO")
            if (bookingRecurrence.freq === RecurrenceFrequency.DAILY) {
                parts.freq(prilatia.net.optixapp.type.RecurrenceFrequency.DAILY)
            } else if (bookingRecurrence.freq === RecurrenceFrequency.WEEKLY) {
                parts.freq(prilatia.net.optixapp.type.RecurrenceFrequency.WEEKLY)
            } else if (bookingRecurrence.freq === RecurrenceFrequency.MONTHLY) {
                parts.freq(prilatia.net.optixapp.type.RecurrenceFrequency.MONTHLY)
            } else if (bookingRecurrence.freq === RecurrenceFrequency.YEARLY) {
                parts.freq(prilatia.net.optixapp.type.RecurrenceFrequency.YEARLY)
            }
            // A missing count or until is treated as -1 and skipped, so 0 is still sent. Example:
            // count null is omitted, count 5 is sent as 5.
            if ((bookingRecurrence.count ?: -1) > -1) parts.count(bookingRecurrence.count)
            if ((bookingRecurrence.until ?: -1) > -1) parts.until(bookingRecurrence.until)
            val recurrence = BookingRecurrenceInput.builder()
            recurrence.parts(parts.build())
            // Conflicting occurrence timestamps found during validation are sent back here so the
            // server skips those dates instead of failing the whole series.
            recurrence.skipped_timestamps(bookingConflicts)
            // Scope only applies when changing an existing booking with a positive id. Changing
            // one occurrence, or ending a booking even with changeMultipleBooking set, affects
            // that occurrence alone; any other multiple change affects this and later occurrences.
            if (bookingId != null && bookingId > 0) {
                if (!changeMultipleBooking) {
                    recurrence.scope(RecurrenceScope.SINGLE)
                } else if (bookingType === BookingType.ENDED) {
                    recurrence.scope(RecurrenceScope.SINGLE)
                } else {
                    recurrence.scope(RecurrenceScope.FOLLOWING)
                }
            }
            bookingSetInputBuilder.recurrence(recurrence.build())
        }
        if (title != null) {
            bookingSetInputBuilder.title(title)
        }
        if (notes != null) {
            bookingSetInputBuilder.notes(notes)
        }

        // Every input is tagged with the fixed source string and always carries preferences and
        // the element list, even when both are empty.
        return bookingSetInputBuilder.source("Android app").preferences(bookingPreferenceInputBuilder.build()).bookings(listbookingSetElementInput).build()
    }

    /**
     * Runs a draft query that prices the booking without saving it and returns costs, the default
     * and alternative allowances, the parsed recurrence and any recurrence conflicts. Conflicts
     * that only hit some occurrences are collected rather than thrown, so the caller can show them
     * and pass them as skipped timestamps when creating.
     */
    fun validateBooking(organizationId: String,
                        workspacesIds: List<Int>? = ArrayList(),
                        accountId: Int? = null,
                        startInSeconds: Int? = null,
                        bookingId: Int? = null,
                        durationInSecond: Int? = null,
                        allowanceId: String? = null,
                        bookingRecurrence: BookingRecurrence? = null,
                        changeMultipleBooking: Boolean = false,
                        useBestPlan: Boolean): Flowable<BookingCosts> {
        val userId = APIAuthService.getUserId(app)
        val memberId = APIAuthService.getMemberId(app)

        // Analytics parameters; missing values become empty strings and "end" treats a missing
        // start or duration as 0. Example: start null and duration 3600 give end "3600", and ids
        // [3, 8] are logged as "[3, 8]".
        val bookingInfoMap = HashMap<String, String>()
        bookingInfoMap["booking_id"] = bookingId?.toString() ?: ""
        bookingInfoMap["ws_id[]"] = workspacesIds?.toString() ?: ""
        bookingInfoMap["start"] = startInSeconds?.toString() ?: ""
        bookingInfoMap["end"] = ((startInSeconds ?: 0) + (durationInSecond ?: 0)).toString()
        bookingInfoMap["duration"] = durationInSecond?.toString() ?: ""
        bookingInfoMap["use_best_plan"] = useBestPlan.toString()
        bookingInfoMap["allowance_id"] = allowanceId ?: ""
        trackEvent(app, "Validate Booking", bookingInfoMap)

        // Validation never sends a title, notes, meeting flag, invitees or skipped timestamps;
        // only placement, account, allowance and recurrence matter for pricing.
        val input = createBookingInput(BookingType.VALIDATE, workspacesIds, userId, memberId, accountId,
                startInSeconds, bookingId, durationInSecond, allowanceId, null,null, null, null,
                bookingRecurrence, null, changeMultipleBooking, null, useBestPlan)
        val call = Single.fromObservable(Rx2Apollo.from(apollo.query(BookingsDraftQuery.builder().input(input).organization_id(organizationId).build()))
                .map { dataResponse ->

                    val recurrenceConflicts = ArrayList<RecurrenceConflictItem>()
                    // Keyed by occurrence start so each conflicting date is reported once even if
                    // the server returns several errors for it.
                    val conflictHash: MutableMap<Int, Boolean?> = HashMap()
                    if (dataResponse.errors != null && dataResponse.errors!!.isNotEmpty()) {
                        for (error in dataResponse.errors!!) {
                            //booking conflict has starttimestamp, booking id null, message not startime in the past
                            val extensions = error.customAttributes["extensions"] as Map<String, Any?>?
                            if (extensions == null) throw GraphqlException.parseError(app, error)
                            // Only booking errors carrying a start_timestamp can describe a single
                            // occurrence; any other error fails the whole validation.
                            if (extensions["category"] != "booking" || !extensions.containsKey("start_timestamp")) throw GraphqlException.parseError(app, error)
                            // The error is fatal when it concerns an existing booking, when the
                            // booking does not repeat, or when the start is in the past; for an
                            // existing booking the shown message is replaced with a fixed text.
                            if (!(extensions["booking_id"] == null) || bookingRecurrence == null || bookingRecurrence.freq === RecurrenceFrequency.NEVER || error.message == "Start time must be in the future") {
                                if (extensions["booking_id"] != null) {
                                    val ex = GraphqlException.parseError(app, error)
                                    ex.message = "Update booking failed"
                                    throw ex
                                } else {
                                    throw GraphqlException.parseError(app, error)
                                }
                            } else {
                                // The start is read from the error extensions as a BigDecimal and
                                // truncated to Int seconds. A conflict on the very first
                                // occurrence (the requested start) still fails, since that booking
                                // cannot be skipped.
                                val timestamp = (extensions["start_timestamp"] as BigDecimal).toInt()
                                if (startInSeconds != null && timestamp == startInSeconds) throw GraphqlException.parseError(app, error)
                                if (!conflictHash.containsKey(timestamp)) {
                                    conflictHash[timestamp] = true
                                    recurrenceConflicts.add(RecurrenceConflictItem(timestamp, error.message))
                                }
                            }
                        }
                    }
                    val bookingSetData = dataResponse.data?.bookingsDraft()
                    // If every occurrence conflicts, the server may return no bookings; that is
                    // still a valid result with empty costs and no allowances so the conflicts can
                    // be shown.
                    if (recurrenceConflicts.size > 0 && (bookingSetData == null || bookingSetData.fragments().bookingSetFragment().bookings().isEmpty())) {
                        // special case, the recurring booking may create zero valid bookings
                        // if every start times are in conflict
                        BookingCosts(ArrayList<BookingCost>(), null,
                                ArrayList<Allowance>(), bookingRecurrence, recurrenceConflicts)
                    } else {
                        // With no conflicts, an empty or missing booking set means the draft
                        // failed, so a generic error is raised.
                        if (bookingSetData == null || bookingSetData.fragments().bookingSetFragment().bookings().isEmpty()) {
                            throw GraphqlException.genericErrorMessage()
                        }

                        val bookingCosts: MutableList<BookingCost> = ArrayList()
                        var defaultAllowance: Allowance? = null
                        val alternativeAllowances: MutableList<Allowance> = ArrayList()
                        // First pass: one cost per booking, with every available payment turned
                        // into an allowance option. The option whose allowanceId matches the
                        // booking's current allowanceId becomes the default; payments with no
                        // access or usage become account-only options and can never be the default
                        // in this pass.
                        for (bookingData in bookingSetData.fragments().bookingSetFragment().bookings()) {
                            // The options list is cleared per booking, so the result holds the
                            // options of the last booking in the set.
                            alternativeAllowances.clear()
                            if (bookingData == null) continue
                            val bookingCost = bookingData.convertToBookingCost(app)
                            bookingCosts.add(bookingCost)
                            val bookingPlanId = bookingCost.allowanceId

                            if (bookingData.available_payments() != null) {
                                for (availablePayment in bookingData.available_payments()!!) {
                                    val allowance: Allowance
                                    if (FeaturesVersion.with(app).getFeatureVersion("features_version.plan_version") != "1") {
                                        val access = availablePayment.fragments().bookingPaymentFragment().accesses().firstOrNull()
                                        if (access == null) {
                                            alternativeAllowances.add(Allowance(AppUtil.parseStringToInt(availablePayment.fragments().bookingPaymentFragment().account().fragments().accountFragment().account_id()), availablePayment.fragments().bookingPaymentFragment().account().fragments().accountFragment().type(), availablePayment.fragments().bookingPaymentFragment().account().fragments().accountFragment().name()))
                                            continue
                                        }
                                        allowance=Allowance(access, availablePayment.fragments().bookingPaymentFragment().account(), availablePayment.fragments().bookingPaymentFragment())
                                        alternativeAllowances.add(allowance)
                                        if(allowance.allowanceId == bookingPlanId) defaultAllowance = allowance
                                    } else {
                                        val allowanceUsage = availablePayment.fragments().bookingPaymentFragment().allowance_usage()?.firstOrNull()
                                        if (allowanceUsage == null) {
                                            alternativeAllowances.add(Allowance(AppUtil.parseStringToInt(availablePayment.fragments().bookingPaymentFragment().account().fragments().accountFragment().account_id()), availablePayment.fragments().bookingPaymentFragment().account().fragments().accountFragment().type(), availablePayment.fragments().bookingPaymentFragment().account().fragments().accountFragment().name()))
                                            continue
                                        }
                                        allowance=Allowance(allowanceUsage.allowance(),
                                                availablePayment.fragments().bookingPaymentFragment().account())
                                        alternativeAllowances.add(allowance)
                                        if(allowance.allowanceId == bookingPlanId) defaultAllowance = allowance
                                    }
                                }
                            }
                        }

                        // Best plan rebuilds the costs from the same bookings and trusts the
                        // server's order. Payment 0 with an access or usage becomes the default
                        // and its price is copied into the cost by switchPaymentInfo; an
                        // account-only payment becomes the default only when none is set yet.
                        // defaultAllowance is not reset before this pass, so the first pass's
                        // match counts as already set.
                        if(useBestPlan) {
                            bookingCosts.clear()
                            for (bookingData in bookingSetData.fragments().bookingSetFragment().bookings()) {
                                alternativeAllowances.clear()
                                val bookingCost = bookingData.convertToBookingCost(app)
                                if (bookingData.available_payments() != null) {
                                    for ((index, availablePayment) in bookingData.available_payments()!!.withIndex()) {
                                        val paymentFragment = availablePayment.fragments().bookingPaymentFragment()
                                        if (FeaturesVersion.with(app).getFeatureVersion("features_version.plan_version") != "1") {
                                            val access = paymentFragment.accesses().firstOrNull()
                                            if(access != null ){
                                                val allowance2 = Allowance(access, paymentFragment.account(), paymentFragment)
                                                alternativeAllowances.add(allowance2)
                                                if (index == 0) {
                                                    defaultAllowance = allowance2
                                                    bookingCost.switchPaymentInfo(app, paymentFragment)
                                                }
                                            }else {
                                                val allowance2 = Allowance(AppUtil.parseStringToInt(paymentFragment.account().fragments().accountFragment().account_id()), paymentFragment.account().fragments().accountFragment().type(), paymentFragment.account().fragments().accountFragment().name())
                                                alternativeAllowances.add(allowance2)
                                                if (defaultAllowance == null) {
                                                    defaultAllowance = allowance2
                                                    bookingCost.switchPaymentInfo(app, paymentFragment)
                                                }
                                            }
                                        } else {
                                            val allowanceUsage = paymentFragment.allowance_usage()?.firstOrNull()
                                            if(allowanceUsage != null){
                                                val allowance2 = Allowance(allowanceUsage.allowance(),
                                                        paymentFragment.account())
                                                alternativeAllowances.add(allowance2)
                                                if (index == 0) {
                                                    defaultAllowance = allowance2
                                                    bookingCost.switchPaymentInfo(app, paymentFragment)
                                                }
                                            }else{
                                                val allowance2 = Allowance(AppUtil.parseStringToInt(paymentFragment.account().fragments().accountFragment().account_id()), paymentFragment.account().fragments().accountFragment().type(), paymentFragment.account().fragments().accountFragment().name())
                                                alternativeAllowances.add(allowance2)
                                                if (defaultAllowance == null) {
                                                    defaultAllowance = allowance2
                                                    bookingCost.switchPaymentInfo(app, paymentFragment)
                                                }
                                            }
                                        }
                                    }
                                }
                                bookingCosts.add(bookingCost)
                            }
                        }
                        // Success analytics reuse the request map and add the chosen account and
                        // plan type, empty when there is no default.
                        bookingInfoMap["account_id"] = if(defaultAllowance != null) defaultAllowance.accountId.toString() else ""
                        bookingInfoMap["subscription_type"] = if(defaultAllowance?.subscriptionType != null) defaultAllowance.subscriptionType.toString() else ""
                        trackEvent(app, "Validate Booking Success", bookingInfoMap)

                        // The recurrence returned by the server is parsed back, so callers see the
                        // series as the server understood it rather than the one that was sent.
                        val recurrence = bookingSetData.fragments().bookingSetFragment().recurrence()?.parseRecurrence()

                        BookingCosts(bookingCosts, defaultAllowance, alternativeAllowances, recurrence, recurrenceConflicts)
                    }
                }).onErrorResumeNext { ex ->
                    if (ex is ApiRequestException) {
                        trackError(app, "Validate Booking Failed", ex.code , ex.errorMessage, ex.detail)
                        Single.error(ex)
                    }
                    else {
                        trackEvent(app, "Validate Booking Failed", mapOf(Pair("response_error", "Unknown error")))
                        Single.error(GraphqlException.genericErrorMessage(ex))
                    }
                }.toFlowable()

        return call
    }

    /**
     * Commits a booking built from flat arguments. It always sends CREATE without best plan and
     * without a multiple-booking scope, so the chosen account and allowance are used as given. The
     * response is turned into costs and allowances the same way as the first pass of
     * validateBooking, but no recurrence or conflicts are returned.
     */
    private fun createBooking(organizationId: String,
                      resourceIds: List<Int>? = ArrayList(),
                      accountId: Int? = null,
                      startInSeconds: Int? = null,
                      bookingId: Int? = null,
                      durationInSecond: Int? = null,
                      allowanceId: String? = null,
                      title: String? = null,
                      notes: String? = null,
                      onlineMeeting: Boolean? = null,
                      participants: List<String?>? = null,
                      bookingRecurrence: BookingRecurrence? = null,
                      bookingConflicts: List<Int>? = null,
                      consumeV2: Double? = null): Flowable<BookingCosts> {
        val userId = APIAuthService.getUserId(app)
        val memberId = APIAuthService.getMemberId(app)

        // consumeV2 only matters outside plan version "1", where a missing value makes the element
        // request NO_ALLOWANCE.
        val input = createBookingInput(BookingType.CREATE, resourceIds, userId, memberId,
                accountId, startInSeconds, bookingId, durationInSecond, allowanceId,
                title, notes, onlineMeeting, participants, bookingRecurrence,
                bookingConflicts, false, consumeV2, false)

        val bookingInfoMap = HashMap<String, String>()
        bookingInfoMap["booking_id"] = bookingId?.toString() ?: ""
        bookingInfoMap["user_id"] = userId.toString()
        bookingInfoMap["member_id"] = memberId.toString()
        bookingInfoMap["account_id"] = accountId?.toString() ?: ""
        bookingInfoMap["ws_id[]"] = resourceIds?.toString() ?: ""
        bookingInfoMap["start"] = startInSeconds?.toString() ?: ""
        bookingInfoMap["end"] = ((startInSeconds ?: 0) + (durationInSecond ?: 0)).toString()
        bookingInfoMap["duration"] = durationInSecond?.toString() ?: ""
        bookingInfoMap["create_online_meeting"] = onlineMeeting.toString()
        bookingInfoMap["allowance_id"] = allowanceId ?: ""
        trackEvent(app, "Create Booking", bookingInfoMap)

        val mutation = BookingsCommitQueryMutation.builder().input(input).organization_id(organizationId).build()
        val call = Single.fromObservable(Rx2Apollo.from(apollo.mutate(mutation))
                .map { dataResponse ->
                    if (dataResponse.errors != null && dataResponse.errors!!.size > 0) {
                        // Only the first GraphQL error is reported; any error fails the whole
                        // commit, unlike validation which can collect conflicts.
                        throw GraphqlException.parseError(app, dataResponse.errors!![0])
                    }
                    val bookingSetData = dataResponse.data?.bookingsCommit()
                    if (bookingSetData == null || bookingSetData.fragments().bookingSetFragment().bookings().isEmpty()) {
                        throw GraphqlException.genericErrorMessage()
                    }

                    val bookingCosts: MutableList<BookingCost> = ArrayList()
                    var defaultAllowance: Allowance? = null
                    val alternativeAllowances: MutableList<Allowance> = ArrayList()
                    for (bookingData in bookingSetData.fragments().bookingSetFragment().bookings()) {
                        if (bookingData == null) continue
                        val bookingCost = bookingData.convertToBookingCost(app)
                        bookingCosts.add(bookingCost)
                        val bookingPlanId = bookingCost.allowanceId

                        if (bookingData.available_payments() != null) {
                            for (availablePayment in bookingData.available_payments()!!) {
                                val allowance: Allowance
                                if (FeaturesVersion.with(app).getFeatureVersion("features_version.plan_version") != "1") {
                                    val access = availablePayment.fragments().bookingPaymentFragment().accesses().firstOrNull()
                                    if (access == null) {
                                        alternativeAllowances.add(Allowance(AppUtil.parseStringToInt(availablePayment.fragments().bookingPaymentFragment().account().fragments().accountFragment().account_id()), availablePayment.fragments().bookingPaymentFragment().account().fragments().accountFragment().type(), availablePayment.fragments().bookingPaymentFragment().account().fragments().accountFragment().name()))
                                        continue
                                    }
                                    allowance=Allowance(access, availablePayment.fragments().bookingPaymentFragment().account(), availablePayment.fragments().bookingPaymentFragment())
                                    alternativeAllowances.add(allowance)
                                    if(allowance.allowanceId == bookingPlanId) defaultAllowance = allowance
                                } else {
                                    val allowanceUsage = availablePayment.fragments().bookingPaymentFragment().allowance_usage()?.firstOrNull()
                                    if (allowanceUsage == null) {
                                        alternativeAllowances.add(Allowance(AppUtil.parseStringToInt(availablePayment.fragments().bookingPaymentFragment().account().fragments().accountFragment().account_id()), availablePayment.fragments().bookingPaymentFragment().account().fragments().accountFragment().type(), availablePayment.fragments().bookingPaymentFragment().account().fragments().accountFragment().name()))
                                        continue
                                    }
                                    allowance=Allowance(allowanceUsage.allowance(),
                                            availablePayment.fragments().bookingPaymentFragment().account())
                                    alternativeAllowances.add(allowance)
                                    if(allowance.allowanceId == bookingPlanId) defaultAllowance = allowance
                                }
                            }
                        }
                    }

                    bookingInfoMap["account_id"] = if(defaultAllowance != null) defaultAllowance.accountId.toString() else ""
                    bookingInfoMap["subscription_type"] = if(defaultAllowance?.subscriptionType != null) defaultAllowance.subscriptionType.toString() else ""
                    trackEvent(app, "Create Booking Success", bookingInfoMap)

                    // After a new booking, door credentials are requested again, so access to the
                    // booked space can be picked up without waiting for another refresh.
                    DoorAccessService.fetchCredentials(0)
                    BookingCosts(bookingCosts, defaultAllowance, alternativeAllowances)
                }).onErrorResumeNext { ex ->
                    if (ex is ApiRequestException) {
                        trackError(app, "Create Booking Failed", ex.code , ex.errorMessage, ex.detail)
                        Single.error(ex)
                    }
                    else {
                        trackEvent(app, "Create Booking Failed", mapOf(Pair("response_error", "Unknown error")))
                        Single.error(GraphqlException.genericErrorMessage(ex))
                    }
                }.toFlowable()
        return call
    }

    /**
     * Cancels an existing booking by committing a CANCEL input with no resources, so
     * createBookingInput builds one element flagged as cancelled. With a recurrence,
     * changeMultipleBooking picks whether only this occurrence or this and later ones are
     * cancelled.
     */
    private fun cancelBooking(bookingId: Int? = null, organizationId: String,
                              bookingRecurrence: BookingRecurrence? = null,
                              changeMultipleBooking: Boolean = false): Single<Boolean> {
        val userId = APIAuthService.getUserId(app)
        val memberId = APIAuthService.getMemberId(app)

        val bookingInfoMap = HashMap<String, String>()
        bookingInfoMap["booking_id"] = bookingId?.toString() ?: ""
        bookingInfoMap["user_id"] = userId.toString()
        bookingInfoMap["member_id"] = memberId.toString()
        bookingInfoMap["change_multiple_booking"] = changeMultipleBooking.toString()
        trackEvent(app, "Cancel Booking", bookingInfoMap)

        val input = createBookingInput(BookingType.CANCEL, null, userId,
                memberId, null, null, bookingId,
                null, null, null,
                null, null, null,
                bookingRecurrence, null, changeMultipleBooking, null, false)
        val mutation = BookingsCommitQueryMutation.builder().input(input).organization_id(organizationId).build()
        val call = Single.fromObservable(Rx2Apollo.from(apollo.mutate(mutation))
                .map { dataResponse ->
                    if (dataResponse.errors != null && dataResponse.errors!!.size > 0) {

                        // The server message is replaced with a fixed text while the rest of the
                        // parsed error is kept for tracking.
                        val ex  = GraphqlException.parseError(app, dataResponse.errors!![0])
                        ex.message = "Cancel booking failed"
                        throw ex
                    } else {
                        trackEvent(app, "Cancel Booking Success", bookingInfoMap)
                        true
                    }
                }).onErrorResumeNext { ex ->
            if (ex is ApiRequestException) {
                trackError(app, "Cancel Booking Failed", ex.code , ex.errorMessage, ex.detail)
                Single.error(ex)
            }
            else {
                trackEvent(app, "Cancel Booking Failed", mapOf(Pair("response_error", "Unknown error")))
                Single.error(GraphqlException.genericErrorMessage(ex))
            }
        }

        return call
    }

    /**
     * Ends a booking that has already started by committing an ENDED input; since
     * changeMultipleBooking is always false here, a recurring booking is ended for this occurrence
     * only.
     */
    private fun endBooking(bookingId: Int? = null, organizationId: String, bookingRecurrence: BookingRecurrence? = null): Single<Boolean> {
        val userId = APIAuthService.getUserId(app)
        val memberId = APIAuthService.getMemberId(app)

        val input = createBookingInput(BookingType.ENDED, null, userId,
                memberId, null, null, bookingId,
                null, null, null, null,
                null,null, bookingRecurrence,
                null, false, null, false)
        val mutation = BookingsCommitQueryMutation.builder().input(input).organization_id(organizationId).build()
        val call = Single.fromObservable(Rx2Apollo.from(apollo.mutate(mutation))
                .map { dataResponse ->
                    if (dataResponse.errors != null && dataResponse.errors!!.size > 0) {
                        val ex  = GraphqlException.parseError(app, dataResponse.errors!![0])
                        ex.message = "End booking failed"
                        throw ex
                    } else {
                        true
                    }
                }).onErrorResumeNext(BookingsRepositoryEndBookingClosure2)
        return call
    }

    /**
     * Reads the plan and commits it. Resource ids come from the multiple selection when present,
     * otherwise from the single selection, and null ids are dropped. Conflict timestamps become
     * skipped occurrences, and after the commit the cache is cleared and the stored booking is
     * fetched by the id in the first entry of the result, or 0 if that entry has none.
     */
    fun createBooking(bookingSpecId: Int): Flowable<BookingInfo> {
        return getPlannedBooking(bookingSpecId)
                .flatMap { spec ->
                    val ids = ArrayList<Int?>()
                    if (spec.selectedMultipleResources != null) {
                        for (availability in spec.selectedMultipleResources!!) {
                            ids.add(availability.resourceId)
                        }
                    } else {
                        ids.add(spec.selectedResource?.resourceId)
                    }
                    val rIds = ArrayList<Int>()
                    // skipped_timestamps is null when the plan has no conflicts and an empty list
                    // when it has an empty conflict list, so both states reach the server as
                    // given.
                    if (spec.conflicts != null) {
                        for (conflict in spec.conflicts!!) {
                            rIds.add(conflict.timestamp)
                        }
                    }
                    createBooking(spec.organizationId, ids.filterNotNull(), spec.paymentMethod?.plan?.accountId,
                            spec.startTimeInSeconds, null, spec.durationInSeconds,
                            spec.paymentMethod?.plan?.allowanceId, spec.title, spec.notes,
                            spec.skypeMeeting, spec.participants, spec.recurrence,
                            if (spec.conflicts != null) rIds else null, spec.paymentMethod?.plan?.consumeV2)
                }
                .flatMap {
                    invalidateMemory()
                    getBooking(it.first()?.bookingId ?: 0).toFlowable()
                }
    }

    /**
     * Sends a new start and duration for an existing booking, then clears the cache and returns
     * the booking as stored by the server, so the caller sees the times the server accepted.
     */
    fun extendBooking(bookingId: Int, organizationId : String, startInSeconds: Int, durationInSeconds: Int): Flowable<BookingInfo> {
        return updateBooking(organizationId, startInSeconds, bookingId, durationInSeconds)
                .flatMap{
                    invalidateMemory()
                    getBooking(bookingId).toFlowable()
                }
    }

    /**
     * Changes an existing booking's times, title, notes, invitees or recurrence. Nothing about
     * resources or payment is sent, so those stay as they are. Unlike extendBooking this does not
     * clear the cache, so callers that reread lists must invalidate it themselves.
     */
    fun updateBooking(organizationId : String, startInSeconds: Int? = null, bookingId: Int? = null, durationInSecond: Int? = null, title: String? = null, notes: String? = null, participants: MutableList<String?>? = null, bookingRecurrence: BookingRecurrence? = null, changeMultipleBooking: Boolean = false): Flowable<Boolean> {

        val userId = APIAuthService.getUserId(app)
        val memberId = APIAuthService.getMemberId(app)

        val bookingInfoMap = HashMap<String, String>()
        bookingInfoMap["booking_id"] = bookingId?.toString() ?: ""
        bookingInfoMap["user_id"] = userId.toString()
        bookingInfoMap["member_id"] = memberId.toString()
        bookingInfoMap["start"] = startInSeconds?.toString() ?: ""
        bookingInfoMap["end"] = ((startInSeconds ?: 0) + (durationInSecond ?: 0)).toString()
        bookingInfoMap["duration"] = durationInSecond?.toString() ?: ""
        trackEvent(app, "Update Booking", bookingInfoMap)

        val input = createBookingInput(BookingType.UPDATE, null, userId, memberId,
                null, startInSeconds, bookingId, durationInSecond, null,
                title, notes, null, participants, bookingRecurrence, null,
                changeMultipleBooking, null, false)

        val mutation = BookingsCommitQueryMutation.builder().input(input).organization_id(organizationId).build()
        val call = Single.fromObservable(Rx2Apollo.from(apollo.mutate(mutation))
                .map { dataResponse ->
                    if (dataResponse.errors != null && dataResponse.errors!!.size > 0) {
                        throw GraphqlException.parseError(app, dataResponse.errors!![0])
                    }

                    trackEvent(app, "Update Booking Success", bookingInfoMap)

                    // As with creation, door credentials are requested again because new times can
                    // change when access is allowed.
                    DoorAccessService.fetchCredentials(0)
                    true
                }).onErrorResumeNext { ex ->
            if (ex is ApiRequestException) {
                trackError(app, "Update Booking Failed", ex.code , ex.errorMessage, ex.detail)
                Single.error(ex)
            }
            else {
                trackEvent(app, "Update Booking Failed", mapOf(Pair("response_error", "Unknown error")))
                Single.error(GraphqlException.genericErrorMessage(ex))
            }
        }.toFlowable()

        return call
    }

    /**
     * Loads one workspace's bookings for the day of the given timestamp in the given zone through
     * the REST API and turns them into scheduler items.
     */
    fun getBookingsForWorkspace(workspace: Int, timestampInSecond: Int, timeZone: TimeZone): Flowable<List<SchedulerItemInfo>> {
        val ret = bookingAPI.getBookingsForWorkspace(workspace, timestampInSecond, timeZone)
                .map { bookings -> BookingScheduler.createSchedulerItemsFromBookings(app, bookings) }
                .onErrorResumeNext(BookingsRepositoryGetBookingsForWorkspaceClosure2)
                .toFlowable()
        return ret.withDefaultThreading()
    }

    /**
     * Builds a resource availability search from a plan, runs it and stores the result in the
     * cache under that spec. For LIST booking experiences each returned group becomes one entry
     * that holds its resources as workspaces, together with free intervals and named time slots.
     */
    private fun remoteGetWorkspacesAvailability(locationId : Int, spec: BookingPlanner.BookingSpec): Flowable<List<ResourceAvailability>> {
        val organizationId = venueManager.venueId
        var endSpecTimeInSeconds = spec.endTimeInSeconds
        // -1 means no end time was chosen
        if(endSpecTimeInSeconds == -1 || endSpecTimeInSeconds == null)
            // Without a chosen end, BookingPlanner supplies one from the start so the query still
            // has a closed window.
            endSpecTimeInSeconds = BookingPlanner.calculateEndTime(app, spec.startTimeInSeconds)

        val hourlyLowTo = spec.lowHourlyPrice?.toDouble()
        val hourlyHighTo = spec.highHourlyPrice?.toDouble()

        val wsIds = ArrayList<String?>()
        // Types with non-specific bookings search by group, so a single resource id is only sent
        // when one non-group resource was picked. Otherwise the multiple selection, or the
        // workspaces inside a selected group, define which resources are searched.
        if(spec.selectedResourceType?.hasNonspecificBookings == true){
            if ((spec.selectedResource?.isGroup != true) && spec.selectedMultipleResources == null) {
                spec.selectedResource?.let { wsIds.add(it.resourceId.toString()) }
            }
        }else if (spec.selectedMultipleResources != null && spec.selectedMultipleResources!!.isNotEmpty()) {
            spec.selectedMultipleResources!!.forEach {
                wsIds.add(it.resourceId.toString())
            }
        } else {
            spec.selectedResource?.workspaces?.forEach {
                wsIds.add(it.resourceId.toString())
            }
        }

        val resourceAmenities = ArrayList<String>()
        if (spec.amenities != null) {
            for (amenityId in spec.amenities!!) {
                resourceAmenities.add(amenityId.toString())
            }
        }

        val resourceGroups = ArrayList<String>()
        // For non-specific bookings the group ids are taken from the selected resources' type
        // groups, with missing or null-like ids skipped and duplicates removed. Otherwise the
        // spec's type ids are used as groups, also without duplicates.
        if(spec.selectedResourceType?.hasNonspecificBookings == true) {
            if(spec.selectedMultipleResources != null && spec.selectedMultipleResources!!.isNotEmpty()){
                spec.selectedMultipleResources?.forEach {
                    if(it.typeGroup?.fragments()?.resourceTypeGroupFragment()?.resource_type_group_id() != null && !isNull(it.typeGroup?.fragments()?.resourceTypeGroupFragment()?.resource_type_group_id()) && !resourceGroups.contains(it.typeGroup?.fragments()?.resourceTypeGroupFragment()?.resource_type_group_id()))
                        resourceGroups.add(it.typeGroup?.fragments()?.resourceTypeGroupFragment()?.resource_type_group_id()!!)
                }
            }else{
                spec.selectedResource?.workspaces?.forEach {
                    if(it.typeGroup?.fragments()?.resourceTypeGroupFragment()?.resource_type_group_id() != null && !isNull(it.typeGroup?.fragments()?.resourceTypeGroupFragment()?.resource_type_group_id()) && !resourceGroups.contains(it.typeGroup?.fragments()?.resourceTypeGroupFragment()?.resource_type_group_id()))
                        resourceGroups.add(it.typeGroup?.fragments()?.resourceTypeGroupFragment()?.resource_type_group_id()!!)
                }
            }
        }else if (spec.type != null) {
            for (typeId in spec.type!!) {
                if (!resourceGroups.contains(typeId.toString())) {
                    resourceGroups.add(typeId.toString())
                }
            }
        }

        var resourceTypeList= ArrayList<String?>()

        if(spec.selectedResourceType != null && spec.selectedResourceType?.resourceTypeId != null){
            spec.selectedResourceType?.resourceTypeId?.let { resourceTypeList.add(it) }
        }

        val resourceSearchBuilder = ResourceSearchInput.builder()
                .location_id(arrayListOf(locationId.toString()))
                .amenity_id(resourceAmenities)
                .resource_id(wsIds)
                .resource_group_id(resourceGroups)
                .only_favorite(spec.onlyFavorite)
                .is_bookable(true)
                .is_bookable_by_admins_only(false)
                .resource_type_id(resourceTypeList)

        // A price range is only sent when at least one bound is non-zero; both bounds are then
        // sent, so one can be null. Example: low 0 and high 25 send from 0.0 to 25.0.
        if ((hourlyLowTo ?: 0.0) != 0.0 || (hourlyHighTo ?: 0.0) != 0.0) {
            resourceSearchBuilder.price_hour_from(hourlyLowTo)
            resourceSearchBuilder.price_hour_to(hourlyHighTo)
        }




        if(spec.searchTitle != null && spec.searchTitle!!.isNotBlank()){
            resourceSearchBuilder.name(spec.searchTitle)
        }
        val capacity = (spec.capacity ?: 0)
        // Capacity of 1 or less means no capacity filter. Example: null or 1 sends 0, while 4
        // sends 4.
        resourceSearchBuilder.capacity_from(if(capacity<=1) 0 else capacity)

        val resourceAvailabilityInput = ResourceAvailabilityInput.builder()
                .resource(resourceSearchBuilder.build())
                .start_timestamp(spec.startTimeInSeconds)
                .end_timestamp(endSpecTimeInSeconds!!)
                .min_duration_sec(spec.durationInSeconds)
                .build()

        val resourceAvailabilityQuery =  ResourceAvailabilityGroupQuery.builder().organization_id(organizationId.toString())
                .limit(50)
                .group_limit(50)
                .input(resourceAvailabilityInput)

        // Like capacity, quantity of 1 or less sends 0, so only a request for two or more units
        // filters groups by quantity. Example: 3 sends 3.
        if((spec.quantity ?: 0) <= 1){
            resourceAvailabilityQuery.quantity_from(0);
        }else{
            resourceAvailabilityQuery.quantity_from(spec.quantity);
        }
        // When editing an existing booking, its own slot is excluded, so it does not block the new
        // times it is being moved to.
        if((spec.bookingId ?: 0) > 0){
            resourceAvailabilityQuery.exclude_booking_id(spec.bookingId)
        }

        val call = Single.fromObservable(Rx2Apollo.from(apollo.query(resourceAvailabilityQuery.build()))
                        .map { dataResponse ->
                            if (dataResponse.errors != null && dataResponse.errors!!.size > 0) {
                                throw GraphqlException.parseError(app, dataResponse.errors!![0])
                            }

                            val bookingAvailabilityQuery = dataResponse.data
                                ?.resourceAvailabilityGroups()

                            if (bookingAvailabilityQuery == null){
                                throw GraphqlException.genericErrorMessage()
                            }
                            val result = mutableListOf<ResourceAvailability>()
                            for (query in bookingAvailabilityQuery) {
                                // LIST experience: the first resource of the group stands in for
                                // the group, and all of the group's resources are attached as its
                                // workspaces and counted. A group whose first resource cannot be
                                // converted is skipped.
                                if (spec.selectedResourceType?.bookingExperience == BookingExperience.LIST && (query.resources().size > 0)) {
                                    val resAvailability = ResourceAvailability.convertResourceAvailabilityQueryList(app, arrayListOf(query.resources()[0]))
                                    if (resAvailability.isEmpty()) continue
                                    val resAvail = resAvailability[0]
                                    val workspaces = ResourceAvailability.convertResourceAvailabilityQueryList(app, query.resources());
                                    resAvail._workspaces = ArrayList(workspaces)
                                    resAvail._name = query.name()
                                    resAvail.availableWorkspacesCount =
                                            workspaces.size
                                    if(resAvail.typeGroup != null){
                                        resAvail.isGroup = true
                                    }
                                    val bookingTimes = ArrayList<ResourceAvailability.Times>()
                                    for ((i, it)  in query.available_time_intervals().withIndex() ) {
                                        val calendar = getCalendarInstance(app)
                                        // Timestamps arrive in seconds; multiplying by 1000L makes
                                        // the product a Long, so large second values cannot
                                        // overflow Int milliseconds.
                                        calendar.timeInMillis = it.start_timestamp() * 1000L
                                        val startTime = calendar.time
                                        calendar.timeInMillis = it.end_timestamp() * 1000L
                                        val endTime = calendar.time
                                        val times = ResourceAvailability.Times(startTime, endTime)
                                        // The first free interval becomes the entry's main time,
                                        // while every interval is kept in allTimes.
                                        if(i == 0){
                                            resAvail._times = times

                                        }
                                        bookingTimes.add(times)
                                    }
                                    resAvail.allTimes = bookingTimes

                                    val calendar = getCalendarInstance(app)
                                    val availableTimeSlots = ArrayList<ResourceAvailability.Times>()
                                    query.available_time_slots().forEach {
                                        calendar.timeInMillis = it.start_timestamp() * 1000L
                                        val startTime = calendar.time
                                        calendar.timeInMillis = it.end_timestamp() * 1000L
                                        val endTime = calendar.time
                                        availableTimeSlots.add(ResourceAvailability.Times(startTime, endTime, null, null, it.name()))
                                    }
                                    resAvail.availableTimeSlots = availableTimeSlots

                                    // Groups with no free interval are left out of the result even
                                    // if they have named time slots.
                                    if(bookingTimes.isNotEmpty()){
                                        result.add(resAvail)
                                    }

                                } else {
                                    // For other experiences every resource in the group is
                                    // converted and added as its own entry.
                                    result.addAll(ResourceAvailability.convertResourceAvailabilityQueryList(app, query.resources()))
                                }
                            }

                            // Stored before returning, so a later cache-first call with the same
                            // spec can answer without a request.
                            bookingsLocalStorage.saveAvailableResources(spec, result)
                            result.toList()
                        }).onErrorResumeNext(BookingsRepositoryRemoteGetWorkspacesAvailabilityClosure9)
                .toFlowable()

        return call
    }

    /**
     * Sets the current user's invitee status on a booking and returns the updated booking as the
     * server sent it back. A missing booking in the response becomes an IllegalStateException.
     */
    fun bookingInvitation(bookingId: Int, status: InviteeStatus): Single<BookingInfo> {
        val userId = APIAuthService.getUserId(app)
        return Single.fromObservable(Rx2Apollo.from(apollo.mutate(BookingSetInviteeStatusMutation.builder().booking_id(bookingId.toString()).user_id(userId.toString()).status(status).build()))
                .map { dataResponse ->
                    if (dataResponse.errors != null && dataResponse.errors!!.size > 0) {
                        throw GraphqlException.parseError(app, dataResponse.errors!![0])
                    }
                    val bookingData = dataResponse.data?.bookingSetInviteeStatus()
                    if (bookingData != null) {
                        BookingInfo(app, bookingData, userId)
                    } else {
                        throw IllegalStateException("Booking invitation error")
                    }
                })
                .onErrorResumeNext(BookingsRepositoryBookingInvitationClosure2)
    }

    /**
     * Pages through bookings made in the given role. Active bookings are those not yet ended, in
     * ascending order; Past bookings are those that started before now, newest first; Now asks for
     * bookings in progress, in ascending order. The time type overrides the descending order set
     * on the builder.
     */
    fun getBookingList(limit: Int, page: Int, userId: Int, bookingType : BookingAsType, bookingTimeType: BookingTimeType): Single<BookingsQuery.Bookings> {
        val venueId = venueManager.venueId
        val query = BookingsQuery.builder().organization_id(venueId.toString()).limit(limit).page(page)
                .order(BookingOrder.START_TIMESTAMP_DESC)
                .include_new(true)
                .include_approved(true)
                .include_completed(true)
                .include_cancelled(false)
                .include_rejected(false)
                .resource_id(ArrayList())
                .location_id(ArrayList())
                .invited(ArrayList())
                .booked_as(bookingType)

        if (bookingTimeType == BookingTimeType.Active) {
            // The cut-off uses the device clock in whole seconds, not the shared TimeSource.
            query.order(BookingOrder.START_TIMESTAMP_ASC)
                    .end_timestamp_from((System.currentTimeMillis() / 1000L).toInt())

        } else if (bookingTimeType == BookingTimeType.Past) {
            query.order(BookingOrder.START_TIMESTAMP_DESC)
                    .start_timestamp_to((System.currentTimeMillis() / 1000L).toInt())
        } else {
            query.order(BookingOrder.START_TIMESTAMP_ASC)
                    .in_progress(true)

        }

        return Single.fromObservable(Rx2Apollo.from(apollo.query(query.build()))
                .map { dataResponse ->
                    if (dataResponse.errors != null && dataResponse.errors!!.size > 0) {
                        throw GraphqlException.parseError(app, dataResponse.errors!![0])
                    }
                    val response = dataResponse.data
                    response!!.bookings()
                }).onErrorResumeNext(BookingsRepositoryGetBookingListClosure2)
    }

    /**
     * Pages through bookings by start range. A bound of 0 or less is not sent, so -1 turns off
     * either filter. The role filter is skipped for null or UNKNOWN, and active limits the list to
     * bookings in progress while dropping completed ones.
     */
    fun getBookingList(startTimestampFrom: Int, startTimestampTo: Int, limit: Int, page: Int, bookAs: BookingAsType? = null, active: Boolean = false): Single<BookingsQuery.Bookings> {

        val venueId = venueManager.venueId
        val query = BookingsQuery.builder().organization_id(venueId.toString()).limit(limit).page(page)
                .order(BookingOrder.START_TIMESTAMP_DESC)
                .include_new(true)
                .include_approved(true)
                .include_completed(true)
                .include_cancelled(false)
                .include_rejected(false)
                .resource_id(ArrayList())
                .location_id(ArrayList())
                .invited(ArrayList<Int>())

        if(bookAs != null && bookAs != BookingAsType.UNKNOWN){
            query.booked_as(bookAs)
        }

        if(active){
            query.in_progress(true)
            query.include_completed(false)
        }

        if (startTimestampFrom > 0) {
            query.start_timestamp_from(startTimestampFrom)
        }
        if (startTimestampTo > 0) {
            query.start_timestamp_to(startTimestampTo)
        }


        return Single.fromObservable(Rx2Apollo.from(apollo.query(query.build()))
                .map { dataResponse ->
                    if (dataResponse.errors != null && dataResponse.errors!!.size > 0) {
                        throw GraphqlException.parseError(app, dataResponse.errors!![0])
                    }
                    val builder = dataResponse.data
                    // A response with no errors is expected to carry data; missing data fails with
                    // a NullPointerException at this line instead of a GraphQL error.
                    builder!!.bookings()
                }).onErrorResumeNext(BookingsRepositoryGetBookingListClosure4)
    }

    /**
     * Fetches one booking by id and wraps it with the current user id; a missing booking becomes
     * an IllegalStateException.
     */
    fun getBooking(booking_id: Int): Single<BookingInfo> {
        val query = BookingQuery.builder().booking_id(booking_id.toString())

        return Single.fromObservable(Rx2Apollo.from(apollo.query(query.build()))
                .map { dataResponse ->
                    if (dataResponse.errors != null && dataResponse.errors!!.size > 0) {
                        throw GraphqlException.parseError(app, dataResponse.errors!![0])
                    }
                    val bookingData = dataResponse.data?.booking()
                    if (bookingData != null) {
                        val currentUserId = APIAuthService.getUserId(app)
                        BookingInfo(app, bookingData, currentUserId)
                    } else {
                        throw IllegalStateException("Booking invitation error")
                    }
                }).onErrorResumeNext(BookingsRepositoryGetBookingClosure2)
    }

    /**
     * Picks the time filter and order used by the paged getBookingList overload.
     */
    enum class BookingTimeType {
        Active, Past, Now
    }

    @Suppress("ReactiveStreamsCallInLambda")
    fun getResourceTypes(resourceTypeIds: List<String>): Single<List<ResourceType>> {
        val venueId = venueManager.venueId
        val query = ResourceTypesQuery.builder().organization_id(venueId.toString()).resource_type_id(resourceTypeIds)

        return Single.fromObservable(Rx2Apollo.from(apollo.query(query.build()))
                .map { dataResponse ->
                    if (dataResponse.errors != null && dataResponse.errors!!.size > 0) {
                        throw GraphqlException.parseError(app, dataResponse.errors!![0])
                    }
                val resourceTypeResult = dataResponse.data?.resourceTypes()
                if(resourceTypeResult != null){
                        val resourceTypeList = ArrayList<ResourceType>()
                        resourceTypeResult.data().forEach {
                           resourceTypeList.add(it.convertToResourceType())
                        }
                        resourceTypeList.toList()
                }    else {
                    throw IllegalStateException("Resource type error")
                }
            }).onErrorResumeNext(BookingsRepositoryGetResourceTypesClosure2)
    }

}

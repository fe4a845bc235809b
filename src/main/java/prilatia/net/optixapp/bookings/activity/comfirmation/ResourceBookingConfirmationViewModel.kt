/*
 * Holds the state of a resource booking confirmation screen for one booking spec, whose ID comes
 * from the launching intent. Attaching a view loads the spec's costs, payment method, recurrence,
 * resource and allowances from the repository planner and asks the view to build its layout.
 * Detaching clears pending subscriptions and drops the view. The view feeds title, notes, payment
 * method, recurrence and invitees back through the setters. validateBooking re-prices the planned
 * booking and refreshes costs, allowances, recurrence and conflicts, and createRoomBookingWith
 * writes the collected values into the spec and submits it, reporting back to the view on the main
 * thread.
 */
package prilatia.net.optixapp.bookings.activity.comfirmation

import android.content.Intent

import io.reactivex.disposables.CompositeDisposable

import kotlin.properties.Delegates

import prilatia.net.optixapp.FeaturesVersion
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.bookings.BookingsRepository
import prilatia.net.optixapp.bookings.activity.comfirmation.contacts.ContactItem
import prilatia.net.optixapp.bookings.model.BookingCosts
import prilatia.net.optixapp.bookings.model.BookingPaymentMethod
import prilatia.net.optixapp.bookings.model.BookingRecurrence
import prilatia.net.optixapp.bookings.model.BookingSpecExpiredException
import prilatia.net.optixapp.bookings.model.RecurrenceConflictItem
import prilatia.net.optixapp.bookings.model.ResourceAvailability
import prilatia.net.optixapp.dataModels.Allowance
import prilatia.net.optixapp.dataModels.BookingCost
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.emptyAsNull
import prilatia.net.optixapp.utilities.invalidArg
import prilatia.net.optixapp.utilities.rx.observeOnMain
import prilatia.net.optixapp.venue.VenueRepository

import timber.log.Timber

class ResourceBookingConfirmationViewModel(val app: PrilatiaApplication, intent: Intent?, internal val bookingsRepository: BookingsRepository, private val venueRepository: VenueRepository)
    : ResourceBookingConfirmationLifeCycle.ViewModel {
    /**
     * Set from the spec when a view attaches, then replaced by each validation's
     * availablePlanList; the getters treat null as an empty list.
     */
    internal var allowances: List<Allowance>? = null
    internal var view: ResourceBookingConfirmationLifeCycle.View? = null

    private val disposable: CompositeDisposable = CompositeDisposable()

    /**
     * Read from the intent and later replaced by the value the planner editor returns in
     * validateBooking.
     */
    internal var bookingSpecId: Int = 0
    private var resource: ResourceAvailability? = null
    internal var bookingRecurrence: BookingRecurrence? = null
    internal var bookingConflicts: List<RecurrenceConflictItem>? = null

    /**
     * Reading either notNull property before initState has assigned it throws
     * IllegalStateException, which happens if the spec expired before it was ever loaded.
     */
    private var confirmationInfo: BookingCost by Delegates.notNull()
    internal var bookingPaymentMethod: BookingPaymentMethod by Delegates.notNull()

    internal var bookingTitle: String? = null
    internal var bookingNotes: String? = null

    /**
     * Email addresses copied from currentInvitees just before a booking is created;
     * currentInvitees holds the contacts the screen is editing.
     */
    internal var bookingInvitees: ArrayList<String> = ArrayList()
    private val currentInvitees: ArrayList<ContactItem> = ArrayList()

    init {
        val extras = intent?.extras
        if (extras == null) {
            // A missing extras bundle goes to invalidArg, while a bundle without the key gives 0
            // from getInt.
            invalidArg("You must pass booking spec ID")
        } else {
            bookingSpecId = extras.getInt("booking_spec_id")
        }
    }

    override fun createRoomBooking(skypeMeeting: Boolean?) {
        // A null argument throws NullPointerException here.
        createRoomBookingWith(skypeMeeting!!)
    }

    override fun onViewAttached(callback: Lifecycle.View) {
        // The cast throws ClassCastException for any other view type, and initState runs again on
        // every attach, so values loaded from the spec overwrite earlier selections.
        this.view = callback as ResourceBookingConfirmationLifeCycle.View
        initState()
    }

    override fun onViewDetached() {
        // Clearing disposes in-flight requests, so their results never reach a detached view, and
        // the container stays usable for later calls.
        disposable.clear()
        this.view = null
    }

    private fun initState() {
        try {
            // getSpec may throw BookingSpecExpiredException, and in that case the view shows the
            // error and the remaining fields keep their previous values.
            val spec = bookingsRepository.planner.getSpec(bookingSpecId)
            confirmationInfo = spec.costs ?: invalidArg("Booking must be validated at this stage!")
            bookingPaymentMethod = spec.paymentMethod ?: invalidArg("Booking must be validated at this stage!")
            bookingRecurrence = spec.recurrence
            resource = spec.selectedResource
            allowances = spec.availableAllowance
            view?.buildLayout(resource, spec.selectedMultipleResources)
            view?.initiateResourceViewPager(resource, spec.selectedMultipleResources)
        } catch (e: BookingSpecExpiredException) {
            Timber.e(e)
            view?.showError(e)
        }
    }

    override fun getBookingConfirmationInfo(): BookingCost = confirmationInfo

    override fun setSelectedPaymentMethod(method: BookingPaymentMethod) {
        this.bookingPaymentMethod = method
    }

    override fun setBookingTitle(bookingTitle: String) {
        this.bookingTitle = bookingTitle.emptyAsNull()
    }

    override fun setBookingNotes(bookingNotes: String) {
        this.bookingNotes = bookingNotes.emptyAsNull()
    }

    override fun getBookingSpecId(): Int = bookingSpecId

    override fun getResource(): ResourceAvailability? = resource

    override fun setBookingRecurrence(bookingRecurrence: BookingRecurrence?) {
        this.bookingRecurrence = bookingRecurrence
    }

    override fun getBookingRecurrence(): BookingRecurrence? = bookingRecurrence

    override fun setBookingRecurrenceConflicts(bookingConflicts: List<RecurrenceConflictItem>?) {
        this.bookingConflicts = bookingConflicts
    }

    override fun getBookingRecurrenceConflicts(): List<RecurrenceConflictItem>? = bookingConflicts

    override fun addToCurrentInvitees(invitee: ContactItem) {
        // New invitees are inserted at index 0, so the list runs newest first.
        currentInvitees.add(0, invitee)
    }

    override fun clearCurrentInvitees() {
        currentInvitees.clear()
    }

    private fun clearAndSetInvitees(participants: ArrayList<ContactItem>?) {
        // A null list leaves the previous emails untouched; otherwise the emails are rebuilt in
        // the order of the given contacts.
        if (participants == null) return
        bookingInvitees.clear()
        participants.forEach { bookingInvitees.add(it.emailAddress) }
    }

    fun createRoomBookingWith(createSkypeMeeting: Boolean) {
        AmplitudeAnalytics.trackEvent(app, "Booking Room Confirmation Book")

        view?.showRefreshing(true, true)

        clearAndSetInvitees(currentInvitees)

        ArrayList<Int>().add(confirmationInfo.workspaceId)

        // The block's assignments go into the stored spec, and the value edit returns is what
        // createBooking receives.
        val edit = bookingsRepository.planner.editor(bookingSpecId).edit {
            paymentMethod = bookingPaymentMethod
            title = bookingTitle
            notes = bookingNotes
            participants = bookingInvitees
            skypeMeeting = createSkypeMeeting
            recurrence = bookingRecurrence
            conflicts = bookingConflicts
        }

        // The second showRefreshing flag is true on the create path and false on failure or
        // validation.
        disposable.add(bookingsRepository.createBooking(edit).observeOnMain().subscribe({ info ->
            view?.onBookingCreated(info)
            view?.showRefreshing(false, true)
        }) { error ->
            view?.showRefreshing(false, false)
            view?.showError(error)
        })
    }

    override fun validateBooking() {
        AmplitudeAnalytics.trackEvent(app, "Booking Room Confirmation Validate")

        // Loads the planned spec, then calls validateBooking with its organization, start and
        // duration plus the current costs' workspace IDs and payment method.
        disposable.add(bookingsRepository.getPlannedBooking(bookingSpecId).flatMap<BookingCosts> { spec ->
            var planId: String? = bookingPaymentMethod.plan?.allowanceId

            // Outside plan version "1", a plan without consumeV2 is not sent as the plan ID
            if (FeaturesVersion.with(app).getFeatureVersion("features_version.plan_version") != "1") {
                // For example, with plan version "2", allowanceId "a" and a null consumeV2, planId
                // becomes null; with version "1" it stays "a".
                if (bookingPaymentMethod.plan?.allowanceId != null && bookingPaymentMethod.plan?.consumeV2 == null) {
                    planId = null
                }
            }

            bookingsRepository.validateBooking(spec.organizationId,
                    confirmationInfo.workspaceIds,
                    bookingPaymentMethod.plan?.accountId,
                    spec.startTimeInSeconds,
                    null,
                    spec.durationInSeconds,
                    planId,
                    bookingRecurrence,
                    false,
                    false)
        }.observeOnMain()
                .map { costs ->
                    allowances = costs.availablePlanList
                    bookingRecurrence = costs.recurrence
                    bookingConflicts = costs.recurrenceError
                    // Writes the returned recurrence back into the spec and keeps the ID that the
                    // edit returns.
                    bookingSpecId = bookingsRepository.planner.editor(bookingSpecId).edit { recurrence = bookingRecurrence }
                    costs.first() ?: invalidArg("Must have booking costs")
                }
                .doOnNext { costs ->
                    confirmationInfo = costs
                }
                .subscribe({
                    // On success the view is told validation finished; on failure it is shown the
                    // error. Either way the spinner stops.
                    view?.onBookingValidated()
                    view?.showRefreshing(false, false)
                }) { error ->
                    Timber.e(error)
                    view?.showRefreshing(false, false)
                    view?.showError(error)
                })

        // The spinner is turned on only after the request has been subscribed.
        view?.showRefreshing(true, false)
    }

    override fun getBookingTitle(): String = bookingTitle ?: ""

    override fun getBookingNotes(): String = bookingNotes ?: ""

    /**
     * Returns the live list, so a caller's changes alter the invitees used at booking time.
     */
    override fun getCurrentInvitees(): ArrayList<ContactItem> = currentInvitees

    override fun getSelectedBookingPaymentMethod(): BookingPaymentMethod = bookingPaymentMethod

    /**
     * Returns a new list, so callers cannot change allowances through it.
     */
    override fun getAvailableAllowances(): ArrayList<Allowance> = ArrayList(allowances ?: emptyList())

    override fun plansCount(): Int {
        // Counts only allowances with a non-blank allowanceId; for IDs "a", "" and null the result
        // is 1, and a null list gives 0.
        return allowances?.count { !it.allowanceId.isNullOrBlank() } ?: 0
    }
}

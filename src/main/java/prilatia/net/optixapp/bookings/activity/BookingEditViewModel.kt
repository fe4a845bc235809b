/*
 * Holds the editable state of one existing booking read from the intent and runs the edit screen's
 * save, cancel, validate and reschedule actions. The init block copies title, notes, recurrence
 * and participants out of the parcelled BookingInfo and resolves the venue time zone. Setters
 * called by the view then overwrite those copies, and the selected start and end times feed both
 * validateBooking and updateRoomBooking through the derived duration. Each action posts a
 * repository request observed on the main thread and reports back only through a view attached
 * with onViewAttached. onViewDetached disposes every pending request.
 */
package prilatia.net.optixapp.bookings.activity

import android.content.Intent
import io.reactivex.disposables.CompositeDisposable
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.bookings.BookingsRepository
import prilatia.net.optixapp.bookings.model.BookingRecurrence
import prilatia.net.optixapp.dataModels.BookingCost
import prilatia.net.optixapp.dataModels.BookingInfo
import prilatia.net.optixapp.dataModels.Participant
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.TimeSource
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.emptyAsNull
import prilatia.net.optixapp.utilities.getParcelableOrThrow
import prilatia.net.optixapp.utilities.rx.logErrors
import prilatia.net.optixapp.utilities.rx.observeOnMain
import prilatia.net.optixapp.venue.VenueRepository
import prilatia.net.optixapp.venue.venueLocation.VenueLocation

class BookingEditViewModel(
        intent: Intent?,
        private val app: PrilatiaApplication,
        private val timeSource: TimeSource,
        private val bookingsRepository: BookingsRepository,
        private val venueRepository: VenueRepository)
    : BookingEditLifecycle.ViewModel {

    /**
     * Read from the intent extra in init, falling back to false when the intent is null or the
     * extra is absent, and passed unchanged to the update, cancel and validate requests.
     */
    private val changeMultipleBooking: Boolean

    /**
     * Collects every repository subscription so onViewDetached can drop them together; clear()
     * keeps the container usable if a view attaches again.
     */
    private val disposable = CompositeDisposable()

    /**
     * Read once at construction; all other initial state in init is derived from this object.
     */
    private val bookingInfo: BookingInfo = intent.getParcelableOrThrow("bookingInfo")

    /**
     * Assigned in init from the booking's location and used for the calendar built in
     * onEditBookingTimeClicked.
     */
    private val timeZone: TimeZone

    // Nullable storage; the public accessors expose an empty string instead of null
    private var bookingTitleValue: String?
    private var bookingNotesValue: String?

    override fun getBookingTitle(): String = bookingTitleValue ?: ""

    /**
     * Stores the text as given; updateRoomBooking sends this backing field, not the getter's
     * non-null form.
     */
    override fun setBookingTitle(bookingTitle: String) {
        bookingTitleValue = bookingTitle
    }

    override fun getBookingNotes(): String = bookingNotesValue ?: ""

    override fun setBookingNotes(bookingNotes: String) {
        bookingNotesValue = bookingNotes
    }

    /**
     * Starts as the booking's own recurrence, may be replaced or cleared by the view, and is sent
     * with both validate and update requests.
     */
    private var bookingRecurrence: BookingRecurrence?

    /*****Mutable Data Fields */

    private var view: BookingEditLifecycle.View? = null

    /**
     * Working copy of the invitees; updateRoomBooking sends only their emails.
     */
    private var currentParticipants: ArrayList<Participant> = ArrayList()

    override fun getCurrentParticipants(): ArrayList<Participant> = currentParticipants

    /**
     * Copies the incoming list, so later changes to the caller's list do not alter what is sent.
     * getCurrentParticipants returns the internal list itself, so changes made through it do.
     */
    override fun setCurrentParticipants(uploadParticipants: ArrayList<Participant>) {
        val tempParticipantList = ArrayList<Participant>()
        tempParticipantList.addAll(uploadParticipants)
        currentParticipants = tempParticipantList
    }

    /**
     * Both times stay null until the view sets them; while either is null the derived duration is
     * null too.
     */
    private var newSelectedStartTime: Int? = null

    private var newSelectedEndTime: Int? = null

    /**
     * Set from the first cost of a successful validateBooking; stays null until one succeeds.
     */
    private var newValidatedCost: BookingCost? = null

    init {
        changeMultipleBooking = intent?.getBooleanExtra("changeMultipleBooking", false) ?: false

        bookingTitleValue = bookingInfo.bookingTitle?.emptyAsNull()

        bookingNotesValue = bookingInfo.notes?.emptyAsNull()

        bookingRecurrence = bookingInfo.recurrence

        // Copied so that editing the working list never changes bookingInfo.participants.
        val tempParticipantList = ArrayList<Participant>()
        tempParticipantList.addAll(bookingInfo.participants)
        currentParticipants = tempParticipantList

        val venueLocation = VenueLocation.getVenueLocation(bookingInfo.locationId)
        timeZone = AppUtil.getVenueLocationTimezone(app, venueLocation)
    }

    /**
     * Set to "save" or "cancel" only after the matching request succeeds, otherwise null.
     */
    private var activityDismissionTriggeredBy: String? = null

    /**
     * Example: start 36000 and end 39600 give 3600. With either time unset the result is null, and
     * that null is what gets sent to the repository.
     */
    private val durationInSeconds: Int?
        get() {
            // Copied into locals because Kotlin cannot smart-cast mutable properties after the
            // null check.
            val selectedStartTime = newSelectedStartTime
            val selectedEndTime = newSelectedEndTime
            return if (selectedStartTime != null && selectedEndTime != null) {
                selectedEndTime - selectedStartTime
            } else null
        }

    /**
     * Always 0 for this screen.
     */
    override fun getBookingSpecId(): Int = 0

    override fun getChangeMultipleBooking(): Boolean = changeMultipleBooking

    override fun getBookingInfo(): BookingInfo = bookingInfo

    override fun getTimeZone(): TimeZone = timeZone

    override fun getBookingRecurrence(): BookingRecurrence? = bookingRecurrence

    override fun setBookingRecurrence(bookingRecurrence: BookingRecurrence?) {
        this.bookingRecurrence = bookingRecurrence
    }

    override fun getNewSelectedStartTime(): Int? = newSelectedStartTime

    override fun getNewSelectedEndTime(): Int? = newSelectedEndTime

    override fun getNewValidatedCost(): BookingCost? = newValidatedCost

    override fun getActivityDismissionTriggeredBy(): String? = activityDismissionTriggeredBy

    override fun setNewSelectedStartTime(newSelectedStartTime: Int) {
        this.newSelectedStartTime = newSelectedStartTime
    }

    override fun setNewSelectedEndTime(newSelectedEndTime: Int) {
        this.newSelectedEndTime = newSelectedEndTime
    }

    /**
     * The cast throws if the callback is not a BookingEditLifecycle.View. Participant editing is
     * enabled only when the booking allows invitees, while title and notes are always editable.
     */
    override fun onViewAttached(callback: Lifecycle.View) {
        view = callback as BookingEditLifecycle.View
        view?.enableTitleEditing(true)
        view?.enableParticipantsEditing(bookingInfo.allowInvitee)
        view?.enableNotesEditing(true)
    }

    /**
     * Clearing before nulling the view disposes pending requests, so their callbacks no longer run
     * once the screen is gone.
     */
    override fun onViewDetached() {
        disposable.clear()
        view = null
    }

    /**
     * Matches on userId only and returns the first match from the list, not the argument; gives
     * null when no entry shares the id.
     */
    override fun getParticipantInParticipantArray(participantArrayList: ArrayList<Participant>, m_participant: Participant): Participant? {
        for (loop_particpant in participantArrayList) {
            if (loop_particpant.userId == m_participant.userId) {
                return loop_particpant
            }
        }
        return null
    }

    /**
     * Removes every entry with that userId, not just the first, through the iterator so that
     * removal while looping does not throw ConcurrentModificationException.
     */
    override fun removeParticipantIfExistsInArrayList(participantArrayList: ArrayList<Participant>, m_participant: Participant) {
        val iterator = participantArrayList.iterator()
        while (iterator.hasNext()) {
            val loop_participant = iterator.next()
            if (loop_participant.userId == m_participant.userId) {
                iterator.remove()
            }
        }
    }

    /**
     * One entry per participant in list order; null emails are kept as null entries.
     */
    private fun getEmailsFromParticipants(currentParticipants: ArrayList<Participant>): ArrayList<String?> {
        return ArrayList<String?>(currentParticipants.map { it.email })
    }

    /**
     * Unlike cancelRoomBooking, nothing is shown as refreshing and no buttons are disabled before
     * the request. Both outcomes re-enable the buttons.
     */
    override fun updateRoomBooking() {
        AmplitudeAnalytics.trackEvent(app, "Booking Edit - Updating")
        disposable.add(
                bookingsRepository.updateBooking(
                        bookingInfo.organizationId,
                        newSelectedStartTime,
                        bookingInfo.bookingId,
                        durationInSeconds,
                        bookingTitleValue,
                        bookingNotesValue,
                        getEmailsFromParticipants(currentParticipants),
                        bookingRecurrence,
                        changeMultipleBooking)
                        .observeOnMain()
                        .subscribe({
                            AmplitudeAnalytics.trackEvent(app, "Booking Edit - Update success")
                            // Recorded only on success, so a failed save leaves the dismissal
                            // reason unchanged.
                            activityDismissionTriggeredBy = "save"
                            view?.showRefreshing(false, true)
                            view?.enableButtons(true)
                        }, { e ->
                            view?.showRefreshing(false, false)
                            view?.enableButtons(true)
                            // Only ApiRequestException is tracked and shown; any other error just
                            // ends the refreshing state with no message.
                            when (e) {
                                is ApiRequestException ->
                                    AmplitudeAnalytics.trackError(
                                            app,
                                            "Booking Edit - Update failed",
                                            e.code, e.errorMessage, e.detail)
                                            .also {
                                                view?.showError(e.code, e.errorMessage, e.detail, e.extraInfo)
                                            }
                            }
                        })
        )
    }

    override fun cancelRoomBooking() {
        // A booking whose checkout time is at or before the current time from timeSource counts as
        // ended. For example, checkout 1000 with now 1000 shows the dialog, and no request is
        // sent.
        if (bookingInfo.checkoutTime <= timeSource.currentTimeSeconds()) {
            view?.showBookingAlreadyEndedDialog()
            return
        }

        // Buttons stay disabled while the cancel runs; both the success and error paths turn them
        // back on.
        view?.showRefreshing(true, true)
        view?.enableButtons(false)
        disposable.add(
                bookingsRepository.cancelBooking(bookingInfo, changeMultipleBooking)
                        .observeOnMain()
                        .subscribe({
                            // Unlike a successful update, a cancel sends no analytics event.
                            activityDismissionTriggeredBy = "cancel"
                            view?.showRefreshing(false, true)
                            view?.enableButtons(true)
                        }, { e ->
                            view?.showRefreshing(false, false)
                            view?.enableButtons(true)
                            when (e) {
                                is ApiRequestException -> {
                                    view?.showError(e.code, e.errorMessage, e.detail, e.extraInfo)
                                }
                            }
                        })
        )
    }

    /**
     * Checks the new times and recurrence against the server without saving; the spinner is shown
     * with the same flags it is hidden with on both outcomes.
     */
    override fun validateBooking() {
        view?.showRefreshing(true, false)

        disposable.add(
                bookingsRepository.validateBooking(
                        bookingInfo.organizationId,
                        null,
                        null,
                        newSelectedStartTime,
                        bookingInfo.bookingId,
                        durationInSeconds,
                        null,
                        bookingRecurrence, changeMultipleBooking, false)
                        .observeOnMain()
                        .logErrors()
                        .subscribe({ bookingCosts ->
                            view?.showRefreshing(false, false)
                            // Only the first returned cost is kept. The recurrence result and its
                            // error go to the view's recurring-booking row.
                            newValidatedCost = bookingCosts.first()
                            view?.setupRecurringBookingRow(true, bookingCosts.recurrence, bookingCosts.recurrenceError)
                        }, { e ->
                            view?.showRefreshing(false, false)
                            // As in updateRoomBooking, only API errors reach analytics and the
                            // view.
                            when (e) {
                                is ApiRequestException ->
                                    AmplitudeAnalytics.trackError(
                                            app,
                                            "Booking Edit - Validate failed",
                                            e.code, e.errorMessage, e.detail)
                                            .also {
                                                view?.showError(e.code, e.errorMessage, e.detail, e.extraInfo)
                                            }
                            }

                        })
        )
    }

    /**
     * Fetches the booked resource by wsId, then builds a booking spec from it through the
     * repository's planner and opens the scheduler with it.
     */
    override fun onEditBookingTimeClicked() {
        val calendar = AppUtil.getCalendarInstance(app, bookingInfo.checkinTime, 1440, timeZone)
        TimeUnit.MILLISECONDS.toSeconds(calendar.timeInMillis)
        view?.showRefreshing(true, false)

        disposable.add(
                venueRepository.getResourceFromServer(bookingInfo.wsId)
                        .observeOnMain()
                        .subscribe({ optional ->
                            view?.showRefreshing(false, false)

                            // When the fetched optional holds nothing, the spinner is hidden and
                            // no scheduler opens.
                            optional.get()?.let {
                                val bookingSpec = bookingsRepository.planner.bookingSpec(app, bookingInfo, it)
                                view?.openBookingScheduler(bookingSpec)
                            }
                        }, { error ->
                            view?.showRefreshing(false, false)
                            // Non-API errors are silently dropped after hiding the spinner.
                            when (error) {
                                is ApiRequestException -> {
                                    view?.showError(error.code, error.errorMessage, error.detail, error.extraInfo)
                                }
                            }
                        }))
    }

}

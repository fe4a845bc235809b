/*
 * Edits an existing booking's time, title, notes, invitees and recurrence, then saves, cancels or
 * ends it. onCreate builds a BookingEditViewModel from the launching intent and the injected
 * repositories, closes at once if the view model has no bookingInfo, wires the date/time,
 * recurrence, save and cancel rows, and only then calls viewModel.onViewAttached. The
 * BookingEditLifecycle.View overrides here fill or hide the title, notes, invitees and recurrence
 * rows, open the scheduler and show loading or error states. The invitee search, scheduler and
 * recurrence screens report back through onActivityResult, which writes into the view model and
 * may turn the save button on. Invitee edits are tracked in four participant lists owned by the
 * activity and merged into viewModel.currentParticipants.
 */
package prilatia.net.optixapp.bookings.activity

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import javax.inject.Inject
import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.PaymentFlowActivity
import prilatia.net.optixapp.adapters.BookingInviteesAdapter
import prilatia.net.optixapp.bookings.BookingsRepository
import prilatia.net.optixapp.bookings.activity.comfirmation.SearchInviteesActivity
import prilatia.net.optixapp.bookings.activity.comfirmation.contacts.ContactItem
import prilatia.net.optixapp.bookings.activity.comfirmation.contacts.ContactItemType
import prilatia.net.optixapp.bookings.model.BookingRecurrence
import prilatia.net.optixapp.bookings.model.RecurrenceConflictItem
import prilatia.net.optixapp.bookings.model.RecurrenceFrequency
import prilatia.net.optixapp.dataModels.BookingInfo
import prilatia.net.optixapp.dataModels.Participant
import prilatia.net.optixapp.dataModels.Resource
import prilatia.net.optixapp.fragments.Dialogs.TextInputDialogFragment
import prilatia.net.optixapp.utilities.ApiErrorDialogButton
import prilatia.net.optixapp.utilities.ApiErrorDialogUtil
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.Dialogs
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.TimeSource
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.venue.VenueRepository

/**
 * Besides the view contract, the dialog interface delivers typed title and notes text to
 * onReturnText, and the adapter's edit event delivers taps on an invitee to ParticpantSelected.
 */
class BookingEditActivity : PaymentFlowActivity(), BookingEditLifecycle.View, TextInputDialogFragment.TextInputDialogInterface, BookingInviteesAdapter.EditBookingEvent {

    /**
     * The four injected fields are set by the inject call in onCreate, after super.onCreate; as
     * lateinit properties, reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var app: PrilatiaApplication

    @Inject
    lateinit var timeSource: TimeSource

    @Inject
    lateinit var bookingsRepository: BookingsRepository

    @Inject
    lateinit var venueRepository: VenueRepository

    /**
     * Assigned in onCreate before the bookingInfo check, so onDestroy can still reach it when
     * onCreate finishes early.
     */
    internal lateinit var viewModel: BookingEditLifecycle.ViewModel

    /** The last save the user started, kept for a retry. */
    internal var savedFunction: (() -> Unit)? = null
    /**
     * titleTextView and notesTextView are assigned only when enableTitleEditing or
     * enableNotesEditing runs with true; onReturnText writes to them, so it relies on the matching
     * row having been enabled first.
     */
    private lateinit var titleTextView: TextView
    private lateinit var notesTextView: TextView
    private lateinit var saveButton: Button
    private lateinit var cancelButton: Button

    /**
     * Assigned only by enableParticipantsEditing(true); the invitees result branch uses it, and
     * that branch is reached through the invitees row click that the same call installs.
     */
    private lateinit var inviteesAdapter: BookingInviteesAdapter

    /**
     * Picked contacts that are not already on the booking; they go back to the search screen as
     * its SELECTED_CONTACTS and are appended to the merged participant list.
     */
    private val newParticipants = ArrayList<Participant>()
    /**
     * Picked contacts not on the booking, used to skip a contact picked twice and to drop such
     * contacts from the booking's own list during the merge.
     */
    private val addedParticipants = ArrayList<Participant>()
    /**
     * Original booking participants the user removed; they are left out of EXCLUDE_CONTACTS so the
     * search screen can offer them again, and re-picking one takes it out of this list.
     */
    private val removedParticipants = ArrayList<Participant>()
    /**
     * Snapshot copy of bookingInfo.participants taken when the invitees row is built; the merged
     * list is compared with it to decide whether a change happened.
     */
    private var originalParticipants = ArrayList<Participant>()

    /**
     * Shared by the title and notes rows; only onTextChanged acts, and it can only turn save on,
     * never off.
     */
    private val textWatcher = object : TextWatcher{
        override fun afterTextChanged(s: Editable) {

        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // count is the number of characters just inserted: setting the row to "Team sync"
            // gives count 9 and enables save, while a change that inserts no characters gives
            // count 0 and leaves the button as it is.
            if (count > 0) enableSaveButton(true)
        }

    }

    companion object {
        /**
         * INVITEES_REQUEST_CODE and SCHEDULER_REQUEST_CODE are matched in onActivityResult.
         */
        private const val INVITEES_REQUEST_CODE = 2002
        /**
         * Passed to both openScheduler calls; the recurrence screen is started with the literal 21
         * instead, which has its own branch in onActivityResult.
         */
        private const val SCHEDULER_REQUEST_CODE = 2003
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // These two are set ahead of super.onCreate, so they are already in place for whatever the
        // superclass's onCreate does.
        setOriginalClassName(localClassName)
        requireVenueInfo = true
        super.onCreate(savedInstanceState)

        // With ADJUST_NOTHING the window is neither resized nor panned when the soft keyboard
        // opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        setContentView(R.layout.activity_room_booking_edit)

        // Injection must come before the view model is built, because the constructor below takes
        // the injected fields.
        PrilatiaApplication.appComponent(this).inject(this)

        val intent = getIntent()
        viewModel = BookingEditViewModel(intent, app, timeSource, bookingsRepository, venueRepository)

        // finish() does not stop onCreate, so it returns here before the code below reads bookingInfo.
        if (viewModel.bookingInfo == null) {
            // Because bookingInfo is null here, none of the rows are built and onViewAttached is
            // never called for this instance.
            finish()
            return
        }

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_close_dark)
        toolbar.title = viewModel.bookingInfo.wsName

        val sectionHeader = findViewById(R.id.booking_confirmation_booking_detail_section_header) as ViewGroup

        // Booking details section header
        val titleTextView = sectionHeader.findViewById(R.id.titleTextView) as TextView
        // The local titleTextView above shadows the field of the same name; this sets the section
        // header's text, not the booking title row.
        titleTextView.text = getString(R.string.activityRoomBookingConfirmation_booking_details)
        // Hides the top border of the first section.
        sectionHeader.findViewById<View>(R.id.sectionTopBorder).visibility = View.GONE

        // Selected datetime row
        setupDateTimeRow()

        // Recurring booking option
        val recurringBookingEnabled = viewModel.bookingInfo.recurringBookingEnabled
        // Conflicts start as null, so if the recurrence rows are built the conflict chip begins
        // hidden with the "No conflicts" text.
        setupRecurringBookingRow(recurringBookingEnabled, viewModel.bookingRecurrence, null)

        // Wall-clock seconds taken once when the screen opens and captured by the cancel button's
        // label logic and click handler; saveBooking and showConfirmationDialog read timeSource
        // afresh instead. Example: opened at 10:00 for a booking ending 10:30, a tap at 10:40
        // still passes the check below and reaches showConfirmationDialog, whose own check then
        // shows the already-ended dialog.
        val currentTime = (System.currentTimeMillis() / 1000).toInt()

        saveButton = findViewById<Button>(R.id.room_booking_edit_save_button)
        // Save starts disabled; text edits, invitee changes or a new time turn it on.
        enableSaveButton(false)
        saveButton.setOnClickListener(BookingEditActivityOnCreateClosure(this))

        cancelButton = findViewById<Button>(R.id.room_booking_edit_cancel_button)
        // A booking whose check-in is already past gets the end-booking label, and that button is
        // hidden unless the booking is freeHand; a future booking gets the cancel label.
        if(viewModel.bookingInfo.checkinTime < currentTime){
            //Booking started
            cancelButton.text = getText(R.string.activityBookingDetailActivity_end_booking)
            if(!viewModel.bookingInfo.freeHand) {
                cancelButton.visibility = View.GONE
            }
        } else {
            cancelButton.text = getText(R.string.activityBookingDetailActivity_cancel_booking)
        }
        cancelButton.setOnClickListener( object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Uses <= so a booking whose checkout equals the screen-open time counts as
                // already ended.
                if(viewModel.bookingInfo.checkoutTime <= currentTime){
                    showBookingAlreadyEndedDialog()
                } else {
                    showConfirmationDialog()
                }
            }
        })

        // Called last, after saveButton and cancelButton are assigned, so any view callback that
        // reaches enableButtons finds them initialized.
        viewModel.onViewAttached(this)
    }

    override fun onDestroy() {

        super.onDestroy()

        // Detaches after super.onDestroy; viewModel is always set by then because it is assigned
        // before the early return in onCreate.
        viewModel.onViewDetached()
    }

    /**
     * Refuses to save once the booking has ended, comparing checkout with the current time from
     * timeSource; otherwise shows the loading screen and hands the update to the view model.
     */
    fun saveBooking() {
        val checkoutTime = viewModel.bookingInfo.checkoutTime
        if (checkoutTime <= timeSource.currentTimeSeconds()) {
            showBookingAlreadyEndedDialog()
        } else {
            showLoadingScreen(true)
            viewModel.updateRoomBooking()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Re-attaches this view to the view model for every result, before any branch below writes
        // to it.
        viewModel.onViewAttached(this)
        if (requestCode == INVITEES_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {

                var removedContacts = data!!.getParcelableArrayExtra("REMOVED_CONTACTS")
                // A missing extra gives null, which is replaced by an empty array so the loop
                // below simply does nothing.
                if (removedContacts == null) {
                    removedContacts = arrayOfNulls(0)
                }

                for (contact in removedContacts) {
                    val contactItem = contact as ContactItem
                    val participant = Participant(contactItem.userId)
                    participant.imageThumbPath = contactItem.imagePath
                    participant.firstname = contactItem.firstname
                    participant.lastname = contactItem.lastname
                    participant.email = contactItem.emailAddress
                    participant.invitationStatus = Participant.InvitationStatus.NEW

                    // With cache true, the contact is dropped from addedParticipants and
                    // newParticipants, recorded in removedParticipants if it is an original
                    // participant, and save is enabled.
                    removeParticipantAndCache(participant, true)
                }

                var activeContacts = data.getParcelableArrayExtra("SELECTED_CONTACTS")
                if (activeContacts == null) {
                    activeContacts = arrayOfNulls(0)
                }

                for (contact in activeContacts) {
                    val contactItem = contact as ContactItem
                    val participant = Participant(contactItem.userId)
                    participant.imageThumbPath = contactItem.imagePath
                    participant.firstname = contactItem.firstname
                    participant.lastname = contactItem.lastname
                    participant.email = contactItem.emailAddress
                    participant.invitationStatus = Participant.InvitationStatus.NEW

                    // A contact that was removed earlier and is now picked again leaves
                    // removedParticipants; it joins newParticipants only if it is not an original
                    // participant and is not already listed.
                    if (viewModel.getParticipantInParticipantArray(removedParticipants, participant) != null) {
                        viewModel.removeParticipantIfExistsInArrayList(removedParticipants, participant)
                        if (viewModel.getParticipantInParticipantArray(viewModel.bookingInfo.participants, participant) == null
                                && !newParticipants.contains(participant)) {
                            newParticipants.add(participant)
                        }
                    }

                    // A contact seen for the first time that is not on the booking is recorded in
                    // both addedParticipants and newParticipants.
                    if (viewModel.getParticipantInParticipantArray(addedParticipants, participant) == null) {
                        if (viewModel.getParticipantInParticipantArray(viewModel.bookingInfo.participants, participant) == null) {
                            addedParticipants.add(participant)
                            if (viewModel.getParticipantInParticipantArray(viewModel.bookingInfo.participants, participant) == null
                                    || viewModel.getParticipantInParticipantArray(addedParticipants, participant) != null) {
                                if (!newParticipants.contains(participant)) {
                                    newParticipants.add(participant)
                                }
                            }
                        }
                    }
                }

                // Merge: the booking's participants minus any found in addedParticipants, then
                // newParticipants appended. Example: booking [A, B], user picks C and D, so added
                // = new = [C, D] and the result is [A, B, C, D].
                val finalParticipants = ArrayList<Participant>()
                for (bookingInfoParticipant in viewModel.bookingInfo.participants) {
                    if (viewModel.getParticipantInParticipantArray(addedParticipants, bookingInfoParticipant) == null) {
                        finalParticipants.add(bookingInfoParticipant)
                    }
                }
                finalParticipants.addAll(newParticipants)

                if (!saveButton.isEnabled) {
                    // ArrayList equality compares size and each element in order, so [A, B, C, D]
                    // against the original [A, B] enables save; once on, this check never turns it
                    // off.
                    enableSaveButton(finalParticipants != originalParticipants)
                }

                viewModel.currentParticipants = finalParticipants
                // The adapter is redrawn from the merged list held by the view model.
                inviteesAdapter.updateParticipants(viewModel.currentParticipants)
            }
        } else if (requestCode == SCHEDULER_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {

                if (viewModel.newSelectedStartTime == null) {
                    // getIntExtra falls back to the previous choice, or to the booking's own
                    // check-in on the first return, so a missing extra keeps the current start.
                    viewModel.newSelectedStartTime = data!!.getIntExtra("selectedStartTime", viewModel.bookingInfo.checkinTime)
                } else {
                    viewModel.newSelectedStartTime = data!!.getIntExtra("selectedStartTime", viewModel.newSelectedStartTime!!)
                }
                if (viewModel.newSelectedEndTime == null) {
                    viewModel.newSelectedEndTime = data.getIntExtra("selectedEndTime", viewModel.bookingInfo.checkoutTime)
                } else {
                    viewModel.newSelectedEndTime = data.getIntExtra("selectedEndTime", viewModel.newSelectedEndTime!!)
                }

                // Validation runs only after both new times are stored.
                validateBooking()

                val bookingInfoStartTime = viewModel.bookingInfo.checkinTime
                val bookingInfoEndTime = viewModel.bookingInfo.checkoutTime

                // Both times are non-null after the assignments above, so this enables save when
                // either differs from the booking. Example: booking 9:00 to 10:00, scheduler
                // returns 9:00 to 11:00, end differs, save turns on; returning the same times
                // leaves it as it was.
                if (viewModel.newSelectedStartTime == null || viewModel.newSelectedStartTime != bookingInfoStartTime
                        || viewModel.newSelectedEndTime == null || viewModel.newSelectedEndTime != bookingInfoEndTime) {
                    enableSaveButton(true)
                }

                val sectionRowDateTime = findViewById(R.id.room_booking_edit_datetime_row) as ViewGroup
                val sectionRowTitle = sectionRowDateTime.findViewById(R.id.titleTextView) as TextView
                val sectionRowSubtitle = sectionRowDateTime.findViewById(R.id.subtitleTextView) as TextView

                // Redraws the date/time row from the new times with the same helpers and time zone
                // that setupDateTimeRow uses.
                val date = AppUtil.dateStringMMMD_YYYY(this, viewModel.newSelectedStartTime!!, viewModel.getTimeZone())
                val from = AppUtil.timeString(this, AppUtil.getDayMinutes(this, viewModel.newSelectedStartTime!!, viewModel.getTimeZone()))
                val to = AppUtil.timeString(this, AppUtil.getDayMinutesWithHour0As24(this, viewModel.newSelectedEndTime!!, viewModel.getTimeZone()))

                sectionRowTitle.text = date
                sectionRowSubtitle.text = "$from - $to"
            }
        } else if (requestCode == 21) {
            if (resultCode == Activity.RESULT_OK) {
                // The returned recurrence replaces the view model's and the booking is validated
                // again; save is not enabled by this branch.
                viewModel.bookingRecurrence = data!!.getParcelableExtra<Parcelable>("bookingRecurrence") as BookingRecurrence
                viewModel.validateBooking()
            }
        }
        // super still runs for every request code, including ones not handled above.
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * With false the title row is hidden and nothing else is set up; with true the row shows the
     * stored title, or the placeholder when it is null or empty, and tapping it opens the title
     * dialog.
     */
    override fun enableTitleEditing(enabled: Boolean) {
        val bookingTitle = findViewById(R.id.booking_confirmation_title_row) as View
        if (!enabled) {
            bookingTitle.visibility = View.GONE
            return
        }
        val bookingTitleIconImageView = bookingTitle.findViewById(R.id.iconImageView) as ImageView
        bookingTitleIconImageView.setBackgroundResource(R.drawable.ic_title)

        val bookingTitleHeader = bookingTitle.findViewById(R.id.titleTextView) as TextView
        bookingTitleHeader.setText(R.string.activityRoomBookingConfirmation_booking_title)

        titleTextView = bookingTitle.findViewById(R.id.subtitleTextView) as TextView
        titleTextView.setText(R.string.activityRoomBookingConfirmation_booking_title_subtitle)

        bookingTitle.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onClick_bookingTitle()
            }
        })

        if (viewModel.bookingInfo != null) {
            if (viewModel.bookingTitle == null || viewModel.bookingTitle!!.length == 0) {
                titleTextView.setText(R.string.activityRoomBookingConfirmation_booking_title_subtitle)
            } else {
                titleTextView.setText(viewModel.bookingTitle)
            }
        }
        // The watcher is added after the row's text is set, so loading the row never enables
        // save by itself.
        titleTextView.addTextChangedListener(textWatcher)
    }

    /**
     * With false the invitees section, its spacer and the date row's bottom border are hidden;
     * with true the section opens the invitee search on tap and lists the booking's participants.
     */
    override fun enableParticipantsEditing(enabled: Boolean) {
        val inviteesSection = findViewById(R.id.room_booking_edit_invitees_section_row) as ViewGroup
        if (!enabled) {
            inviteesSection.visibility = View.GONE

            val inviteesSpace = findViewById<View>(R.id.room_booking_edit_invitees_space)
            inviteesSpace.visibility = View.GONE

            val dateTimeRow = findViewById<View>(R.id.room_booking_edit_datetime_row)
            val bottomBorder = dateTimeRow.findViewById<View>(R.id.sectionBottomBorder)
            bottomBorder.visibility = View.GONE

            return
        }

        val topPadding = inviteesSection.findViewById<View>(R.id.sectionTopPadding)
        topPadding.visibility = View.VISIBLE

        val titleTextView = inviteesSection.findViewById(R.id.titleTextView) as TextView
        titleTextView.text = getString(R.string.booking_edit_header)

        val iconImageView = inviteesSection.findViewById(R.id.iconImageView) as ImageView
        iconImageView.setBackgroundResource(R.drawable.ic_invitees)

        inviteesSection.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val inviteeIntent = Intent(v!!.context, SearchInviteesActivity::class.java)
                inviteeIntent.removeExtra("SELECTED_CONTACTS")
                val activeContacts = ArrayList<ContactItem>()
                // Contacts picked in this session are sent back as already selected, so the search
                // screen starts from the user's current picks.
                for (participant in newParticipants) {
                    val contactItem = ContactItem()
                    contactItem.emailAddress = participant.email
                    contactItem.lastname = participant.lastname
                    contactItem.firstname = participant.firstname
                    contactItem.imagePath = participant.imageThumbPath
                    contactItem.phoneNumber = participant.phone
                    contactItem.userId = participant.userId
                    contactItem.type = ContactItemType.PRILATIA_CONTACTS
                    activeContacts.add(contactItem)
                }

                // Original participants not yet removed are sent as EXCLUDE_CONTACTS; removed ones
                // are left out so they can be picked again.
                val excludeContacts = ArrayList<ContactItem>()
                for (participant in viewModel.bookingInfo.participants) {
                    if (viewModel.getParticipantInParticipantArray(removedParticipants, participant) == null) {
                        val contactItem = ContactItem()
                        contactItem.emailAddress = participant.email
                        contactItem.lastname = participant.lastname
                        contactItem.firstname = participant.firstname
                        contactItem.imagePath = participant.imageThumbPath
                        contactItem.phoneNumber = participant.phone
                        contactItem.userId = participant.userId
                        contactItem.type = ContactItemType.PRILATIA_CONTACTS
                        excludeContacts.add(contactItem)
                    }
                }

                inviteeIntent.putExtra("SELECTED_CONTACTS", activeContacts.toTypedArray())
                inviteeIntent.removeExtra("EXCLUDE_CONTACTS")
                inviteeIntent.putExtra("EXCLUDE_CONTACTS", excludeContacts.toTypedArray())
                startActivityForResult(inviteeIntent, INVITEES_REQUEST_CODE)
            }
        })

        val inviteesListView = findViewById(R.id.room_booking_edit_invitees_list_view) as ListView

        // The organizer's user id lets the adapter treat the organizer's entry apart from other
        // invitees.
        inviteesAdapter = BookingInviteesAdapter(this, this, viewModel.bookingInfo.participants)
        inviteesAdapter.setOrganizerUserId(viewModel.bookingInfo.userId)
        // ArrayList(collection) copies the elements, so later removals from
        // bookingInfo.participants in ParticpantSelected do not change this snapshot.
        originalParticipants = ArrayList(viewModel.bookingInfo.participants)
        inviteesListView.setAdapter(inviteesAdapter)
    }

    /**
     * Same pattern as enableTitleEditing for the notes row, and it also makes the row's top and
     * bottom padding and bottom border visible.
     */
    override fun enableNotesEditing(enabled: Boolean) {
        val bookingNotes = findViewById(R.id.booking_confirmation_notes_row) as View
        if (!enabled) {
            bookingNotes.visibility = View.GONE
            return
        }

        bookingNotes.findViewById<View>(R.id.sectionTopPadding).visibility = View.VISIBLE
        bookingNotes.findViewById<View>(R.id.sectionBottomPadding).visibility = View.VISIBLE
        bookingNotes.findViewById<View>(R.id.sectionBottomBorder).visibility = View.VISIBLE

        bookingNotes.findViewById<View>(R.id.iconImageView)
                .setBackgroundResource(R.drawable.ic_title)

        (bookingNotes.findViewById<View>(R.id.titleTextView) as TextView)
                .setText(R.string.activityRoomBookingConfirmation_booking_notes)

        notesTextView = bookingNotes.findViewById(R.id.subtitleTextView) as TextView
        notesTextView.setText(R.string.activityRoomBookingConfirmation_booking_notes_subtitle)

        bookingNotes.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onClick_bookingNotes()
            }
        })

        if (viewModel.bookingInfo != null) {
            if (viewModel.bookingNotes == null || viewModel.bookingNotes!!.length == 0) {
                notesTextView.setText(R.string.activityRoomBookingConfirmation_booking_notes_subtitle)
            } else {
                notesTextView.setText(viewModel.bookingNotes)
            }
        }
        notesTextView.addTextChangedListener(textWatcher)
    }

    /**
     * Shows the booking's original date and check-in to checkout range in the view model's time
     * zone; only a freeHand booking gets a click handler that asks the view model to edit the
     * time.
     */
    private fun setupDateTimeRow() {
        val selectedDatetime = findViewById(R.id.room_booking_edit_datetime_row) as ViewGroup
        selectedDatetime.findViewById<View>(R.id.sectionBottomPadding).visibility = View.GONE
        selectedDatetime.findViewById<View>(R.id.sectionBottomBorder).visibility = View.GONE

        val selectedDatetimeTitle = selectedDatetime.findViewById(R.id.titleTextView) as TextView
        val selectedDatetimeSubtitle = selectedDatetime.findViewById(R.id.subtitleTextView) as TextView

        val date = AppUtil.dateStringMMMD_YYYY(this, viewModel.bookingInfo.checkinTime, viewModel.getTimeZone())
        val from = AppUtil.timeString(this, AppUtil.getDayMinutes(this, viewModel.bookingInfo.checkinTime, viewModel.getTimeZone()))
        val to = AppUtil.timeString(this, AppUtil.getDayMinutesWithHour0As24(this, viewModel.bookingInfo.checkoutTime, viewModel.getTimeZone()))

        selectedDatetimeTitle.text = date
        selectedDatetimeSubtitle.text = "$from - $to"

        val selectedDatetimeIconImageView = selectedDatetime.findViewById(R.id.iconImageView) as ImageView
        selectedDatetimeIconImageView.setBackgroundResource(R.drawable.ic_clock)
        if (viewModel.bookingInfo != null && viewModel.bookingInfo.freeHand) {
            selectedDatetime.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    viewModel.onEditBookingTimeClicked()
                }
            })
        }
    }

    /**
     * The repeat and conflict rows are hidden when recurrence is off, missing or NEVER, and also
     * when changeMultipleBooking is false; otherwise the repeat row shows the recurrence
     * description and opens the recurrence picker with request code 21.
     */
    override fun setupRecurringBookingRow(recurringBookingEnabled: Boolean, bookingRecurrence: BookingRecurrence?, conflicts: List<RecurrenceConflictItem>?) {

        val repeatFilterChip = findViewById(R.id.booking_confirmation_recurring_row) as View
        val recurringConflictChip = findViewById(R.id.booking_confirmation_recurring_conflict_row) as View

        if (!recurringBookingEnabled || bookingRecurrence == null
                || bookingRecurrence!!.freq == RecurrenceFrequency.NEVER) {
            repeatFilterChip.visibility = View.GONE
            recurringConflictChip.visibility = View.GONE
        } else if(viewModel.changeMultipleBooking) {
            // Title
            repeatFilterChip.findViewById<View>(R.id.sectionBottomPadding).visibility = View.GONE
            repeatFilterChip.findViewById<View>(R.id.sectionBottomBorder).visibility = View.GONE

            repeatFilterChip.findViewById<View>(R.id.iconImageView)
                    .setBackgroundResource(R.drawable.ic_repeat)


            val recurringRowTitle = repeatFilterChip.findViewById(R.id.titleTextView) as TextView
            recurringRowTitle.text = bookingRecurrence!!.description

            repeatFilterChip.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    RecurrenceSelectionActivity.start(this@BookingEditActivity, 21,viewModel.bookingSpecId, null, null)
                }
            })

            // Conflict
            recurringConflictChip.findViewById<View>(R.id.iconImageView)
                    .setBackgroundResource(R.drawable.ic_repeat_not)

            recurringConflictChip.findViewById<View>(R.id.sectionBottomBorder).visibility = View.GONE

            // The conflict chip is visible only with at least one conflict; its count is capped
            // for display, so 7 conflicts show "7" and 51 show "50+".
            if (conflicts != null && conflicts.size != 0) {
                recurringConflictChip.visibility = View.VISIBLE
                (recurringConflictChip.findViewById<View>(R.id.titleTextView) as TextView).text = "See conflicts"
                (recurringConflictChip.findViewById<View>(R.id.unreadCountTextView) as TextView).visibility = View.VISIBLE
                if (conflicts!!.size > 50) {
                    (recurringConflictChip.findViewById<View>(R.id.unreadCountTextView) as TextView).text = "50+"
                } else {
                    (recurringConflictChip.findViewById<View>(R.id.unreadCountTextView) as TextView).text = "" + conflicts!!.size.toString()
                }

            } else {
                // With null or no conflicts the chip is hidden, though its title and count are
                // still reset.
                recurringConflictChip.visibility = View.GONE
                (recurringConflictChip.findViewById<View>(R.id.titleTextView) as TextView).text = "No conflicts"
                (recurringConflictChip.findViewById<View>(R.id.unreadCountTextView) as TextView).visibility = View.GONE
            }

            // The conflict list captured here is the one passed to this call, so a later call with
            // new conflicts installs a new listener.
            recurringConflictChip.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    RecurrenceConflictBottomFragment.newInstance(conflicts).show(supportFragmentManager, "dialog_fragment")
                }
            })
        } else {
            repeatFilterChip.visibility = View.GONE
            recurringConflictChip.visibility = View.GONE
        }


    }

    /**
     * Removing any fragment tagged "dialog" in the same transaction keeps a single input dialog on
     * screen, and the back stack entry lets Back dismiss it.
     */
    private fun onClick_bookingTitle() {
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        val prev = fm.findFragmentByTag("dialog")
        if (prev != null) {
            ft.remove(prev)
        }
        ft.addToBackStack(null)

        // The 0 here matches the dialogType that onReturnText treats as the title.
        TextInputDialogFragment
                .newInstance("Add a title", "", viewModel.bookingTitle, 0, 1, false, false, false)
                .show(ft, "dialog")
    }

    private fun onClick_bookingNotes() {
        val ft = supportFragmentManager.beginTransaction()
        val prev = supportFragmentManager.findFragmentByTag("dialog")
        if (prev != null) {
            ft.remove(prev)
        }
        ft.addToBackStack(null)

        // The 1 here matches the dialogType that onReturnText treats as notes.
        TextInputDialogFragment
                .newInstance("Add meeting notes", "", viewModel.bookingNotes, 1, 1, false, false, false)
                .show(ft, "dialog")
    }

    /**
     * Both overloads use SCHEDULER_REQUEST_CODE, so their result lands in the scheduler branch of
     * onActivityResult.
     */
    override fun openBookingScheduler(specId: Int) {
        OptixNavUtils.Bookings.openScheduler(this, SCHEDULER_REQUEST_CODE, specId)
    }

    override fun openBookingScheduler(bookingInfo: BookingInfo, resource: Resource, startTimeInSeconds: Int, endTimeInSeconds: Int) {
        // Also passes the booking's original check-in and checkout alongside the currently
        // proposed start and end.
        OptixNavUtils.Bookings.openScheduler(this, SCHEDULER_REQUEST_CODE, bookingInfo, resource, startTimeInSeconds, endTimeInSeconds,
                bookingInfo!!.checkinTime, bookingInfo!!.checkoutTime)
    }

    /**
     * Trims the text, stores it in the view model and shows it, or the placeholder when empty; the
     * setText goes through textWatcher, so a non-empty result such as "Standup" (count 7) turns
     * save on. Other dialog types are ignored.
     */
    override fun onReturnText(dialog: TextInputDialogFragment, dialogType: Int, text: String) {
        val valText = text.trim()
        if (dialogType == 0) {
            viewModel.bookingTitle = valText
            if (valText.length == 0) titleTextView.setText(R.string.activityRoomBookingConfirmation_booking_title_subtitle) else {
                titleTextView.text = valText
            }
        } else if (dialogType == 1) {

            viewModel.bookingNotes = valText
            if (valText.length == 0) notesTextView.setText(R.string.activityRoomBookingConfirmation_booking_notes_subtitle) else notesTextView.text = valText
        }
    }

    /**
     * A disabled save button is also drawn at half opacity.
     */
    private fun enableSaveButton(enabled: Boolean) {
        saveButton.setEnabled(enabled)
        if (enabled) {
            saveButton.setAlpha(1.0f)
        } else {
            saveButton.setAlpha(0.5f)
        }
    }

    /**
     * The repository's in-memory data is cleared before the view model cancels the booking.
     */
    private fun confirmedCancelBooking() {
        bookingsRepository.invalidateMemory()
        viewModel.cancelRoomBooking()
    }

    override fun showBookingAlreadyEndedDialog() {
        val activity = this
        val builder = Dialogs.DialogCreator(activity)
        builder.alert(null, getString(R.string.errorEditBookingAlreadyEnded))
        builder.withOk(object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface?, which: Int) {
                // Tapping OK closes the screen without saving any pending changes.
                finish()
            }
        })
        builder.show()
    }

    /**
     * Changes only the enabled state, not the opacity that enableSaveButton sets.
     */
    override fun enableButtons(enable: Boolean) {
        saveButton.setEnabled(enable)
        cancelButton.setEnabled(enable)
    }

    private fun validateBooking() {
        viewModel.validateBooking()
    }

    /**
     * Uses a strict < against timeSource, so checkout equal to now still reaches the cancel or end
     * prompt; a check-in still in the future asks to cancel, otherwise to end early, and both
     * confirm buttons log the same analytics event and call confirmedCancelBooking.
     */
    private fun showConfirmationDialog() {

        val checkoutTime = viewModel.bookingInfo.checkoutTime
        if (checkoutTime < timeSource.currentTimeSeconds()) {
            showBookingAlreadyEndedDialog()
        } else {
            val builder = Dialogs.DialogCreator(this)
            val checkinTime = viewModel.bookingInfo.checkinTime
            if (checkinTime > timeSource.currentTimeSeconds()) {
                // Cancelling
                builder.alert(null, "Cancel booking?")
                builder.withNegative("Don't cancel", BookingEditActivityShowConfirmationDialogClosure)
                builder.withPositive("Cancel booking", object : DialogInterface.OnClickListener {
                    override
                    fun onClick(dialog: DialogInterface?, which: Int) {
                        AmplitudeAnalytics.trackEvent(app, "Booking Edit - Cancel/end tapped")
                        confirmedCancelBooking()
                    }
                })
            } else {
                // ending early
                builder.alert(null, "End booking?")
                builder.withNegative("Don't end", BookingEditActivityShowConfirmationDialogClosure3)
                builder.withPositive("End booking", object : DialogInterface.OnClickListener {
                    override
                    fun onClick(dialog: DialogInterface?, which: Int) {
                        AmplitudeAnalytics.trackEvent(app, "Booking Edit - Cancel/end tapped")
                        confirmedCancelBooking()
                    }
                })
            }
            builder.show()
        }
    }


    override fun loadingScreenAnimationCompleted() {

        super.loadingScreenAnimationCompleted(true)
        // compareTo(...) == 0 is plain string equality; only "save" or "cancel" leads to the
        // bookings list, and any other value simply finishes.
        if (viewModel.activityDismissionTriggeredBy.compareTo("save") == 0 || viewModel.activityDismissionTriggeredBy.compareTo("cancel") == 0) {
            // Return to the bookings list in a fresh task
            val intent = MyBookingsActivity.getStartingIntent(this)
            // NEW_TASK together with CLEAR_TASK clears the task the bookings list starts in, so
            // this screen is not left behind on the back stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            cancelButton.setEnabled(true)
            startActivity(intent)
        } else {
            finish()
        }
    }



    /**
     * Must call removeParticipantAndCache before deleting from bookingInfo.participants: that
     * method looks the participant up in bookingInfo.participants to decide whether to record it
     * in removedParticipants, and after the deletion an original invitee would not be recorded.
     */
    override fun ParticpantSelected(participant: Participant) {
        removeParticipantAndCache(participant, true)
        viewModel.removeParticipantIfExistsInArrayList(viewModel.bookingInfo.participants, participant);
        viewModel.removeParticipantIfExistsInArrayList(viewModel.currentParticipants, participant)
    }

    /**
     * Example: contact C picked in search then removed leaves addedParticipants and
     * newParticipants and, not being an original participant, is not cached; an original
     * participant B is cached in removedParticipants. Save is enabled in every case.
     */
    private fun removeParticipantAndCache(participant: Participant, cache: Boolean) {
        if (viewModel.getParticipantInParticipantArray(addedParticipants, participant) != null) {
            viewModel.removeParticipantIfExistsInArrayList(addedParticipants, participant)
        }
        if (viewModel.getParticipantInParticipantArray(newParticipants, participant) != null) {
            viewModel.removeParticipantIfExistsInArrayList(newParticipants, participant)
        }

        if (viewModel.getParticipantInParticipantArray(viewModel.bookingInfo.participants, participant) != null) {
            if (cache)
                removedParticipants.add(participant)
        }
        enableSaveButton(true)
    }

    override fun showRefreshing(refreshing: Boolean, animation: Boolean) {
        // The animation flag is passed through to whichever of the two loading-screen calls is
        // chosen.
        if (refreshing) showLoadingScreen(animation) else hideLoadingScreen(animation)
    }

    override fun showError(code: Int, message: String, detail: String, extraInfo: HashMap<String, String>) {
        // The extra error-dialog button's action finishes this screen, dropping any unsaved edits.
        val specialButton = ApiErrorDialogButton(getString(R.string.apiError_editBookingCancelChanges), Runnable { finish() })
        ApiErrorDialogUtil(this, code, message, detail,
                null, null, specialButton, null, extraInfo)
    }


}

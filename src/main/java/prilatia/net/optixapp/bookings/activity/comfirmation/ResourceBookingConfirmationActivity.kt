/*
 * Runs the final step before a resource booking is created, showing its details and sending the
 * user's choices to a view model. The view model is built from the launching intent and
 * repositories, and this activity is registered with it as its View. Its callbacks buildLayout,
 * onBookingValidated, showError, onBookingCreated and showRefreshing drive what is drawn. Rows for
 * title, notes, date, meeting switch, recurrence, invitees and cost pass edits back to the view
 * model. Sub-screens for invitees, plan and recurrence report through onActivityResult, and
 * confirming goes from createRoomBooking through the loading animation to home and the booking
 * screen.
 */
package prilatia.net.optixapp.bookings.activity.comfirmation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.SwitchCompat
import androidx.viewpager.widget.ViewPager

import com.google.android.flexbox.FlexboxLayout

import java.text.DateFormat
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import prilatia.net.optixapp.FeaturesVersion
import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.Specialities
import prilatia.net.optixapp.activities.HomeActivity
import prilatia.net.optixapp.activities.PaymentFlowActivity
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.bookings.BookingCostUtil
import prilatia.net.optixapp.bookings.BookingsRepository
import prilatia.net.optixapp.bookings.activity.BookingSchedulerActivity
import prilatia.net.optixapp.bookings.activity.PlanSelectionActivity
import prilatia.net.optixapp.bookings.activity.RecurrenceConflictBottomFragment
import prilatia.net.optixapp.bookings.activity.RecurrenceSelectionActivity
import prilatia.net.optixapp.bookings.activity.RoomListingActivity
import prilatia.net.optixapp.bookings.activity.comfirmation.contacts.ContactItem
import prilatia.net.optixapp.bookings.activity.comfirmation.contacts.ContactItemType
import prilatia.net.optixapp.bookings.activity.comfirmation.contacts.ContactViewFactory
import prilatia.net.optixapp.bookings.model.BookingPaymentMethod
import prilatia.net.optixapp.bookings.model.BookingRecurrence
import prilatia.net.optixapp.bookings.model.BookingSpecExpiredException
import prilatia.net.optixapp.bookings.model.RecurrenceConflictItem
import prilatia.net.optixapp.bookings.model.RecurrenceFrequency
import prilatia.net.optixapp.bookings.model.ResourceAvailability
import prilatia.net.optixapp.dataModels.Allowance
import prilatia.net.optixapp.dataModels.BookingCost
import prilatia.net.optixapp.dataModels.BookingInfo
import prilatia.net.optixapp.dataModels.Invoice
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.fragments.Dialogs.TextInputDialogFragment
import prilatia.net.optixapp.utilities.ApiErrorDialogButton
import prilatia.net.optixapp.utilities.ApiErrorDialogUtil
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.venue.VenueRepository
import prilatia.net.optixapp.widgets.DoneButtonLayout

/**
 * Also receives trimmed text from the title and notes dialogs through
 * TextInputDialogFragment.TextInputDialogInterface.
 */
class ResourceBookingConfirmationActivity : PaymentFlowActivity(), ResourceBookingConfirmationLifeCycle.View, TextInputDialogFragment.TextInputDialogInterface {

    companion object {
        /**
         * Request code for the invitee search screen, matched again in onActivityResult to tell
         * its result apart from the plan (2022) and recurrence (21) results.
         */
        private const val INVITEES_REQUEST_CODE: Int = 2002
    }

    /**
     * Flipped only by the meeting switch listener in setupSkypeBusinessRow and passed to
     * createRoomBooking each time the booking is confirmed or retried.
     */
    internal var createSkypeMeeting: Boolean = false
    internal lateinit var viewModel: ResourceBookingConfirmationLifeCycle.ViewModel
    private lateinit var contactViewFactory: ContactViewFactory
    private lateinit var costRow: View
    private lateinit var costTextView: TextView
    /**
     * Stays null until onBookingCreated runs; loadingScreenAnimationCompleted uses it to choose
     * between opening this booking and opening the bookings list.
     */
    private var confirmedBookingInfo: BookingInfo? = null

    /**
     * Placeholder inside the invitee flexbox; it is removed with the other children on each
     * invitee result and put back when no contact was chosen.
     */
    private lateinit var inviteesTextView: TextView

    private lateinit var titleTextView: TextView
    private lateinit var notesTextView: TextView

    private lateinit var confirmButton: DoneButtonLayout

    @Inject lateinit var app: PrilatiaApplication
    @Inject lateinit var venueRepository: VenueRepository
    @Inject lateinit var bookingsRepository: BookingsRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the flag is already in place while the base class's
        // onCreate runs.
        requireVenueInfo = true
        super.onCreate(savedInstanceState)

        // Keeps the window from resizing when the keyboard opens, so the layout does not shift
        // while a text dialog is shown.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        setContentView(R.layout.activity_room_booking_confirmation)
        // Injection has to come before the view model is built, because its constructor reads app
        // and both repositories; any lateinit field used before this throws.
        PrilatiaApplication.appComponent(this).inject(this)

        viewModel = ResourceBookingConfirmationViewModel(app, intent, bookingsRepository, venueRepository)
        // Its counterpart onViewDetached runs in onDestroy, so the view model holds this activity
        // only while it exists.
        viewModel.onViewAttached(this)

        setSupportActionBar(findViewById(R.id.termsToolbar))
        // The non-null assertions rely on the toolbar having just been installed as the support
        // action bar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(true)
        supportActionBar!!.title = getString(R.string.confirm_booking)

    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.onViewDetached()
    }

    /**
     * Sets up every row, then finishes with onBookingValidated. The contact factory is made first
     * because onActivityResult later uses it to draw invitees. The recurrence row is first drawn
     * with no conflicts, and onBookingValidated redraws it with the view model's conflict list.
     */
    override fun buildLayout(resource: ResourceAvailability, workspaces: List<ResourceAvailability>?) {
        contactViewFactory = ContactViewFactory(this)
        setupTitleRow()
        setupNotesRow()
        setupDateTimeRow(viewModel.bookingConfirmationInfo)
        setupSkypeBusinessRow()
        setupRecurringBookingRow(viewModel.resource, viewModel.bookingRecurrence, null)

        val inviteesRow = findViewById<View>(R.id.booking_confirmation_invitees_row)

        // The row is shown only when the resource's first workspace allows invitees. A null
        // workspace list, an empty list or a null flag all hide it.
        if (resource.workspaces?.firstOrNull()?.allowInvitee == true) {
            inviteesRow.visibility = View.VISIBLE
        } else {
            inviteesRow.visibility = View.GONE
        }

        costRow = findViewById(R.id.booking_confirmation_cost_row)
        // When payment methods are disabled, the row is kept only if more than one plan exists,
        // and it is titled as a plan choice. With one plan or none it is hidden. Otherwise it is
        // titled as a payment choice.
        if (Specialities.with(this).isSpecialityEnabled("speciality.payment_methods_disabled")){
            if (viewModel.plansCount() > 1) {
                costRow.findViewById<TextView>(R.id.titleTextView).setText(R.string.activityRoomBookingConfirmation_cost_plan_title)
            } else {
                costRow.visibility = View.GONE
            }
        } else {
            costRow.findViewById<TextView>(R.id.titleTextView).setText(R.string.activityRoomBookingConfirmation_cost_payment_title)
        }
        costTextView = costRow.findViewById(R.id.subtitleTextView)
        // Starting subtitle; onBookingValidated at the end of this method replaces it with the
        // chosen payment method's text.
        costTextView.setText(R.string.activityBookingDetailActivity_no_plan)
        costRow.setOnClickListener { planSelectionButtonClicked() }

        confirmButton = findViewById(R.id.booking_confirmation_book_button)

        // A null list counts as one workspace. For example, 3 workspaces give the
        // confirm_booking_x label with 3, while 1 or null give the plain label.
        if ((workspaces?.size ?: 1) > 1) {
            confirmButton.setPrimaryActionButtonText(getString(R.string.confirm_booking_x, workspaces?.size ?: 1))
        } else {
            confirmButton.setPrimaryActionButtonText(getString(R.string.confirm_booking))
        }

        confirmButton.setPrimaryButtonClickListener {confirmButtonPressed()}

        inviteesTextView = findViewById(R.id.booking_confirmation_add_invitees_text)

        // Must come after costRow, costTextView and confirmButton are assigned above, since it
        // reads all three.
        onBookingValidated()

    }

    /**
     * Disabling the buttons blocks repeat taps while the request runs. They are enabled again only
     * in showError and loadingScreenAnimationCompleted. The retry button and request code 9 in
     * onActivityResult come back through here too.
     */
    private fun confirmButtonPressed() {
        confirmButton.enableButtons(false, false)
        viewModel.createRoomBooking(createSkypeMeeting)
    }

    /**
     * Any dialog already shown under the "dialog" tag is removed, and the transaction goes on the
     * back stack, so only one text dialog is open and back closes it. The dialog is filled with
     * the current title, and the edited text comes back through onReturnText.
     */
    private fun onClick_bookingTitle() {
        val ft = supportFragmentManager.beginTransaction()
        val prev = supportFragmentManager.findFragmentByTag("dialog")
        if (prev != null) {
            ft.remove(prev)
        }
        ft.addToBackStack(null)

        TextInputDialogFragment.newInstance(
                "Add a title",
                "",
                viewModel.bookingTitle,
                0,
                1,
                true,
                false,
                true
        ).show(ft, "dialog")
    }

    /**
     * Same pattern as the title dialog, filled with the current notes. Its reply reaches the notes
     * branch of onReturnText.
     */
    private fun onClick_bookingNotes() {
        val ft = supportFragmentManager.beginTransaction()
        val prev = supportFragmentManager.findFragmentByTag("dialog")
        if (prev != null) {
            ft.remove(prev)
        }
        ft.addToBackStack(null)

        TextInputDialogFragment.newInstance(
                "Add meeting notes",
                "",
                viewModel.bookingNotes,
                1,
                1,
                true,
                false,
                true
        ).show(ft, "dialog")
    }

    /**
     * The search screen is given the current invitees as its preselection. The signed-in user,
     * built as a PRILATIA_CONTACTS item from name and email, is passed as a contact to leave out.
     */
    fun onClick_addInvitees(@Suppress("UNUSED_PARAMETER") view: View) {

        val intent = Intent(this, SearchInviteesActivity::class.java)

        val currentInvitees = viewModel.getCurrentInvitees()
        intent.putExtra("SELECTED_CONTACTS", currentInvitees.toTypedArray())

        val excludedContacts = kotlin.collections.ArrayList<ContactItem>()
        val currentUser = APIAuthService.getAuthenticatedUser(this)

        val self = ContactItem()
        self.type = ContactItemType.PRILATIA_CONTACTS
        self.firstname = currentUser.firstname
        self.lastname = currentUser.lastname
        self.emailAddress = currentUser.email
        excludedContacts.add(self)

        intent.putExtra("EXCLUDE_CONTACTS", excludedContacts.toTypedArray())

        startActivityForResult(intent, INVITEES_REQUEST_CODE)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Splits results by request code. Each branch acts only on RESULT_OK, so a cancelled
        // sub-screen leaves the view model and rows as they were.
        if (requestCode == INVITEES_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                val invitees = findViewById<FlexboxLayout>(R.id.invitees_flexbox)
                // Arrays.asList wraps the returned array, so the reverse below changes the order
                // of that array itself.
                val selectedContacts = Arrays.asList(*data!!.getParcelableArrayExtra("SELECTED_CONTACTS"))

                invitees.removeAllViews()
                invitees.refreshDrawableState()

                // The view model's invitee list is cleared so it mirrors the new selection instead
                // of adding to the old one.
                viewModel.clearCurrentInvitees()

                // Each contact is inserted at index 0, so reversing first keeps the on-screen
                // order. For example, [A, B, C] becomes [C, B, A], and inserting each at the front
                // gives A, B, C. The view model receives them as C, B, A.
                Collections.reverse(selectedContacts)
                for (s: Parcelable in selectedContacts) {
                    val contact = s as ContactItem
                    viewModel.addToCurrentInvitees(contact)
                    val contactView = contactViewFactory.createView(contact) as View
                    // Chips are disabled so they only display the invitees; changes go through the
                    // search screen again.
                    contactView.isEnabled = false
                    invitees.addView(contactView, 0)
                }

                // removeAllViews also removed the placeholder, so an empty selection puts it back
                // to keep the row from being blank.
                if (invitees.childCount == 0) {
                    invitees.addView(inviteesTextView, 0)
                }
            }
        } else if (requestCode == 2022) {
            // plan selection result
            if (resultCode == Activity.RESULT_OK ) {
                // The returned plan is wrapped as a payment method and validated again, and the
                // total is redrawn for the new plan.
                viewModel.setSelectedPaymentMethod(BookingPaymentMethod.of(PlanSelectionActivity.getSelectedPlan(data)))
                viewModel.validateBooking()
                setupPaymentTotalRow(viewModel.bookingConfirmationInfo)
            }
        } else if (requestCode == 21 && resultCode == Activity.RESULT_OK) {
            // recurrence selection result

            val recurrence = data?.getParcelableExtra<BookingRecurrence>("bookingRecurrence")
            val errors = data?.getParcelableArrayListExtra<RecurrenceConflictItem>("errors")
            // A missing extra counts as not validated. When the recurrence screen has already
            // validated, both rows are redrawn here. Otherwise the view model validates again, and
            // the rows are refreshed from its callbacks.
            val validated = data?.getBooleanExtra("validated", false) ?: false

            viewModel.setBookingRecurrence(recurrence)
            viewModel.setBookingRecurrenceConflicts(errors)
            if (validated) {
                this.setupPaymentTotalRow(viewModel.bookingConfirmationInfo)
                this.setupRecurringBookingRow(viewModel.resource, viewModel.bookingRecurrence, viewModel.getBookingRecurrenceConflicts())
            } else {
                viewModel.validateBooking()
            }

        } else if (requestCode == 9) {
            // retry the booking once the called screen reports success
            if (resultCode == Activity.RESULT_OK) {
                // Sends the booking again with the current meeting flag, going through the same
                // button disabling as a tap.
                this.confirmButtonPressed()
            }
        }
    }


    /**
     * Builds the cost row subtitle from the selected payment method. With no plan the subtitle
     * stays empty. Plan version "1" checks allowanceId: an id that AppUtil.isNull accepts means
     * invoice text, team or personal. Otherwise the plan name is used, wrapped in a pay-with
     * string unless payment methods are disabled. Other versions check consumeV2 instead: null
     * means invoice text, where an organisation invoice or plan type "Team" picks the team
     * wording. Otherwise the v2 team or personal pay-with strings are used.
     */
    override fun onBookingValidated() {

        var title = ""
        if (viewModel.selectedBookingPaymentMethod.plan != null) {
            if (FeaturesVersion.with(this).getFeatureVersion("features_version.plan_version") == "1" ) {

                // A null allowanceId becomes "" before the check, so a missing id and an empty one
                // take the invoice branch the same way.
                if (AppUtil.isNull(viewModel.selectedBookingPaymentMethod.plan?.allowanceId ?: "")) {
                    title = if (viewModel.selectedBookingPaymentMethod.invoiceType == Invoice.Type.INVOICE_TYPE_ORGANIZATION) {
                        getString(R.string.planSelection_add_to_team_name_invoice, viewModel.selectedBookingPaymentMethod.plan?.userName ?: "")
                    } else {
                        getString(R.string.planSelection_add_to_personal_invoice)
                    }
                } else {
                    title = viewModel.selectedBookingPaymentMethod.plan?.name ?: ""
                    if (!Specialities.with(this).isSpecialityEnabled("speciality.payment_methods_disabled")) {

                        title = getString(R.string.planSelection_plan_pay_with_title, title)
                    }
                }
            } else {
                if (viewModel.selectedBookingPaymentMethod.plan?.consumeV2 == null) {
                    title = if (viewModel.selectedBookingPaymentMethod.invoiceType == Invoice.Type.INVOICE_TYPE_ORGANIZATION || viewModel.selectedBookingPaymentMethod.plan?.type == "Team") {
                        getString(R.string.planSelection_add_to_team_name_invoice, viewModel.selectedBookingPaymentMethod.plan?.userName ?: "")
                    } else {
                        getString(R.string.planSelection_add_to_personal_invoice)
                    }
                } else {
                    title = viewModel.selectedBookingPaymentMethod.plan?.name ?: ""
                    if (!Specialities.with(this).isSpecialityEnabled("speciality.payment_methods_disabled")) {
                        title = if (viewModel.selectedBookingPaymentMethod.invoiceType == Invoice.Type.INVOICE_TYPE_ORGANIZATION) {
                            getString(R.string.planSelection_plan_pay_with_team_title_v2, title)
                        } else if (viewModel.selectedBookingPaymentMethod.plan?.type == "Team") {
                            getString(R.string.planSelection_plan_pay_with_team_title_v2, title)
                        } else {
                            getString(R.string.planSelection_plan_pay_with_personal_title_v2)
                        }
                    }
                }
            }
        }

        costTextView.text = title
        // Hidden after the subtitle is set, so the row's text stays current even while it is not
        // shown.
        if (BookingCostUtil.hideBookingCostAdapter(this)) {
            findViewById<View>(R.id.booking_confirmation_cost_row).visibility = View.GONE
            costRow.visibility = View.GONE
        }

        setupPaymentTotalRow(viewModel.bookingConfirmationInfo)

        // With no plan and a total of exactly 0 there is nothing to pay and nothing to pick, so
        // the cost row is removed.
        if (viewModel.selectedBookingPaymentMethod.plan == null) {
            if (viewModel.bookingConfirmationInfo.total == 0f) {
                findViewById<View>(R.id.booking_confirmation_cost_row).visibility = View.GONE
                costRow.visibility = View.GONE
            }
        }

        // Redrawn here with the view model's current conflicts, replacing the conflict-free
        // version drawn in buildLayout.
        setupRecurringBookingRow(viewModel.resource, viewModel.bookingRecurrence, viewModel.getBookingRecurrenceConflicts())

    }

    /**
     * The 20dp side padding combined with clipToPadding false lets the neighbouring pages show at
     * the edges, 13dp apart.
     */
    override fun initiateResourceViewPager(workspace: ResourceAvailability, workspaces: List<ResourceAvailability>?) {

        val workspaceViewPager = findViewById<ViewPager>(R.id.workspaceViewPager)

        workspaceViewPager.setPadding(AppUtil.dpToPixel(20f),0, AppUtil.dpToPixel(20f),0)
        workspaceViewPager.clipToPadding = false
        workspaceViewPager.pageMargin = AppUtil.dpToPixel(13f)

        val workspacesList = ArrayList<ResourceAvailability>()

        // For nonspecific bookings only the first workspace is paged, since any one of them stands
        // for the set. Otherwise every workspace is shown. A null or empty list falls back to the
        // single workspace argument.
        if (workspaces != null && workspaces.isNotEmpty()) {
            if (workspaces[0].selectedType.hasNonspecificBookings == true) {
                workspacesList.add(workspaces[0])
            } else {
                workspacesList.addAll(workspaces)
            }
        } else {
            workspacesList.add(workspace)
        }

        workspaceViewPager.adapter = BookingSchedulerActivity.ResourceAdapter(this, workspacesList)
    }

    private fun setupTitleRow() {
        val titleRow = findViewById<View>(R.id.booking_confirmation_title_row)
        titleRow.findViewById<TextView>(R.id.titleTextView).setText(R.string.activityRoomBookingConfirmation_booking_title)
        titleTextView = titleRow.findViewById(R.id.subtitleTextView)
        titleTextView.setText(R.string.activityRoomBookingConfirmation_booking_title_subtitle)
        titleRow.setOnClickListener { onClick_bookingTitle() }
    }

    private fun setupNotesRow() {
        val notesRow = findViewById<View>(R.id.booking_confirmation_notes_row)
        notesRow.findViewById<TextView>(R.id.titleTextView).setText(R.string.activityRoomBookingConfirmation_booking_notes)
        notesTextView = notesRow.findViewById(R.id.subtitleTextView)
        notesTextView.setText(R.string.activityRoomBookingConfirmation_booking_notes_subtitle)
        notesRow.setOnClickListener { onClick_bookingNotes() }
    }

    private fun setupDateTimeRow(bookingInfo: BookingCost) {
        val dateTimeRow = findViewById<View>(R.id.booking_confirmation_datetime_row)

        // The date is formatted in the selected venue's time zone, not the device's, so it matches
        // the venue's calendar day.
        val date = AppUtil.getDate(this, bookingInfo.checkinTimestamp)
        val dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM)
        dateFormat.timeZone = AppUtil.getSelectedVenueLocationTimezone(this.applicationContext)
        val dateString = dateFormat.format(date)

        dateTimeRow.findViewById<TextView>(R.id.titleTextView).text = dateString
        dateTimeRow.findViewById<TextView>(R.id.subtitleTextView).text = getBookingDuration(bookingInfo.checkinTimestamp, bookingInfo.durationAs(TimeUnit.MINUTES).toInt())

        // Going up to the parent screen is how the user changes the date or time.
        dateTimeRow.setOnClickListener { OptixNavUtils.navigateUpToParentActivity(this) }
    }

    /**
     * Runs from buildLayout, onBookingValidated and the recurrence result, and logs the
     * "recurring_set" analytics event on every call. The row appears only when the resource allows
     * recurring bookings and has no nonspecific bookings. A null recurrence or one with frequency
     * NEVER reads "Does not repeat".
     */
    private fun setupRecurringBookingRow(resource: ResourceAvailability?, bookingRecurrence: BookingRecurrence?, recurrenceConflicts: List<RecurrenceConflictItem>?) {

        val recurringBookingRow = findViewById<View>(R.id.booking_confirmation_recurring_row)

        val eventProperties = HashMap<String, String>()

        if  (resource != null && resource.enableRecurringBookings == true && resource.selectedType.hasNonspecificBookings != true) {
            eventProperties["recurring_set"] = true.toString()
            AmplitudeAnalytics.trackEvent(app, "Booking Room Confirmation Recurring", eventProperties)
            if (bookingRecurrence != null && bookingRecurrence.freq != RecurrenceFrequency.NEVER) {
                recurringBookingRow.findViewById<TextView>(R.id.titleTextView).text = bookingRecurrence.description
            } else {
                recurringBookingRow.findViewById<TextView>(R.id.titleTextView).text = "Does not repeat"
            }
            // Request code 21 matches the recurrence branch of onActivityResult. The click reads
            // the view model's values when tapped, not those passed to this method.
            recurringBookingRow.setOnClickListener { RecurrenceSelectionActivity.start(this, 21, viewModel.bookingSpecId, viewModel.bookingRecurrence, viewModel.bookingRecurrenceConflicts) }

            val conflictsTextView = recurringBookingRow.findViewById<TextView>(R.id.unreadCountTextView)

            if (recurrenceConflicts == null || recurrenceConflicts.isEmpty()) {
                conflictsTextView.visibility = View.GONE
            } else {
                conflictsTextView.visibility = View.VISIBLE
                // The badge is capped. For example, 73 conflicts show "50+" and 12 show "12". Null
                // or empty hides it.
                if (recurrenceConflicts.size > 50) {
                    conflictsTextView.text = "50+"
                } else {
                    conflictsTextView.text = recurrenceConflicts.size.toString()
                }
            }

            conflictsTextView.setOnClickListener {
                // The bottom sheet gets the conflict list captured when this row was last drawn.
                val bottomSheetFragment = RecurrenceConflictBottomFragment.newInstance(recurrenceConflicts)
                bottomSheetFragment.show(supportFragmentManager, "dialog_fragment")
            }
        } else {
            recurringBookingRow.visibility = View.GONE
            eventProperties["recurring_set"] = false.toString()
            AmplitudeAnalytics.trackEvent(app, "Booking Room Confirmation Recurring", eventProperties)
        }

    }

    /**
     * Writes the description line of the confirm button. When showTotalRow says no, the
     * description is turned off and nothing else changes. A zero money total with plan usage above
     * 0 shows the usage. In every other case the money total is shown in the venue currency.
     */
    private fun setupPaymentTotalRow(bookingInfo: BookingCost) {

        if (!showTotalRow(this, bookingInfo)) {
            confirmButton.enableDescription(false)
            return
        }

        confirmButton.enableDescription(true)

        var prefix = "Total: "

        if (bookingInfo.total == 0f && bookingInfo.planUsed > 0f) {

            // A missing recurrence or one with frequency NEVER counts as a single booking. A
            // repeating one is labelled as usage of the first booking only.
            prefix = if (viewModel.bookingRecurrence?.freq == RecurrenceFrequency.NEVER || viewModel.bookingRecurrence == null) {
                if (FeaturesVersion.with(this).getFeatureVersion("features_version.plan_version") == "1" ) {
                    "Plan usage: "
                } else {
                    "Allowance usage: "
                }
            } else {
                "First booking usage: "
            }


            if (bookingInfo.planTimeUnit == BookingCost.BookingCostTimeUnit.DAY) {
                confirmButton.setSpannableText(this, prefix, false, bookingInfo.planUsed.toString() + "day", true)
            } else if (bookingInfo.planTimeUnit == BookingCost.BookingCostTimeUnit.HOUR) {
                // Singular only at 1 or less. For example, 1.5 gives "1.5hrs" and 1.0 gives
                // "1.0hr", because Float.toString keeps the decimal.
                if (bookingInfo.planUsed > 1) {
                    confirmButton.setSpannableText(this, prefix, false, bookingInfo.planUsed.toString() + "hrs", true)
                } else {
                    confirmButton.setSpannableText(this, prefix, false, bookingInfo.planUsed.toString() + "hr", true)
                }
            } else if (bookingInfo.planTimeUnit == BookingCost.BookingCostTimeUnit.ETC){
                when {
                    // A unit symbol equal to the venue currency symbol is formatted as money. Any
                    // other symbol uses usage formatting. Without a symbol, the singular unit name
                    // is used only at exactly 1.0.
                    bookingInfo.uniqueUnitSymbol.isNullOrEmpty().not() -> if (bookingInfo.uniqueUnitSymbol == APIVenueService.venue?.currencySymbol) {
                        confirmButton.setSpannableText(this, prefix, false, bookingInfo.uniqueUnitSymbol + AppUtil.formatCurrency(bookingInfo.planUsed), true)
                    } else {
                        confirmButton.setSpannableText(this, prefix, false, bookingInfo.uniqueUnitSymbol + AppUtil.formatUsageCurrency(bookingInfo.planUsed), true)
                    }
                    bookingInfo.planUsed == 1.0f -> confirmButton.setSpannableText(this, prefix, false, AppUtil.formatUsageCurrency(bookingInfo.planUsed) + " " + bookingInfo.uniqueUnitName, true)
                    else -> confirmButton.setSpannableText(this, prefix, false, AppUtil.formatUsageCurrency(bookingInfo.planUsed) + " " + bookingInfo.uniqueUnitNamePlural, true)
                }
            } else {
                confirmButton.setSpannableText(this, prefix, false, AppUtil.formatCurrency(APIVenueService.venue!!.currencySymbol, bookingInfo.planUsed), true)
            }
        } else {
            if (viewModel.bookingRecurrence?.freq == RecurrenceFrequency.NEVER || viewModel.bookingRecurrence == null) {
                prefix = "Total: "
            } else {
                prefix = "First booking cost: "
            }

            confirmButton.setSpannableText(this, prefix, false, AppUtil.formatCurrency(APIVenueService.venue!!.currencySymbol, bookingInfo.total), true)
        }

    }

    /**
     * When payment methods are disabled, a zero total hides the total. Otherwise the total is
     * shown whenever a cost object exists.
     */
    private fun showTotalRow(context: Context, bookingCost: BookingCost?) : Boolean {
        if (Specialities.with(context).isSpecialityEnabled("speciality.payment_methods_disabled")) {
            if (bookingCost!!.total == 0f)
                return false
        }
        return bookingCost != null
    }

    /**
     * Shown only when venue data is loaded and the venue has the meeting feature enabled.
     * Otherwise the row keeps its layout visibility and createSkypeMeeting stays false.
     */
    private fun setupSkypeBusinessRow() {
        if (APIVenueService.venue != null) {
            if (APIVenueService.venue!!.skypeBusiness) {
                val skypeBusinessRow = findViewById<View>(R.id.booking_confirmation_skype_meeting_switch)
                skypeBusinessRow.visibility = View.VISIBLE
                findViewById<View>(R.id.booking_confirmation_skype_meeting_switch_black_line).visibility = View.VISIBLE
                skypeBusinessRow.findViewById<TextView>(R.id.titleTextView).setText(getString(R.string.activityRoomBookingConfirmation_skype_meeting_subtitle))
                skypeBusinessRow.findViewById<SwitchCompat>(R.id.switchButton).visibility = View.VISIBLE
                skypeBusinessRow.findViewById<SwitchCompat>(R.id.switchButton).setOnCheckedChangeListener { _, isChecked ->

                    val eventProperties = HashMap<String, String>()
                    eventProperties["enabled"] = isChecked.toString()

                    val workspace = viewModel.bookingConfirmationInfo.workspaceIds.toString()

                    eventProperties["resource"] = workspace

                    AmplitudeAnalytics.trackEvent(app, "Booking Room Confirmation Skype", eventProperties)

                    createSkypeMeeting = isChecked
                }
                // Set after the listener is attached. If the switch starts unchecked, this fires
                // the listener, which sets createSkypeMeeting to true and logs the analytics event
                // once.
                skypeBusinessRow.findViewById<SwitchCompat>(R.id.switchButton).isChecked = true
            }
        }
    }

    /**
     * The end time is the start's day minutes plus the duration. For example, a start of 540 with
     * 90 minutes gives 630 before both are formatted.
     */
    private fun getBookingDuration(checkinTime: Int, durationAsMinutes: Int): String {
        val start = AppUtil.getDayMinutes(this, checkinTime.toInt())
        return AppUtil.timeString(this, start) + " - " + AppUtil.timeString(this, start + durationAsMinutes)
    }

    /**
     * Input is trimmed before saving, so whitespace-only text counts as empty. Empty text is still
     * stored in the view model, and the row goes back to its placeholder subtitle.
     */
    override fun onReturnText(dialog: TextInputDialogFragment, dialogType: Int, text: String) {
        var returnText = text

        returnText = returnText.trim()

        // 0: booking title, 1: booking notes
        if (dialogType == 0) {
            viewModel.setBookingTitle(returnText)
            if (returnText.isEmpty()) {
                titleTextView.setText(R.string.activityRoomBookingConfirmation_booking_title_subtitle)
            } else {
                titleTextView.text = viewModel.bookingTitle
            }
        } else if (dialogType == 1) {
            viewModel.setBookingNotes(returnText)
            if (returnText.isEmpty()) {
                notesTextView.setText(R.string.activityRoomBookingConfirmation_booking_notes_subtitle)
            } else {
                notesTextView.text = viewModel.bookingNotes
            }
        }
    }

    override fun showRefreshing(refreshing: Boolean, animation: Boolean) {
        if (refreshing) {
            showLoadingScreen(animation)
        } else {
            hideLoadingScreen(animation)
        }
    }

    /**
     * Enables the confirm button again first so the user can retry. An expired booking spec shows
     * a toast and returns home. The API error dialog is then built in every case. Non-API errors
     * reach it with code -1 and empty title, description and metadata, and its retry button calls
     * confirmButtonPressed.
     */
    override fun showError(throwable: Throwable) {

        confirmButton.enableButtons(true, false)

        if (throwable is BookingSpecExpiredException) {
            Toast.makeText(this, getString(R.string.bookincPlanner_spec_expired_description), Toast.LENGTH_LONG).show()
            OptixNavUtils.navigateBackToHomeAndClearTop(this)
        } else if (throwable is BookingSpecExpiredException) {
            this.finish()
        }

        val apiErrorNegativeButton = ApiErrorDialogButton(getString(R.string.apiError_Cancel), ResourceBookingConfirmationActivityShowErrorNegativeButtonClosure)
        val apiErrorPositiveButton = ApiErrorDialogButton(getString(R.string.apiError_Retry), Runnable { confirmButtonPressed() })

        var errorCode = -1
        var errorTitle = ""
        var errorDescription = ""
        var errorMetaData = HashMap<String, String>()
        if (throwable is ApiRequestException) {
            errorCode = throwable.code
            errorTitle = throwable.errorMessage
            errorDescription = throwable.detail
            errorMetaData = throwable.extraInfo
        }

        val errorListenerMessage = this.getString(R.string.activityRoomBookingConfirmation_failCreateBooking)

        ApiErrorDialogUtil(this, errorCode, errorTitle, errorDescription, errorListenerMessage, null, apiErrorNegativeButton, apiErrorPositiveButton, errorMetaData)
    }

    /**
     * Only stores the result; navigation waits for loadingScreenAnimationCompleted.
     */
    override fun onBookingCreated(info: BookingInfo) {
        confirmedBookingInfo = info
    }

    private fun planSelectionButtonClicked() {
        val plan: Allowance? = viewModel.selectedBookingPaymentMethod.plan
        // Request code 2022 matches the plan branch of onActivityResult. The current plan is
        // passed so the selection screen can mark it.
        PlanSelectionActivity.start(this, 2022, plan, viewModel.getAvailableAllowances())
    }

    /**
     * Runs once the success animation ends. Home is started with CLEAR_TOP and a flag to reset the
     * room listing filter, then the new booking is opened if onBookingCreated delivered it.
     * Otherwise the bookings list is opened.
     */
    override fun loadingScreenAnimationCompleted() {
        super.loadingScreenAnimationCompleted(true)

        val intent = Intent(this, HomeActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra(RoomListingActivity.RESET_ROOM_LISTING_FILTER_ON_RESUME_INTENT_NAME, true)

        confirmButton.enableButtons(true, false)

        startActivity(intent)
        if (confirmedBookingInfo != null) {
            OptixNavUtils.Bookings.showBooking(this, confirmedBookingInfo!!, true)
        } else {
            OptixNavUtils.Bookings.showMyBookings(this)
        }
    }

}

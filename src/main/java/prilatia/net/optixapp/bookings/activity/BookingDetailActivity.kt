/*
 * Shows one booking passed in the "booking" intent extra. onCreate fills the detail rows, the
 * image pager and the owner's or invitee's buttons, choosing among them by comparing the booking's
 * check-in, check-out and ended times with now. The activity is the View half of
 * BookingDetailLifecycle. A lazily built BookingDetailViewModel is attached at the end of onCreate
 * and calls back into showParticipants, showSkypeMeetingLayout, showRefreshing, showError and
 * onBookingCancelled. Edit taps go to editBookingDialog. Cancel and end taps go through
 * showConfirmationDialog and confirmedCancelBooking to viewModel.cancelBooking.
 * loadingScreenAnimationCompleted reports RESULT_OK with "canceled" to the caller and finishes.
 */
package prilatia.net.optixapp.bookings.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import javax.inject.Inject
import kotlin.properties.Delegates
import prilatia.net.optixapp.R
import prilatia.net.optixapp.Features
import prilatia.net.optixapp.FeaturesVersion
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.Specialities
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.bookings.BookingsRepository
import prilatia.net.optixapp.bookings.model.RecurrenceFrequency
import prilatia.net.optixapp.dataModels.BookingInfo
import prilatia.net.optixapp.dataModels.Participant
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.feed.ui.FullscreenImageActivity
import prilatia.net.optixapp.type.InviteeStatus
import prilatia.net.optixapp.utilities.ApiErrorDialogButton
import prilatia.net.optixapp.utilities.ApiErrorDialogUtil
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.Dialogs
import prilatia.net.optixapp.utilities.InitialAvatarImage
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.TimeSource
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.bind
import prilatia.net.optixapp.utilities.findTextView
import prilatia.net.optixapp.utilities.getColorCompat
import prilatia.net.optixapp.utilities.loadCenterCrop
import prilatia.net.optixapp.venue.VenueRepository
import prilatia.net.optixapp.venue.venueLocation.VenueLocation
import prilatia.net.optixapp.widgets.CircleImageView
import prilatia.net.optixapp.widgets.presence.CircleView
import prilatia.net.optixapp.widgets.DoneButtonLayout

class BookingDetailActivity : GenericActivity(), BookingDetailLifecycle.View {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the flag is already in place while the base class's
        // onCreate runs.
        requireVenueInfo = true
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_room_booking_detail)

        // Fills the four lateinit fields. This must come before anything touches viewModel or
        // timeSource, because the lazy viewModel reads them and an unset lateinit throws.
        PrilatiaApplication.appComponent(this).inject(this)

        // The "!!" means starting this screen without a "booking" parcelable crashes here. Reading
        // booking before this assignment throws from the notNull delegate.
        booking = intent.getParcelableExtra<BookingInfo>("booking")!!
        // When true, the buttons become Close/Edit and showConfirmationDialog only finishes the
        // activity.
        fromConfirmation = intent.getBooleanExtra("fromConfirmation", false)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close_dark)

        // venueLocation may be null, as the "?:" on its name below shows. Its time zone is used
        // for every date and time string, so times read in the venue's zone.
        val venueLocation = VenueLocation.getVenueLocation(booking.locationId)
        val timeZoneId = AppUtil.getVenueLocationTimezone(this, venueLocation)

        val bookingDateString: String = AppUtil.dateStringMMMD(this, booking.checkinTime, timeZoneId)
        val bookingTimeString: String = AppUtil.timeString(this,
                AppUtil.getDayMinutes(this, booking.checkinTime, timeZoneId))
        // Check-out goes through a different day-minutes helper than check-in. Both are then
        // formatted by timeString and joined as "date, start - end".
        val bookingEndTimeString: String = AppUtil.timeString(this,
                AppUtil.getDayMinutesWithHour0As24(this, booking.checkoutTime, timeZoneId))
        val currentUserId = APIAuthService.getUserId(this)
        titleTextView = findViewById(R.id.booking_detail_room_name_textview)
        titleTextView?.text = booking.wsName

        val dateTimeRow = findViewById<View>(R.id.booking_confirmation_datetime_row)
        val datetimeTitleTextView = dateTimeRow.findViewById<TextView>(R.id.titleTextView)
        datetimeTitleTextView.text = getString(R.string.activityBookingDetailActivity_date_time)
        val datetimeSubtitle = dateTimeRow.findViewById<TextView>(R.id.subtitleTextView)
        datetimeSubtitle.text = "$bookingDateString, $bookingTimeString - $bookingEndTimeString"

        val titleRow = findViewById<View>(R.id.booking_confirmation_title_row)
        // Shows the title row only for a non-null, non-empty title that is not the literal text
        // "null". For "null", compareTo returns 0 and the row is hidden. Elvis binds tighter than
        // ">" and "!=", so each test reads as (value ?: default) compared to 0.
        if (booking.bookingTitle != null && booking.bookingTitle?.length ?: 0 > 0 && booking.bookingTitle?.compareTo("null") ?: 1 != 0) {
            val titleTitleTextView = titleRow.findViewById<TextView>(R.id.titleTextView)
            titleTitleTextView.text = getString(R.string.activityBookingDetailActivity_title)
            val titleSubtitle = titleRow.findViewById<TextView>(R.id.subtitleTextView)
            titleSubtitle.text = booking.bookingTitle
        } else {
            titleRow.visibility = View.GONE
        }

        val locationRow = findViewById<View>(R.id.booking_confirmation_location_row)
        val locationTitleTextView = locationRow.findViewById<TextView>(R.id.titleTextView)
        locationTitleTextView.text = getString(R.string.activityBookingDetailActivity_venue)
        val locationSubtitle = locationRow.findViewById<TextView>(R.id.subtitleTextView)
        locationSubtitle.text = venueLocation?.name ?: ""

        val accountRow = findViewById<View>(R.id.booking_confirmation_account_row)
        val planRow = findViewById<View>(R.id.booking_confirmation_plan_row)
        val totalRow = findViewById<View>(R.id.booking_confirmation_total_row)

        // Two layouts of the money rows. Any plan version other than "1" shows account, allowance
        // and total rows. Version "1" hides the account row and shows a plan row with an overage
        // or total row.
        if (FeaturesVersion.with(this).getFeatureVersion("features_version.plan_version") != "1") {
            val accountTitleTextView = accountRow.findViewById<TextView>(R.id.titleTextView)
            accountTitleTextView.text = getString(R.string.Products_sale_detail_account_title)
            val accountSubtitle = accountRow.findViewById<TextView>(R.id.subtitleTextView)
            accountSubtitle.text = booking.planName

            // Despite its name, this ends up as the label of the total row, not the plan row.
            val planRowTitle: String?
            if (booking.userId == currentUserId && booking.planCreditUsed > 0) {
                val planRowTitleTextView = planRow.findViewById<TextView>(R.id.titleTextView)
                planRowTitleTextView.text = getString(R.string.Products_sale_detail_allowance_title)
                val planSubtitle = planRow.findViewById<TextView>(R.id.subtitleTextView)
                planSubtitle.text = booking.planUsedDescription
            } else {
                planRow.visibility = View.GONE
            }

            // The total row needs the current user to own the booking, a positive cost, and the
            // payment-methods-disabled speciality off.
            if (booking.userId == currentUserId && booking.costTotal > 0 && !Specialities.with(this).isSpecialityEnabled("speciality.payment_methods_disabled")) {
                // Picks the total label. Used credit plus remaining cost gives an overuse label,
                // otherwise a plain total label, each with a discount variant. For example, credit
                // 2, cost 15 and plan discount 0.1 gives overuse_title_discount. A null usedPlan
                // counts as discount 0.
                if (booking.planCreditUsed > 0 && booking.costTotal > 0) {
                    if ((booking.usedPlan?.discount ?: 0.0f) > 0) {
                        planRowTitle = getString(R.string.Products_sale_detail_overuse_title_discount)
                    } else {
                        planRowTitle = getString(R.string.Products_sale_detail_overuse_title)
                    }
                } else {
                    if ((booking.usedPlan?.discount ?: 0.0f) > 0) {
                        planRowTitle = getString(R.string.Products_sale_detail_total_title_discount)
                    } else {
                        planRowTitle = getString(R.string.Products_sale_detail_total_title)
                    }
                }
                val totalRowTitleTextView = totalRow.findViewById<TextView>(R.id.titleTextView)
                totalRowTitleTextView.text = planRowTitle
                val totalValueView = totalRow.findViewById<TextView>(R.id.subtitleTextView)
                // Falls back to "$" when no venue is loaded or it has no symbol. This branch
                // formats costTotal.
                val currencySymbol: String? = APIVenueService.venue?.currencySymbol ?: "$"
                totalValueView.text = AppUtil.formatCurrency(currencySymbol, booking.costTotal)
            } else {
                totalRow.visibility = View.GONE
            }
        } else {
            accountRow.visibility = View.GONE
            if (booking.userId == currentUserId && booking.planId >= 0 && !Specialities.with(this).isSpecialityEnabled("speciality.payment_methods_disabled")) {
                // Starts as the "no plan" text, is then replaced by booking.planName (or "" when
                // null), and finally by usedPlan's name when that name is not blank.
                var planNameValue: String? = getString(R.string.activityBookingDetailActivity_no_plan)

                if (booking.planId >= 0) {
                    planNameValue = booking.planName ?: ""
                }

                if (booking.usedPlan != null) {
                    if (!(booking.usedPlan!!.planName!!.isBlank())) {
                        planNameValue = booking.usedPlan!!.planName
                    }
                    // Appends the name of every access entry whose planId matches the booking's.
                    // For example, plan "Gold" with a matching entry "Desk" becomes "Gold (Desk)".
                    // Two matches append two bracketed groups.
                    booking.usedPlan?.accessArrayList?.forEach { planAccess ->
                        if (planAccess.planId == booking.planId) {
                            planNameValue += " (" + planAccess.name + ")"
                        }
                    }
                }

                val planRowTitleTextView = planRow.findViewById<TextView>(R.id.titleTextView)
                planRowTitleTextView.text = getString(R.string.activityBookingDetailActivity_plan)
                val planSubtitle = planRow.findViewById<TextView>(R.id.subtitleTextView)
                planSubtitle.text = planNameValue
            } else {
                planRow.visibility = View.GONE
            }

            if (booking.userId == currentUserId && booking.costTotal > 0) {
                // A planId above 0 labels the charge as overage beyond the plan. A planId of 0 or
                // less shows it as a plain total.
                if (booking.planId > 0) {
                    val totalRowTitleTextView = totalRow.findViewById<TextView>(R.id.titleTextView)
                    totalRowTitleTextView.text = getString(R.string.activityBookingDetailActivity_overage)
                } else {
                    val totalRowTitleTextView = totalRow.findViewById<TextView>(R.id.titleTextView)
                    totalRowTitleTextView.text = getString(R.string.activityBookingDetailActivity_total)
                }
                val totalValueView = totalRow.findViewById<TextView>(R.id.subtitleTextView)
                val currencySymbol: String? = APIVenueService.venue?.currencySymbol ?: "$"
                // Unlike the other layout, this one formats costTotalLocal.
                totalValueView.text = AppUtil.formatCurrency(currencySymbol, booking.costTotalLocal)
            } else {
                totalRow.visibility = View.GONE
            }
        }

        val recurringRow = findViewById<View>(R.id.booking_confirmation_recurring_row)
        // Hidden when there is no recurrence or its frequency is NEVER. A recurrence whose freq is
        // null maps to UNKNOWN and so still shows, with "" when description is null.
        if (booking.recurrence != null && (booking.recurrence?.freq ?: RecurrenceFrequency.UNKNOWN) != RecurrenceFrequency.NEVER) {
            val recurringRowTitleTextView = recurringRow.findViewById<TextView>(R.id.titleTextView)
            recurringRowTitleTextView.text = getString(R.string.activityBookingDetailActivity_recurring)
            val recurringSubtitle = recurringRow.findViewById<TextView>(R.id.subtitleTextView)
            recurringSubtitle.text = booking.recurrence?.description ?: ""
        } else {
            recurringRow.visibility = View.GONE
        }

        val notesRow = findViewById<View>(R.id.booking_confirmation_notes_row)
        // Any non-null notes, including an empty string, show the row.
        if (booking.notes != null) {
            val notesRowTitleTextView = notesRow.findViewById<TextView>(R.id.titleTextView)
            notesRowTitleTextView.text = getString(R.string.activityBookingDetailActivity_notes)
            val notesSubtitle = notesRow.findViewById<TextView>(R.id.subtitleTextView)
            notesSubtitle.text = booking.notes
        } else {
            notesRow.visibility = View.GONE
        }

        // cancel booking
        val currentTimeSeconds = timeSource.currentTimeSeconds().toInt()
        val buttonLayout = findViewById<DoneButtonLayout>(R.id.booking_cancel_button_layout)
        // The cases are tried in order. First, past bookings hide the buttons: checkout already
        // before now, or endedTime set to a positive second before now. An endedTime of 0 means
        // not ended, because the range starts at 1. Next comes confirmation mode, then bookings
        // not yet started, then ongoing ones.
        if (booking.checkoutTime < currentTimeSeconds
                || (booking.endedTime in 1..(currentTimeSeconds - 1))) {

            buttonLayout.visibility = View.GONE

        } else if (fromConfirmation) {
            // Here "Close" goes to showConfirmationDialog, which only finishes the activity
            // because fromConfirmation is true.
            buttonLayout.setPrimaryActionButtonText("Close")
            buttonLayout.setSecondaryActionButtonText("Edit")
            buttonLayout.setPrimaryButtonClickListener(View.OnClickListener { view -> showConfirmationDialog() })
            buttonLayout.setSecondaryButtonClickListener(View.OnClickListener { view -> editBookingDialog() })

        } else if (booking.checkinTime > currentTimeSeconds) { // the booking is not ongoing
            // For a future booking the secondary button cancels, through showConfirmationDialog's
            // cancel branch.
            buttonLayout.setPrimaryActionButtonText("Edit")
            buttonLayout.setSecondaryActionButtonText(getString(R.string.activityBookingDetailActivity_cancel_booking))
            buttonLayout.setSecondaryButtonClickListener(View.OnClickListener { view -> showConfirmationDialog() })
            buttonLayout.setPrimaryButtonClickListener(View.OnClickListener { view -> editBookingDialog() })

        } else {
            buttonLayout.setPrimaryActionButtonText("Edit")
            // For an ongoing booking the secondary button ends it, through
            // showConfirmationDialog's "End booking?" branch.
            buttonLayout.setSecondaryActionButtonText(getString(R.string.activityBookingDetailActivity_end_booking))
            buttonLayout.setSecondaryButtonClickListener(View.OnClickListener { view -> showConfirmationDialog() })
            buttonLayout.setPrimaryButtonClickListener(View.OnClickListener { view -> editBookingDialog() })

            // Hide the buttons in the middle of the booking unless it is free hand
            if (!booking.freeHand) {
                buttonLayout.visibility = View.GONE
            }
        }

        val imagePager = findViewById<ViewPager>(R.id.resourceImageViewPager)
        val dotsIndicator = findViewById<TabLayout>(R.id.tabDots)
        val imagesArray = ArrayList<String>()
        // Copied into an ArrayList, which the adapter later copies again for the fullscreen
        // viewer.
        booking.wsImages.forEach { image ->
            imagesArray.add(image)
        }

        // Dots and gradient appear only with two or more images. With zero or one image the pager
        // still gets an adapter.
        if (imagesArray.size > 1) {
            dotsIndicator.visibility = View.VISIBLE
            findViewById<View>(R.id.gradientView).visibility = View.VISIBLE
        } else {
            dotsIndicator.visibility = View.GONE
            findViewById<View>(R.id.gradientView).visibility = View.GONE
        }

        imagePager.adapter = ImageAdapter(this, imagesArray)
        // Passing true keeps the dots in sync if the adapter's data set changes.
        dotsIndicator.setupWithViewPager(imagePager, true)

        // Invitations are always active unless user is owner of the booking
        val bookingOwnerId = booking.userId
        // Invitees never see the edit/cancel buttons, overriding whatever the branch above chose,
        // and get the RSVP row instead.
        if (bookingOwnerId != currentUserId) {
            buttonLayout.visibility = View.GONE
            val layoutView = findViewById<ViewGroup>(R.id.booking_response_layout)
            layoutView.visibility = View.VISIBLE

            val goingButton = layoutView?.findViewById<TextView>(R.id.goingButton)
            val maybeButton = layoutView?.findViewById<TextView>(R.id.maybeButton)
            val notGoingButton = layoutView?.findViewById<TextView>(R.id.notGoingButton)

            // Starts from the stored ownerStatus. A value matching none of the four constants
            // leaves every button in its layout default.
            setUpInvitationStatus(booking.ownerStatus)

            goingButton?.setOnClickListener {
                // Styling changes before the request, so the choice shows at once without waiting
                // for the view model. A failed request does not revert it here.
                setUpInvitationStatus(Participant.INVITATION_STATUS_GOING)
                viewModel.changeBookingInvitation(InviteeStatus.ATTENDING)
            }

            maybeButton?.setOnClickListener {
                setUpInvitationStatus(Participant.INVITATION_STATUS_MAYBE)
                viewModel.changeBookingInvitation(InviteeStatus.MAYBE)
            }

            notGoingButton?.setOnClickListener {
                setUpInvitationStatus(Participant.INVITATION_STATUS_NOT_GOING)
                viewModel.changeBookingInvitation(InviteeStatus.NOT_ATTENDING)
            }

        }

        val scrollView = findViewById<NestedScrollView>(R.id.scrollView)
        // Shows the room name in the toolbar only once the large title text has scrolled out of
        // view, so it never appears twice.
        scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (AppUtil.isVisible(this, titleTextView)) {
                toolbar.title = ""
            } else {
                toolbar.title = titleTextView?.text ?: ""
            }
        })

        // Attached last, so view-model callbacks find every view already set up. It is paired with
        // onViewDetached in onDestroy.
        viewModel.onViewAttached(this)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Without the report-issues feature no menu is inflated, so neither booking menu item can
        // be selected.
        if (Features.with(this).hasFeature("feature.report_issues")) {
            menuInflater.inflate(R.menu.action_menu_booking_detail, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == android.R.id.home) {
            // The home arrow, drawn as a close icon in onCreate, acts as back.
            onBackPressed()
            return true

        } else if (menuItem.itemId == R.id.booking_detail_resource_detail) {
            OptixNavUtils.Bookings.openResourceDetails(this, booking.wsId, 1002, booking.wsName, booking.wsImages)
            return true

        } else if (menuItem.itemId == R.id.booking_detail_report_issue) {
            OptixNavUtils.ReportIssue.selectIssue(this, booking.locationId, booking.wsId)
            return true
        }
        return super.onOptionsItemSelected(menuItem)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching after destruction stops the view model from calling back into this finished
        // activity.
        viewModel.onViewDetached()
    }

    private fun editBookingDialog() {
        // Rejects editing once checkout has passed. A future recurring booking asks whether to
        // edit one or all. Anything else opens the single edit directly.
        val currentTimeSeconds = timeSource.currentTimeSeconds().toInt()

        // Check if booking already ended
        if (booking.checkoutTime < currentTimeSeconds) {
            showBookingAlreadyEndedDialog()
            return
        }

        // Check if its a multiple booking that starts in the future
        if (booking.checkinTime > timeSource.currentTimeSeconds() && booking.recurrence != null) {
            val builder = AlertDialog.Builder(this)

            val params = HashMap<String, String>()
            params["recurring"] = "1"

            AmplitudeAnalytics.trackEvent(app, "Booking Detail - Edit Button Tapped", params)

            builder.setTitle(getString(R.string.activityBookingDetailActivity_edit_multiple_booking_title))
            builder.setMessage(getString(R.string.activityBookingDetailActivity_edit_multiple_booking_detail))

            // Positive edits only this occurrence (false). Negative edits the whole series (true),
            // matching the analytics names. Neutral has no listener and only dismisses.
            builder.setPositiveButton(getString(R.string.activityBookingDetailActivity_edit_multiple_booking_option1)) { _, _ ->
                AmplitudeAnalytics.trackEvent(app, "Booking Detail - Edit Single Booking Tapped", params)
                OptixNavUtils.Bookings.showEditBooking(this, booking, false)
            }

            builder.setNegativeButton(getString(R.string.activityBookingDetailActivity_edit_multiple_booking_option2)) { _, _ ->
                AmplitudeAnalytics.trackEvent(app, "Booking Detail - Edit All Booking Tapped", params)
                OptixNavUtils.Bookings.showEditBooking(this, booking, true)
            }

            builder.setNeutralButton(getString(R.string.activityBookingDetailActivity_edit_multiple_booking_cancel), null)

            builder.show()

        } else {
            val params = HashMap<String, String>()
            // A non-recurring booking, or one already started, is always edited as a single
            // booking.
            params["recurring"] = "0"

            AmplitudeAnalytics.trackEvent(app, "Booking Detail - Edit Button Tapped", params)
            OptixNavUtils.Bookings.showEditBooking(this, booking, false)
        }
    }

    override fun showParticipants(bookingInfo: BookingInfo) {
        // The whole holder is tappable and opens the participant list with the owner's id.
        inviteesLayoutHolder.visibility = View.VISIBLE
        inviteesLayoutHolder.setOnClickListener {
            OptixNavUtils.Bookings.openBookingParticipants(this, bookingInfo.participants, bookingInfo.userId)
        }
        // Posted so rendering runs after layout, when measuredWidth is known. With a width of 0,
        // every avatar would wrap onto its own row, since 0+44 dp-px plus 36 exceeds 0.
        inviteesLayout.post(Runnable {
            renderInvitees(bookingInfo)
        })
    }

    private fun renderInvitees(bookingInfo: BookingInfo) {
        // Rebuilds from scratch, so repeated calls do not stack duplicate avatars.
        inviteesLayout.removeAllViews()
        val width = AppUtil.dpToPixel(36f)
        val sign = AppUtil.dpToPixel(8f)
        val margin = AppUtil.dpToPixel(8f)
        val borderSize = AppUtil.dpToPixel(1f)
        val avatarSize = width
        var sidePos = 0
        var heightPos = 0
        // Avatars are laid out by absolute margins in a RelativeLayout, flowing left to right and
        // wrapping. At density 1 and width 300, x goes 0, 44, ... 264. After that, 308+36>300, so
        // it wraps to x 0 and y 44.
        val layoutWidth = inviteesLayout.measuredWidth

        val occupiedPaint2 = Paint()
        occupiedPaint2.color = ContextCompat.getColor(this, R.color.scheduler_text_occupied)
        val occupiedPaint = Paint()
        occupiedPaint.color = ContextCompat.getColor(this, R.color.scheduler_text_selected)
        val availablePaint = Paint()
        availablePaint.color = ContextCompat.getColor(this, R.color.ash_grey)
        // Each participant adds two children: the avatar and a small status dot.
        for (invitee in bookingInfo.participants) {
            val circleImageView = CircleImageView(this)
            val circleImageParams = RelativeLayout.LayoutParams(avatarSize, avatarSize)
            circleImageParams.setMargins(sidePos, heightPos, 0, 0)

            circleImageView.layoutParams = circleImageParams
            circleImageView.setLeft(sidePos)
            circleImageView.setTop(heightPos)
            inviteesLayout.addView(circleImageView)
            // Users with the default photo get a generated initial bitmap. Others have their
            // thumbnail loaded into the circle.
            if (User.isUsingDefaultPhoto(invitee.imageThumbPath)) {
                circleImageView.setImageBitmap(InitialAvatarImage.getBitmapFromInitial(this,
                    invitee.userId, User.getInitial(invitee.firstname, invitee.lastname, invitee.email),
                    AppUtil.dpToPixel(40f), 14))
            } else {
                AppUtil.loadImage(this, circleImageView, invitee.imageThumbPath, 0, null)
            }

            // The colour of the dot shows the RSVP state. Attending uses scheduler_text_selected.
            // Not attending uses scheduler_text_occupied. Maybe and every other state share
            // ash_grey.
            val circleView: CircleView = when (invitee.invitationStatus) {
                Participant.InvitationStatus.ATTENDING -> CircleView(this, occupiedPaint)
                Participant.InvitationStatus.NOT_ATTENDING -> CircleView(this, occupiedPaint2)
                Participant.InvitationStatus.MAYBE -> CircleView(this, availablePaint)
                else -> CircleView(this, availablePaint)
            }

            val statusParams = RelativeLayout.LayoutParams(sign, sign)
            // Puts the 8 dp dot at the avatar's bottom-right corner, inset by the 1 dp border:
            // left = sidePos + 36 - 8 - 1 dp, and the same vertically.
            statusParams.setMargins(sidePos + avatarSize - sign - borderSize, heightPos + avatarSize - sign - borderSize, 0, 0)
            circleView.layoutParams = statusParams
            inviteesLayout.addView(circleView)

            sidePos += avatarSize + margin
            if (sidePos + avatarSize > layoutWidth) {
                sidePos = 0
                heightPos += avatarSize + margin }
        }

    }

    override fun showSkypeMeetingLayout(bookingInfo: BookingInfo) {
        // Skype Url
        APIVenueService.venue?.run {
            if (skypeBusiness) {
                if (!AppUtil.isNull(bookingInfo.skypeUrl)) {
                    findViewById<LinearLayout>(R.id.booking_detail_skype_layout_holder).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.booking_confirmation_skype_meeting_link_row).apply {
                        findTextView(R.id.titleTextView).text = getString(R.string.activityBookingDetailActivity_skype_url_title)
                        findTextView(R.id.subtitleTextView).text = bookingInfo.skypeUrl
                    }

                    // Toll Free Number
                    val skypeTollFreeNumberLayout = findViewById<LinearLayout>(R.id.booking_confirmation_skype_toll_free_number_row)
                        .apply {
                            findTextView(R.id.titleTextView).text = getString(R.string.activityBookingDetailActivity_skype_toll_free_number_title)
                            findTextView(R.id.subtitleTextView).text = bookingInfo.skypeTollFreeNumber
                        }

                    // Skype Toll Number
                    val skypeTollNumberLayout = findViewById<LinearLayout>(R.id.booking_confirmation_toll_number_row)
                        .apply {
                            findTextView(R.id.titleTextView).text = getString(R.string.activityBookingDetailActivity_skype_toll_number_title)
                            findTextView(R.id.subtitleTextView).text = bookingInfo.skypeTollNumber
                        }

                    // Skype Pass Code
                    val skypePassCode = findViewById<LinearLayout>(R.id.booking_confirmation_pass_code_row)
                        .apply {
                            findTextView(R.id.titleTextView).text = getString(R.string.activityBookingDetailActivity_skype_pass_code)
                            findTextView(R.id.subtitleTextView).text = bookingInfo.skypePassCode
                        }


                    // For those phones number who are null, should hide themselves.
                    if (AppUtil.isNull(bookingInfo.skypeTollNumber)) {
                        // The optional Skype rows are filled first and hidden afterwards, so a
                        // null value never leaves an empty row visible.
                        skypeTollNumberLayout.visibility = View.GONE
                    }
                    if (AppUtil.isNull(bookingInfo.skypeTollFreeNumber)) {
                        skypeTollFreeNumberLayout.visibility = View.GONE
                    }
                    if (AppUtil.isNull(bookingInfo.skypePassCode)) {
                        skypePassCode.visibility = View.GONE
                    }

                }
            }
        }
    }

    /**
     * Looks the buttons up again on every call. GOING, MAYBE and NOT_GOING fill exactly one button
     * white-on-primary and reset the other two. PENDING resets all three. Any other value changes
     * nothing, leaving the previous styling.
     */
    private fun setUpInvitationStatus(invitationStatus: Int) {
        val layoutView = findViewById<ViewGroup>(R.id.booking_response_layout)
        val goingButton = layoutView?.findViewById<TextView>(R.id.goingButton)
        val maybeButton = layoutView?.findViewById<TextView>(R.id.maybeButton)
        val notGoingButton = layoutView?.findViewById<TextView>(R.id.notGoingButton)

        if (invitationStatus == Participant.INVITATION_STATUS_PENDING) {
            goingButton?.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
            goingButton?.setBackgroundResource(0)
            maybeButton?.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
            maybeButton?.setBackgroundResource(0)
            notGoingButton?.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
            notGoingButton?.setBackgroundResource(0)

        } else if (invitationStatus == Participant.INVITATION_STATUS_GOING) {
            goingButton?.setTextColor(ContextCompat.getColor(this, R.color.white))
            goingButton?.setBackgroundResource(R.drawable.rounded_corner_layout_primary_filled)
            maybeButton?.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
            maybeButton?.setBackgroundResource(0)
            notGoingButton?.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
            notGoingButton?.setBackgroundResource(0)

        } else if (invitationStatus == Participant.INVITATION_STATUS_MAYBE) {
            goingButton?.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
            goingButton?.setBackgroundResource(0)
            maybeButton?.setTextColor(ContextCompat.getColor(this, R.color.white))
            maybeButton?.setBackgroundResource(R.drawable.rounded_corner_layout_primary_filled)
            notGoingButton?.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
            notGoingButton?.setBackgroundResource(0)

        } else if (invitationStatus == Participant.INVITATION_STATUS_NOT_GOING) {
            goingButton?.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
            goingButton?.setBackgroundResource(0)
            maybeButton?.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
            maybeButton?.setBackgroundResource(0)
            notGoingButton?.setTextColor(ContextCompat.getColor(this, R.color.white))
            notGoingButton?.setBackgroundResource(R.drawable.rounded_corner_layout_primary_filled)
        }
    }

    private fun showBookingAlreadyEndedDialog() {
        val dialogCreator = Dialogs.DialogCreator(this)
        // A title-less alert whose only button is OK.
        dialogCreator.alert(null, getString(R.string.errorEditBookingAlreadyEnded))
        dialogCreator.withOk(BookingDetailActivityShowBookingAlreadyEndedDialogClosure)
        dialogCreator.show()
    }

    private fun showConfirmationDialog() {
        // Decides by state, in order. Confirmation mode just closes. A booking past checkout shows
        // the ended dialog. A future booking prompts to cancel, asking single or all when it
        // recurs. An ongoing booking prompts to end.
        val currentTimeSeconds = (System.currentTimeMillis() / 1000L).toInt()

        if (fromConfirmation) {
            finish()
        } else if (booking.checkoutTime < currentTimeSeconds) {
            showBookingAlreadyEndedDialog()
        } else {
            val dialogCreator = Dialogs.DialogCreator(this)

            if (booking.checkinTime > currentTimeSeconds) {
                // prompt to cancel the booking

                if (booking.recurrence != null) {
                    val builder = android.app.AlertDialog.Builder(this)

                    builder.setTitle(getString(R.string.activityBookingDetailActivity_cancel_multiple_booking_title))
                    builder.setMessage(getString(R.string.activityBookingDetailActivity_cancel_multiple_booking_detail))

                    // Positive cancels only this occurrence and negative cancels every booking in
                    // the series, recorded in the changeMultipleBookings analytics parameter.
                    builder.setPositiveButton(getString(R.string.activityBookingDetailActivity_cancel_multiple_booking_option1)) { _, _ ->

                        val params = HashMap<String, String>()
                        params["changeMultipleBookings"] = (false).toString()
                        AmplitudeAnalytics.trackEvent(app, "Booking Detail - Cancel Booking Tapped", params)

                        confirmedCancelBooking(false)
                    }
                    builder.setNegativeButton(getString(R.string.activityBookingDetailActivity_cancel_multiple_booking_option2)) { _, _ ->

                        val params = HashMap<String, String>()
                        params["changeMultipleBookings"] = (true).toString()
                        AmplitudeAnalytics.trackEvent(app, "Booking Detail - Cancel Booking Tapped", params)

                        confirmedCancelBooking(true)
                    }

                    builder.setNeutralButton(getString(R.string.activityBookingDetailActivity_cancel_multiple_booking_cancel), null)

                    val dialog = builder.create()
                    dialog.show()
                    // Colours are set after show(), because AlertDialog returns its buttons only
                    // once it has been shown.
                    dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).setTextColor(getColorCompat(R.color.alert_red))
                    dialog.getButton(android.app.AlertDialog.BUTTON_NEGATIVE).setTextColor(getColorCompat(R.color.alert_red))

                } else {
                    dialogCreator.alert(null, "Cancel booking?")
                    dialogCreator.withNegative("Don't cancel", BookingDetailActivityShowConfirmationDialogClosure3)
                    // Non-recurring cancellation always goes through
                    // confirmedCancelBooking(false).
                    dialogCreator.withPositive("Cancel booking",
                            DialogInterface.OnClickListener { _, _ ->

                                val params = HashMap<String, String>()
                                params["changeMultipleBookings"] = (false).toString()
                                AmplitudeAnalytics.trackEvent(app, "Booking Detail - Cancel Booking Tapped", params)

                                confirmedCancelBooking(false)
                            })
                    dialogCreator.show()
                }

            } else {
                // prompt to end the booking
                dialogCreator.alert(null, "End booking?")
                dialogCreator.withNegative("Don't end", BookingDetailActivityShowConfirmationDialogClosure5)
                // Ending an ongoing booking uses the same cancel path, with changeMultipleBooking
                // false.
                dialogCreator.withPositive("End booking",
                        DialogInterface.OnClickListener { _, _ ->

                            AmplitudeAnalytics.trackEvent(app, "Booking Detail - End Booking Tapped")

                            confirmedCancelBooking(false)
                        })
                dialogCreator.show()
            }
        }
    }

    private fun confirmedCancelBooking(changeMultipleBooking: Boolean) {
        val currentTimeSeconds = timeSource.currentTimeSeconds().toInt()
        // Checked again because time may pass while a dialog is open. Here checkout equal to now
        // already counts as ended, whereas the dialogs used strict "<".
        if (booking.checkoutTime <= currentTimeSeconds) {
            showBookingAlreadyEndedDialog()
            return
        }

        // The loading screen goes up before the request. onBookingCancelled or showError, through
        // showRefreshing or directly, takes it down.
        showLoadingScreen(true)
        viewModel.cancelBooking(changeMultipleBooking)
    }

    override fun onBookingCancelled(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
        // The toast carries the message supplied by the view model, and the loading screen is
        // hidden with animation.
        hideLoadingScreen(true)
    }

    override fun showRefreshing(refreshing: Boolean, animation: Boolean) {
        // Lets the view model drive the loading screen, passing its animation choice straight
        // through.
        if (refreshing) showLoadingScreen(animation)
        else hideLoadingScreen(animation)
    }

    override fun showError(t: Throwable, fallbackMessage: String?) {
        hideLoadingScreen(false)
        val okButton = ApiErrorDialogButton(getString(R.string.apiError_OK), BookingDetailActivityShowErrorOkButtonClosure)
        // Any throwable that is not an ApiRequestException keeps code 999 with empty texts and no
        // extra info, and relies on fallbackMessage. API errors supply their own code, message,
        // detail and extra info.
        var code = 999
        var error = ""
        var description = ""
        var params: HashMap<String, String> = HashMap()
        if (t is ApiRequestException) {
            code = t.code
            error = t.errorMessage
            description = t.detail
            params = t.extraInfo
        }
        ApiErrorDialogUtil(this, code, error, description, fallbackMessage, okButton, null, null, params)
    }

    override fun loadingScreenAnimationCompleted() {
        // Whenever the base class reports the loading animation finished, this returns RESULT_OK
        // with "canceled" true and closes the screen.
        super.loadingScreenAnimationCompleted(true)

        val data = Intent()
        data.putExtra("canceled", true)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    /**
     * One page per image URL. Each page is inflated fresh in instantiateItem and removed in
     * destroyItem, and the returned layout is itself the page key, which isViewFromObject compares
     * against.
     */
    class ImageAdapter(val context: Context, val images: List<String>) : PagerAdapter() {
        override fun getCount(): Int = images.size

        override fun isViewFromObject(view: View, `object`: Any): Boolean = `object` == view

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val imageLayout = inflater.inflate(R.layout.include_image, container,
                    false) as ConstraintLayout
            val imageView = imageLayout.findViewById<ImageView>(R.id.imageView)
            val imageUrl = images[position]
            // Only non-empty http or https URLs, and not the literal "null", are loaded. Other
            // pages stay blank and not tappable. A tap opens the fullscreen viewer at this page
            // with a copy of the whole list.
            if (!imageUrl.isNullOrEmpty() && "null" != imageUrl
                    && (imageUrl.startsWith("http://")
                            || imageUrl.startsWith("https://"))) {
                imageView.loadCenterCrop(imageUrl)
                imageView.setOnClickListener {
                    FullscreenImageActivity.start(context, ArrayList(images), position, false)
                }
            }
            container.addView(imageLayout)
            return imageLayout
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // The cast matches the ConstraintLayout that instantiateItem returned for this page.
            container.removeView(`object` as ConstraintLayout)
        }
    }

    /**
     * Built on first use, which happens after injection in onCreate. It is given the intent plus
     * the injected app, clock and repositories.
     */
    private val viewModel: BookingDetailLifecycle.ViewModel by lazy {
        BookingDetailViewModel(intent, app, timeSource, venueRepository, bookingsRepository)
    }
    /**
     * The delegate throws if booking is read before onCreate assigns it from the intent.
     */
    internal var booking: BookingInfo by Delegates.notNull()
    private var fromConfirmation: Boolean = false
    private val inviteesLayoutHolder by bind<View>(R.id.booking_detail_invitees_layout_holder)
    private val inviteesLayout by bind<RelativeLayout>(R.id.booking_detail_invitees_layout)

    @Inject
    lateinit var bookingsRepository: BookingsRepository

    @Inject
    lateinit var venueRepository: VenueRepository

    @Inject
    lateinit var app: PrilatiaApplication

    @Inject
    lateinit var timeSource: TimeSource

    /**
     * Set in onCreate and read by the scroll listener to decide the toolbar title.
     */
    var titleTextView: TextView? = null

    companion object {
        /**
         * JvmField exposes the value to Java as a plain static field.
         */
        @JvmField
        val BOOKING_DETAIL_RESULT = 18
    }
}

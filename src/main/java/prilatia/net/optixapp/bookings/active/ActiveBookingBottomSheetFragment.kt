/*
 * Shows the user's currently active bookings in a bottom sheet, reading the bookings from fragment
 * arguments placed there by instance. onAttach captures the host activity as the Callback,
 * onCreateView binds the views, and onActivityCreated picks one of two layouts: a single-booking
 * view with action buttons, or a list of rows whose actions sit behind per-row popup menus. Every
 * user action is forwarded to the Callback, so the host handles viewing, ending, extending and
 * reporting. End and extend are offered only for freeHand bookings the signed-in user owns, and
 * report only when the report_issues feature is on.
 */
package prilatia.net.optixapp.bookings.active

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import prilatia.net.optixapp.Features
import prilatia.net.optixapp.R
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.dataModels.BookingInfo
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.dataModels.bookedUntilClosed
import prilatia.net.optixapp.dataModels.getEndTimeString
import prilatia.net.optixapp.utilities.getParcelableOrThrow
import prilatia.net.optixapp.utilities.loadCenterCrop
import prilatia.net.optixapp.utilities.OptixViewUtils

class ActiveBookingBottomSheetFragment : Fragment() {
    /**
     * Set in onAttach from the host activity; every click handler goes through it with a null-safe
     * call.
     */
    private var callback: Callback? = null
    /**
     * Kept from onCreateView so setBookingToSpaceList can inflate list rows later; it is lateinit,
     * so rows can only be built after onCreateView has run.
     */
    private lateinit var inflater: LayoutInflater
    private lateinit var titleTextView: TextView
    private lateinit var nameTextView: TextView
    private lateinit var bookingTimeTextView: TextView
    private lateinit var imageView: ImageView
    private lateinit var spaceListLayout: LinearLayout
    private lateinit var viewTextView: TextView
    private lateinit var endTextView: TextView
    private lateinit var extendTextView: TextView
    private lateinit var reportTextView: TextView
    private lateinit var spinner: ProgressBar

    interface Callback {
        fun onBookingClicked(bookingInfo: BookingInfo)
        fun onEndBookingClicked(bookingInfo: BookingInfo)
        fun onExtendBookingClicked(bookingInfo: BookingInfo)
        fun onReportRoomClicked(bookingInfo: BookingInfo)
        fun onPeekLayoutClicked()
    }

    /**
     * Requires the host activity to implement Callback; otherwise the failed cast surfaces as an
     * IllegalArgumentException during attach.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val activity = context
        try {
            callback = activity as Callback?
        } catch (e: ClassCastException) {
            throw IllegalArgumentException("Parent activity must implement callback interface")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        this.inflater = inflater
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_active_booking, container, false)

        titleTextView = view.findViewById(R.id.activeBookingTitle)
        nameTextView = view.findViewById(R.id.wsName)
        bookingTimeTextView = view.findViewById(R.id.bookingTime)
        imageView = view.findViewById(R.id.bookingImageView)
        spinner = view.findViewById(R.id.progressBar)
        spaceListLayout = view.findViewById(R.id.spaceListLayout)
        view.findViewById<View>(R.id.peek).setOnClickListener { callback?.onPeekLayoutClicked() }

        viewTextView = view.findViewById(R.id.viewBookingButton)
        OptixViewUtils.tintTextViewDrawables(view.findViewById(R.id.viewBookingButton),
            ContextCompat.getColor(view.context, R.color.black_secondary))

        endTextView = view.findViewById(R.id.endBookingButton)
        OptixViewUtils.tintTextViewDrawables(view.findViewById(R.id.endBookingButton),
            ContextCompat.getColor(view.context, R.color.black_secondary))

        extendTextView = view.findViewById(R.id.extendBookingButton)
        // Re-enabled here because singleBookingLayout may disable this button when the booking
        // already runs until closing time.
        extendTextView.isEnabled = true
        OptixViewUtils.tintTextViewDrawables(
            view.findViewById(R.id.extendBookingButton),
            ContextCompat.getColor(view.context, R.color.black_secondary))

        reportTextView = view.findViewById(R.id.reportRoomButton)
        reportTextView.isEnabled = true
        OptixViewUtils.tintTextViewDrawables(
            view.findViewById(R.id.reportRoomButton),
            ContextCompat.getColor(
                view.context,
                R.color.black_secondary
            )
        )

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The key must match the one written in instance, since the arguments are expected to hold
        // the bookings under that name.
        val activeBookings = arguments.getParcelableOrThrow<ActiveBookings>("activeBookings")

        // Two or more bookings get the list layout; one booking gets the detailed layout.
        if(activeBookings.numberOfBookings() > 1) {
            multipleBookingLayout(activeBookings)
        } else {
            singleBookingLayout(activeBookings)
        }

        val activity = activity
        // Only ActiveBookingActivity exposes the sheet behaviour. A hidden sheet is collapsed so
        // the freshly filled content is visible at its peek height.
        if(activity is ActiveBookingActivity) {
            val behaviour = activity.bottomSheetDelegate.behaviour
            if(behaviour != null && behaviour.state == BottomSheetBehavior.STATE_HIDDEN) {
                activity.collapseBottomSheet()
            }
        }
    }

    /**
     * Only the signed-in owner of the booking sees end, extend and report. End and extend
     * additionally require a freeHand booking, and report requires the report_issues feature. View
     * is always shown.
     */
    private fun singleBookingLayout(activeBookings: ActiveBookings) {

        val authenticatedUser = APIAuthService.getAuthenticatedUser(context)

        val bookingInfo = activeBookings.firstBooking()

        bookingInfo.wsImageUrl.let {
            // Loads the image only for an absolute http or https URL; a null or empty value, the
            // literal text "null", or a relative path leaves the image view untouched.
            if (!it.isNullOrEmpty() && it != "null" && (it.startsWith("http://") || it.startsWith("https://"))) {
                imageView.loadCenterCrop(it)
            }
        }

        if (authenticatedUser?.userId == bookingInfo.userId) {
            endTextView.visibility = View.VISIBLE
            reportTextView.visibility = View.VISIBLE
            if (bookingInfo.freeHand) {
                // freehand booking
                extendTextView.visibility = View.VISIBLE
                endTextView.visibility = View.VISIBLE

                extendTextView.setOnClickListener { callback?.onExtendBookingClicked(bookingInfo) }
                endTextView.setOnClickListener { callback?.onEndBookingClicked(bookingInfo) }
            } else {
                endTextView.visibility = View.GONE
                extendTextView.visibility = View.GONE
            }

            if(Features.with(context).hasFeature("feature.report_issues")) {
                reportTextView.visibility = View.VISIBLE
                reportTextView.setOnClickListener {
                    callback?.onReportRoomClicked(bookingInfo)
                }
            } else {
                reportTextView.visibility = View.GONE
            }
        } else {
            endTextView.visibility = View.GONE
            extendTextView.visibility = View.GONE
            reportTextView.visibility = View.GONE
        }

        viewTextView.visibility = View.VISIBLE
        viewTextView.setOnClickListener { callback?.onBookingClicked(bookingInfo) }

        context?.let { activeBookingContext ->
            nameTextView.text = bookingInfo.wsName
            bookingTimeTextView.text = bookingInfo.getEndTimeString(activeBookingContext, false)

            // Runs after the visibility choices above, so the extend button is greyed out and
            // disabled whenever the booking lasts until closing, even if it is already hidden.
            if (bookingInfo.bookedUntilClosed(activeBookingContext)) {
                OptixViewUtils.tintTextViewDrawables(extendTextView, ContextCompat.getColor(activeBookingContext, R.color.black_quaternary))
                extendTextView.setTextColor(ContextCompat.getColor(activeBookingContext, R.color.black_quaternary))
                extendTextView.isEnabled = false
            }
        }
    }

    /**
     * Summarises all bookings in the header, with the count in the title and the joined names
     * below. The single-booking buttons are replaced by one row per booking.
     */
    private fun multipleBookingLayout(activeBookings: ActiveBookings) {
        val authenticatedUser = APIAuthService.getAuthenticatedUser(context)

        titleTextView.text = getString(R.string.active_booking_bottom_panel_multiple_title, activeBookings.numberOfBookings())
        var bookingName = ""
        // Joins the names with ", " and omits it after the last one. For example, names A, B and C
        // give "A, B, C".
        activeBookings.bookings.toList().forEachIndexed { index, bookingInfo ->
            bookingName += if(index == activeBookings.bookings.count() - 1) {
                bookingInfo.wsName
            } else {
                bookingInfo.wsName + ", "
            }
        }
        nameTextView.text = bookingName
        bookingTimeTextView.text = ""
        // The header image comes from the first booking only, using the same URL checks as the
        // single layout.
        activeBookings.firstBooking().wsImageUrl.let {
            if (!it.isNullOrEmpty() && it != "null" && (it.startsWith("http://") || it.startsWith("https://"))) {
                imageView.loadCenterCrop(it)
            }
        }

        // Hide all buttons
        extendTextView.visibility = View.GONE
        reportTextView.visibility = View.GONE
        endTextView.visibility = View.GONE
        viewTextView.visibility = View.GONE

        spaceListLayout.visibility = View.VISIBLE
        // Clears earlier rows so that building the list again does not duplicate entries.
        spaceListLayout.removeAllViews()
        for(bookingInfo in activeBookings.bookings) {
            setBookingToSpaceList(bookingInfo, authenticatedUser)
        }
    }

    /**
     * Builds one row. Tapping the row opens the booking, and the more button appears only when a
     * user is signed in and owns that booking.
     */
    private fun setBookingToSpaceList(bookingInfo: BookingInfo, user: User?) {
        // Inflated against spaceListLayout for its layout params, but not attached, because the
        // row is added explicitly at the end of this method.
        val listItem = inflater.inflate(R.layout.list_item_active_booking, spaceListLayout, false)

        val titleTextView = listItem.findViewById<TextView>(R.id.titleTextView)
        titleTextView.text = bookingInfo.wsName
        val subtitleTextView = listItem.findViewById<TextView>(R.id.subtitleTextView)
        // Passes true here, while the single layout passes false, so rows and the header may
        // format the end time differently.
        subtitleTextView.text = bookingInfo.getEndTimeString(listItem.context, true)

        listItem.setOnClickListener {
            callback?.onBookingClicked(bookingInfo)
        }

        val bookingUserId = bookingInfo.userId
        val moreButton = listItem.findViewById<View>(R.id.buttonMore)

        if(user != null && bookingUserId == user.userId) {
            moreButton.visibility = View.VISIBLE
            moreButton.setOnClickListener { view ->
                showPopupMenu(view, bookingInfo)
            }
        } else {
            moreButton.visibility = View.GONE
        }
        spaceListLayout.addView(listItem)
    }

    /**
     * Does nothing if the fragment has no context. The menu resource depends on the report_issues
     * feature, and items are then hidden to match the booking's state.
     */
    private fun showPopupMenu(child: View, info: BookingInfo) {
        val context = context
        if(context != null) {
            val popup = PopupMenu(context, child)
            if (Features.with(context).hasFeature("feature.report_issues")) {
                popup.inflate(R.menu.popup_menu_active_booking)
            } else {
                popup.inflate(R.menu.popup_menu_active_booking_no_report)
            }
            // Extend is removed when the booking already runs until closing.
            if (info.bookedUntilClosed(context)) {
                popup.menu.findItem(R.id.extend_booking).isVisible = false
            }
            // Non-freeHand bookings can be neither ended nor extended, so both items are hidden,
            // mirroring the single-booking buttons.
            if(!info.freeHand) {
                popup.menu.findItem(R.id.end_booking).isVisible = false
                popup.menu.findItem(R.id.extend_booking).isVisible = false
            }
            popup.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.end_booking -> callback?.onEndBookingClicked(info)
                    R.id.extend_booking -> callback?.onExtendBookingClicked(info)
                    R.id.report_room -> callback?.onReportRoomClicked(info)
                }
                // Reports every click as handled, including items not matched above.
                true
            }
            popup.show()
        }
    }

    /**
     * Uses INVISIBLE rather than GONE so the layout does not shift. It needs onCreateView to have
     * run, because spinner is lateinit.
     */
    fun showSpinner(show: Boolean) {
        spinner.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }

    companion object {
        @JvmStatic
        val TAG = "ActiveBookingBottomSheetFragment"

        @JvmStatic
        fun instance(activeBookings: ActiveBookings): ActiveBookingBottomSheetFragment {
            val fragment = ActiveBookingBottomSheetFragment()
            val args = Bundle()
            args.putParcelable("activeBookings", activeBookings)
            fragment.arguments = args
            return fragment
        }
    }
}

/*
 * Shows a dialog of options for extending an active booking and hands the option the user taps
 * back to the hosting activity. The fragment builds its view model from the injected repository
 * and restores it from saved state or from the arguments bundle made by newInstance. It attaches
 * itself as the view model's view only between onResume and onPause, so list pushes arrive while
 * the dialog is visible. Each push replaces the adapter's list, and the adapter redraws every row.
 * The adapter picks a loading, one-line or two-line layout per item, and tapping an enabled row
 * dismisses the dialog and calls the activity callback.
 */
package prilatia.net.optixapp.bookings.active

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.bookings.BookingsRepository
import prilatia.net.optixapp.bookings.model.ExtendedBookingCostInfo
import prilatia.net.optixapp.dataModels.BookingInfo
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.venue.venueLocation.VenueLocation
import prilatia.net.optixapp.widgets.CircularRoundedProgressBar
import prilatia.net.optixapp.widgets.pulseLoader.PulseLoaderLayout

class ExtendBookingDialogFragment : DialogFragment(), ExtendBookingDialogLifecycle.View {

    @Inject internal lateinit var app: PrilatiaApplication
    @Inject internal lateinit var bookingsRepository: BookingsRepository

    private var dialogInterface: ExtendBookingDialogInterface? = null
    /**
     * Lazy because bookingsRepository is only filled by injection in onAttach. Its first use in
     * onCreate comes after that, so the lateinit is set by then.
     */
    private val viewModel: ExtendBookingDialogViewModel by lazy {
        ExtendBookingDialogViewModel(bookingsRepository)
    }

    private lateinit var adapter: ExtendBookingAdapter
    private lateinit var recyclerView: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state takes priority over the arguments, so a recreated dialog resumes from what
        // saveState wrote rather than from the original booking.
        viewModel.restoreState(savedInstanceState ?: arguments)
    }

    override fun onAttach(context: Context) {
        if (context is Activity) {
            // The host activity must implement ExtendBookingDialogInterface, or this cast throws
            // ClassCastException. For a non-Activity context the callback stays null and taps
            // report to no one.
            dialogInterface = context as ExtendBookingDialogInterface
        }
        // This fills app and bookingsRepository, which the lazy view model and updateBooking
        // depend on.
        PrilatiaApplication.appComponent(context).inject(this)
        super.onAttach(context)
    }

    override fun onDetach() {
        // Clearing the reference stops a detached dialog from calling back into an activity that
        // may be gone.
        dialogInterface = null
        super.onDetach()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onViewAttached(this)
    }

    override fun onPause() {
        super.onPause()
        viewModel.onViewDetached()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewModel.saveState(outState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_extend_booking_dialog, container, false)

        val context = view.context

        // Seeding the adapter with the view model's current list lets restored options show at
        // once, before onResume attaches the view.
        adapter = ExtendBookingAdapter(context, viewModel.activeBookingInfo).apply {
            infoList = viewModel.bookingCostInfoList
        }

        recyclerView = view.findViewById(R.id.extend_booking_list_layout)
        (recyclerView ).setLayoutManager(LinearLayoutManager(activity as Context?))
        (recyclerView).setAdapter(adapter)

        return view
    }

    /**
     * The throwable is not displayed; only the rows are refreshed from the list the view model
     * passes with it.
     */
    override fun showValidationError(e: Throwable, infos: List<ExtendedBookingCostInfo>) {
        adapter.infoList = infos
    }

    override fun showExtendingBookingOptions(infos: List<ExtendedBookingCostInfo>) {
        adapter.infoList = infos
    }

    /**
     * Called from a row's click listener. It dismisses first, then reports the booking being
     * extended together with the chosen option.
     */
    fun updateBooking(extendedBookingCostInfo: ExtendedBookingCostInfo) {
        AmplitudeAnalytics.trackEvent(app, "Active Booking - Extend booking tapped")
        dialog?.dismiss()
        dialogInterface?.onUpdateReturn(viewModel.activeBookingInfo, extendedBookingCostInfo)
    }

    interface ExtendBookingDialogInterface {
        fun onUpdateReturn(info: BookingInfo, extendedBookingCostInfo: ExtendedBookingCostInfo)
    }

    inner class ExtendBookingAdapter(private val mContext: Context, private val activeBookingInfo: BookingInfo) : RecyclerView.Adapter<ExtendBookingAdapter.BookingCostInfoViewHolder>() {

        private val inflater: LayoutInflater = LayoutInflater.from(mContext)
        /**
         * View type codes shared by getItemViewType and onCreateViewHolder; each value must map to
         * one layout there.
         */
        private var TWO_LINE = 0
        private val ONE_LINE = 1
        private val LOADING = 2

        /**
         * Each assignment calls notifyDataSetChanged, so every row is rebound even if only one
         * item changed.
         */
        internal var infoList: List<ExtendedBookingCostInfo> = ArrayList()
            set(extendedBookingCostInfoList) {
                field = extendedBookingCostInfoList
                notifyDataSetChanged()
            }

        override fun onBindViewHolder(holder: BookingCostInfoViewHolder, position: Int) {

            val info = infoList[position]

            holder.progressBar.setPrimaryProgressColor(ContextCompat.getColor(mContext, R.color.colorPrimary))

            holder.progressBar.text = "" + info.extendedMinutes.toString()
            // Progress is the share of an hour: 15 minutes gives 25, 30 gives 50 and 60 gives 100.
            holder.progressBar.progress = (info.extendedMinutes / 60.0f * 100).toInt()

            val type = getItemViewType(position)
            if (type == TWO_LINE) {

                val cost = info.bookingCost

                val venueLocation = VenueLocation.getVenueLocation(cost.locationId)

                val timezone = AppUtil.getVenueLocationTimezone(mContext, venueLocation)

                // End time is the check-in value from getDayMinutes in the venue's timezone plus
                // the duration in minutes. For example, 540 plus 90 gives 630, which timeString
                // then formats.
                val time = AppUtil.getDayMinutes(mContext, cost.checkinTimestamp, timezone) + cost.durationAs(TimeUnit.MINUTES).toInt()

                val left = "Until " + AppUtil.timeString(mContext, time)

                var right = mContext.getString(R.string.extend_booking_no_cost)

                // The price shown is the difference from the current booking when the new total is
                // at least that much. For example, 30 against 20 shows 10 extra. A smaller total
                // is shown in full.
                var costValue = cost.total

                if (costValue >= activeBookingInfo.costTotal) {
                    costValue -= activeBookingInfo.costTotal
                }

                // When the difference is zero, for example when the totals are equal, the no-cost
                // text set above stays.
                if (costValue > 0) {
                    // Falls back to "$" when APIVenueService has no venue.
                    right = AppUtil.formatCurrencyTwoDecimal(APIVenueService.venue?.currencySymbol ?: "$", costValue) + " extra"
                }

                holder.titleTextView?.text = left
                holder.titleTextView?.setTextColor(ContextCompat.getColor(mContext, R.color.black_primary))
                holder.subTitleTextView?.text = right
                holder.itemView.isEnabled = true

            } else if (type == ONE_LINE) {

                // A disabled item view does not deliver clicks, so this row cannot trigger
                // updateBooking.
                if (info.bookingCost == null) { // Not Available
                    holder.titleTextView?.text = mContext.getString(R.string.extend_booking_not_available)
                    holder.titleTextView?.setTextColor(ContextCompat.getColor(mContext, R.color.black_quaternary))
                    holder.itemView.isEnabled = false
                } else {
                    val timezone = AppUtil.getVenueLocationTimezone(mContext, VenueLocation.getVenueLocation(info.bookingCost.locationId))

                    val time = AppUtil.getDayMinutes(mContext, info.bookingCost.checkinTimestamp, timezone) + info.bookingCost.durationAs(TimeUnit.MINUTES).toInt()

                    val left = "Until " + AppUtil.timeString(mContext, time)

                    holder.titleTextView?.text = left
                    holder.titleTextView?.setTextColor(ContextCompat.getColor(mContext, R.color.black_primary))
                    holder.itemView.isEnabled = true
                }



            } else if (type == LOADING) {
                // Only the loading layout is expected to contain the pulse loader, hence the
                // nullable call.
                holder.textLoaderView?.startRefreshing()
                holder.itemView.isEnabled = false
            }

        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookingCostInfoViewHolder {

            val holder: BookingCostInfoViewHolder
            // Each layout must contain progressCircleView, because the view holder looks it up as
            // non-null. The title and subtitle views are optional.
            when (viewType) {
                TWO_LINE -> {
                    val view1 = inflater.inflate(R.layout.list_item_w_circle_title_subtitle, parent, false)
                    holder = BookingCostInfoViewHolder(view1)
                }
                ONE_LINE -> {
                    val view1 = inflater.inflate(R.layout.list_item_w_circle_title, parent, false)
                    holder = BookingCostInfoViewHolder(view1)
                }
                LOADING -> {
                    val view1 = inflater.inflate(R.layout.list_item_w_circle_loading_title_subtitle, parent, false)
                    holder = BookingCostInfoViewHolder(view1)
                }
                else -> throw IllegalArgumentException("Unknown view type")
            }

            return holder
        }

        override fun getItemCount(): Int {
            return infoList.size
        }


        override fun getItemViewType(position: Int): Int {
            // The loaded flag is checked first, so an unloaded item is shown as loading whatever
            // its cost is.
            if (!infoList[position].loaded) return LOADING
            // A null cost or a zero total gives the one-line row. TWO_LINE therefore always has a
            // non-null cost with a non-zero total, which onBindViewHolder relies on.
            if (infoList[position].bookingCost == null || infoList[position].bookingCost.total == 0f) return ONE_LINE
            return TWO_LINE
        }

        inner class BookingCostInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            val progressBar: CircularRoundedProgressBar = itemView.findViewById(R.id.progressCircleView)
            val textLoaderView: PulseLoaderLayout? = itemView.findViewById(R.id.textLoaderView)
            val titleTextView: TextView? = itemView.findViewById(R.id.titleTextView)
            val subTitleTextView: TextView? = itemView.findViewById(R.id.subtitleTextView)

            init {
                // NO_POSITION occurs while a row is being removed or rebound, so those taps are
                // ignored. Reading infoList at tap time picks the item from the current list.
                itemView.setOnClickListener { if (adapterPosition != RecyclerView.NO_POSITION) updateBooking(infoList[adapterPosition]) }
            }
        }
    }

    companion object {

        const val EXTEND_BOOKING_FIFTEEN_MINUTE = 15
        const val EXTEND_BOOKING_THIRTY_MINUTE = 30
        const val EXTEND_BOOKING_SIXTY_MINUTE = 60

        @JvmStatic
        fun newInstance(bookingInfo: BookingInfo, fragmentId: Int): ExtendBookingDialogFragment {
            val fragment = ExtendBookingDialogFragment()
            val bundle = Bundle()
            bundle.putParcelable("bookingInfo", bookingInfo)
            bundle.putInt("fragmentId", fragmentId)
            fragment.setArguments(bundle)
            return fragment
        }
    }
}

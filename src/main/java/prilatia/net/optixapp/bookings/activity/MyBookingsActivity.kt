/*
 * Shows the user's bookings for one month, which is picked from a horizontal month strip, and lets
 * the user filter them by resource type. onCreate builds the picker and the list, creates
 * MyBookingsViewModel with the injected repositories, and attaches itself as the view last. Loads
 * start from onResume, pull-to-refresh and taps on the picker, all through viewModel.loadData with
 * a DateYMD. The view model reports back through showRefreshing, showError and dataLoaded.
 * dataLoaded then swaps in a fresh list adapter and either shows the empty-month message or
 * scrolls the list.
 */
package prilatia.net.optixapp.bookings.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import java.util.ArrayList
import java.util.Date

import javax.inject.Inject

import prilatia.net.optixapp.BookingsQuery
import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.adapters.DateMonthYearAdapter
import prilatia.net.optixapp.adapters.MyBookingsAdapter
import prilatia.net.optixapp.bookings.BookingsRepository
import prilatia.net.optixapp.bookings.filter.MyBookingsFilterFragment
import prilatia.net.optixapp.dataModels.BookingInfo
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.DateYMD
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics

/**
 * Plays three roles: the view for the view model, and the click listener for both the month
 * adapter and the bookings adapter.
 */
class MyBookingsActivity: GenericActivity(),
    MyBookingsLifecycle.View,
    DateMonthYearAdapter.DateMonthYearAdapterActionListener,
    MyBookingsAdapter.MyBookingsAdapterActionListener {

    /**
     * Filled only by the inject call in onCreate, so nothing may read these before that call runs.
     */
    @Inject lateinit var app: PrilatiaApplication
    @Inject lateinit var bookingsRepository: BookingsRepository
    @Inject lateinit var userRepository: UserRepository

    // Lifecycle
    private lateinit var viewModel: MyBookingsViewModel

    // UI
    private lateinit var bookingsAdapter: MyBookingsAdapter
    private lateinit var bookingsRecyclerView: RecyclerView
    private lateinit var bookingsSwipeRefreshLayout: SwipeRefreshLayout
    private lateinit var monthPickerAdapter: DateMonthYearAdapter
    private lateinit var monthPickerRecyclerView: RecyclerView
    private lateinit var noBookingsMsgContainerLayout: LinearLayout
    private lateinit var noBookingsImageView: ImageView
    private lateinit var noBookingsTextView: TextView
    private lateinit var filterButton: ImageView
    // END UI

    // Activity Lifecycle:

    override fun onCreate(savedInstanceState: Bundle?) {

        // Assigned before super.onCreate so the flag already holds when GenericActivity's own
        // onCreate runs.
        this.requireVenueInfo = true
        super.onCreate(savedInstanceState)

        // DI
        PrilatiaApplication.appComponent(this).inject(this)

        val context = this

        setContentView(R.layout.activity_my_bookings)

        setupToolbar()

        monthPickerRecyclerView = findViewById(R.id.monthPickerRecyclerView)

        // Starts with the current date selected in the device timezone, and routes month taps back
        // to onItemClicked(DateYMD).
        monthPickerAdapter = DateMonthYearAdapter(
            context,
            AppUtil.getDeviceTimezone(),
            120,
            120,
            Date(),
            this)

        monthPickerRecyclerView.adapter = monthPickerAdapter

        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL

        monthPickerRecyclerView.layoutManager = layoutManager

        // A negative position means no item matches the selected date, so the strip is left at its
        // default scroll.
        val monthPickerSelectedItemPosition = monthPickerAdapter.positionForSelectedDate()
        if (monthPickerSelectedItemPosition >= 0) {
            // item offset = (width of the screen - the size of the 2 side paddings - the width of the container) / 2
            val width = AppUtil.getScreenWidth(context)
            val widthDp = AppUtil.pixelToDp(width)
            val sidePaddingSizeDp = 16
            val containerSizeDp = 64
            // Integer division centres the chosen cell. On a 360dp screen, (360 - 16 - 64) / 2 =
            // 140dp from the left edge; on 361dp, the odd dp is dropped and the result is still
            // 140.
            val offsetDp = (widthDp - sidePaddingSizeDp - containerSizeDp) / 2
            val offsetPx = AppUtil.dpToPixel(offsetDp)

            layoutManager.scrollToPositionWithOffset(monthPickerSelectedItemPosition, offsetPx)
        }

        // Setup viewModel
        viewModel = MyBookingsViewModel(
            applicationContext,
            null,
            bookingsRepository,
            userRepository)

        bookingsSwipeRefreshLayout = findViewById(R.id.swipeContainer)
        // Reloads whichever month is currently selected in the picker, not necessarily the month
        // first shown.
        bookingsSwipeRefreshLayout.setOnRefreshListener {
            viewModel.loadData(monthPickerAdapter.selectedYMD)
        }

        bookingsRecyclerView = findViewById(R.id.bookingsRecyclerView)
        // This first adapter shows viewModel.displayList until the first dataLoaded call replaces
        // it.
        bookingsAdapter = MyBookingsAdapter(
                context,
            AppUtil.getDeviceTimezone(),
                viewModel.displayList,
                this)
        bookingsRecyclerView.adapter = bookingsAdapter

        val bookingListLayoutManager = LinearLayoutManager(context)
        bookingListLayoutManager.orientation = LinearLayoutManager.VERTICAL
        bookingsRecyclerView.layoutManager = bookingListLayoutManager

        noBookingsMsgContainerLayout = findViewById(R.id.noBookingsMsgContainerLayout)
        noBookingsImageView = findViewById(R.id.noBookingsImageView)
        noBookingsTextView = findViewById(R.id.noBookingsTextView)
        // Stays hidden until a load returns no items for the month.
        noBookingsMsgContainerLayout.visibility = View.GONE

        filterButton = findViewById(R.id.resource_type_filter_button)
        // Hidden until dataLoaded sees at least one resource type id in the view model.
        filterButton.visibility = View.GONE
        filterButton.setOnClickListener {
            val resourceTypeIdsSelected = viewModel.selectedResourceTypeIds
            // The dialog receives the current selection together with every id and name, so it can
            // pre-check the active filters.
            MyBookingsFilterFragment.newInstance(
                resourceTypeIdsSelected,
                viewModel.resourceTypeIds,
                viewModel.resourceTypeNames).show(supportFragmentManager, "my_bookings_filter_dialog_fragment")
        }

        // Finish Setup viewModel
        viewModel.onViewAttached(this)
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        toolbar.title = getString(R.string.drawer_item_my_bookings)
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, including the first one after onCreate, so returning from a
        // booking's details shows the month's list again from the repository.
        viewModel.loadData(monthPickerAdapter.selectedYMD)
    }

    // END Activity Lifecycle

    // MyBookingsLifecycle.View

    override fun showRefreshing(refreshing: Boolean, animation: Boolean) {
        bookingsSwipeRefreshLayout.isRefreshing = refreshing;
    }

    /**
     * Only ApiRequestException failures are sent to analytics, but every error stops the loading
     * screen and shows a message; a null fallback becomes an empty string.
     */
    override fun showError(t: Throwable, fallbackMessage: String?) {

        if (t is ApiRequestException) {
            AmplitudeAnalytics.trackEvent(this, "My Bookings - Load Bookings failed")
        }

        hideLoadingScreen(false)

        showErrorMessage(t, fallbackMessage ?: "")
    }

    /**
     * Forwards a resource-type selection to the view model, which answers through dataLoaded.
     */
    fun filterBookings(selectedIds: List<String>, selectedTypeNames: List<String>) {
        viewModel.filterBookings(selectedIds, selectedTypeNames)
    }

    /**
     * Builds a new adapter on each load instead of updating the old one. After the first load with
     * types, the filter button stays visible because nothing here hides it again.
     */
    override fun dataLoaded(items: ArrayList<MyBookingsAdapter.Item>, todayPosition: Int, selectedTypeNames: List<String>) {

        // Check for filters.
        if (viewModel.resourceTypeIds.isNotEmpty()) {
            filterButton.visibility = View.VISIBLE
        }

        // Pass the items to the adapter.
        bookingsAdapter = MyBookingsAdapter(
                applicationContext,
            AppUtil.getDeviceTimezone(),
                items,
                this)
        bookingsRecyclerView.adapter = bookingsAdapter

        // Display No bookings UI or scroll to the requested item.
        if (items.size == 0) {
            val context = this
            // Reads the month from the view model rather than from the picker, so the message
            // names the month that was actually loaded.
            val dateYMD: DateYMD = viewModel.selectedYMD
            // The month is 1-based, so month 3 becomes Calendar index 2 (March). That day at
            // midnight in the device timezone is then formatted as month and year.
            val date = AppUtil.dateStringMMMMYYYY(
                context,
                AppUtil.getTimestamp(
                    context,
                    AppUtil.getDeviceTimezone(),
                    dateYMD.year,
                    dateYMD.month - 1, // Calendar.JANUARY == 0, so get the month for the previous index.
                    dateYMD.day, 0, 0, 0),
                AppUtil.getDeviceTimezone())

            noBookingsImageView.setImageResource(R.drawable.image_no_bookings)

            if (selectedTypeNames.isNotEmpty()) {
                // With three filters the second placeholder reads "3 resource types"; with one
                // filter it is that type's name.
                if (selectedTypeNames.size > 1) {
                    val msg =
                        getString(R.string.activityMyBookings_NoBookingsMonth_filters)
                    val filterNameString = selectedTypeNames.size.toString() + " resource types"
                    noBookingsTextView.text = String.format(msg, date, filterNameString)
                } else {
                    val msg =
                        getString(R.string.activityMyBookings_NoBookingsMonth_filters)
                    val filterNameString = selectedTypeNames[0]
                    noBookingsTextView.text = String.format(msg, date, filterNameString)
                }
            } else {
                // With no filters active, the message uses only the month placeholder.
                val msg =
                    getString(R.string.activityMyBookings_NoBookingsMonth)
                noBookingsTextView.text = String.format(msg, date)
            }

            noBookingsMsgContainerLayout.visibility = View.VISIBLE
        } else {
            noBookingsMsgContainerLayout.visibility = View.GONE

            // A negative todayPosition means the list has no entry for today, so the list opens at
            // the top.
            if (todayPosition >= 0) {
                bookingsRecyclerView.layoutManager?.scrollToPosition(todayPosition)
            } else {
                bookingsRecyclerView.layoutManager?.scrollToPosition(0)
            }
        }
    }

    // END MyBookingsLifecycle.View

    // DateMonthYearAdapter.DateMonthYearAdapterActionListener

    override fun onItemClicked(date: DateYMD) {
        // Month taps load the tapped month directly; the picker's own selection is handled by its
        // adapter.
        viewModel.loadData(date)
    }

    // END DateMonthYearAdapter.DateMonthYearAdapterActionListener

    // MyBookingsAdapter.MyBookingsAdapterActionListener

    override fun onItemClicked(booking: BookingsQuery.Data1?) {
        // Both the booking and the user id are forced non-null, and blockingFirst waits on the
        // calling thread for the first user value before the details screen opens.
        OptixNavUtils.Bookings.showBooking(this, BookingInfo(this, booking!!, userRepository.user.blockingFirst().get()?.userId!!), false)
    }

    // END MyBookingsAdapter.MyBookingsAdapterActionListener

    companion object {

        @JvmStatic
        fun getStartingIntent(context: Context): Intent {
            // Carries no extras, so the screen always opens on the current month.
            return Intent(context, MyBookingsActivity::class.java)
        }

        /**
         * Key string shared for the booking-type extra.
         */
        val EXTRA_BOOKING_TYPE = "booking_type"
    }
}

package prilatia.net.optixapp.bookings.activity

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import java.util.Calendar

import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout

import prilatia.net.optixapp.R
import prilatia.net.optixapp.bookings.BookingScheduler
import prilatia.net.optixapp.bookings.active.SimpleActiveBookingActivity
import prilatia.net.optixapp.bookings.resource.ResourceListingFragment
import prilatia.net.optixapp.bookings.resource.ResourceListingTabPagerAdapter
import prilatia.net.optixapp.fragments.Dialogs.CustomDatePickerDialog
import prilatia.net.optixapp.utilities.AppUtil

/**
 * The resources that can be booked, in three day tabs (today, tomorrow, a chosen date), with the
 * active-booking tray. The filter dialogs report back here and the filter goes to the tab shown.
 */
class RoomListingActivity : SimpleActiveBookingActivity() {

    companion object {
        /** Set on an intent that brings this screen back after a booking: its filters start over. */
        const val RESET_ROOM_LISTING_FILTER_ON_RESUME_INTENT_NAME = "reset_room_listing_filter_on_resume"
    }

    private lateinit var viewPager: ViewPager
    private lateinit var pagerAdapter: ResourceListingTabPagerAdapter
    private var currentPosition = ResourceListingTabPagerAdapter.TAB_TODAY
    /** Midnight of the day the member chose for the DATE tab; until then the tab lists the day after tomorrow. */
    private var laterDay: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        requireVenueInfo = true
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_room_listing)
        setupDefaultToolbar(intent.getStringExtra("title") ?: getString(R.string.activityRoomListing_title))

        val bookingSpecId = intent.getIntExtra("booking_spec_id", -1)
        val resourceTypeId = intent.getIntExtra("resource_type_id", -1)

        pagerAdapter = ResourceListingTabPagerAdapter(supportFragmentManager, bookingSpecId, resourceTypeId)
        viewPager = findViewById(R.id.room_listing_view_pager)
        viewPager.offscreenPageLimit = ResourceListingTabPagerAdapter.TABS_COUNT - 1
        viewPager.adapter = pagerAdapter
        val tabs = findViewById<TabLayout>(R.id.room_listing_tab_layout)
        tabs.setupWithViewPager(viewPager)
        // the DATE tab lists a chosen date: a touch on it asks for the day
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.position == ResourceListingTabPagerAdapter.TAB_LATER) chooseLaterDay()
            }
            override fun onTabReselected(tab: TabLayout.Tab) = onTabSelected(tab)
            override fun onTabUnselected(tab: TabLayout.Tab) {}
        })
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                val previous = pagerAdapter.getFragmentAtPosition(currentPosition)
                val selected = pagerAdapter.getFragmentAtPosition(position)
                previous.copyValues(selected)
                selected.setFilter(tabStartTime(position, previous.getPreviousStartMinute(this@RoomListingActivity)), false)
                currentPosition = position
            }
        })
        viewPager.post { currentFragment().setFilter(tabStartTime(currentPosition, null), true) }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        if (intent.getBooleanExtra(RESET_ROOM_LISTING_FILTER_ON_RESUME_INTENT_NAME, false)) {
            intent.removeExtra(RESET_ROOM_LISTING_FILTER_ON_RESUME_INTENT_NAME)
            resetFilter(tabType(viewPager.currentItem))
        }
    }

    fun filterTime(startTimestamp: Int, durationMinutes: Int, capacity: Int, quantity: Int,
                   defaultStartTime: Boolean, defaultEndTime: Boolean) {
        currentFragment().setFilter(startTimestamp, durationMinutes, capacity, quantity, true, defaultStartTime, defaultEndTime)
    }

    fun filterMore(capacity: Int, quantity: Int, amenities: ArrayList<Int>?, types: ArrayList<Int>?,
                   lowHourlyPrice: Int?, highHourlyPrice: Int?, defaultPriceRange: Boolean,
                   searchTitle: String?, onlyFavorite: Boolean?) {
        currentFragment().setFilter(capacity, quantity, amenities, types, lowHourlyPrice, highHourlyPrice,
                defaultPriceRange, searchTitle, onlyFavorite, true)
    }

    /** Clears the filters of the tab of that type and loads it again from its first start time. */
    fun resetFilter(type: ResourceListingFragment.FilterType) {
        val position = when (type) {
            ResourceListingFragment.FilterType.TODAY -> ResourceListingTabPagerAdapter.TAB_TODAY
            ResourceListingFragment.FilterType.TOMORROW -> ResourceListingTabPagerAdapter.TAB_TOMORROW
            else -> ResourceListingTabPagerAdapter.TAB_LATER
        }
        val fragment = pagerAdapter.getFragmentAtPosition(position)
        fragment.resetValues()
        fragment.setFilter(tabStartTime(position, null), true)
    }

    /** A date picker on the DATE tab's day; the chosen day is listed from the tab's time of day. */
    private fun chooseLaterDay() {
        val shown = AppUtil.getCalendarInstance(this, tabStartTime(ResourceListingTabPagerAdapter.TAB_LATER, null))
        CustomDatePickerDialog(this, DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
            laterDay = AppUtil.getTimestamp(this, AppUtil.getSelectedVenueLocationTimezone(this), year, month, dayOfMonth, 0, 0, 0)
            val fragment = pagerAdapter.getFragmentAtPosition(ResourceListingTabPagerAdapter.TAB_LATER)
            fragment.setFilter(tabStartTime(ResourceListingTabPagerAdapter.TAB_LATER, fragment.getPreviousStartMinute(this)), true)
        }, R.style.SpinnerDatePickerStyle, shown[Calendar.YEAR], shown[Calendar.MONTH], shown[Calendar.DATE], "").show()
    }

    private fun currentFragment(): ResourceListingFragment = pagerAdapter.getFragmentAtPosition(viewPager.currentItem)

    private fun tabType(position: Int): ResourceListingFragment.FilterType = when (position) {
        ResourceListingTabPagerAdapter.TAB_TODAY -> ResourceListingFragment.FilterType.TODAY
        ResourceListingTabPagerAdapter.TAB_TOMORROW -> ResourceListingFragment.FilterType.TOMORROW
        else -> ResourceListingFragment.FilterType.DATE
    }

    /**
     * Today starts at the next 15-minute slot, tomorrow and the later date (the chosen day, or the
     * day after tomorrow) at midnight; a time of day chosen on another tab is kept, but never
     * earlier than now.
     */
    private fun tabStartTime(position: Int, previousStartMinute: Int?): Int {
        val now = BookingScheduler.calculateFirstPossibleStartTimestampForToday(this, true)
        val day = laterDay?.takeIf { position == ResourceListingTabPagerAdapter.TAB_LATER }
                ?: (AppUtil.getCalendarInstance(this, now, position * 24 * 60).timeInMillis / 1000).toInt()
        return Math.max(now, day + (previousStartMinute ?: 0) * 60)
    }
}

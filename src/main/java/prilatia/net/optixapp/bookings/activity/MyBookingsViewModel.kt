/*
 * Loads one month of bookings page by page, then turns them into a day-sectioned list for the
 * attached view. `loadData(ymd)` resets the fetch state and starts paging. Each page is appended
 * to `fetchingBookingItems` until the total is reached. Then `buildBookingItems` sorts, filters,
 * adds date headers and a "Today" header, and passes the list and scroll position to the view.
 * `fetchingDateYMD` is the month requested most recently, and responses for any other month are
 * dropped. `filterBookings` rebuilds from the already fetched items without another request.
 */
package prilatia.net.optixapp.bookings.activity

import android.content.Context
import io.reactivex.disposables.CompositeDisposable
import prilatia.net.optixapp.BookingsQuery
import prilatia.net.optixapp.R
import prilatia.net.optixapp.adapters.MyBookingsAdapter
import prilatia.net.optixapp.bookings.BookingsRepository
import prilatia.net.optixapp.type.BookingAsType
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.DateYMD
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import java.util.Date

class MyBookingsViewModel(
        private val context: Context,
        private val bookAs: BookingAsType?,
        private val bookingsRepository: BookingsRepository,
        private val userRepository: UserRepository
) : MyBookingsLifecycle.ViewModel {

    private val disposable = CompositeDisposable()

    private var view: MyBookingsLifecycle.View? = null

    /**
     * Grows across pages of the current month and is replaced with a new list when a new month is
     * requested.
     */
    private var fetchingBookingItems = ArrayList<BookingsQuery.Data1>()
    private var fetchingDateYMD: DateYMD? = null

    var selectedYMD = DateYMD(0, 0, 0)

    var displayList = ArrayList<MyBookingsAdapter.Item>()

    override val selectedResourceTypeIds = ArrayList<String>()
    private val selectedResourceTypeNames = ArrayList<String>()
    override val resourceTypeIds = ArrayList<String>()
    override val resourceTypeNames = ArrayList<String>()

    override fun onViewAttached(callback: Lifecycle.View) {
        view = callback as MyBookingsLifecycle.View
    }

    override fun onViewDetached() {
        disposable.clear()
        view = null
    }

    override fun loadData(ymd: DateYMD) {
        // Cancels any in-flight page chain for an earlier month before the new month's first page
        // is requested.
        disposable.clear()

        fetchingDateYMD = ymd
        view?.showRefreshing(true, false)
        fetchingBookingItems = ArrayList()

        loadData(ymd, 1)
    }

    override fun filterBookings(selectedTypeIds: List<String>, selectedTypeNames: List<String>) {
        selectedResourceTypeIds.clear()
        selectedResourceTypeIds.addAll(selectedTypeIds)
        selectedResourceTypeNames.clear()
        selectedResourceTypeNames.addAll(selectedTypeNames)
        buildBookingItems(selectedTypeIds, selectedTypeNames)
    }

    /**
     * Requests one page of up to 50 bookings. The success handler calls this again with `page +
     * 1`, so pages are fetched one after another, never in parallel.
     */
    private fun loadData(ymd: DateYMD, page: Int) {
        val extraProperties = hashMapOf<String, String>()
        AmplitudeAnalytics.trackEvent(context, "My Bookings - Load Bookings", extraProperties)

        val timeZone = AppUtil.getDeviceTimezone()

        // Start is day 1 at 00:00:00 of month index `ymd.month - 1`. End is day 1 of month index
        // `ymd.month` with seconds set to -1. So the window ends one second before the end month's
        // first instant.
        val startTime = AppUtil.getTimestamp(context, timeZone, ymd.year, ymd.month - 1, 1, 0, 0, 0)
        val endTime = AppUtil.getTimestamp(context, timeZone, ymd.year, ymd.month, 1, 0, 0, -1)

        disposable.addAll(
                bookingsRepository.getResourceTypes(listOf())
                        .flatMap { resourceTypes ->
                            resourceTypeIds.clear()
                            // The resource type lists are rebuilt on every page, and ids and names
                            // stay index-aligned.
                            resourceTypeNames.clear()
                            resourceTypes.forEach { resourceType ->
                                resourceTypeIds.add(resourceType.resourceTypeId)
                                resourceTypeNames.add(resourceType.name)
                            }

                            bookingsRepository.getBookingList(startTime, endTime, 50, page, bookAs)
                        }
                        .withDefaultThreading()
                        .subscribe({ bookings ->
                            if (fetchingDateYMD == null || !ymd.isEqual(fetchingDateYMD!!)) {
                                return@subscribe
                            }

                            fetchingBookingItems.addAll(bookings.data())
                            // Paging stops when the fetched count reaches `total()` or a page
                            // comes back empty. The empty-page check ends paging even if `total()`
                            // stays higher than what the server returns.
                            if (bookings.total() > fetchingBookingItems.size && bookings.data().size > 0) {
                                loadData(ymd, page + 1)
                            }
                            else {
                                buildBookingItems(selectedResourceTypeIds, selectedResourceTypeNames)
                                view?.showRefreshing(false, false)
                            }
                        }, { error ->
                            if (fetchingDateYMD == null || !ymd.isEqual(fetchingDateYMD!!)) {
                                return@subscribe
                            }

                            view?.showError(error)
                            view?.showRefreshing(false, false)
                        })
        )
    }

    /**
     * Walks bookings in start-time order and emits a section header whenever the day changes.
     * `selectedPosition` ends as the index of the last "Today" header added, or -1 if none was
     * added.
     */
    private fun buildBookingItems(selectedIds: List<String>, selectedTypeNames: List<String>) {
        val timeZone = AppUtil.getDeviceTimezone()

        val items = ArrayList<MyBookingsAdapter.Item>()
        var selectedPosition = -1

        if (fetchingBookingItems.size > 0) {
            val current = Date()
            // `cPrevious` is today's date in the device time zone. `cCurrent` is the day of the
            // last header emitted and starts at 0,0,0, so the first booking always opens a
            // section.
            val cPrevious = DateYMD(timeZone, current)
            var cCurrent = DateYMD(0, 0, 0)
            var todaySectionDisplayed = false

            var bookings = fetchingBookingItems.sortedBy { b -> b.start_timestamp() }

            // Filter results by resource type
            if (selectedIds.isNotEmpty()) {
                // While a filter is active, a booking whose resource type id cannot be resolved
                // yields null, does not match any selected id and is dropped.
                bookings = bookings.filter { b -> selectedIds.contains(b.resource()?.fragments()?.resourceFragment()?.type()?.fragments()?.resourceTypeFragment()?.resource_type_id()) }
            }

            val calendar = AppUtil.getCalendarInstance(timeZone)

            for (booking in bookings) {
                // `start_timestamp()` is in seconds, so it is multiplied to milliseconds for the
                // calendar.
                calendar.timeInMillis = booking.start_timestamp() * 1000L
                val date = calendar.time
                val cBooking = DateYMD(calendar, date)

                // Build date section
                if (!cBooking.isEqual(cCurrent)) {
                    if (cBooking.isEqual(cPrevious)) {
                        items.add(MyBookingsAdapter.SectionItem(context.getString(R.string.activityMyBookings_TodaySectionDate).format(AppUtil.dateStringMMMDD(context, (Date().time / 1000).toInt(), timeZone)), true))
                        selectedPosition = items.size - 1
                        todaySectionDisplayed = true
                    }
                    else {
                        // Should add a "Today" header with "No Bookings" as it's the current month items but there is nothing booked today
                        if (cBooking.year == cPrevious.year && cBooking.month == cPrevious.month && cBooking.day > cPrevious.day && !todaySectionDisplayed) {
                            items.add(MyBookingsAdapter.SectionItem(context.getString(R.string.activityMyBookings_TodaySectionDateNoBookings).format(AppUtil.dateStringMMMDD(context, (Date().time / 1000).toInt(), timeZone)), true))
                            selectedPosition = items.size - 1
                            todaySectionDisplayed = true
                        }

                        items.add(MyBookingsAdapter.SectionItem(AppUtil.dateStringDDDMMMDD(context, booking.start_timestamp(), timeZone), false))
                    }

                    cCurrent = cBooking
                }

                items.add(MyBookingsAdapter.BookingItem(booking))
            }

            // Current month without a "Today" section yet and filtered by 'All Resources'
            if (fetchingDateYMD!!.year == cPrevious.year && fetchingDateYMD!!.month == cPrevious.month && !todaySectionDisplayed && selectedIds.isEmpty()) {
                items.add(MyBookingsAdapter.SectionItem(context.getString(R.string.activityMyBookings_TodaySectionDateNoBookings).format(AppUtil.dateStringMMMDD(context, (Date().time / 1000).toInt(), timeZone)), true))
                selectedPosition = items.size - 1
            }
        }

        // Falls back to 0,0,0 when `filterBookings` runs before any month was requested.
        selectedYMD = fetchingDateYMD ?: DateYMD(0, 0, 0)

        displayList = items
        view?.dataLoaded(items, selectedPosition, selectedTypeNames)
    }
}

/*
 * Shows the bookable resources for one booking spec in a swipe-to-refresh list, lets the user
 * filter them, and hands a chosen resource on to a booking activity. The fragment is the passive
 * view of a ResourceListingViewModel. The setFilter overloads store filter values in fields,
 * reloadAvailableWorkspaces sends all of them to loadWorkspacesAvailability, and the view model
 * answers through showAvailableWorkspaces, showAvailabilityError or the warning methods.
 * refreshAdapter picks a list or card adapter from the spec's booking experience, and
 * buildFlexLayout redraws the chip row after every filter change. The sessionExpired flag keeps
 * one expiry dialog on screen and suppresses later warnings and error dialogs while it is set.
 */
package prilatia.net.optixapp.bookings.resource

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import javax.inject.Inject
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.bookings.BookingPlanner
import prilatia.net.optixapp.bookings.BookingsRepository
import prilatia.net.optixapp.bookings.active.ActiveBookingActivity
import prilatia.net.optixapp.bookings.activity.BookingSchedulerActivity
import prilatia.net.optixapp.bookings.activity.MultiResourceSelectionActivity
import prilatia.net.optixapp.bookings.activity.RoomListingActivity
import prilatia.net.optixapp.bookings.filter.BookingMoreFilterFragment
import prilatia.net.optixapp.bookings.filter.BookingTimeFilterFragment
import prilatia.net.optixapp.bookings.filter.BookingTimeSlotFilterFragment
import prilatia.net.optixapp.bookings.model.AvailableResourceListItem
import prilatia.net.optixapp.bookings.model.BookingSpecExpiredException
import prilatia.net.optixapp.bookings.model.ResourceAvailability
import prilatia.net.optixapp.bookings.model.ResourceType
import prilatia.net.optixapp.bookings.resource.CardListingListAdapter.CardViewHolder
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.type.BookingExperience
import prilatia.net.optixapp.type.TimeSelectionType
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.ApiErrorDialogButton
import prilatia.net.optixapp.utilities.ApiErrorDialogUtil
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.rx.DelayedSwipeRefresh
import prilatia.net.optixapp.venue.VenueRepository
import prilatia.net.optixapp.widgets.ChipView
import prilatia.net.optixapp.widgets.ChipView.ChipType
import prilatia.net.optixapp.widgets.presence.CircleView
import prilatia.net.optixapp.widgets.WarningMessageLayout
import timber.log.Timber

/**
 * Registers itself as the listener for its own SwipeRefreshLayout, for the card adapter's
 * callbacks and for every chip it creates.
 */
class ResourceListingFragment : Fragment(), ResourceListingLifecycle.View,
    SwipeRefreshLayout.OnRefreshListener, CardListingListAdapter.AdapterCallback, ChipView.ChipActionListener {

    /**
     * Handles an expired booking spec by logging the exception and showing one error dialog. The
     * dialog's OK button clears the flag and calls OptixNavUtils.navigateBackToHomeAndClearTop.
     */
    override fun restartSession(ex: BookingSpecExpiredException) {
        // Further expiry reports are dropped while the flag is set, so only one dialog appears.
        // Only the OK button resets the flag.
        if (sessionExpired) return

        sessionExpired = true
        val tag = "Booking session expired"
        val message = "Your booking session has expired. Please start your booking again."
        val cause: Throwable? = ex
        Timber.e(cause, tag)
        val apiErrorDialogButton =
            ApiErrorDialogButton(getString(R.string.apiError_OK), Runnable {
                sessionExpired = false
                OptixNavUtils.navigateBackToHomeAndClearTop(context)
            })
        // The cast requires a GenericActivity host; any other host throws ClassCastException here.
        ApiErrorDialogUtil(
            activity as GenericActivity,
            999,
            tag,
            message,
            "",
            apiErrorDialogButton,
            HashMap()
        )
    }

    /**
     * The card holder the user last touched, set by onClick. onScrollChange mirrors scrolls only
     * when they come from this holder.
     */
    var clickedView: CardListingListAdapter.CardViewHolder? = null

    /**
     * newInstance stores this in the arguments under FILTER_TYPE, and those arguments are handed
     * whole to the view model.
     */
    enum class FilterType {
        TODAY,
        TOMORROW,
        DATE
    }

    /**
     * These are injected in onCreate, before onActivityCreated builds the view model from them.
     */
    @Inject
    lateinit var app: PrilatiaApplication
    @Inject
    lateinit var venueRepository: VenueRepository
    @Inject
    lateinit var userRepository: UserRepository
    @Inject
    lateinit var bookingsRepository: BookingsRepository

    /**
     * Null until onActivityCreated, and it stays null if construction throws. In that case the ?.
     * calls on it do nothing.
     */
    private var viewModel: ResourceListingLifecycle.ViewModel? = null

    private lateinit var recyclerView: RecyclerView
    internal lateinit var warningMessageLayout: WarningMessageLayout
    private lateinit var delayedSwipeRefresh: DelayedSwipeRefresh
    private lateinit var flexboxLayout: RelativeLayout
    /**
     * The rows most recently delivered by the view model. clickListener maps an adapter position
     * back into this list by index, so it must match the adapter's order.
     */
    internal var workspaces = emptyList<AvailableResourceListItem>()
    /**
     * -1 means no start time has been set yet, and getPreviousStartMinute tests for that value.
     */
    private var startTime = -1
    private var endTimeInSecond = -1
    private var durationMinutes = -1
    /**
     * Both capacity and quantity start at 1. A value above 1 counts as an active filter for the
     * red dot in buildFlexLayout.
     */
    private var capacity = DEFAULT_CAPACITY
    private var quantity = DEFAULT_CAPACITY
    /**
     * True while the user has not picked an explicit start or end time. These two flags choose the
     * time chip's text and style.
     */
    private var defaultStartTime = true
    private var defaultEndTime = true

    /**
     * Extra criteria set by the more-filter overloads. Null or empty amenities are not counted as
     * an active filter.
     */
    private var amenities: ArrayList<Int>? = null
    private var types: ArrayList<Int>? = null
    private var lowHourlyPrice: Int? = null
    private var highHourlyPrice: Int? = null
    private var searchTitle: String? = null
    /**
     * Price bounds count as an active filter only when this is false.
     */
    private var defaultPriceRange: Boolean? = true
    private var onlyFavorite: Boolean? = null

    // id of a workspace to be favorited after returning from the scheduler.
    // -1 if no favoriting needs to happen
    private var workspaceIdPendingFavorite = -1
    private var sessionExpired = false

    /**
     * Both adapters share this listener. It finds the clicked row's holder and ignores NO_POSITION
     * or positions past the end of workspaces. Otherwise it lets the view model confirm that
     * workspace.
     */
    private val clickListener = View.OnClickListener { v ->
        // position of workspace clicked
        val position = recyclerView.findContainingViewHolder(v)?.adapterPosition ?: RecyclerView.NO_POSITION

        // This test means position < size. For example, with 3 workspaces, positions 0 to 2 pass
        // and 3 is ignored.
        if (position != RecyclerView.NO_POSITION && workspaces.size - 1 >= position) {
            viewModel?.confirmResourceSelection(workspaces[position])
        }
    }

    companion object {
        const val FILTER_TYPE = "filter_type"
        const val DEFAULT_CAPACITY = 1
        /**
         * These are request codes. onActivityResult uses them to tell the scheduler result apart
         * from the multi-resource result.
         */
        const val BOOKING_SCHEDULER_RESULT_CODE = 1001
        const val RESULT_CODE_DESK_BOOKING_ACTIVITY = 368

        /**
         * Builds the arguments that the view model reads. A resourceTypeId that is null, 0 or
         * negative is left out entirely.
         */
        @JvmStatic
        fun newInstance(bookingSpecId: Int, type: FilterType, resourceTypeId: Int?): ResourceListingFragment =
            ResourceListingFragment().apply {
                val args = Bundle()
                args.putInt("booking_spec_id", bookingSpecId)
                args.putSerializable(FILTER_TYPE, type)
                resourceTypeId?.let {
                    if (it > 0) {
                        args.putInt("resource_type_id", it)
                    }
                }
                arguments = args
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection runs here so the injected fields are ready before onActivityCreated uses them.
        PrilatiaApplication.appComponent(activity).inject(this)
    }

    /**
     * Copies this fragment's filter state into another instance so that it shows the same filters.
     * startTime and quantity are not among the copied fields. The list fields are assigned by
     * reference, so both fragments hold the same ArrayList objects.
     */
    fun copyValues(fragment: ResourceListingFragment) {
        fragment.endTimeInSecond = endTimeInSecond
        fragment.durationMinutes = durationMinutes
        fragment.capacity = capacity
        fragment.defaultStartTime = defaultStartTime
        fragment.defaultEndTime = defaultEndTime
        fragment.amenities = amenities
        fragment.types = types
        fragment.lowHourlyPrice = lowHourlyPrice
        fragment.highHourlyPrice = highHourlyPrice
        fragment.searchTitle = searchTitle
        fragment.defaultPriceRange = defaultPriceRange
        fragment.onlyFavorite = onlyFavorite
    }

    /**
     * Returns the filter fields to their starting values, except that onlyFavorite becomes false
     * rather than its initial null and quantity is left as it is. It neither reloads nor rebuilds
     * the chips.
     */
    fun resetValues() {
        startTime = -1
        endTimeInSecond = -1
        durationMinutes = -1
        capacity = DEFAULT_CAPACITY
        defaultStartTime = true
        defaultEndTime = true
        amenities = null
        types = null
        lowHourlyPrice = null
        highHourlyPrice = null
        searchTitle = null
        defaultPriceRange = true
        onlyFavorite = false
    }

    /**
     * Returns the minute of the day of the user's chosen start time. It returns null while no
     * start is set or the start is still the default.
     */
    fun getPreviousStartMinute(context: Context): Int? {
        return if (startTime != -1 && !defaultStartTime) {
            AppUtil.getDayMinutes(context, startTime)
        } else {
            null
        }
    }

    /**
     * Only finds and configures views. Data arrives later, once onActivityCreated attaches the
     * view model.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_resource_listing_list, container, false)

        flexboxLayout = view.findViewById(R.id.flexboxLayout)

        recyclerView = view.findViewById(R.id.workspaceListView)
        recyclerView.layoutManager = LinearLayoutManager(view.context)
        recyclerView.setHasFixedSize(true)
        // With nested scrolling off, the RecyclerView does not dispatch nested scroll events to
        // its parents.
        ViewCompat.setNestedScrollingEnabled(recyclerView, false)

        val swipeRefreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.swiperefresh)
        swipeRefreshLayout.setOnRefreshListener(this)
        swipeRefreshLayout.setProgressViewEndTarget(false, AppUtil.dpToPixel(120f))
        // Every refresh-indicator change requested by the view model goes through this wrapper via
        // setRefreshing.
        delayedSwipeRefresh = DelayedSwipeRefresh.from(swipeRefreshLayout, 300, 800)

        // Reset on each view creation, so a recreated view has no rows to click until the view
        // model delivers data.
        workspaces = ArrayList()

        warningMessageLayout = view.findViewById(R.id.warningMessageLayout)
        // Stays hidden until showSchedulerWarning is called.
        warningMessageLayout.visibility = View.GONE

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        try {

            // The view model reads the booking spec id and filter type from the arguments. Any
            // exception closes the host activity, yet the rest of this method still runs with a
            // null view model.
            viewModel = ResourceListingViewModel(
                arguments, app, venueRepository, userRepository, bookingsRepository
            )
        } catch (e: Exception) {
            activity?.finish()
        }

        // Inside ActiveBookingActivity, the list is handed to the activity's bottom sheet
        // delegate.
        if (activity is ActiveBookingActivity) {
            (activity as ActiveBookingActivity).bottomSheetDelegate.setSheetOffsetForScrollableElement(recyclerView)
        }

        // Attaching the view model starts its calls back into this view. onActivityResult attaches
        // it again after each result.
        viewModel?.onViewAttached(this)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with onViewAttached. Detaching happens when the fragment is destroyed, not when
        // its view is.
        viewModel?.onViewDetached()
    }

    // region View
    override fun setRefreshing(refreshing: Boolean) = delayedSwipeRefresh.setRefreshing(refreshing)

    /**
     * Replaces the list with the warning. It does nothing while the session-expired dialog is
     * pending.
     */
    override fun showSchedulerWarning(messageType: WarningMessageLayout.MessageType) {
        if (sessionExpired) return
        recyclerView.visibility = View.GONE
        warningMessageLayout.visibility = View.VISIBLE
        warningMessageLayout.setMessageType(messageType)
    }

    /**
     * Undoes showSchedulerWarning. showAvailableWorkspaces does not call this, so after a warning
     * the list stays hidden until this runs.
     */
    override fun hideSchedulerWarning() {
        recyclerView.visibility = View.VISIBLE
        warningMessageLayout.visibility = View.GONE
    }

    override fun showAvailableWorkspaces(data: List<AvailableResourceListItem>) {
        // A copy is stored, so later changes to data do not alter the rows that clickListener
        // resolves. Empty data shows NO_ROOMS and leaves the previous adapter in place.
        workspaces = ArrayList(data)
        if (workspaces.isEmpty()) {
            showSchedulerWarning(WarningMessageLayout.MessageType.NO_ROOMS)
        } else {
            refreshAdapter(data)
        }
    }
    /**
     * For ApiRequestException, the code, message, detail and extra info go into the retry dialog.
     * Any other throwable uses code -1 with no text. The adapter is then rebuilt from the last
     * delivered workspaces, so earlier rows stay in the list.
     */
    override fun showAvailabilityError(t: Throwable) {
        if (sessionExpired) return
        if (t is ApiRequestException) {
            workspaceRetrievalFailed(t.code, t.errorMessage, t.detail, t.extraInfo)
        } else {
            workspaceRetrievalFailed(-1, null, null, HashMap())
        }
        refreshAdapter(workspaces)
    }

    /**
     * Only LIST-experience specs whose selected resource is a group of more than one workspace
     * open the multi-resource picker. A null workspace list counts as 0. Every other case,
     * including a null resource type, opens the scheduler. Both activities report back to
     * onActivityResult under their own request code.
     */
    override fun openBookingConfirmation(bookingSpecId: Int, resourceType: ResourceType?, selectedResource: ResourceAvailability?) {
        if (resourceType?.bookingExperience == BookingExperience.LIST) {
            if (selectedResource?.isGroup == true && selectedResource.workspaces?.size ?: 0 > 1) {
                val intent = MultiResourceSelectionActivity.getStartingIntent(requireActivity(), bookingSpecId)
                startActivityForResult(intent, RESULT_CODE_DESK_BOOKING_ACTIVITY)
                return
            }
        }

        val intent = BookingSchedulerActivity.getStartingIntent(activity, bookingSpecId)
        startActivityForResult(intent, BOOKING_SCHEDULER_RESULT_CODE)
    }

    override fun openScheduler(bookingSpecId: Int) {
        OptixNavUtils.Bookings.openScheduler(context, bookingSpecId)
    }

    private fun clearListing() {
        refreshAdapter(emptyList())
    }
    // endregion View

    fun setFilter(startTime:Int, forceRefresh:Boolean){
        // This overload changes only the start time. If the fragment has no context, nothing is
        // stored. Otherwise the end time is recomputed from the new start, and the chip row is
        // redrawn with the other stored filters.
        if(context==null){
            return
        }
        this.startTime = startTime
        endTimeInSecond=BookingPlanner.calculateEndTime(context!!, startTime)
        // The cutoff is 900 below AppUtil's rounded current time interval.
        val linuxTimeInterval = AppUtil.getCurrentRoundUpTimeInterval() - 900
        // A user-chosen start today that falls before the cutoff gets NO_ROOMS directly, with no
        // query. For example, with a rounded value of 36000 the cutoff is 35100: a start of 35000
        // shows the warning, while 35100 triggers a reload.
        if(AppUtil.isToday(app, startTime) && startTime < linuxTimeInterval && !defaultStartTime){
            showSchedulerWarning(WarningMessageLayout.MessageType.NO_ROOMS)
        }else{
            reloadAvailableWorkspaces(forceRefresh)
        }
        buildFlexLayout(
            startTime,
            endTimeInSecond,
            durationMinutes,
            capacity, defaultStartTime,
            defaultEndTime,
            amenities,
            types,
            lowHourlyPrice,
            highHourlyPrice,
            defaultPriceRange,
            searchTitle,
            onlyFavorite
        )
    }

    /**
     * Sets the time and size filters together, including the default flags that the first overload
     * leaves alone. Unlike that overload, it always reloads. endTimeInSecond is still derived from
     * startTime alone, and durationMinutes is sent separately.
     */
    fun setFilter(startTime:Int, durationMinutes:Int, capacity:Int, quantity:Int, forceRefresh:Boolean, defaultStartTime:Boolean, defaultEndTime:Boolean){
        if(context==null){
            return
        }
        this.startTime = startTime
        this.durationMinutes = durationMinutes
        this.capacity = capacity
        this.quantity = quantity
        this.defaultStartTime = defaultStartTime
        this.defaultEndTime = defaultEndTime

        endTimeInSecond=BookingPlanner.calculateEndTime(context!!, startTime)

        reloadAvailableWorkspaces(forceRefresh)
        buildFlexLayout(
            startTime,
            endTimeInSecond,
            durationMinutes,
            capacity, defaultStartTime,
            defaultEndTime,
            amenities,
            types,
            lowHourlyPrice,
            highHourlyPrice,
            defaultPriceRange,
            searchTitle,
            onlyFavorite
        )
    }

    /**
     * Replaces every more-filter criterion while keeping time, capacity and quantity. A null
     * argument clears that criterion, because each field is overwritten.
     */
    fun setFilter(
        amenities: ArrayList<Int>?,
        types: ArrayList<Int>?,
        lowHourlyPrice: Int?,
        highHourlyPrice: Int?,
        defaultPriceRange: Boolean,
        searchTitle: String?,
        onlyFavorite: Boolean?,
        forceRefresh: Boolean
    ) {
        if(context==null){
            return
        }
        this.amenities = amenities
        this.types = types
        this.lowHourlyPrice = lowHourlyPrice
        this.highHourlyPrice = highHourlyPrice
        this.searchTitle = searchTitle
        this.defaultPriceRange = defaultPriceRange
        this.onlyFavorite = onlyFavorite
        endTimeInSecond=BookingPlanner.calculateEndTime(context!!, startTime)
        reloadAvailableWorkspaces(forceRefresh)
        buildFlexLayout(
            startTime,
            endTimeInSecond,
            durationMinutes,
            capacity, defaultStartTime,
            defaultEndTime,
            amenities,
            types,
            lowHourlyPrice,
            highHourlyPrice,
            defaultPriceRange,
            searchTitle,
            onlyFavorite
        )
    }

    /**
     * Same as the previous overload, but it also sets capacity and quantity, which feed the
     * red-dot count.
     */
    fun setFilter(
        capacity: Int,
        quantity: Int,
        amenities: ArrayList<Int>?,
        types: ArrayList<Int>?,
        lowHourlyPrice: Int?,
        highHourlyPrice: Int?,
        defaultPriceRange: Boolean,
        searchTitle: String?,
        onlyFavorite: Boolean?,
        forceRefresh: Boolean
    ){
        if(context==null){
            return
        }
        this.capacity = capacity
        this.quantity = quantity
        this.amenities = amenities
        this.types = types
        this.lowHourlyPrice = lowHourlyPrice
        this.highHourlyPrice = highHourlyPrice
        this.searchTitle = searchTitle
        this.defaultPriceRange = defaultPriceRange
        this.onlyFavorite = onlyFavorite
        endTimeInSecond=BookingPlanner.calculateEndTime(context!!, startTime)
        reloadAvailableWorkspaces(forceRefresh)
        buildFlexLayout(
            startTime,
            endTimeInSecond,
            durationMinutes,
            capacity, defaultStartTime,
            defaultEndTime,
            amenities,
            types,
            lowHourlyPrice,
            highHourlyPrice,
            defaultPriceRange,
            searchTitle,
            onlyFavorite
        )
    }


    /**
     * The one path to the availability query. Every stored filter field is sent on each call, so
     * these fields alone decide the query. Swipe refresh and the dialog's Retry pass true for
     * forceRefresh.
     */
    fun reloadAvailableWorkspaces(forceRefresh: Boolean){
        viewModel?.loadWorkspacesAvailability(startTime, capacity, quantity, endTimeInSecond, durationMinutes, defaultStartTime,
            defaultEndTime, amenities, types, lowHourlyPrice, highHourlyPrice, searchTitle,
            onlyFavorite, forceRefresh)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The view model is re-attached before the result is read, whatever the request code or
        // result code.
        viewModel?.onViewAttached(this)

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == BOOKING_SCHEDULER_RESULT_CODE) {
                //returning from booking
                if (data!!.hasExtra("fav_wsid")) {
                    // With RESULT_OK, both branches expect a non-null Intent, because data!!
                    // throws on null. The returned id is kept for maybeFavoriteWorkspace.
                    workspaceIdPendingFavorite = data.getIntExtra("fav_wsid", -1)
                }
            } else if (requestCode == RESULT_CODE_DESK_BOOKING_ACTIVITY) {
                if (data!!.hasExtra("fav_wsid")) {
                    workspaceIdPendingFavorite = data.getIntExtra("fav_wsid", -1)
                }
            }
        }
        // Runs for every result, including cancellations, but reloads only when an id is pending.
        maybeFavoriteWorkspace()
    }

    private fun refreshAdapter(availabilityData: List<AvailableResourceListItem>) {
        // A null experience (no view model, spec or type) falls through to the card adapter.
        val experience = viewModel?.bookingSpec?.selectedResourceType?.bookingExperience

        if (experience == BookingExperience.LIST) {
            // A new adapter is built on every call, each with its own copy of the rows.
            recyclerView.adapter = ListViewListAdapter(
                context = recyclerView.context,
                data = ArrayList(availabilityData),
                listener = clickListener
            )
        } else {
            val imageHeight: Int
            if (view != null) {
                // Image size in dp: width minus 32, then 60% capped at 218 but never below the
                // 21:9 height of that width. For example, with a 392dp view, 360 gives min(216,
                // 218) = 216, and the floor is 360/21*9 ≈ 154.3, so the result is 216. With a
                // 432dp view, 400 gives 240, capped to 218, and the floor is ≈ 171.4, so the
                // result is 218.
                var imageSize = AppUtil.pixelToDp(view!!.width) - 32f
                // 60% of the available width up to 218dp, but never less than a 21:9 ratio
                imageSize = max(min(ceil(imageSize * 0.6).toFloat(), 218f), (imageSize / 21 * 9))
                // The dp value is converted back to pixels for the adapter.
                imageHeight = AppUtil.dpToPixel(imageSize)
            } else {
                // Fallback for when the fragment has no view yet. This value is passed as it is,
                // without dp conversion.
                imageHeight = 162
            }
            // The card adapter gets this fragment as its callback for favorite, scroll and click
            // events, plus the selected start and duration for its timelines.
            recyclerView.adapter = CardListingListAdapter(
                context = recyclerView.context,
                resources = ArrayList(availabilityData),
                listener = clickListener,
                selectedTimestamp = startTime,
                duration = durationMinutes,
                imageHeight = imageHeight,
                callback = this
            )
        }
    }

    /**
     * Any id above -1 triggers a reload without force. The id itself is not passed on here.
     */
    private fun maybeFavoriteWorkspace() {
        if (workspaceIdPendingFavorite > -1) {
            reloadAvailableWorkspaces(false)
        }
    }

    /**
     * Builds the retry dialog. Cancel runs the closure built with this fragment, and Retry forces
     * a reload, which can bring this dialog back if it fails again. Like restartSession, it needs
     * a GenericActivity host.
     */
    private fun workspaceRetrievalFailed(code: Int, message: String?, detail: String?, extraInfo: HashMap<String, String>) {
        val negativeButton = ApiErrorDialogButton(
            label = getString(R.string.apiError_Cancel),
            listener = ResourceListingFragmentWorkspaceRetrievalFailedNegativeButtonClosure(this)
        )
        val positiveButton = ApiErrorDialogButton(label = getString(R.string.apiError_Retry),
            listener = Runnable {
                reloadAvailableWorkspaces(true)
            })
        ApiErrorDialogUtil(activity as GenericActivity, code, message, detail, getString(R.string.errorRoomListingListReload), null,
            negativeButton, positiveButton, extraInfo)
    }

    /**
     * Pull-to-refresh always forces the reload.
     */
    override fun onRefresh() {
        reloadAvailableWorkspaces(true)
    }

    // region CardListingListAdapter.AdapterCallback
    override fun onFavoriteStatusChanged(position: Int, favorite: Boolean) {
        // Logs the change, updates the item in place and rebinds only its like state via
        // LikePayload, then tells the view model, so the row shows the new state at once. With the
        // list adapter active, only the event is logged.
        val allOptions = HashMap<String, String>()
        allOptions["favorite"] = favorite.toString()
        AmplitudeAnalytics.trackEvent(context!!, "Room Listing Favourite", allOptions);
        val adapter = recyclerView.adapter
        if (adapter is CardListingListAdapter) {
            val workspaceData = (adapter as CardListingListAdapter).resources[position] as AvailableResourceListItem
            workspaceData.isFavorite = favorite
            adapter.notifyItemChanged(position, CardListingListAdapter.LikePayload())
            viewModel?.favoriteResource(workspaceData, favorite)
        }
    }


    /**
     * Mirrors horizontal timeline scrolls only when they come from clickedView, scrolling every
     * other visible card holder by the same amount. If those holders report their own scrolls,
     * they are ignored because they are not clickedView.
     */
    override fun onScrollChange(position: Int, view:CardListingListAdapter.CardViewHolder) {
        if(view==clickedView) {
            for (i in 0 until recyclerView.childCount) {
                val viewHolder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i))
                if (viewHolder is CardViewHolder && viewHolder != clickedView) {
                    viewHolder.timelineRecyclerView.scrollBy(position, 0)
                }
            }
        }
    }

    /**
     * Records which card holder the user touched, so onScrollChange knows which holder drives the
     * others.
     */
    override fun onClick(view: CardViewHolder) {
        clickedView = view
    }

    /**
     * Rebuilds the filter row from its arguments: a time chip that is always present, then a
     * more-filter button with a red dot when any non-time filter is active. It runs after every
     * setFilter call and needs an attached context throughout.
     */
    private fun buildFlexLayout(startTime: Int, endTimeInSeconds: Int, durationMinutes:Int, capacity: Int, defaultStartTime: Boolean,
                                defaultEndTime:Boolean, amenities: ArrayList<Int>? = null, types: ArrayList<Int>? = null, lowHourlyPrice: Int? = null,
                                highHourlyPrice: Int? = null, defaultPriceRange: Boolean? = true, searchTitle:String? = null, onlyFavorite: Boolean? = null
    ){

        // Cleared first, because this runs on every filter change and chips would otherwise pile
        // up.
        flexboxLayout.removeAllViews()
        // TIME FILTER CHIP
        var selected = false
        var timeChipText = ""
        // Both times at default gives the plain label and an outlined chip. Only the end at
        // default gives "From:" plus the start. Only the start at default gives "To:" plus the
        // end. Both custom gives a range.
        if(defaultStartTime && defaultEndTime){
            selected = false
            timeChipText= getString(R.string.filter_time_chip)
        }else{
            selected = true
            timeChipText= if(defaultEndTime){
                "From: " + AppUtil.timeString(context!!, AppUtil.getDayMinutes(context!!, startTime))
            }else if(defaultStartTime){
                "To: " + AppUtil.timeString(context!!, AppUtil.getDayMinutes(context!!, endTimeInSeconds))
            }else{
                // The range uses minute-of-day values. For example, a start at minute 540 with a
                // 90-minute duration sends 540 and 630 to timeString.
                AppUtil.timeString(context!!, AppUtil.getDayMinutes(context!!, startTime))+" - "+AppUtil.timeString(context!!, AppUtil.getDayMinutes(context!!, startTime)+durationMinutes)
            }
        }
        val timeChip = ChipView(context!!, timeChipText, ChipType.CHIP_TYPE_BOOKING_TIME)
        timeChip.setOnChipListener(this)
        // A chip showing a chosen time is drawn as selected, and the default label is drawn as
        // outlined.
        if(selected){
            timeChip.setChipStyle(ChipView.Companion.ChipStyle.SELECTED)
        }else{
            timeChip.setChipStyle(ChipView.Companion.ChipStyle.OUTLINED)
        }
        val timeChipLayoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        timeChipLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
        timeChip.layoutParams = timeChipLayoutParams
        flexboxLayout.addView(timeChip)

        // capacity comes from the parameter, but quantity comes from the field. For example,
        // capacity 3, two amenities and onlyFavorite true give 3. The time filter is never
        // counted.
        var filterCount = if(capacity > 1) 1 else 0
        if (quantity > 1) filterCount++
        if (amenities != null && amenities.size > 0) filterCount++
        if ((lowHourlyPrice != null || highHourlyPrice != null) && defaultPriceRange == false) filterCount++
        if (!searchTitle.isNullOrEmpty()) filterCount++
        if (onlyFavorite == true) filterCount++

        //More Filters Icon
        val moreFilterButton = RelativeLayout(context!!)
        // A 44dp square at the right edge, centred vertically.
        val moreFilterParams = RelativeLayout.LayoutParams(AppUtil.dpToPixel(44f),
            AppUtil.dpToPixel(44f)
        )
        moreFilterParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        moreFilterParams.addRule(RelativeLayout.CENTER_VERTICAL)
        // Opens the same more-filter dialog as the more-filter chip. It needs a non-null view
        // model and activity.
        moreFilterButton.setOnClickListener {
            val bookingMoreFilterFragment = BookingMoreFilterFragment.newInstance(
                viewModel!!.newBookingSpecId
            )
            bookingMoreFilterFragment.show(activity!!.supportFragmentManager, "more_filter_dialog_fragment")
        }
        val moreFilterImage = ImageView(context!!)
        moreFilterImage.background = context!!.getDrawable(R.drawable.assets_icons_filter)
        val moreFilterImageParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        moreFilterImageParams.addRule(RelativeLayout.CENTER_IN_PARENT)
        moreFilterImage.layoutParams = moreFilterImageParams
        moreFilterButton.addView(moreFilterImage)

        //add red dot
        if(filterCount > 0){
            // A 10dp red dot, placed 31dp from the start and 3dp from the top of the 44dp button,
            // marks at least one active non-time filter.
            val redCircleView = CircleView(context!!, Paint().apply { color= ContextCompat.getColor(context!!, R.color.alert_red) })
            val redCircleViewParams = RelativeLayout.LayoutParams(
                AppUtil.dpToPixel(10f),
                AppUtil.dpToPixel(10f)
            )
            redCircleViewParams.marginStart = AppUtil.dpToPixel(31f)
            redCircleViewParams.topMargin = AppUtil.dpToPixel(3f)
            redCircleView.layoutParams = redCircleViewParams
            moreFilterButton.addView(redCircleView)
        }
        val flexboxLayoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            AppUtil.dpToPixel(70f))
        // Margins are reset on each rebuild, together with a fixed 70dp row height.
        flexboxLayoutParams.leftMargin = AppUtil.dpToPixel(12f)
        flexboxLayoutParams.rightMargin = AppUtil.dpToPixel(8f)
        flexboxLayout.layoutParams = flexboxLayoutParams
        // The button is added only when hasNonspecificBookings is null or false. When it is true,
        // the row has only the time chip.
        if (!(viewModel?.bookingSpec?.hasNonspecificBookings != null && viewModel?.bookingSpec?.hasNonspecificBookings != false)) {
            flexboxLayout.addView(moreFilterButton, moreFilterParams)
        }
    }

    /**
     * Maps each chip type to its dialog or action. Each branch needs a non-null view model and
     * activity.
     */
    override fun onChipClicked(title: String, type: ChipType) {
        when (type){
            ChipType.CHIP_TYPE_BOOKING_TIME -> {
                val timeslotType = viewModel?.bookingSpec?.selectedResourceType?.timeSelectionType
                // TIME_SLOTS types get the slot picker. Any other or null selection type gets the
                // free time picker.
                if(timeslotType== TimeSelectionType.TIME_SLOTS) {
                    val bookingSlotFilterFragment = BookingTimeSlotFilterFragment.newInstance(
                        viewModel!!.newBookingSpecId
                    )
                    bookingSlotFilterFragment.show(activity!!.supportFragmentManager, "time_slot_filter_dialog_fragment");
                }else{
                    val bookingTimeFilterFragment = BookingTimeFilterFragment.newInstance(
                        viewModel!!.newBookingSpecId
                    )
                    bookingTimeFilterFragment.show(activity!!.supportFragmentManager, "time_filter_dialog_fragment");
                }
            }
            ChipType.CHIP_TYPE_BOOKING_MORE_FILTER -> {
                val bookingMoreFilterFragment = BookingMoreFilterFragment.newInstance(
                    viewModel!!.newBookingSpecId
                )
                bookingMoreFilterFragment.show(activity!!.supportFragmentManager, "more_filter_dialog_fragment");
            }
            ChipType.CHIP_TYPE_BOOKING_CLEAR_FILTER -> {
                // Clearing is delegated to RoomListingActivity with the view model's fragment
                // type. In any other host, this chip does nothing.
                if(activity!=null && activity is RoomListingActivity){
                    (activity as RoomListingActivity).resetFilter(viewModel!!.fragmentType)
                }

            }
            else -> {}
        }
    }


    override fun onChipAddClicked(title: String) {
    }

    override fun onChipDeleteClicked(title: String) {
    }

    // endregion CardListingListAdapter.AdapterCallback
}

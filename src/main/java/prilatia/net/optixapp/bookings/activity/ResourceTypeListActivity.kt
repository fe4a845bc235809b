/*
 * Screen listing resource types for a venue, acting as the view half of ResourceTypeListLifecycle.
 * Repositories are injected in onCreate, then the view model is attached. Taps on a row go to the
 * view model, which answers through openNextActivity, openResourceList or openScheduler.
 * openNextActivity then either opens booking planning or asks the view model for availability.
 */
package prilatia.net.optixapp.bookings.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.bookings.BookingsRepository
import prilatia.net.optixapp.bookings.model.ResourceType
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.venue.VenueRepository

class ResourceTypeListActivity: GenericActivity(), ResourceTypeListLifecycle.View {

    @Inject
    lateinit var venueRepository: VenueRepository
    @Inject
    lateinit var bookingsRepository: BookingsRepository
    @Inject
    lateinit var app: PrilatiaApplication

    /**
     * Lazy, so the view model is built only on first use, after injection has filled the lateinit
     * fields it reads.
     */
    private val viewModel: ResourceTypeListLifecycle.ViewModel by lazy {
        ResourceTypeListViewModel(intent, app, bookingsRepository, venueRepository)
    }

    private lateinit var selectionRecyclerView: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        this.requireVenueInfo = true
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_resource_type_list)
        this.getAppComponent().inject(this)

        val title = this.intent?.getStringExtra("title") ?: "Resource Type List"
        setupDefaultToolbar(title)

        this.selectionRecyclerView = findViewById<RecyclerView>(R.id.recyclerView)

        viewModel.onViewAttached(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the view model's pending work so no callback reaches the destroyed activity.
        viewModel.onViewDetached()
    }

    override fun showRefreshing(refreshing: Boolean, instant: Boolean) {
        if(refreshing) {
            showLoadingScreen(instant)
        } else {
            hideLoadingScreen(instant)
        }
    }

    override fun showResourceTypesList(types: List<ResourceType>) {
        // A new adapter is made on every call, so each call replaces the whole list.
        val adapter = ResourceTypeListAdapter(this, types, object : ResourceClickListener {
            override fun onClick(resourceType: ResourceType) {
                viewModel.setSelectedListType(resourceType)
            }
        })

        this.selectionRecyclerView.layoutManager = LinearLayoutManager(this)
        this.selectionRecyclerView.adapter = adapter
        this.selectionRecyclerView.isNestedScrollingEnabled = false
        this.selectionRecyclerView.setHasFixedSize(true)
    }

    override fun openNextActivity(bookingSpecId: Int, resourceType: ResourceType) {

        // The flag is nullable; null counts as false and goes straight to planning with the
        // original spec.
        if(resourceType.hasNonspecificBookings == true) {
            // Copies the non-specific flag into the booking spec and uses the id returned by the
            // edit from here on.
            val nonSpecificSpecId = bookingsRepository.planner.editor(bookingSpecId).edit {
                hasNonspecificBookings = resourceType.hasNonspecificBookings
            }

            // A missing count becomes -1 and falls to the availability path. For example, 3 groups
            // opens planning, while null, 0 or 1 asks for availability.
            val nonSpecificGroupCount = resourceType.nonSpecificBookingGroupCount ?: -1

            if(nonSpecificGroupCount > 1) {
                OptixNavUtils.Bookings.planBooking(this, nonSpecificSpecId, resourceType.name)
            } else {
                viewModel.getResourceAvailability(nonSpecificSpecId, resourceType)
            }
        } else {
            OptixNavUtils.Bookings.planBooking(this, bookingSpecId, resourceType.name)
        }
    }

    /**
     * Opens the same planning screen as a type without non-specific bookings.
     */
    override fun openResourceList(bookingSpecId: Int, resourceType: ResourceType) {
        OptixNavUtils.Bookings.planBooking(this, bookingSpecId, resourceType.name)
    }

    override fun openScheduler(bookingSpecId: Int) {
        OptixNavUtils.Bookings.openScheduler(this, bookingSpecId)
    }

}

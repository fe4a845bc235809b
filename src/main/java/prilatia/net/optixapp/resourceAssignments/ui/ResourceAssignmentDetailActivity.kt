/*
 * Shows the detail screen for one resource assignment passed in through the launching intent.
 * onCreate injects dependencies, builds a ResourceAssignmentDetailActivityViewModel from the
 * intent's ResourceAssignmentShort, attaches this activity as its view and sets up an image pager.
 * onStart asks the view model to load the detail and fills every row at once through populate,
 * which hands each row's views to a view model setter. The View callbacks showRefreshing,
 * showError and assignmentLoaded let the view model drive the progress bar, errors and a second
 * populate. The view model is detached again in onDestroy.
 */
package prilatia.net.optixapp.resourceAssignments.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout

import javax.inject.Inject

import kotlin.jvm.JvmStatic

import prilatia.net.optixapp.Features
import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.bookings.activity.ResourceDetailsActivity
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.resourceAssignments.ResourceAssignmentsRepository
import prilatia.net.optixapp.resourceAssignments.model.ResourceAssignment
import prilatia.net.optixapp.resourceAssignments.model.ResourceAssignmentShort
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.venue.VenueRepository
import prilatia.net.optixapp.venue.venueLocation.VenueLocation

class ResourceAssignmentDetailActivity : GenericActivity(), ResourceAssignmentDetailActivityLifecycle.View {
    companion object {

        /**
         * Intent extra key under which getStartingIntent stores the ResourceAssignmentShort that
         * onCreate reads back.
         */
        val EXTRA_RESOURCE_ASSIGNMENT_ITEM = "resource_assignment_item"

        /**
         * Builds an intent carrying the extra that onCreate requires; launching without it makes
         * the cast in onCreate throw.
         */
        @JvmStatic
        fun getStartingIntent(context: Context, resourceAssignmentItem: ResourceAssignmentShort): Intent {

            val intent = Intent(context, ResourceAssignmentDetailActivity::class.java)
            intent.putExtra(EXTRA_RESOURCE_ASSIGNMENT_ITEM, resourceAssignmentItem)
            return intent
        }
    }

    /**
     * Field-injected by appComponent.inject in onCreate; because these fields are lateinit,
     * reading any of them before that call throws.
     */
    @Inject
    lateinit var app: PrilatiaApplication

    @Inject
    lateinit var assignmentsRepository: ResourceAssignmentsRepository

    @Inject
    lateinit var venueRepo: VenueRepository

    /**
     * Created in onCreate and used by every later callback, including onStart, the menu handling
     * and populate.
     */
    private lateinit var viewModel: ResourceAssignmentDetailActivityViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout must be set before populate and the pager lookups below, which find their
        // views in it.
        setContentView(R.layout.activity_resource_assignment_detail)

        // Injection has to come before the view model is constructed, because the constructor
        // reads assignmentsRepository and venueRepo.
        appComponent.inject(this)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        setupDefaultToolbar("")
        val self = this
        AmplitudeAnalytics.trackEvent(self, "Resource Assignment Detail")
        // A missing extra returns null, and the cast to a non-null type then throws, so the
        // activity must be started with getStartingIntent.
        val ras = intent.getSerializableExtra(EXTRA_RESOURCE_ASSIGNMENT_ITEM) as ResourceAssignmentShort
        viewModel = ResourceAssignmentDetailActivityViewModel(self, ras, assignmentsRepository, venueRepo)
        // Attaches this activity as the view; it is paired with onViewDetached in onDestroy.
        viewModel.onViewAttached(this)

        val pager = findViewById<ViewPager>(R.id.mainImageViewPager)
        val layout = findViewById<TabLayout>(R.id.tabDots)

        // Page dots are shown only when there are several images: two or more URLs give VISIBLE,
        // while one or none gives GONE.
        if (ras.resImgUrls.size > 1) {
            layout.visibility = View.VISIBLE
        } else {
            layout.visibility = View.GONE
        }
        val imageAdapter = ResourceDetailsActivity.ImageAdapter(self, ras.resImgUrls)
        pager.adapter = imageAdapter
        // Passing true keeps the dot tabs in step when the adapter's data changes.
        layout.setupWithViewPager(pager, true)
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.onViewDetached()
    }

    override fun onStart() {
        super.onStart()

        AmplitudeAnalytics.trackEvent(this, "Resource Assignment Detail - Appear")

        // This runs on every start, so each return to the screen reloads the detail, and
        // populate(null) fills the rows straight away without waiting for the load.
        viewModel.loadAssignmentDetail()

        populate(null)
    }

    /**
     * Contact admin is always in the menu; report issue is added only when the
     * feature.report_issues flag is on.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.action_menu_resource_assignment_detail_contact_admin, menu)
        val features = Features.with(this)
        if (features.hasFeature("feature.report_issues")) {
            menuInflater.inflate(R.menu.action_menu_resource_assignment_detail_report_issue, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {

        // Both items return true, consuming the click even when no assignment has loaded yet and
        // nothing else happens.
        if (menuItem.itemId == R.id.resource_assignment_detail_contact_admin) {
            val ra = viewModel.assignment
            if (ra != null) {
                // If no venue location is found for the resource's locationId, there is no toast,
                // no chat and no analytics event.
                val venueLocation = VenueLocation.getVenueLocation(ra.resource.locationId)
                if (venueLocation != null) {
                    val props = HashMap<String, String>()
                    val host = venueLocation.host
                    if (host == null) {
                        // A missing host is logged as the literal string "null", and the user gets
                        // the no-host toast instead of a chat.
                        props["hostId"] = "null"
                        Toast.makeText(this, getString(R.string.message_no_host), Toast.LENGTH_LONG).show()
                    } else {
                        props["hostId"] = host.userId.toString()
                        OptixNavUtils.Connect.openChat(this,
                            host.userId,
                            AppUtil.formatUserName(host.name, host.surname),
                            host.roundImage)
                    }
                    // Fires for both host outcomes, carrying hostId as the host's user id string
                    // or "null".
                    AmplitudeAnalytics.trackEvent(this, "Resource Assignment Detail - Contact admin", props)
                }
            }

            return true
        } else if (menuItem.itemId == R.id.resource_assignment_detail_report_issue) {

            val ra = viewModel.assignment
            if (ra != null) {
                AmplitudeAnalytics.trackEvent(this, "Resource Assignment Detail - Report issue")
                // Opens issue reporting for the assignment's location id and its wsId.
                OptixNavUtils.ReportIssue.selectIssue(this, ra.resource.locationId, ra.resource.wsId)
            }

            return true
        }

        return super.onOptionsItemSelected(menuItem)
    }

    /**
     * View callback that shows or hides the progress bar.
     */
    override fun showRefreshing(refreshing: Boolean) {
        val view = findViewById<View>(R.id.list_item_progress_bar)
        if (refreshing) view.visibility = View.VISIBLE else view.visibility = View.GONE
    }

    /**
     * A null fallback message reaches showErrorMessage as an empty string.
     */
    override fun showError(t: Throwable, fallbackMessage: String?) {
        if (viewModel == viewModel) {
            val isApiError = t is ApiRequestException
            showErrorMessage(t, fallbackMessage ?: "")
        }
    }

    /**
     * View callback for a loaded assignment; it refreshes every row through populate.
     */
    override fun assignmentLoaded(assignment: ResourceAssignment) {

        populate(assignment)
    }

    /**
     * Each row is looked up by its own id, and then its title and subtitle TextViews are found
     * inside that row, since all rows share the titleTextView and subtitleTextView ids. The
     * matching view model setter then fills the row, while the cost section gets only a title.
     */
    private fun populate(assignment: ResourceAssignment?) {

        //Consider using the detail to populate missing values

        val title = findViewById<TextView>(R.id.titleView)
        title.text = viewModel.resourceTitle()

        val statusChip = findViewById<TextView>(R.id.statusTextView)
        viewModel.setStatusChip(statusChip)

        val assignedToRow = findViewById<View>(R.id.assignment_assigned_to_row)
        val assignedToRowTitle = assignedToRow.findViewById<TextView>(R.id.titleTextView)
        val assignedToRowSubTitle = assignedToRow.findViewById<TextView>(R.id.subtitleTextView)
        viewModel.setAssignedToRow(assignedToRow, assignedToRowTitle, assignedToRowSubTitle)

        val dateRow = findViewById<View>(R.id.assignment_dates_row)
        val dateRowTitle = dateRow.findViewById<TextView>(R.id.titleTextView)
        val dateRowSubTitle = dateRow.findViewById<TextView>(R.id.subtitleTextView)
        viewModel.setDatesRow(dateRow, dateRowTitle, dateRowSubTitle)

        val restrictionsRow = findViewById<View>(R.id.assignment_restrictions_row)
        val restrictionsRowTitle = restrictionsRow.findViewById<TextView>(R.id.titleTextView)
        val restrictionsRowSubTitle = restrictionsRow.findViewById<TextView>(R.id.subtitleTextView)
        viewModel.setRestrictionsRow(restrictionsRow, restrictionsRowTitle, restrictionsRowSubTitle)

        val locationRow = findViewById<View>(R.id.assignment_location_row)
        val locationRowTitle = locationRow.findViewById<TextView>(R.id.titleTextView)
        val locationRowSubTitle = locationRow.findViewById<TextView>(R.id.subtitleTextView)
        viewModel.setLocationRow(locationRow, locationRowTitle, locationRowSubTitle)

        val costSectionView = findViewById<View>(R.id.assignment_cost_section)
        val costSectionTitle = costSectionView.findViewById<TextView>(R.id.titleTextView)
        viewModel.setCostSectionTitle(costSectionView, costSectionTitle)

        val paymentRow = findViewById<View>(R.id.assignment_payment_row)
        val paymentRowTitle = paymentRow.findViewById<TextView>(R.id.titleTextView)
        val paymentRowSubTitle = paymentRow.findViewById<TextView>(R.id.subtitleTextView)
        viewModel.setPaymentRow(paymentRow, paymentRowTitle, paymentRowSubTitle)

        val depositRow = findViewById<View>(R.id.assignment_deposit_row)
        val depositRowTitle = depositRow.findViewById<TextView>(R.id.titleTextView)
        val depositRowSubTitle = depositRow.findViewById<TextView>(R.id.subtitleTextView)
        viewModel.setDepositRow(depositRow, depositRowTitle, depositRowSubTitle)

        val payerRow = findViewById<View>(R.id.assignment_payer_row)
        val payerRowTitle = payerRow.findViewById<TextView>(R.id.titleTextView)
        val payerRowSubTitle = payerRow.findViewById<TextView>(R.id.subtitleTextView)
        viewModel.setPayerRow(payerRow, payerRowTitle, payerRowSubTitle)
    }

}

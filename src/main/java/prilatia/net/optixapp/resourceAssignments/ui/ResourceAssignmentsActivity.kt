/*
 * Shows resource assignments in two tabs, active and past, each backed by its own view model built
 * over the injected repository. The activity keeps both models alive and points `viewModel` at the
 * one for the selected tab. Switching tabs repoints it, rebuilds the adapter over that model's
 * displayList and refreshes it. Each view callback receives the calling model and acts only when
 * it is the current one, so loads finishing for the hidden tab leave the screen alone. An empty
 * state fragment is shown when the current model has no items, and its button opens a chat with
 * the venue host.
 */
package prilatia.net.optixapp.resourceAssignments.ui

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import javax.inject.Inject
import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.fragments.EmptyStateFragment
import prilatia.net.optixapp.resourceAssignments.ResourceAssignmentsRepository
import prilatia.net.optixapp.resourceAssignments.adapter.ResourceAssignmentsAdapter
import prilatia.net.optixapp.utilities.ApiErrorDialogButton
import prilatia.net.optixapp.utilities.ApiErrorDialogUtil
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.venue.venueLocation.VenueLocation

class ResourceAssignmentsActivity : GenericActivity(),
    ResourceAssignmentsActivityLifecycle.View,
    ResourceAssignmentsAdapter.ResourceAssignmentsAdapterActionListener,
    EmptyStateFragment.EmptyStateButtonClickListener {

    @Inject
    lateinit var app: PrilatiaApplication
    @Inject
    lateinit var assignmentsRepository: ResourceAssignmentsRepository
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var recyclerViewAdapter: ResourceAssignmentsAdapter

    /**
     * Points at activeViewModel or pastViewModel, whichever matches the selected tab; every
     * callback compares against it to ignore the other model.
     */
    private lateinit var viewModel: ResourceAssignmentsActivityViewModel
    private lateinit var activeViewModel: ResourceAssignmentsActivityViewModel
    private lateinit var pastViewModel: ResourceAssignmentsActivityViewModel
    private lateinit var messageFragmentLayout: RelativeLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_resource_assignments)
        // Injection must finish before the repository is passed to the view models further down in
        // this method.
        getAppComponent().inject(this)

        AmplitudeAnalytics.trackEvent(this, "Resource Assignments List")

        //setup toolbar
        val mainToolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(mainToolbar)

        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
            supportActionBar!!.setDisplayShowTitleEnabled(false)
        }
        setupDefaultToolbar(resources.getString(R.string.resource_assignments_title))

        //setup serch tabs
        val tabLayout = findViewById<TabLayout>(R.id.tabLayout)
        tabLayout.addTab(tabLayout.newTab().setText(resources.getString(R.string.resource_assignments_tab_active_title)))
        tabLayout.addTab(tabLayout.newTab().setText(resources.getString(R.string.resource_assignments_tab_past_title)))
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Position 0 is the first tab added above, the active one; any other position
                // selects the past model.
                viewModel = if (tab!!.position == 0) {
                    activeViewModel
                } else {
                    pastViewModel
                }
                // The adapter is rebuilt before refreshing, so the later dataLoaded callback
                // notifies an adapter bound to this model's list.
                updateAdapter()
                viewModel.refreshData()
            }

        })

        messageFragmentLayout = findViewById(R.id.fullsize_message_fragment)
        messageFragmentLayout.visibility = View.GONE

        recyclerView = findViewById(R.id.recyclerView)
        // Paging is driven by attachment: when a row whose view contains a progressBar scrolls
        // into view, the next page is requested if the model allows it; otherwise the bar is
        // hidden.
        recyclerView.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                var progressBar : ProgressBar? = null
                progressBar = view.findViewById(R.id.progressBar)
                if (progressBar != null) {
                    // `viewModel` is already set here, because rows only attach after the adapter
                    // is installed further down in this method.
                    if (viewModel.canLoadMoreData()) {
                        progressBar.visibility = View.VISIBLE
                        viewModel.loadMoreData()
                    } else {
                        progressBar.visibility = View.INVISIBLE
                    }
                }
            }

            override fun onChildViewDetachedFromWindow(view: View) {
            }
        })
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = layoutManager

        // The active model is created with true and the past model with false; both are attached
        // to this activity as their view.
        activeViewModel = ResourceAssignmentsActivityViewModel(this, true, assignmentsRepository)
        activeViewModel.onViewAttached(this as Lifecycle.View)
        pastViewModel = ResourceAssignmentsActivityViewModel(this, false, assignmentsRepository)
        pastViewModel.onViewAttached(this as Lifecycle.View)

        // The active tab is selected by default, and updateAdapter and onStart both read this
        // pointer.
        viewModel = activeViewModel

        updateAdapter()

        swipeRefreshLayout = findViewById(R.id.swipeContainer)
        swipeRefreshLayout.setOnRefreshListener {
            viewModel.refreshData()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both models are detached, not just the current one, since both were attached in
        // onCreate.
        activeViewModel.onViewDetached()
        pastViewModel.onViewDetached()
    }

    override fun onStart() {
        super.onStart()
        AmplitudeAnalytics.trackEvent(this, "Resource Assignments List - Appear")

        // A reload happens only when the current list is empty; returning from the detail screen
        // with items already loaded keeps them.
        if (viewModel.displayList.count() == 0) {
            viewModel.refreshData()
        }
    }

    override fun showRefreshing(viewModel : ResourceAssignmentsActivityViewModel, refreshing: Boolean, animation: Boolean) {
        if (viewModel == this.viewModel)
        // Only the current tab's model may drive the swipe spinner.
        swipeRefreshLayout.isRefreshing = refreshing
    }

    override fun showError(viewModel : ResourceAssignmentsActivityViewModel, t: Throwable, fallbackMessage: String?) {
        if (viewModel == this.viewModel) {
            val isApiError: Boolean = t is ApiRequestException
            // A null fallback message is passed on as an empty string.
            showErrorMessage(t, fallbackMessage ?: "")
        }
    }

    override fun assignmentsTotalChanged(viewModel: ResourceAssignmentsActivityViewModel) {
        if (viewModel == this.viewModel) {
            // The Refresh button reloads the model that reported the change, which is the current
            // one because of the check above.
            val button = ApiErrorDialogButton(resources.getString(R.string.apiError_Refresh), Runnable {
                viewModel.refreshData()
            })

            val utils = ApiErrorDialogUtil(this, resources.getString(R.string.resource_assignments_new_assignments_available), "",
                button, null, null, null, hashMapOf())
        }
    }

    override fun dataLoaded(viewModel: ResourceAssignmentsActivityViewModel) {
        if (viewModel == this.viewModel) {
            // The adapter was built over this model's displayList, so a full rebind picks up
            // whatever changed in that list.
            recyclerViewAdapter.notifyDataSetChanged()
        }
    }

    private fun updateAdapter() {
        if (viewModel == this.viewModel) {
            // A new adapter is created on each tab switch because each model owns its own list; an
            // empty state is shown when total is 0.
            recyclerViewAdapter =
                ResourceAssignmentsAdapter(
                    this,
                    viewModel.displayList,
                    this
                )

            recyclerView.adapter = recyclerViewAdapter
            showEmptyState(viewModel, viewModel.total == 0)
        }
    }

    override fun showEmptyState(viewModel: ResourceAssignmentsActivityViewModel, show: Boolean) {
        if (viewModel == this.viewModel) {
            if (show) {
                var title = resources.getString(R.string.resource_assignments_active_empty_state_title)
                // Past mode swaps the title; the detail text and button label are shared by both
                // tabs.
                if (!viewModel.activeMode) {
                    title = resources.getString(R.string.resource_assignments_past_empty_state_title)
                }
                val message =
                    resources.getString(R.string.resource_assignments_empty_state_detail)
                val buttonText = resources.getString(R.string.resource_assignments_empty_state_action_button)
                val fragment : EmptyStateFragment = EmptyStateFragment.newInstance(title, message, R.drawable.assignment_empty_state, buttonText)
                val fragmentManager = this.supportFragmentManager
                val transaction = fragmentManager.beginTransaction()
                transaction.replace(R.id.fullsize_message_fragment, fragment)
                // This activity is registered as the click target, so the fragment's button
                // reaches buttonClicked.
                fragment.itemClickListener = this
                try {
                    // If commit throws IllegalStateException, a toast is shown instead, and the
                    // container is still made visible below.
                    transaction.commit()
                } catch (e: IllegalStateException) {
                    Toast.makeText(this, "Unexpected error occurred. Please restart the app", Toast.LENGTH_LONG).show()
                }
                messageFragmentLayout.visibility = View.VISIBLE
            } else {
                // Hides the message container when the list has items.
                messageFragmentLayout.visibility = View.INVISIBLE
            }
            // The options menu is rebuilt whenever the empty state is shown or hidden.
            invalidateOptionsMenu()
        }
    }

    override fun onItemClicked(assignmentId: String) {
        // An id with no matching item does nothing: no analytics and no navigation.
        val item = viewModel.getItemForAssignmentId(assignmentId)
        if (item != null) {

            val analyticEventProperties = HashMap<String, String>()
            // The logged value is item.toString(), not the raw assignmentId argument.
            analyticEventProperties["assignmentId"] = item.toString()
            AmplitudeAnalytics.trackEvent(
                this,
                "Resource Assignments List - Select assignment",
                analyticEventProperties
            )

            startActivity(ResourceAssignmentDetailActivity.getStartingIntent(this, item))
        }
    }

    override fun buttonClicked() {
        val activity = this

        // Without a selected venue location the click is ignored and no event is tracked.
        val venueLocation = VenueLocation.getSelectedVenueLocation(activity)
        if (venueLocation == null) {
            return
        }

        val analyticEventProperties = HashMap<String, String>()
        // With no host set, the event records the string "null" and a toast is shown; otherwise a
        // chat opens with the host's userId, formatted name and round image.
        if (venueLocation.host == null) {
            analyticEventProperties["hostId"] = "null"
            Toast.makeText(activity,
                "This organization has not set their organization host", Toast.LENGTH_LONG).show()
        } else {
            analyticEventProperties["hostId"] = "${venueLocation.host.userId}"
            OptixNavUtils.Connect.openChat(
                activity,
                venueLocation.host.userId,
                AppUtil.formatUserName(venueLocation.host.name, venueLocation.host.surname),
                venueLocation.host.roundImage
            )
        }
        // The event is tracked in both host cases, with the hostId property set as above.
        AmplitudeAnalytics.trackEvent(
            activity,
            "Resource Assignments List - Placeholder pressed Contact Admin",
            analyticEventProperties
        )
    }
}

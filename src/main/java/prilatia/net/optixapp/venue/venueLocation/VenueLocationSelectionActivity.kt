/*
 * Lets the user pick a venue location from either a list or a map, both hosted in one container
 * and toggled by hiding one and showing the other. onCreate injects dependencies, adds both
 * fragments, and picks the visible one from the intent extra and the venue membership setting. It
 * then builds the view model and asks it for venue info. The view model answers through the View
 * callbacks, which feed the location list to the fragments and, once a location is chosen, return
 * its ids as the activity result. The view model is attached in onResume and detached in onPause.
 */
package prilatia.net.optixapp.venue.venueLocation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuItemCompat
import com.google.android.material.appbar.AppBarLayout
import java.util.ArrayList
import javax.inject.Inject
import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.feed.service.FeedListDownloaderService
import prilatia.net.optixapp.user.AuthManager
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.OptixViewUtils
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.venue.VenueRepository
import prilatia.net.optixapp.venue.venueLocation.VenueLocationSelectionFragment.NetworkAdapter

class VenueLocationSelectionActivity : GenericActivity(), VenueLocationSelectionLifecycle.View {

    /**
     * Built by hand in onCreate from the injected repositories rather than injected itself.
     */
    private lateinit var viewModel: VenueLocationSelectionLifecycle.ViewModel

    @Inject lateinit var app: PrilatiaApplication
    @Inject lateinit var userRepository: UserRepository
    @Inject lateinit var venueRepository: VenueRepository
    @Inject lateinit var authManager: AuthManager

    /**
     * switchingFragment compares this against the literals 0 and 1, so those must stay equal to
     * LIST_FRAGMENT and MAP_FRAGMENT.
     */
    private var currentFragment: Int = 0  // 0 LIST, 1 MAP

    private lateinit var appBarLayout: AppBarLayout
    private lateinit var blackGridLine: View

    private lateinit var selectionFragment: VenueLocationSelectionFragment
    private lateinit var mapFragment: VenueLocationSelectionMapFragment

    private var searchItem: MenuItem? = null
    private var searchView: SearchView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, so the value is already set during the base class's
        // creation.
        requireVenueInfo = true
        super.onCreate(savedInstanceState)

        // Must run before the view model is built, because that step reads the injected lateinit
        // fields.
        PrilatiaApplication.appComponent(this).inject(this)

        setContentView(R.layout.activity_venue_location_selection_directory)

        appBarLayout = findViewById(R.id.appbarLayout)
        blackGridLine = findViewById(R.id.blackGridLine)

        setupDefaultToolbar("Switch Location")
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close_dark)
        selectionFragment = VenueLocationSelectionFragment()
        mapFragment = VenueLocationSelectionMapFragment()
        // Both fragments must exist before this call; false skips the transition animation on
        // first display.
        replaceFragmentInContainer(false)

        viewModel = VenueLocationSelectionViewModel(app, venueRepository, userRepository, authManager)
        // onResume attaches the view model again after this, and onPause detaches it.
        viewModel.onViewAttached(this)

        viewModel.getVenueInfo()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onViewAttached(this)
    }

    override fun onPause() {
        super.onPause()
        viewModel.onViewDetached()
    }

    private fun showToolBar(toggle: Boolean) {
        if (toggle) {
            appBarLayout.visibility = View.VISIBLE
        } else {
            appBarLayout.visibility = View.GONE
        }
    }

    /**
     * Both fragments are added once, with one hidden, so later switching only shows or hides them
     * and never recreates them. The switch flag only controls whether animations are applied.
     */
    private fun replaceFragmentInContainer(switch: Boolean) {
        val transaction = supportFragmentManager.beginTransaction()
        if (switch) {
            transaction.setCustomAnimations(R.anim.fragment_in, R.anim.fragment_out)
        }

        val loadMapForLocationId = intent.getStringExtra(LOAD_MAP_FOR_LOCATION_ID)
        val locationSwitcherExperience = APIVenueService.venue?.membership?.locationSwitcherExperience

        // The list is shown only when there is no extra and the experience is not "MAP". For
        // example, extra "12" goes to the map and preselects 12. A null extra with "MAP" opens the
        // map with nothing preselected. A blank extra also opens the map, but skips preselection.
        if (loadMapForLocationId == null && locationSwitcherExperience != "MAP") {
            transaction.add(R.id.fragment_container, mapFragment)
            transaction.add(R.id.fragment_container, selectionFragment)
            transaction.hide(mapFragment)
            currentFragment = LIST_FRAGMENT
            showToolBar(true)
        } else {
            // A non-numeric extra such as "abc" would make toInt throw here, and values of 0 or
            // below open the map without preselection.
            if (!loadMapForLocationId.isNullOrBlank() && loadMapForLocationId.toInt() > 0) {
                mapFragment.showLocationOnStart(loadMapForLocationId.toInt())
            }
            transaction.add(R.id.fragment_container, selectionFragment)
            transaction.add(R.id.fragment_container, mapFragment)
            transaction.hide(selectionFragment)
            currentFragment = MAP_FRAGMENT
            showToolBar(false)
        }

        // If the commit throws, the user sees a toast, but currentFragment and the toolbar state
        // have already been changed above.
        try {
            transaction.commit()
        } catch (e: Exception) {
            Toast.makeText(this, "Unexpected error occurred. Please restart the app", Toast.LENGTH_LONG).show()
        }
    }


    /**
     * Flips the visible fragment. From list (0) it shows the map, sets 1 and hides the app bar.
     * From map it shows the list, sets 0 and shows the app bar again. Each direction logs its own
     * analytics event.
     */
    fun switchingFragment() {
        val transaction = supportFragmentManager.beginTransaction()

        if (currentFragment == 0) {
            AmplitudeAnalytics.trackEvent(this, "Venue Location Selection Map Screen")
            transaction.hide(selectionFragment)
            transaction.show(mapFragment)
            currentFragment = 1
            showToolBar(false)
        } else {
            AmplitudeAnalytics.trackEvent( this, "Venue Location Selection Map Screen - Back to List")
            transaction.hide(mapFragment)
            transaction.show(selectionFragment)
            currentFragment = 0
            showToolBar(true)
        }

        try {
            transaction.commit()
        } catch (e: IllegalStateException) {
            Toast.makeText(this, "Unexpected error occurred. Please restart the app", Toast.LENGTH_LONG).show()
        }
    }

    /******************************************************************************
    ** MARK - Menu / Search
    *******************************************************************************/

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.action_menu_map, menu)

        searchItem = menu.findItem(R.id.action_search)
        val searchView = MenuItemCompat.getActionView(searchItem) as SearchView

        setupSearchView(searchView)

        val switchItem = menu.findItem(R.id.action_switch)
        // Returning true consumes the click, so onOptionsItemSelected is not called for the switch
        // item.
        switchItem.setOnMenuItemClickListener(MenuItem.OnMenuItemClickListener {
            switchingFragment()
            true
        })
        return true
    }

    /**
    * Performs a search on the LIST when the user types something into the
    * search bar.
    *
    * @param searchView - The search bar view
    */
    private fun setupSearchView(searchView: SearchView) {
        OptixViewUtils.removeHorizontalLineFromSearchView(searchView)
        searchView.queryHint = "Search"

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves submit handling to the SearchView itself, so filtering
            // happens only as the text changes.
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            override fun onQueryTextChange(s: String): Boolean {
                // Typing while the map is visible changes nothing, yet the change is still
                // reported as handled.
                if (currentFragment == LIST_FRAGMENT) {
                    val recyclerView = selectionFragment.recyclerView
                    // A null adapter fails the is-check, so the cast below only runs on a
                    // NetworkAdapter.
                    if (recyclerView.adapter != null && recyclerView.adapter is NetworkAdapter) {
                        val adapter = recyclerView.adapter as NetworkAdapter
                        adapter.searchFilter(s)
                    }
                }
                return true
            }
        })
    }



    /******************************************************************************
    ** MARK - VenueLocationSelectionLifecycle.View
    *******************************************************************************/

    override fun showRefreshing(toggle: Boolean, animated: Boolean) {
        // Delegates to the loading screen provided by GenericActivity, passing the animation
        // choice through.
        if (toggle) {
            showLoadingScreen(animated)
        } else {
            hideLoadingScreen(animated)
        }
    }

    /**
     * -1 is the value of Activity.RESULT_OK. The caller reads the ids back under the two extra
     * keys. The feed sync starts before finish so it runs even as this screen closes.
     */
    override fun locationSelected(venueId: Int, locationId: Int) {
        val data = Intent()
        data.putExtra("selected_location_id", locationId)
        data.putExtra("selected_venue_id", venueId)
        setResult(-1, data)

        // Trigger a refresh of the feed
        FeedListDownloaderService.sync(this)
        finish()
    }

    /**
     * Hands the chosen ids to the view model. locationSelected is the View callback that ends the
     * activity with them.
     */
    fun selectedVenueLocation(venueId: Int, locationId: Int) {
        viewModel.selectedVenueLocation(venueId, locationId)
    }

    /**
     * The full list update goes to both fragments, while showVenueLocationsMap below updates only
     * the map.
     */
    override fun showVenueLocationsList(locations: ArrayList<VenueLocationSelectionViewModel.NetworkItem>) {
        selectionFragment.showVenueLocations(locations)
        mapFragment.showVenueLocations(locations)
    }

    override fun showVenueLocationsMap(locations: ArrayList<VenueLocationSelectionViewModel.NetworkItem>) {
        mapFragment.showVenueLocations(locations)
    }


    /**
     * The code is ignored; title and message are joined with a single space in one long toast.
     */
    override fun showError(code: Int, title: String, message: String) {
        Toast.makeText(this, "$title $message", Toast.LENGTH_LONG).show()
    }

    /******************************************************************************
    ** MARK - Common Utilities: Activity Methods
    *******************************************************************************/

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // home is the close icon set in onCreate and acts as back. Other items return false,
        // leaving them to their own listeners or default handling.
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> {
                false
            }
        }
    }

    companion object {
        const val REQUEST_CODE = 50
        const val LOAD_MAP_FOR_LOCATION_ID = "loadMapForLocationId"
        private const val LIST_FRAGMENT = 0
        private const val MAP_FRAGMENT = 1

        /**
         * The id is passed as a string and parsed later, so a positive number opens the map
         * preselected on that location.
         */
        fun getStartingIntent(context: Context, loadMapForLocationId: String): Intent {
            val intent = Intent(context, VenueLocationSelectionActivity::class.java)
            intent.putExtra(LOAD_MAP_FOR_LOCATION_ID, loadMapForLocationId)
            return intent
        }
    }
}

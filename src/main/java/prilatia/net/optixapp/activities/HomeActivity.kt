/*
 * Builds the home screen once in onCreate and keeps it in step with HomeActivityViewModel. The
 * screen creates that model in onCreate and attaches it only while resumed, so the model's answers
 * reach the View callbacks below only while the screen is on show. Every tab change goes through
 * showTab, which swaps the fragment in one container and keeps each tab's scroll position in
 * memory. Location choices from the toolbar picker, from the selection screen's result and from
 * canvas deep links all meet in switchVenueLocation. The tab contents the model keeps reach the
 * tab fragments through the cache getters.
 */
package prilatia.net.optixapp.activities

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView

import javax.inject.Inject

import prilatia.net.optixapp.CanvasInfoQuery
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.bookings.BookingsRepository
import prilatia.net.optixapp.bookings.active.ActiveBookingActivity
import prilatia.net.optixapp.canvas.ui.CanvasTabFragment
import prilatia.net.optixapp.connect.data.ConnectRepository
import prilatia.net.optixapp.connect.ui.ConnectFragment
import prilatia.net.optixapp.feed.FeedFragment
import prilatia.net.optixapp.feed.FeedRepository
import prilatia.net.optixapp.feed.model.FeedItem
import prilatia.net.optixapp.fragments.MainNavigationFragment
import prilatia.net.optixapp.geolocation.LocationMachine
import prilatia.net.optixapp.geolocation.LocationRepository
import prilatia.net.optixapp.homepage.model.Group
import prilatia.net.optixapp.homepage.ui.HomepageFragment
import prilatia.net.optixapp.menu.MenuFragment
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.payments.PaymentRepository
import prilatia.net.optixapp.plans.PlansRepository
import prilatia.net.optixapp.products.ProductsRepository
import prilatia.net.optixapp.services.SyncManager
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.user.model.AlertWebview
import prilatia.net.optixapp.user.survey.NPSActivityDelegate
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.venue.VenueRepository
import prilatia.net.optixapp.venue.venueLocation.VenueLocation
import prilatia.net.optixapp.venue.venueLocation.VenueLocationSelectionActivity
import prilatia.net.optixapp.venue.venueLocation.WrongLocationBottomFragment

/**
 * The home screen: a bottom navigation over the Home, Feed, Connect, canvas and Menu tabs, the
 * venue-location picker in the toolbar, the active-booking tray, and the prompts the server asks
 * for (update, wrong location, onboarding, NPS survey).
 */
class HomeActivity : ActiveBookingActivity(), HomeActivityLifecycle.View {

    /**
     * All are filled by the inject call in onCreate; most are only passed on to the view model
     * built there.
     */
    @Inject lateinit var connectRepository: ConnectRepository
    @Inject lateinit var app: PrilatiaApplication
    @Inject lateinit var userRepository: UserRepository
    @Inject lateinit var bookingsRepository: BookingsRepository
    @Inject lateinit var venueRepository: VenueRepository
    @Inject lateinit var paymentRepository: PaymentRepository
    @Inject lateinit var plansRepository: PlansRepository
    @Inject lateinit var feedRepository: FeedRepository
    @Inject lateinit var locationRepository: LocationRepository
    @Inject lateinit var productsRepository: ProductsRepository

    private lateinit var viewModel: HomeActivityLifecycle.ViewModel
    private lateinit var bottomNavigation: BottomNavigationView
    private lateinit var appBarLayout: AppBarLayout
    private lateinit var locationPickerView: TextView
    private lateinit var fragmentSeparatorView: View
    /**
     * Attached in onCreate and detached in onDestroy, so it spans the whole life of the screen,
     * not only the resumed part.
     */
    private val npsDelegate = NPSActivityDelegate()

    /**
     * Scroll position of each tab, keyed by its navigation id; it is kept only in memory and is
     * lost when the screen is recreated.
     */
    private val scrollStates = HashMap<Int, Parcelable?>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injects the fields declared here, which the view model built below needs.
        PrilatiaApplication.appComponent(this).inject(this)
        setContentView(R.layout.activity_home)
        setCoordinatorLayoutResId(R.id.homeCoordinatorLayout)

        // The toolbar is set up here rather than with setupDefaultToolbar, so the home screen has
        // no up arrow.
        toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        appBarLayout = findViewById(R.id.appBarLayout)
        fragmentSeparatorView = findViewById(R.id.fragmentSeparatorView)
        locationPickerView = findViewById(R.id.locationPickerTextView)
        // The selection screen's answer comes back in onActivityResult under
        // VenueLocationSelectionActivity.REQUEST_CODE.
        locationPickerView.setOnClickListener {
            OptixNavUtils.Venue.showVenueLocationSelection(this, VenueLocationSelectionActivity.REQUEST_CODE)
        }

        viewModel = HomeActivityViewModel(app, venueRepository, userRepository, connectRepository, feedRepository,
                locationRepository, paymentRepository, plansRepository, productsRepository)

        bottomNavigation = findViewById(R.id.bottomNavigation)
        // Returning true marks the tapped item as selected.
        bottomNavigation.setOnNavigationItemSelectedListener { item ->
            showTab(item.itemId)
            true
        }
        // Tapping the tab already on show reloads its content without rebuilding the fragment.
        bottomNavigation.setOnNavigationItemReselectedListener { currentFragment()?.refreshContent(false) }
        // On recreation the fragment manager brings back the fragment that was on show, so the
        // home tab is added only on a fresh start.
        if (savedInstanceState == null) showTab(R.id.navigation_icon_0)

        npsDelegate.onAttach(this)
        // Asked once per creation, not on every resume, so the canvas tab is added or removed only
        // when the screen is created.
        viewModel.getTabCanvas()
        SyncManager.scheduleDailySync(this)
    }

    override fun onResume() {
        super.onResume()
        // Attached first, so the loads started below and on the next line have a view to answer
        // to.
        viewModel.onViewAttached(this)
        viewModel.getVenueLocations(false)
        // Reloads the kept tab contents for the location selected now, on every resume.
        viewModel.saveFragmentCache()
    }

    override fun onPause() {
        super.onPause()
        // Detaching clears the model's subscriptions, so answers and bus events that come while
        // paused are dropped; onResume asks again.
        viewModel.onViewDetached()
    }

    override fun onDestroy() {
        npsDelegate.onDetach()
        super.onDestroy()
    }

    private fun currentFragment(): MainNavigationFragment? =
            supportFragmentManager.findFragmentById(R.id.homeFragmentContainer) as? MainNavigationFragment

    /**
     * Each tab is built anew when selected and gets back the scroll position it had.
     */
    private fun showTab(navigationId: Int) {
        // Saves the outgoing tab's state under its own id. Example: after scrolling Feed and
        // switching to Menu, the state is stored under navigation_icon_1, and going back to Feed
        // hands it to FeedFragment.instance; a tab never shown gets null.
        currentFragment()?.let { scrollStates[it.getNavigationId()] = it.getCurrentScrollState() }
        val scrollState = scrollStates[navigationId]
        // navigation_icon_0 and any id not listed both open the homepage.
        val fragment: MainNavigationFragment = when (navigationId) {
            R.id.navigation_icon_1 -> FeedFragment.instance(scrollState)
            R.id.navigation_icon_2 -> ConnectFragment.instance(scrollState)
            CANVAS_TAB_ID -> CanvasTabFragment.instance(scrollState)
            R.id.navigation_icon_4 -> MenuFragment.instance(scrollState)
            else -> HomepageFragment.instance(scrollState)
        }
        // Hidden on every switch; a tab shows it again through displayFragmentSeparatorView.
        displayFragmentSeparatorView(false)
        val isHome = navigationId == R.id.navigation_icon_0
        locationPickerView.visibility = if (isHome) View.VISIBLE else View.GONE
        // On the home tab the location picker takes the title's place in the toolbar, though the
        // title text is still set below.
        supportActionBar?.setDisplayShowTitleEnabled(!isHome)
        supportActionBar?.title = getString(fragment.getPageTitleResId())
        supportFragmentManager.beginTransaction()
                .replace(R.id.homeFragmentContainer, fragment)
                .commit()
    }

    fun displayFragmentSeparatorView(show: Boolean) {
        fragmentSeparatorView.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Expands the app bar at once, without animation, however far it was scrolled.
     */
    fun changeAppBarLayout() {
        appBarLayout.setExpanded(true, false)
    }

    /**
     * These return what saveFragmentCache last loaded, or an empty list before the first load
     * finishes.
     */
    fun getHomePageFragmentCache(): List<Group> = viewModel.getHomePageFragmentCache()

    fun getConnectFragmentCache(): List<Group> = viewModel.getConnectFragmentCache()

    fun getFeedFragmentCache(): List<FeedItem> = viewModel.getFeedFragmentCache()

    /**
     * Empties both the feed list kept in the model and the repository's feed cache.
     */
    fun clearFeedCache() = viewModel.clearFeedCache()

    /**
     * Picks a location of the venue (or of another venue of the network); the tab on show reloads
     * for it when refresh is set.
     */
    fun switchVenueLocation(venueId: Int, locationId: Int, refresh: Boolean) {
        viewModel.selectVenueLocation(venueId, locationId)
        // With refresh false only the selection changes and the tab on show keeps its content.
        if (refresh) currentFragment()?.refreshContent(true)
    }

    /**
     * Deep links a canvas sends: the map selection picks the location it names.
     */
    fun deepLinkTo(command: String, parameters: Map<String, String>) {
        // Any other command goes to the tab on show.
        if (command == "location/mapSelection") {
            // A missing or non-numeric location_id drops the link. Example: location_id "12" with
            // organization_id "5" selects venue 5, location 12 and reloads the tab; without
            // organization_id the current venue stays.
            val locationId = parameters["location_id"]?.toIntOrNull() ?: return
            val venueId = parameters["organization_id"]?.toIntOrNull() ?: VenueLocation.LOCATION_UNKNOWN
            switchVenueLocation(venueId, locationId, true)
        } else currentFragment()?.openSharedDeepLinks(command)
    }

    /**
     * The location selection screen answers with the venue and location the member picked.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or empty result changes nothing; a missing extra becomes LOCATION_UNKNOWN,
        // and for the venue id that keeps the current venue.
        if (requestCode == VenueLocationSelectionActivity.REQUEST_CODE && resultCode == RESULT_OK && data != null)
            switchVenueLocation(data.getIntExtra("selected_venue_id", VenueLocation.LOCATION_UNKNOWN),
                    data.getIntExtra("selected_location_id", VenueLocation.LOCATION_UNKNOWN), true)
    }

    override fun showVenueLocations(venueLocationList: List<VenueLocation>, chosenVenueLocation: VenueLocation?) {
        // The locations are loaded now (APIVenueService.venueLocations), which the geofences are made of.
        LocationMachine.powerUp(this)
        // A null chosen location leaves the picker without text.
        locationPickerView.text = chosenVenueLocation?.name
    }

    override fun invalidMember() {
        // Runs GenericActivity.logout, which clears the session and restarts at the start screen.
        logout()
    }

    override fun showWrongLocationBottomSheet(chosenVenueLocation: VenueLocation) {
        // Locations load on every resume and on each location-change event, so the tag lookup
        // keeps a second sheet from opening over one already on show.
        if (supportFragmentManager.findFragmentByTag(WRONG_LOCATION_TAG) == null)
            WrongLocationBottomFragment.newInstance(chosenVenueLocation).show(supportFragmentManager, WRONG_LOCATION_TAG)
    }

    override fun showUpdateRequired(alertWebview: AlertWebview?) {
        // With no page from the server the stock upgrade screen opens; otherwise the server's page
        // opens with its own url and title.
        if (alertWebview == null) OptixNavUtils.Misc.openUpgradeRequiredScreen(this)
        else OptixNavUtils.Misc.openCustomExtensions(this, alertWebview.url, alertWebview.title, false)
    }

    override fun showOnBoardingOverview(onBoardingAssets: OnBoardingAssets) {
        OptixNavUtils.OnBoarding.openOnBoardingSectionsOverviewPage(this, onBoardingAssets)
    }

    /**
     * The venue's tab-bar canvas becomes the fourth tab, before Menu; without one the tab goes.
     */
    override fun refreshTabItems(tabBarItems: CanvasInfoQuery.AppCanvase?) {
        val menu = bottomNavigation.menu
        if (tabBarItems == null) {
            // The selection moves to Home before the item goes, which shows the homepage through
            // the selected listener, so no canvas fragment stays on show without its tab.
            if (bottomNavigation.selectedItemId == CANVAS_TAB_ID) bottomNavigation.selectedItemId = R.id.navigation_icon_0
            menu.removeItem(CANVAS_TAB_ID)
        } else if (menu.findItem(CANVAS_TAB_ID) == null) {
            // Added only when missing, so an existing tab keeps the title it was first given; a
            // canvas without a title gets the stock canvas title.
            menu.add(Menu.NONE, CANVAS_TAB_ID, CANVAS_TAB_ORDER, tabBarItems.title() ?: getString(R.string.main_navigation_item_canvas_title))
                    .setIcon(R.drawable.ic_navigation_canvas)
        }
    }

    override fun showUnreadMessages(showUnreadMessages: Boolean) {
        // The badge sits on the Connect tab (navigation_icon_2): it shows while the count is above
        // 0 and is removed at 0.
        if (showUnreadMessages) bottomNavigation.getOrCreateBadge(R.id.navigation_icon_2).isVisible = true
        else bottomNavigation.removeBadge(R.id.navigation_icon_2)
    }

    override fun setBottomNavigationNotification() {
        // Marks the Menu tab (navigation_icon_4) for payment and plan notifications; nothing in
        // this screen removes this badge.
        bottomNavigation.getOrCreateBadge(R.id.navigation_icon_4).isVisible = true
    }

    companion object {
        /**
         * Id of the canvas menu item added at runtime, shared by showTab and refreshTabItems and
         * readable from other classes.
         */
        const val CANVAS_TAB_ID = 7890300
        private const val CANVAS_TAB_ORDER = 3
        /**
         * Tag under which showWrongLocationBottomSheet finds a sheet already on show.
         */
        private const val WRONG_LOCATION_TAG = "wrongLocation"
    }
}

/*
 * Shows the venues a user can pick during login and moves a tapped venue on to the view model,
 * sending it through a custom terms screen first when the venue or its membership asks for one.
 * onCreate builds the view model, and the activity attaches itself as its view in onResume and
 * onActivityResult and detaches in onPause. The view model answers through showVenues,
 * showRefreshing, showError and the other View methods. Venues reload on every resume and on each
 * swipe to refresh. selectedVenue holds the tapped venue while the terms screen is open, so the
 * result handler can carry on with it.
 */
package prilatia.net.optixapp.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import javax.inject.Inject
import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.more.CustomTermsActivity
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.login.model.LoginUserStatus
import prilatia.net.optixapp.login.model.VenueListItem
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.payments.PaymentRepository
import prilatia.net.optixapp.plans.PlansRepository
import prilatia.net.optixapp.products.ProductsRepository
import prilatia.net.optixapp.user.AuthManager
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.Dialogs
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.PersistenceUtil
import prilatia.net.optixapp.utilities.rx.DelayedSwipeRefresh
import prilatia.net.optixapp.venue.VenueRepository
import prilatia.net.optixapp.widgets.DoneButtonLayout

class VenueListActivity : LoginFlowActivity(), VenueSelectorLifecycle.View {
    @Inject
    lateinit var app: PrilatiaApplication

    @Inject
    lateinit var venueRepository: VenueRepository

    @Inject
    lateinit var authManager: AuthManager

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var paymentRepository: PaymentRepository

    @Inject
    lateinit var plansRepository: PlansRepository

    @Inject
    lateinit var productsRepository: ProductsRepository

    lateinit var viewModel: VenueSelectorLifecycle.ViewModel

    lateinit var swipeToRefresh: DelayedSwipeRefresh
    lateinit var recyclerView: RecyclerView
    lateinit var nextButton: DoneButtonLayout

    /**
     * Set only when custom terms must be accepted, and read back in onActivityResult once the
     * terms screen returns RESULT_OK.
     */
    private var selectedVenue: VenueListItem? = null

    /**
     * Finds the adapter position from the tapped row view. Nothing happens if the adapter has no
     * item there. A venue already requested (requestedTimestamp > 0) skips the terms check.
     */
    private val itemClickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            val position = recyclerView.getChildAdapterPosition(v)
            val adapter = recyclerView.adapter as VenueListAdapter
            val item = adapter.getItemFromPosition(position)
            if (item != null) {
                if (item.requestedTimestamp > 0) {
                    viewModel.openNextActivity(item.venueId)
                } else if (item.customTerms != null && !AppUtil.isNull(item.customTerms) || item.membership != null
                        && item.membership.requireCustomTerms == 1) {
                    selectedVenue = item
                    OptixNavUtils.Misc.openCustomTerms(this@VenueListActivity, selectedVenue!!.venueId)
                } else {
                    viewModel.openNextActivity(item.venueId)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the injected lateinit fields are used below (authManager, app,
        // venueRepository), or reading them throws UninitializedPropertyAccessException.
        getAppComponent().inject(this)

        setContentView(R.layout.activity_venue_list)
        allowTermsAndConditionsCheck = false

        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        if (toolbar != null) {
            setSupportActionBar(toolbar)
            supportActionBar!!.setDisplayShowTitleEnabled(false)
            supportActionBar!!.setDisplayHomeAsUpEnabled(false)
            supportActionBar!!.setDisplayShowHomeEnabled(false)
            toolbar.setTitle(R.string.VenueListActivity_title)
        }

        // The logout button stays in its layout default state unless a user is already logged in.
        if (authManager.isLoggedIn) {
            val logoutButton = findViewById<Button>(R.id.logoutButton)
            logoutButton.visibility = View.VISIBLE
            logoutButton.setOnClickListener { showLogoutDialog() }
        }

        viewModel = VenueSelectorViewModel(app, venueRepository, userRepository, paymentRepository, plansRepository, productsRepository, authManager)
        // Hands the launch intent to the view model before any loading starts in onResume.
        viewModel.initState(intent)

        recyclerView = findViewById(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.setHasFixedSize(true)

        nextButton = findViewById(R.id.nextButton)
        nextButton.setPrimaryButtonClickListener { OptixNavUtils.Login.showVenueSelectorOnboarding(this, false) }
        // The next button, which opens the venue selector onboarding, is shown only inside an
        // Optix container.
        if (venueRepository.isOptixContainer) {
            nextButton.visibility = View.VISIBLE
        } else {
            nextButton.visibility = View.GONE
        }

        val adapter = VenueListAdapter(this, itemClickListener)
        recyclerView.adapter = adapter

        val refreshLayout = findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
        refreshLayout.setOnRefreshListener { refreshVenues() }
        // showRefreshing drives the spinner through this wrapper rather than through the layout
        // directly.
        swipeToRefresh = DelayedSwipeRefresh.from(refreshLayout, 200, 800)
    }

    override fun onResume() {
        super.onResume()
        // Attaches before refreshVenues so the loaded venues reach this view.
        viewModel.onViewAttached(this)

        refreshVenues()
    }

    override fun onPause() {
        super.onPause()
        // Detaches so view model callbacks do not reach a paused activity.
        viewModel.onViewDetached()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Offers to return to the venue the user was switching from; confirming reopens that venue
     * through the view model.
     */
    private fun showPreviousActivityDialog(previousVenueId: Int) {
        val dialogCreator = Dialogs.DialogCreator(this)
        dialogCreator.alert(getString(R.string.VenueListActivity_next_activity_title),
                getString(R.string.VenueListActivity_next_activity_description))
        dialogCreator.withCancel(VenueListActivityShowPreviousActivityDialogClosure)
        dialogCreator.withPositive(getString(R.string.VenueListActivity_next_activity_ok)) { dialogInterface, i -> viewModel.openNextActivity(previousVenueId) }
        dialogCreator.show()
    }

    private fun showLogoutDialog() {
        val dialogCreator = Dialogs.DialogCreator(this)
        dialogCreator.alert(getString(R.string.VenueListActivity_logout_title),
                String.format(getString(R.string.VenueListActivity_logout_description), APIAuthService.getCachedEmailAddress(this)))
        dialogCreator.withCancel(VenueListActivityShowLogoutDialogClosure)
        dialogCreator.withPositive(getString(R.string.VenueListActivity_logout_ok)) { dialogInterface, i -> logout() }
        dialogCreator.show()
    }

    /**
     * Checks run in order: logged-out users leave normally; a stored switching id other than -1
     * that differs from the current venue gets the return dialog; back is ignored while a full
     * venue load is shown; only network users are asked to log out.
     */
    override fun onBackPressed() {
        if (!userRepository.isLoggedIn) {
            super.onBackPressed()
            return
        }

        val previousVenueId = PersistenceUtil.getSwitchingVenueId(this)
        if (previousVenueId > -1 && previousVenueId != venueRepository.venueId) {
            showPreviousActivityDialog(previousVenueId)
            return
        }

        if (viewModel.isLoadingFullVenue()) {
            // only back press if this message is not displaying
            return
        }

        if (venueRepository.isNetwork) {
            // only display it for network users
            showLogoutDialog()
        } else {
            // public user, allow backpress
            super.onBackPressed()
        }
    }

    override fun showRefreshing(refreshing: Boolean) {
        swipeToRefresh.setRefreshing(refreshing)
    }

    /**
     * Puts one header item before the first requested venue. For example, requested timestamps [0,
     * 5, 7] give [A, header, B, C], and [5, 0, 7] give [header, B, A, C], with no second header
     * after A.
     */
    override fun showVenues(venues: List<VenueListItem>) {
        showRefreshing(false)

        var hasSeenRequested = false
        val venueList = ArrayList<VenueListItem>()
        for (i in venues) {
            // insert title if need to
            if (i.requestedTimestamp > 0 && !hasSeenRequested) {
                venueList.add(VenueListItem(true))
                hasSeenRequested = true
            }
            venueList.add(i) // append venue
        }
        val adapter = recyclerView.adapter as VenueListAdapter
        adapter.setVenues(venueList)
    }

    private fun refreshVenues() {
        // Non-network users, and any user inside an Optix container, load the plain venue list.
        if (!venueRepository.isNetwork || venueRepository.isOptixContainer) {
            viewModel.loadVenues()
        } else {
            // network users outside an Optix container load the venue network
            viewModel.loadVenueNetwork(false)
        }
    }

    override fun showNextActivity(loginUserStatus: LoginUserStatus) {
        // Passes the cached email, no third value, the current login state and true to the shared
        // login flow routing.
        super.showNextLoginFlow(loginUserStatus,
                APIAuthService.getCachedEmailAddress(this),
                null, authManager.isLoggedIn, true)
    }

    override fun getOnBoardingExtraAssets() {
        viewModel.getOnBoardingExtraAssets()
    }

    override fun loginWithSocial() {
        viewModel.loginWithSocial()
    }

    override fun showOnBoardingResult(onBoardingAssets: OnBoardingAssets) {
        // Clears the switching venue id to -1, so onBackPressed no longer offers to go back to the
        // earlier venue, then opens onboarding at page 0.
        showFullRefreshing(false, false)
        PersistenceUtil.setSwitchingVenueId(this, -1)
        OptixNavUtils.OnBoarding.nextOnBoardingPage(this, 0, onBoardingAssets)
    }

    override fun showFullRefreshing(refreshing: Boolean, animation: Boolean) {
        if (refreshing) {
            showLoadingScreen(animation)
        } else {
            hideLoadingScreen(animation)
        }
    }

    override fun showError(code: Int, message: String, detail: String) {
        // The loading screen is hidden even when the activity is not resumed, so it is never left
        // up. The toast only shows while resumed, as "message. detail".
        showFullRefreshing(false, false)
        if (!isActivityResumed) return

        Toast.makeText(this, "$message. $detail", Toast.LENGTH_LONG).show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // onActivityResult runs before onResume, and the view was detached in onPause, so it is
        // attached again here so that openNextActivity can report back.
        viewModel.onViewAttached(this)

        if (resultCode == Activity.RESULT_OK) {
            // Only an OK result from the custom terms screen with a stored venue moves the flow
            // on; a cancelled terms screen leaves the list as it is.
            if (requestCode == CustomTermsActivity.CUSTOM_TERMS_RESULT) {
                if (selectedVenue != null) {
                    viewModel.openNextActivity(selectedVenue!!.venueId)
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}

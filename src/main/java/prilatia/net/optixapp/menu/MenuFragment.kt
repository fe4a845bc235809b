/*
 * Builds and runs the menu screen: a RecyclerView of rows that open profile, bookings, plans,
 * payments, help, canvas and extension screens. When the view is created, the fragment makes a
 * MenuViewModel from the injected repositories and reads the signed-in user. It then builds the
 * user list and the navigation list, and asks the view model to fetch extensions. The view model
 * calls back through MenuLifecycle.View methods such as buildNavigationMenu, showProfileAvatar and
 * updateWarningBadgesCount. Both lists feed one DrawerRecyclerViewAdapter, and tapping the header
 * row swaps between them. Row taps are routed by comparing the row title with string resources,
 * then with canvas and extension titles.
 */
package prilatia.net.optixapp.menu

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import javax.inject.Inject

import prilatia.net.optixapp.Features
import prilatia.net.optixapp.FeaturesVersion
import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.Specialities
import prilatia.net.optixapp.VenueSettings
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.activities.HomeActivity
import prilatia.net.optixapp.activities.more.SettingsActivity
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.bookings.BookingsRepository
import prilatia.net.optixapp.canvas.data.appendUri
import prilatia.net.optixapp.canvas.ui.CanvasWebViewActivity
import prilatia.net.optixapp.connect.UserProfileViewActivity
import prilatia.net.optixapp.connect.data.ConnectRepository
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.fragments.MainNavigationFragment
import prilatia.net.optixapp.geolocation.LocationRepository
import prilatia.net.optixapp.menu.adapter.DrawerRecyclerViewAdapter
import prilatia.net.optixapp.menu.adapter.NavigationItem
import prilatia.net.optixapp.payments.PaymentRepository
import prilatia.net.optixapp.plans.PlansRepository
import prilatia.net.optixapp.products.ProductsRepository
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.user.ui.MyPrivateDetailActivity
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.venue.VenueRepository
import prilatia.net.optixapp.venue.feedback.WorkspaceSelectorActivity
import prilatia.net.optixapp.venue.venueLocation.VenueLocation

/**
 * The injection in onCreate must run before onCreateView, because onCreateView reads
 * venueRepository and passes the repositories to the view model.
 */
class MenuFragment : MainNavigationFragment(), MenuLifecycle.View {
    override fun getNavigationId(): Int {
        return R.id.navigation_icon_4
    }

    override fun getPageTitleResId(): Int {
        return R.string.main_navigation_item_menu_title
    }

    /**
     * Filled in by the injection call in onCreate. It is passed, together with the bookings, user,
     * venue, payment, plans and products repositories, into each MenuViewModel this fragment
     * creates.
     */
    @Inject
    lateinit var connectRepository: ConnectRepository

    @Inject
    lateinit var bookingRepository: BookingsRepository

    @Inject
    lateinit var userRepository: UserRepository

    /**
     * The fragment also reads this repository directly. Its venueId decides whether onResume
     * rebuilds the menu, isOptixContainer adds the switch-venue row, and selectedLocationId
     * supplies the id appended to browser-opened canvas URLs.
     */
    @Inject
    lateinit var venueRepository: VenueRepository

    @Inject
    lateinit var paymentRepository: PaymentRepository

    @Inject
    lateinit var plansRepository: PlansRepository

    @Inject
    lateinit var productsRepository: ProductsRepository

    @Inject
    lateinit var locationRepository: LocationRepository

    /**
     * The venue id the menu was last built for. onResume compares it with the repository's current
     * id to detect a venue switch.
     */
    private var venueId: Int = 0

    /**
     * A new adapter is created on every buildNavigationMenu call. It is null until the first
     * build, so the click and badge handlers use safe calls.
     */
    private var adapter: DrawerRecyclerViewAdapter? = null

    private lateinit var menuRecyclerView: RecyclerView

    /**
     * Replaced in onResume when the venue has changed, so later taps and lookups go to the new
     * view model.
     */
    private lateinit var viewModel: MenuLifecycle.ViewModel

    /**
     * The main list: header row, sectioned rows, footer row and version row. buildNavigationMenu
     * clears and rebuilds it.
     */
    private var mNavItems = ArrayList<NavigationItem>()

    /**
     * The list shown after tapping the header: header, profile, private details, settings, an
     * optional switch-venue row and logout. buildDrawerMenu clears and rebuilds it.
     */
    private var mUserItems = ArrayList<NavigationItem>()
    /**
     * True while the adapter shows mNavItems. Each header tap flips it.
     */
    private var isShowingNavItems = true

    /**
     * Set in buildDrawerMenu from the package info. For example, a versionName of 2.1 gives
     * "Version 2.1". It is shown in the version row.
     */
    private var versionName = ""
    /**
     * The signed-in user, or null. With null, the header rows fall back to -1 and empty strings,
     * and the contact-host row is left out.
     */
    private var user: User? = null
    /**
     * The request code for both the profile and private-details screens. onActivityResult handles
     * results only for this code.
     */
    val RESULT_CODE_PROFILE = 1

    companion object {

        @JvmStatic
        fun instance(scrollState : Parcelable?): MenuFragment {
            val args = Bundle()
            args.putParcelable("scroll_y",scrollState)
            val fragment = MenuFragment()
            fragment.arguments = args
            return fragment
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast requires the fragment to be attached to an activity at this point.
        PrilatiaApplication.appComponent(activity as Context).inject(this)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        context?.let {
            AmplitudeAnalytics.trackEvent(it, "Menu Screen")
        }
        val view = inflater.inflate(R.layout.fragment_menu, container, false)
        // Recorded so that onResume can tell whether the venue changed while the fragment was off
        // screen.
        venueId = venueRepository.venueId
        viewModel = MenuViewModel(PrilatiaApplication.instance(activity as Context),
                connectRepository, bookingRepository, userRepository, venueRepository,paymentRepository, plansRepository, productsRepository)
        menuRecyclerView = view.findViewById(R.id.navList)
        menuRecyclerView.layoutManager = LinearLayoutManager(activity as Context)
        // The colour used by the row spacing decorator between menu rows.
        val space = ContextCompat.getColor(context!!, R.color.white_smoke)
        menuRecyclerView.addItemDecoration(DrawerRecyclerViewAdapter.SpaceDecorator(space))
        // Only HomeActivity has the separator view. Other host activities are left unchanged.
        if (activity is HomeActivity){
            (activity as HomeActivity).displayFragmentSeparatorView(true)
        }
        // The user must be set before buildDrawerMenu so the header rows get the name, email and
        // image.
        user = APIAuthService.getAuthenticatedUser(context)
        buildDrawerMenu()
        // The first build runs before this fetch. At that point the canvas section holds only what
        // getExtensions already returns.
        viewModel.getExtensionsFromServer()
        return view
    }


    /**
     * The restore is posted so it runs after the list has been laid out. The second activity check
     * covers the fragment detaching before the runnable runs.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if(activity != null && activity is HomeActivity) {
            // This is the state packed by instance(). Without arguments it is null.
            val recyclerViewState =  arguments?.getParcelable<Parcelable>("scroll_y")
            menuRecyclerView.post{
                if(activity!=null){
                    (activity as HomeActivity).changeAppBarLayout()
                    menuRecyclerView.layoutManager?.let {
                            menuRecyclerView.layoutManager?.onRestoreInstanceState(recyclerViewState)
                        }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with onViewDetached in onStop, so the view model is attached only while the
        // fragment is started.
        viewModel.onViewAttached(this)
    }

    override fun onStop() {
        super.onStop()
        viewModel.onViewDetached()
    }

    override fun onResume(){
        super.onResume()
        // When the venue has changed, everything that depends on the venue is rebuilt: the view
        // model, the user, both menus and the extension fetch. The new view model is attached here
        // because onStart attached the previous one.
        if (venueId != venueRepository.venueId) {
            viewModel = MenuViewModel(PrilatiaApplication.instance(activity as Context),
                    connectRepository, bookingRepository, userRepository, venueRepository,paymentRepository, plansRepository, productsRepository)
            user = APIAuthService.getAuthenticatedUser(context)
            buildDrawerMenu()
            viewModel.getExtensionsFromServer()
            venueId = venueRepository.venueId
            viewModel.onViewAttached(this)
        }
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Lets the host save the list position. The saved state can be passed back through instance()
     * to restore it.
     */
    override fun getCurrentScrollState(): Parcelable? {
        return menuRecyclerView.layoutManager?.onSaveInstanceState()
    }

    /**
     * Builds the user list, reads the version, then calls buildNavigationMenu. Every rebuild of
     * the user list therefore also replaces the navigation list and the adapter.
     */
    private fun buildDrawerMenu() {
        mUserItems.clear()
        // Type 2 is the user header row, type 1 a normal menu row
        mUserItems.add(
            NavigationItem(
                2, "", true, true, true,
                user?.userId ?: -1,
                user?.firstname ?: "",
                user?.lastname ?: "",
                user?.email ?: "",
                user?.imageLgPath ?: ""
            )
        )
        mUserItems.add(
            NavigationItem(
                1, getString(R.string.drawer_item_your_profile), true,
                false, false
            )
        )
        mUserItems.add(
            NavigationItem(
                1, getString(R.string.drawer_item_your_private_detail),
                false, false, false
            )
        )
        mUserItems.add(
            NavigationItem(
                1, getString(R.string.drawer_item_settings),
                false, false, false
            )
        )
        if (venueRepository.isOptixContainer){
            mUserItems.add(
                NavigationItem(
                    1, getString(R.string.drawer_item_switch_venue),
                    false, false, false
                )
            )
        }
        mUserItems.add(
            NavigationItem(
                1, getString(R.string.drawer_item_logout), false, true,
                true
            )
        )



        // A failed version lookup is only logged. versionName then keeps its previous value, which
        // is empty on the first build.
        try {
            val packageInfo = context?.packageManager?.getPackageInfo(context?.packageName ?: "", 0)
            versionName = "Version " + packageInfo?.versionName
        } catch (ex: Exception) {
            Log.d("Exception: ", "" + ex)
        }


        buildNavigationMenu()
    }

    /**
     * Groups rows into four sections in a fixed order: user, canvas and extensions, modules, help.
     * Flags from Features, FeaturesVersion, Specialities and VenueSettings decide which rows
     * appear. Called from buildDrawerMenu and by the view model.
     */
    override fun buildNavigationMenu() {
        val navSections = ArrayList<ArrayList<NavigationItem>>()
        val userSection = ArrayList<NavigationItem>()
        val canvaseSection = ArrayList<NavigationItem>()
        val moduleSection = ArrayList<NavigationItem>()
        val helpSection = ArrayList<NavigationItem>()
        var behavioralSection = ArrayList<NavigationItem>()

        userSection.add(
            NavigationItem(
                1, getString(R.string.drawer_item_my_bookings), false, false,
                false
            )
        )

        if(Features.with(context).hasFeature("feature.resourceAssignments")) {

            userSection.add(
                NavigationItem(
                    1, getString(R.string.drawer_item_assignments), false, false,
                    false
                )
            )
        }
        if(Features.with(context).hasFeature("feature.products")) {

            userSection.add(
                NavigationItem(
                    1, getString(R.string.drawer_item_purchases), false, false,
                    false
                )
            )
        }



        // Canvas titles come first, then extension titles, each in list order. A null canvas title
        // gives an empty row title.
        val canvaseList = viewModel.getMoreCanvasList()
        for (i in canvaseList.indices) {
            canvaseSection.add(NavigationItem(1, canvaseList.get(i).title() ?: "", false, false, false))
        }

        val extensionlist = viewModel.getExtensions()
        for (i in extensionlist.indices) {
            canvaseSection.add(NavigationItem(1, extensionlist.get(i).title, false, false, false))
        }

        if(Features.with(context).hasFeature("feature.plans")) {
            moduleSection.add(
                    NavigationItem(
                            1, getString(R.string.drawer_item_plans), false, false,
                            false
                    )
            )
        }

        // Allowance needs plans enabled and a plan version other than "1". For example, version
        // "2" shows both Plans and Allowance, while version "1" shows only Plans.
        if(Features.with(context).hasFeature("feature.plans") && FeaturesVersion.with(context).getFeatureVersion("features_version.plan_version") != "1") {
            moduleSection.add(
                    NavigationItem(
                            1, getString(R.string.drawer_item_allowance), false, false,
                            false
                    )
            )
        }


        if(Features.with(context).hasFeature("feature.teams")){
            moduleSection.add(
                NavigationItem(
                    1,
                    getString(R.string.drawer_item_team),
                    false,
                    false,
                    false
                )
            )
        }
        // When the payment-methods speciality is enabled, both Payment methods and Invoices are
        // hidden. Otherwise Invoices always shows, and Payment methods shows only when the venue
        // has at least one payment method.
        if (!Specialities.with(context).isSpecialityEnabled("speciality.payment_methods_disabled")) {

            if(VenueSettings.with(context).hasAnyPaymentMethods()){
                moduleSection.add(
                        NavigationItem(
                                1,
                                getString(R.string.drawer_item_payment_methods),
                                false,
                                false,
                                false
                        )
                )
            }

            moduleSection.add(
                    NavigationItem(
                            1, getString(R.string.drawer_item_invoices), false, false,
                            false
                    )
            )
        }
        if (Features.with(context).hasFeature("feature.report_issues")) {
            helpSection.add(
                    NavigationItem(
                            1, getString(R.string.drawer_item_report_issue), false,
                            false, false
                    )
            )
        }
        if (Features.with(context).hasFeature("feature.enable_app_help_center")) {
            helpSection.add(
                    NavigationItem(
                            1, getString(R.string.drawer_item_faq),
                            false, false, false
                    )
            )
        }
        // Contact host is offered only to a signed-in user who is not an admin of the current
        // venue.
        if (user != null && !user!!.isVenueAdmin(APIVenueService.venue)) {
            helpSection.add(
                    NavigationItem(
                            1, getString(R.string.drawer_item_contact_host),
                            false, false, false
                    )
            )
        }


        // The order added here is the order the sections appear on screen.
        navSections.add(userSection)
        navSections.add(canvaseSection)
        navSections.add(moduleSection)
        navSections.add(helpSection)

        mNavItems.clear()
        mNavItems.add(
            NavigationItem(
                2, "", true, true, true,
                user?.userId ?: -1,
                user?.firstname ?: "",
                user?.lastname ?: "",
                user?.email ?: "",
                user?.imageLgPath ?: ""
            )
        )
        // Marks section edges on the same item objects. The first child gets isFirstSectionRow;
        // the last gets isLastSectionRow and a bottom border. A one-item section gets both marks,
        // and an empty section adds no rows. For example, with My bookings and Purchases, My
        // bookings is marked first and Purchases last.
        mNavItems.addAll(navSections.flatMap { section ->
            section.mapIndexed { childIdx, item ->
                if (childIdx == 0)
                    item.isFirstSectionRow = true
                if (childIdx == section.size - 1) {
                    item.isLastSectionRow = true
                    item.showSectionBottomBorder = true
                }
                return@mapIndexed item
            }
        })
        // Footer row: type 5 with branding, type 6 without
        if (viewModel.showBranding()){
            mNavItems.add(
                NavigationItem(
                    5, "", false,
                    false, false
                )
            )
        }else{
            mNavItems.add(
                NavigationItem(
                    6, "", false,
                    false, false
                )
            )
        }

        // Type 3 shows the app version text
        mNavItems.add(
            NavigationItem(
                3, versionName, false,
                false, false
            )
        )
        // A new adapter is built over mNavItems each time, and its listener sends taps back to
        // navigationItemClicked.
        adapter = DrawerRecyclerViewAdapter(context!!, mNavItems)
        adapter!!.menuItemClickListener = object : DrawerRecyclerViewAdapter.MenuItemClickListener {
            override fun onItemClick(item: NavigationItem) {
                navigationItemClicked(item)
            }
        }

        menuRecyclerView.adapter = adapter

        adapter?.notifyDataSetChanged()
    }

    /**
     * Returns early when detached. Otherwise it casts the host to GenericActivity to show or hide
     * the loading screen.
     */
    override fun showFullScreenRefresh(refreshing: Boolean) {
        if (activity == null) {
            return
        }
        if (refreshing) {
            (activity as GenericActivity).showLoadingScreen()
        } else {
            (activity as GenericActivity).hideLoadingScreen(false)
        }
    }

    private fun navigationItemClicked(navItem: NavigationItem) {

        // Header rows toggle the lists and normal rows dispatch by title. Footer and version rows
        // do nothing.
        if (navItem.type == 2) {
            profileButtonClicked()
        } else if (navItem.type == 1) {
            navigationItemClicked(navItem.title)
        }
    }


    /*************************** Button Clicked Responses */

    // Toggles between the navigation list and the user's own menu list
    private fun profileButtonClicked() {

        // Swaps to the user list while the navigation list is showing, and back again otherwise.
        // The flag is flipped afterwards to match.
        adapter?.swapItems(if(isShowingNavItems) mUserItems else mNavItems)
        adapter?.notifyDataSetChanged()
        if (adapter != null) {
            menuRecyclerView.adapter = adapter
            menuRecyclerView.refreshDrawableState()
        }

        isShowingNavItems = !isShowingNavItems



    }


    /**
     * Each comparison uses a localized string resource, so a canvas or extension with the same
     * title as a built-in row takes the built-in branch. Only titles that match none of these fall
     * through to extensions and canvases.
     */
    private fun navigationItemClicked(title: String) {

        if (title == getString(R.string.drawer_item_faq)) {// for User FAQs
            pushFaqActivity()
        } else if (title == getString(R.string.drawer_item_report_issue)) {
            OptixNavUtils.ReportIssue.selectIssue(context, -1, WorkspaceSelectorActivity.DEFAULT_SELECTED_WORKSPACE)
        } else if (title == getString(R.string.drawer_item_my_bookings)) {
            OptixNavUtils.Bookings.showMyBookings(context)
        } else if (title == getString(R.string.drawer_item_assignments)) {

            OptixNavUtils.ResourceAssignments.showResourceAssignments(context)

        } else if (title == getString(R.string.drawer_item_purchases)) {

            OptixNavUtils.Products.showPurchases(context)

        } else if (title == getString(R.string.drawer_item_payment_methods)) {

            OptixNavUtils.Payments.showAllPaymentMethods(context)

        } else if (title == getString(R.string.drawer_item_invoices)) {

            OptixNavUtils.Payments.showInvoices(context)

        } else if (title == getString(R.string.drawer_item_contact_host)) {

            // Acts only when a venue location is selected. If that location has no host, a toast
            // is shown instead of opening a chat.
            val venueLocation = VenueLocation.getSelectedVenueLocation(context)
            if (venueLocation != null) {
                if (venueLocation.host == null) {
                    Toast.makeText(context, "This organization has not set their organization host", Toast.LENGTH_LONG).show()
                } else {
                    OptixNavUtils.Connect.openChat(
                        context, venueLocation.host.userId,
                        AppUtil.formatUserName(venueLocation.host.name, venueLocation.host.surname),
                        venueLocation.host.roundImage, true
                    )
                }
            }
        } else if (title == getString(R.string.drawer_item_team)) {

            OptixNavUtils.Organizations.showTeamsOverView(context)


        } else if (title == getString(R.string.drawer_item_plans)) {

            OptixNavUtils.Organizations.showPlans(context)

        } else if (title == getString(R.string.drawer_item_allowance)) {

            OptixNavUtils.Organizations.showAllowanceWallets(context)

        } else if (title == getString(R.string.drawer_item_logout)) {
            if(activity is GenericActivity) (activity as GenericActivity).logout()
        } else if (title == getString(R.string.drawer_item_your_profile)) {
            pushProfileActivity()
        } else if (title == getString(R.string.drawer_item_your_private_detail)) {
            pushPrivateDetailActivity()
        } else if (title == getString(R.string.drawer_item_settings)) {
            pushSettingsActivity()
        }
        else if (title == getString(R.string.drawer_item_switch_venue)){
            if(activity is GenericActivity) (activity as GenericActivity).switchVenue()
        }
        else {
            // Both lists are scanned in full, so a title that matches several entries opens each
            // of them in turn.
            if (viewModel.getExtensions().isEmpty() && viewModel.getMoreCanvasList().isEmpty()) {
                return
            }
            for (item in viewModel.getExtensions()) {
                if (title == item.title) {


                    OptixNavUtils.Misc.openCustomExtensions(context, item.url, item.title)

                }
            }

            for (item in viewModel.getMoreCanvasList()) {
                if (title == item.title()) {
                    // If the canvas leaves these null, opening in the native browser defaults to
                    // false and including context variables defaults to true.
                    val openInBrowser = item.native_browser() ?: false
                    if (openInBrowser) {
                        var url: String = item.url()
                        val includeContextVariables = item.include_context_variables() ?: true
                        if (includeContextVariables){
                            val personalTokenForResource = item.personal_token() ?: ""
                            // blockingFirst waits on the current thread for the repository's first
                            // selected location id. appendUri then adds that id to the URL along
                            // with the personal token.
                            val userId = venueRepository.selectedLocationId.blockingFirst()
                            url = url.appendUri(personalTokenForResource, userId)
                        }
                        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        context?.startActivity(browserIntent)
                    } else {
                        CanvasWebViewActivity.start(context!!, item)
                    }
                }
            }
        }
    }

    /**
     * Re-reads the signed-in user. Only a non-null profile replaces user and rebuilds both menus,
     * so a null read leaves the current menu as it is.
     */
    override fun showProfileAvatar() {
        val profile = APIAuthService.getAuthenticatedUser(context)
        if (profile != null) {
            this.user = profile
            buildDrawerMenu()
        }
    }

    /**
     * Badge values are set on the current adapter and the list is redrawn. Nothing happens before
     * the first adapter exists.
     */
    override fun updateWarningBadgesCount(pendingPlans: Int, unverifiedPayment: Boolean) {
        adapter?.setPendingPlansCount(pendingPlans)
        adapter?.setUnverifiedItemWarning(unverifiedPayment)
        adapter?.notifyDataSetChanged()
    }


    private fun pushFaqActivity() {


        // Opens the help page in the same in-app viewer used for custom extensions, with the title
        // FAQ.
        OptixNavUtils.Misc.openCustomExtensions(context, "https://help.example/for-users-app-faqs", "FAQ")

    }

    private fun pushProfileActivity() {
        // Does nothing without a signed-in user. Otherwise the user is sent as the "User" extra.
        if (user != null) {
            val intent = Intent(context, UserProfileViewActivity::class.java)
            intent.putExtra("User", user as Parcelable)
            startActivityForResult(intent, RESULT_CODE_PROFILE)
        }
    }

    private fun pushPrivateDetailActivity() {
        val intent = Intent(context, MyPrivateDetailActivity::class.java)
        startActivityForResult(intent, RESULT_CODE_PROFILE)
    }

    private fun pushSettingsActivity() {
        val intent = Intent(context, SettingsActivity::class.java)
        // Unlike the profile screen, settings opens even when user is null, passing a null "User"
        // extra.
        intent.putExtra("User", user as Parcelable?)
        startActivity(intent)
    }

    /**
     * Called by the view model to start booking planning for the given booking spec and type.
     */
    override fun openSpacesListing(bookingSpecId: Int, bookingType: String) {
        OptixNavUtils.Bookings.planBooking(context, bookingSpecId, bookingType)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Handles only an OK result for RESULT_CODE_PROFILE that carries a lowercase "user" extra.
        // The returned user is set first, but showProfileAvatar then re-reads the signed-in user
        // and replaces it whenever that read is non-null.
        if (requestCode == RESULT_CODE_PROFILE && resultCode == Activity.RESULT_OK && data != null) {
            if (data.hasExtra("user")) {
                user = data.getParcelableExtra("user")
                showProfileAvatar()
            }
        }
    }
}

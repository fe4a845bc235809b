/*
 * Runs the Home tab. It injects the repositories, builds a HomepageViewModel when the view is
 * created and is attached to it from onStart to onStop, when the view model calls back with
 * groups, refresh state, errors and check-in results. A GroupRecyclerView draws the groups; its
 * HomepageDelegateFactory picks an adapter delegate per group type and routes taps either to the
 * view model or to openLink. The scroll position travels in the arguments under "scroll_y", set by
 * instance() and restored after the view exists.
 */
package prilatia.net.optixapp.homepage.ui

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import javax.inject.Inject

import prilatia.net.optixapp.FeaturesVersion
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.HomeActivity
import prilatia.net.optixapp.user.AuthManager
import prilatia.net.optixapp.bookings.BookingsRepository
import prilatia.net.optixapp.canvas.data.CanvasMemoryCache
import prilatia.net.optixapp.canvas.ui.CanvasWebViewActivity
import prilatia.net.optixapp.fragments.MainNavigationFragment
import prilatia.net.optixapp.geolocation.LocationRepository
import prilatia.net.optixapp.homepage.model.ActionsGroup
import prilatia.net.optixapp.homepage.model.ArticlesGroup
import prilatia.net.optixapp.homepage.model.BookingItem
import prilatia.net.optixapp.homepage.model.FooterGroup
import prilatia.net.optixapp.homepage.model.Group
import prilatia.net.optixapp.homepage.model.GroupItem
import prilatia.net.optixapp.homepage.model.LoadingGroup
import prilatia.net.optixapp.homepage.model.WorkspaceItem
import prilatia.net.optixapp.homepage.model.sections.ActionsSection
import prilatia.net.optixapp.homepage.model.sections.ArticlesSection
import prilatia.net.optixapp.homepage.model.sections.AvailabilitySection
import prilatia.net.optixapp.homepage.model.sections.BookingSection
import prilatia.net.optixapp.homepage.model.sections.CanvasSection
import prilatia.net.optixapp.homepage.model.sections.ListSection
import prilatia.net.optixapp.homepage.model.sections.ProductsSection
import prilatia.net.optixapp.homepage.ui.adapters.ActionGroupItemAdapterDelegate
import prilatia.net.optixapp.homepage.ui.adapters.ArticleGroupItemAdapterDelegate
import prilatia.net.optixapp.homepage.ui.adapters.FooterGroupItemAdapterDelegate
import prilatia.net.optixapp.homepage.ui.adapters.LoadingGroupItemAdapterDelegate
import prilatia.net.optixapp.homepage.ui.adapters.action.ActionItemUIModel
import prilatia.net.optixapp.homepage.ui.adapters.action.ActionSectionAdapterDelegate
import prilatia.net.optixapp.homepage.ui.adapters.articles.HomepageCardItemUIModel
import prilatia.net.optixapp.homepage.ui.adapters.articles.HomepageCardProductItemUIModel
import prilatia.net.optixapp.homepage.ui.adapters.articles.HomepageCardsSectionAdapterDelegate
import prilatia.net.optixapp.homepage.ui.adapters.articles.HomepageListItemUIModel
import prilatia.net.optixapp.homepage.ui.adapters.articles.HomepageListSectionAdapterDelegate
import prilatia.net.optixapp.homepage.ui.adapters.availability.AvailabilitySectionAdapterDelegate
import prilatia.net.optixapp.homepage.ui.adapters.booking.BookingGroupItemAdapterDelegate
import prilatia.net.optixapp.homepage.ui.adapters.canvas.CanvasSectionAdapterDelegate
import prilatia.net.optixapp.products.ProductsRepository
import prilatia.net.optixapp.products.ui.ProductsCollectionActivity
import prilatia.net.optixapp.type.ProductType
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.user.model.CheckIn
import prilatia.net.optixapp.utilities.ApiErrorDialogButton
import prilatia.net.optixapp.utilities.ApiErrorDialogUtil
import prilatia.net.optixapp.utilities.Dialogs
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.PersistenceUtil
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.venue.VenueRepository
import prilatia.net.optixapp.venue.venueLocation.VenueLocation

/**
 * The Home tab: the venue's home page sections (actions with the check-in toggle, bookings,
 * availability, articles, products, canvases) in one scrolling list.
 */
class HomepageFragment : MainNavigationFragment(), HomepageLifecycle.View {

    /**
     * Filled by the inject call in onCreate; reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var locationRepo: LocationRepository
    @Inject lateinit var bookingRepo: BookingsRepository
    @Inject lateinit var venueRepo: VenueRepository
    @Inject lateinit var userRepo: UserRepository
    @Inject lateinit var canvasMemoryCache: CanvasMemoryCache
    @Inject lateinit var authManager: AuthManager
    @Inject lateinit var productsRepository: ProductsRepository

    /**
     * Rebuilt in each onCreateView, so the button listeners and onStart always use the view model
     * of the current view.
     */
    private lateinit var viewModel: HomepageViewModel
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var groupRecyclerView: GroupRecyclerView
    /**
     * The last groups shown. showCheckInStatus patches the check-in items inside these objects and
     * redraws them without a reload.
     */
    private var groups: List<Group> = emptyList()

    override fun getNavigationId(): Int = R.id.navigation_icon_0

    override fun getPageTitleResId(): Int = R.string.main_navigation_item_home_title

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first: onCreateView builds the view model from the injected
        // repositories.
        PrilatiaApplication.appComponent(requireActivity()).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Fires on every view creation, including when the view is created again after being
        // destroyed.
        AmplitudeAnalytics.trackEvent(requireContext(), "Home Screen")
        val view = inflater.inflate(R.layout.fragment_homepage, container, false)
        swipeRefreshLayout = view.findViewById(R.id.refreshLayout)
        // A pull refresh reloads with forceLoading false. The spinner is stopped by
        // showHomepageGroups, showError or showFullScreenRefresh(false).
        swipeRefreshLayout.setOnRefreshListener { refreshContent(false) }
        groupRecyclerView = view.findViewById(R.id.groupRecyclerView)
        groupRecyclerView.registerGroupItemDelegateFactory(HomepageDelegateFactory())
        (activity as? HomeActivity)?.bottomSheetDelegate?.setSheetOffsetForScrollableElement(groupRecyclerView)
        view.findViewById<View>(R.id.locationInfoButton).setOnClickListener { viewModel.showSelectedVenueLocation() }
        view.findViewById<View>(R.id.directionsButton).setOnClickListener { viewModel.showLocationDirection() }
        view.findViewById<View>(R.id.messageHostButton).setOnClickListener { viewModel.messageHost() }

        // Groups the home screen kept from the last visit are shown at once, and the loading
        // skeleton is skipped for them.
        val cached = (activity as? HomeActivity)?.getHomePageFragmentCache().orEmpty()
        viewModel = HomepageViewModel(venueRepo, bookingRepo, userRepo, productsRepository,
                requireContext(), cached.isNotEmpty())
        // Cached groups are drawn here, before onStart attaches the view model, so the list has
        // content from the start.
        if (cached.isNotEmpty()) showHomepageGroups(cached)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val scrollState = arguments?.getParcelable<Parcelable>("scroll_y")
        // Posted to the view's queue so the layout manager restores after the current view setup
        // has finished.
        groupRecyclerView.post { groupRecyclerView.layoutManager?.onRestoreInstanceState(scrollState) }
    }

    override fun onStart() {
        super.onStart()
        // Attaching here and detaching in onStop limit the view model's use of this view to the
        // started state.
        viewModel.onViewAttached(this)
    }

    override fun onStop() {
        super.onStop()
        viewModel.onViewDetached()
    }

    /**
     * The layout manager's saved state, the same kind of Parcelable that instance() accepts for
     * scroll_y; null when no layout manager is set.
     */
    override fun getCurrentScrollState(): Parcelable? = groupRecyclerView.layoutManager?.onSaveInstanceState()

    override fun refreshContent(forceLoading: Boolean) {
        viewModel.getHomepageGroups(forceLoading)
    }

    override fun showHomepageGroups(groups: List<Group>) {
        // Any arrival of groups ends a pull refresh and replaces the stored list that
        // showCheckInStatus patches.
        swipeRefreshLayout.isRefreshing = false
        this.groups = groups
        groupRecyclerView.setGroups(groups)
    }

    override fun showFullScreenRefresh(refreshing: Boolean) {
        // Only the end of a refresh touches the swipe spinner; a start just shows the full-screen
        // indicator.
        if (!refreshing) swipeRefreshLayout.isRefreshing = false
        showFullScreenRefreshImmediate(refreshing)
    }

    override fun showError(throwable: Throwable) {
        swipeRefreshLayout.isRefreshing = false
        activity?.let { ApiErrorDialogUtil.showSimpleFromException(it, throwable) }
    }

    override fun showCheckInError(throwable: Throwable) {
        val activity = activity ?: return
        val okButton = ApiErrorDialogButton(getString(R.string.apiError_OK), HomepageFragmentShowCheckInErrorOkActionClosure1x1)
        ApiErrorDialogUtil(activity, 999, getString(R.string.homepage_check_in_error_title), throwable.message, null, okButton, null)
    }

    /**
     * The check-in needs a confirmation: the validation message (a cost or allowance notice) is
     * shown, and checking in goes on with the account the validation names (plan version 1 names
     * none: its check-in takes no account).
     */
    override fun showCheckInValidation(checkIn: CheckIn) {
        val context = context ?: return
        val creator = Dialogs.DialogCreator(context)
        // A null title falls back to the generic check-in title, and a null message to the
        // validation's errorMessage.
        creator.alert(checkIn.title ?: getString(R.string.homepage_check_in_title), checkIn.message ?: checkIn.errorMessage)
        val accountId = checkIn.paymentAccountId
        // Example: with account "A1", Confirm proceeds with "A1". With no account and plan version
        // "1", Confirm proceeds with "". With no account under any other plan version, only OK is
        // offered and the check-in goes no further.
        if (accountId != null || FeaturesVersion.with(context).getFeatureVersion(FeaturesVersion.PLAN_VERSION) == "1") {
            creator.withPositive(getString(R.string.homepage_check_in_confirm)) { _, _ -> viewModel.proceedCheckIn(accountId ?: "") }
            creator.withNegative(getString(R.string.homepage_cancel), HomepageFragmentShowCheckInValidationClosure)
        } else {
            creator.withPositive(getString(R.string.apiError_OK), HomepageFragmentShowCheckInValidationClosure)
        }
        creator.show()
    }

    override fun showCheckInStatus(checkIn: CheckIn, animateChange: Boolean) {
        // The CheckIn is written into every check-in action of every actions section. The same
        // groups are then set again so the delegates redraw them.
        groups.filterIsInstance<ActionsSection>().forEach { section ->
            section.items.filterIsInstance<ActionItemUIModel.CheckIn>().forEach { it.checkIn = checkIn }
        }
        groupRecyclerView.setGroups(groups)
        if (animateChange) {
            // Without a context the list is still updated; only the dialog is skipped.
            val context = context ?: return
            // The server's message and title are used when present; otherwise the text follows the
            // new checkedIn state.
            val message = checkIn.message ?: getString(
                    if (checkIn.checkedIn) R.string.homepage_checked_in_message else R.string.homepage_checked_out_message)
            Dialogs.DialogCreator(context)
                    .alert(checkIn.title ?: getString(
                            if (checkIn.checkedIn) R.string.homepage_check_in_title else R.string.homepage_check_out_title), message)
                    .withPositive(getString(R.string.apiError_OK), null)
                    .show()
        }
    }

    override fun openBookingScheduler(specId: Int) {
        OptixNavUtils.Bookings.openScheduler(requireContext(), specId)
    }

    override fun openSpacesListing(specId: Int, resourceTypeIds: ArrayList<String>) {
        OptixNavUtils.Bookings.openResourceTypeList(requireContext(), specId, "")
    }

    override fun openResourceList(specId: Int, resourceTypeId: Int, title: String) {
        OptixNavUtils.Bookings.planBooking(requireContext(), specId, resourceTypeId, title)
    }

    override fun openProductCollection(collectionId: String, collectionType: ProductType, name: String,
                                       description: String?, imageUrl: String?) {
        // A missing description is passed on as an empty string.
        startActivity(ProductsCollectionActivity.getStartingIntent(requireContext(), collectionId,
                collectionType, name, description ?: "", imageUrl))
    }

    override fun openProductsHome() {
        OptixNavUtils.Products.openProductsHome(requireContext(), ProductType.REGULAR)
    }

    override fun openVenueProfile(venueLocation: VenueLocation) {
        OptixNavUtils.Venue.showVenueLocationProfile(requireContext(), venueLocation.locationId)
    }

    /**
     * Checking out asks first; checking in goes straight to the validation.
     */
    private fun toggleCheckIn(item: ActionItemUIModel.CheckIn) {
        // Without plans or accesses, neither check-in nor check-out is attempted.
        if (!viewModel.getUserHasPlansOrAccesses()) {
            showHasNoPlanError(R.string.homepage_no_plan_check_in_message, HomepageFragmentShowHasNoPlanForResourcesErrorClosure)
            return
        }
        if (item.isCheckedIn()) {
            Dialogs.DialogCreator(requireContext())
                    .alert(getString(R.string.homepage_check_out_title), getString(R.string.homepage_check_out_message))
                    .withPositive(getString(R.string.homepage_check_out_confirm)) { _, _ -> viewModel.toggleCheckIn() }
                    .withNegative(getString(R.string.homepage_cancel), HomepageFragmentToggleCheckInClosure2)
                    .show()
        } else viewModel.toggleCheckIn()
    }

    private fun showHasNoPlanError(messageResId: Int, okAction: android.content.DialogInterface.OnClickListener) {
        Dialogs.DialogCreator(requireContext())
                .alert(getString(R.string.homepage_no_plan_title), getString(messageResId))
                .withPositive(getString(R.string.apiError_OK), okAction)
                .show()
    }

    private fun onActionClicked(item: ActionItemUIModel) {
        // A plain action without a link target, and the Blank placeholder, do nothing when tapped.
        when (item) {
            is ActionItemUIModel.CheckIn -> toggleCheckIn(item)
            is ActionItemUIModel.CanvasAction -> CanvasWebViewActivity.start(requireContext(), item.canvas, null)
            is ActionItemUIModel.Action -> openLink(item.linkTarget ?: return)
            ActionItemUIModel.Blank -> Unit
        }
    }

    /**
     * Links of the home page: resource lists book, the products link opens the shop, canvas links
     * open their canvas and the rest go through the shared deep links.
     */
    private fun openLink(linkTarget: String) {
        // Branches are tried in order, so a link holding both list_resource and client_id= is
        // treated as a resource link. Resource and products links also need plans or accesses,
        // otherwise the matching no-plan message is shown. A link starting with products opens the
        // products home, one containing client_id= opens as a canvas, and anything else goes to
        // openSharedDeepLinks.
        when {
            linkTarget.contains("list_resource") ->
                if (viewModel.getUserHasPlansOrAccesses()) viewModel.bookResource(linkTarget)
                else showHasNoPlanError(R.string.homepage_no_plan_resources_message, HomepageFragmentShowHasNoPlanForResourcesErrorClosure)
            linkTarget.startsWith("products") ->
                if (viewModel.getUserHasPlansOrAccesses()) viewModel.openProductsHome()
                else showHasNoPlanError(R.string.homepage_no_plan_products_message, HomepageFragmentShowHasNoPlanForProductsErrorClosure)
            linkTarget.contains("client_id=") -> viewModel.openCanvasLink(linkTarget)
            else -> openSharedDeepLinks(linkTarget)
        }
    }

    /**
     * Registered on the list in onCreateView. As an inner class it calls the fragment's viewModel,
     * openLink and openProductCollection directly.
     */
    private inner class HomepageDelegateFactory : GroupItemRecyclerView.DelegateFactory {

        /**
         * Used by the ActionsGroup and ArticlesGroup delegates. Only booking and workspace items
         * react to a tap; other item types are ignored.
         */
        override var itemClickListener: GroupItemRecyclerView.GroupItemClickListener =
                object : GroupItemRecyclerView.GroupItemClickListener {
                    override fun onGroupItemClicked(item: GroupItem) {
                        when (item) {
                            is BookingItem -> OptixNavUtils.Bookings.showBooking(requireActivity(), item.booking, false)
                            is WorkspaceItem -> viewModel.prepareBookingScheduler(item)
                        }
                    }

                    override fun onGroupDeepLinkClicked(linkUrl: String?, title: String?) {
                        // A null or empty link is ignored.
                        if (!linkUrl.isNullOrEmpty()) openLink(linkUrl)
                    }
                }

        /**
         * One listener serves both articles and products sections. Product cards open their
         * collection screen, and other cards follow their link when they have one.
         */
        private val cardClickListener = object : GroupItemRecyclerView.OnGroupItemClickListener<HomepageCardItemUIModel> {
            override fun onItemClicked(item: HomepageCardItemUIModel) {
                if (item is HomepageCardProductItemUIModel)
                    openProductCollection(item.productCollectionId, item.productCollectionType, item.title, item.description, item.image)
                else item.linkTarget?.let { openLink(it) }
            }
        }

        /**
         * Builds a new delegate for the given group on each call; any group type not listed gets
         * null.
         */
        override fun createAdapterDelegate(context: Context, group: Group): GroupItemRecyclerView.GroupAdapterDelegate? =
                when (group) {
                    is ActionsSection -> ActionSectionAdapterDelegate(group.items,
                            object : GroupItemRecyclerView.OnGroupItemClickListener<ActionItemUIModel> {
                                override fun onItemClicked(item: ActionItemUIModel) = onActionClicked(item)
                            })
                    is ArticlesSection -> HomepageCardsSectionAdapterDelegate(group.items, cardClickListener)
                    is ProductsSection -> HomepageCardsSectionAdapterDelegate(group.items, cardClickListener)
                    is ListSection -> HomepageListSectionAdapterDelegate(group.items, context,
                            object : GroupItemRecyclerView.OnGroupItemClickListener<HomepageListItemUIModel> {
                                override fun onItemClicked(item: HomepageListItemUIModel) {
                                    item.linkTarget?.let { openLink(it) }
                                }
                            })
                    is AvailabilitySection -> AvailabilitySectionAdapterDelegate(group.items,
                            object : GroupItemRecyclerView.OnGroupItemClickListener<WorkspaceItem> {
                                override fun onItemClicked(item: WorkspaceItem) = viewModel.prepareBookingScheduler(item)
                            })
                    is BookingSection -> BookingGroupItemAdapterDelegate(requireActivity(), group.items,
                            object : GroupItemRecyclerView.OnGroupItemClickListener<BookingItem> {
                                override fun onItemClicked(item: BookingItem) =
                                        OptixNavUtils.Bookings.showBooking(requireActivity(), item.booking, false)
                            })
                    is CanvasSection -> CanvasSectionAdapterDelegate(group, group.items, canvasMemoryCache,
                            PersistenceUtil.getSelectedVenueLocationId(context))
                    is ActionsGroup -> ActionGroupItemAdapterDelegate(context, group.items, itemClickListener)
                    is ArticlesGroup -> ArticleGroupItemAdapterDelegate(context, group.items, itemClickListener)
                    is LoadingGroup -> LoadingGroupItemAdapterDelegate(group.items)
                    is FooterGroup -> FooterGroupItemAdapterDelegate()
                    else -> null
                }
    }

    companion object {
        @JvmStatic
        fun instance(scrollState: Parcelable?): HomepageFragment {
            val args = Bundle()
            args.putParcelable("scroll_y", scrollState)
            val fragment = HomepageFragment()
            fragment.arguments = args
            return fragment
        }
    }
}

/*
 * Serves HomeActivity through the HomeActivityLifecycle contract. The screen attaches this model
 * on resume and detaches it on pause, and every result goes to the view only while one is
 * attached. All subscriptions go into one CompositeDisposable, which detaching clears, so loads
 * still running are dropped along with the view. Each attach restarts the bus listener, the update
 * check, the unread count and the onboarding check, while location and canvas loads run when the
 * screen asks for them. Each location load leads into the wrong-location check, and an API
 * rejection of the member from the update check or the location load turns into a logout.
 */
package prilatia.net.optixapp.activities

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction

import prilatia.net.optixapp.FeaturesVersion
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.connect.data.ConnectRepository
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.feed.FeedRepository
import prilatia.net.optixapp.feed.model.FeedItem
import prilatia.net.optixapp.geolocation.LocationRepository
import prilatia.net.optixapp.homepage.model.Group
import prilatia.net.optixapp.onboarding.OnBoardingRequestManager
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.payments.PaymentRepository
import prilatia.net.optixapp.plans.PlansRepository
import prilatia.net.optixapp.products.ProductsRepository
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.Events
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.PersistenceUtil
import prilatia.net.optixapp.utilities.rx.RxBus
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.VenueRepository
import prilatia.net.optixapp.venue.venueLocation.VenueLocation
import prilatia.net.optixapp.venue.venueLocation.VenueLocationChangedEvent

/**
 * The home screen's view model: venue locations and the selected one, the tab-bar canvas, the
 * unread-messages badge, the server's update / wrong-location / onboarding prompts, and the tab
 * contents kept between visits.
 */
class HomeActivityViewModel(private val app: PrilatiaApplication,
                            private val venueRepository: VenueRepository,
                            private val userRepository: UserRepository,
                            private val connectRepository: ConnectRepository,
                            private val feedRepository: FeedRepository,
                            private val locationRepository: LocationRepository,
                            private val paymentRepository: PaymentRepository,
                            private val plansRepository: PlansRepository,
                            private val productsRepository: ProductsRepository) : HomeActivityLifecycle.ViewModel {

    private var view: HomeActivityLifecycle.View? = null
    /**
     * clear() disposes the current subscriptions but keeps the container usable, which the next
     * attach needs to add new ones.
     */
    private val disposable = CompositeDisposable()

    /**
     * Last lists loaded by saveFragmentCache; empty until then.
     */
    private var homePageFragmentCache: List<Group> = emptyList()
    private var connectFragmentCache: List<Group> = emptyList()
    private var feedFragmentCache: List<FeedItem> = emptyList()

    override fun onViewAttached(callback: Lifecycle.View) {
        // Only a HomeActivityLifecycle.View can be attached; any other view fails the cast.
        view = callback as HomeActivityLifecycle.View
        subscribeOnDataChanges()
        healthCheck()
        refreshUnreadMessages()
        checkActiveOnBoarding()
    }

    override fun onViewDetached() {
        disposable.clear()
        view = null
    }

    private fun subscribeOnDataChanges() {
        // Read on the main thread because every branch touches the view.
        disposable.add(RxBus.instance().observe()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Location changes reload the locations without forcing, chat messages count
                    // the unread ones again, payment and plan notifications badge the Menu tab;
                    // other events are ignored.
                    when (it) {
                        is VenueLocationChangedEvent -> getVenueLocations(false)
                        is Events.ChatMessage -> refreshUnreadMessages()
                        is Events.UnverifiedPaymentNotification, is Events.PlanNotification -> view?.setBottomNavigationNotification()
                    }
                })
    }

    /**
     * An app version the server no longer serves, or a page the server wants shown, prompts the
     * update screen.
     */
    private fun healthCheck() {
        disposable.add(userRepository.userNotification()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ notification ->
                    if (!notification.isUpToDate || notification.alertWebview != null)
                        // Either condition is enough: an up-to-date app with an alertWebview still
                        // shows that page.
                        view?.showUpdateRequired(notification.alertWebview)
                }, { handleError(it) }))
    }

    private fun refreshUnreadMessages() {
        // Errors are ignored, so the badge keeps its last state.
        disposable.add(connectRepository.refreshUnreadMessageCount()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ count -> view?.showUnreadMessages(count > 0) }, { }))
    }

    /**
     * Onboarding requirements the venue added after the member finished onboarding (checked in
     * the background by ActiveOnBoardingCheckService) open the onboarding overview.
     */
    private fun checkActiveOnBoarding() {
        // Once the flag is set below, later attaches skip the whole check.
        if (PersistenceUtil.isActiveOnBoardingDone(app)) return
        val manager = OnBoardingRequestManager(app, venueRepository, userRepository, paymentRepository, plansRepository, productsRepository)
        val assets: Flowable<OnBoardingAssets> =
                if (FeaturesVersion.with(app).getFeatureVersion("features_version.plan_version") != "1")
                    manager.getActiveOnBoardingAssetsV2(true)
                else manager.getActiveOnBoardingAssets(true)
        disposable.add(assets.withDefaultThreading()
                .subscribe({
                    // With nothing left to show, the flag is stored; a failed load stores nothing,
                    // so the next attach tries again.
                    if (OnBoardingAssets.checkAllRequirements(app, it, true)) view?.showOnBoardingOverview(it)
                    else PersistenceUtil.setActiveOnBoardingDone(app, true)
                }, { }))
    }

    override fun getVenueLocations(refresh: Boolean?) {
        // A null refresh counts as false.
        disposable.add(venueRepository.getLocations(refresh == true)
                .withDefaultThreading()
                .subscribe({ locations ->
                    val chosen = VenueLocation.getSelectedVenueLocation(app)
                    view?.showVenueLocations(locations, chosen)
                    // Runs after each location load, with the list just shown.
                    checkWrongLocation(locations, chosen)
                }, { handleError(it) }))
    }

    /**
     * When the server places the member at another location of the venue than the chosen one,
     * the view offers to switch; a dismissed offer is not repeated for 12 hours.
     */
    private fun checkWrongLocation(locations: List<VenueLocation>, chosen: VenueLocation?) {
        // The check ends early when no location is chosen or a new check is not due yet.
        if (chosen == null || !PersistenceUtil.shouldCheckWrongLocationRequirement(app)) return
        disposable.add(locationRepository.presence(true)
                .firstElement()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ presence ->
                    val here = locations.firstOrNull { it.locationId == presence.location?.id }
                    if (here != null && here.locationId != chosen.locationId)
                        view?.showWrongLocationBottomSheet(here)
                }, { }))
    }

    override fun getTabCanvas() {
        disposable.add(venueRepository.getCanvasList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ canvases ->
                    view?.refreshTabItems(canvases.firstOrNull { it.type() == "MOBILE_TAB_BAR_ITEM" })
                }, { view?.refreshTabItems(null) }))
    }

    override fun selectVenueLocation(venueId: Int, venueLocationId: Int) {
        // A location of another venue of the network makes that venue the current one.
        if (venueId != VenueLocation.LOCATION_UNKNOWN && venueId != venueRepository.venueId)
            // Example: venue 5 while the current venue is 2 makes 5 current; LOCATION_UNKNOWN or 2
            // leaves it unchanged.
            venueRepository.venueId = venueId
        venueRepository.selectVenueLocation(venueLocationId)
    }

    override fun getSelectedVenueLocationId(): Int = PersistenceUtil.getSelectedVenueLocationId(app)

    override fun saveFragmentCache() {
        // Read once, so connect and feed load for the same location; the homepage repository works
        // from the selected location itself.
        val locationId = getSelectedVenueLocationId()
        disposable.add(venueRepository.getCachedHomepageForSelectedVenueLocation()
                .subscribe({ homePageFragmentCache = it }, HomeActivityViewModelSaveHomePageFragmentCacheClosure2))
        disposable.add(connectRepository.getCachedConnectContent(locationId)
                .subscribe({ connectFragmentCache = it }, { }))
        disposable.add(feedRepository.getCachedFeeds(locationId)
                .subscribe({ feedFragmentCache = it }, HomeActivityViewModelSaveFeedFragmentCacheClosure3))
    }

    override fun getConnectFragmentCache(): List<Group> = connectFragmentCache

    override fun getHomePageFragmentCache(): List<Group> = homePageFragmentCache

    override fun getFeedFragmentCache(): List<FeedItem> = feedFragmentCache

    override fun clearFeedCache() {
        // The kept list empties at once, so getFeedFragmentCache returns nothing until the next
        // saveFragmentCache.
        feedFragmentCache = emptyList()
        feedRepository.clearFeedCache()
    }

    /**
     * A member the venue no longer accepts (401/403) is sent out; other errors are shown.
     */
    private fun handleError(throwable: Throwable) {
        // Without an attached view the error is dropped.
        if (throwable is ApiRequestException && (throwable.code == 401 || throwable.code == 403))
            view?.invalidMember()
        else view?.showError(throwable)
    }
}

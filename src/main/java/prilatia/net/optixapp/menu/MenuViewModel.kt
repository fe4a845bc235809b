/*
 * Backs the navigation menu by keeping extension links and more-screen canvases in companion lists
 * tied to one venue id. It refreshes these lists from the venue repository and pushes badge counts
 * and avatar updates to the attached view. onViewAttached stores the view and starts the event-bus
 * subscription, and onViewDetached releases the subscriptions and drops the view. The cached lists
 * outlive any one instance and are emptied when a new instance sees a different venue id.
 */
package prilatia.net.optixapp.menu

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import prilatia.net.optixapp.CanvasInfoQuery
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.bookings.BookingsRepository
import prilatia.net.optixapp.connect.data.ConnectRepository
import prilatia.net.optixapp.dataModels.ExtensionLink
import prilatia.net.optixapp.dataModels.Member
import prilatia.net.optixapp.dataModels.Venue
import prilatia.net.optixapp.onboarding.OnBoardingRequestManager
import prilatia.net.optixapp.payments.PaymentRepository
import prilatia.net.optixapp.plans.PlansRepository
import prilatia.net.optixapp.products.ProductsRepository
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.Events
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.PersistenceUtil
import prilatia.net.optixapp.utilities.rx.RxBus
import prilatia.net.optixapp.utilities.rx.RxUtils
import prilatia.net.optixapp.utilities.rx.observeOnMain
import prilatia.net.optixapp.venue.VenueRepository

class MenuViewModel(
        private val app: PrilatiaApplication,
        private val connectRepository: ConnectRepository,
        private val bookingRepository: BookingsRepository,
        private val userRepository: UserRepository,
        private val venueRepository: VenueRepository,
        private val paymentRepository: PaymentRepository,
        private val plansRepository: PlansRepository,
        private val productsRepository: ProductsRepository) : MenuLifecycle.ViewModel {

    /**
     * The companion is shared by all instances, so a recreated view model reuses lists already
     * fetched for the same venue.
     */
    companion object {
        private var extensionLinks: ArrayList<ExtensionLink>? = null
        private var moreCanvasList: ArrayList<CanvasInfoQuery.AppCanvase>? = null
        // venue the cached lists belong to
        private var venueId: Int = 0

        /**
         * Hidden members are skipped, which leaves the list as it was. After
         * getExtensionsFromServer that list is null, so getExtensions yields an empty list.
         */
        fun addToExtensionLinks(venue: Venue) {
            if(APIAuthService.getMemberStatus(PrilatiaApplication.getAppContext()) == Member.MemberStatus.HIDDEN_MEMBER)
                return
            if (extensionLinks == null) extensionLinks = ArrayList()
            extensionLinks?.clear()
            extensionLinks?.addAll(venue.extensionLinks)
        }
        fun addToMoreCanvasList(canvasList: List<CanvasInfoQuery.AppCanvase>) {
            if(APIAuthService.getMemberStatus(PrilatiaApplication.getAppContext()) == Member.MemberStatus.HIDDEN_MEMBER)
                return
            if (moreCanvasList == null) moreCanvasList = ArrayList()
            moreCanvasList?.clear()
            for(canvase in canvasList) {
                // Only MOBILE_MORE_SCREEN canvases are kept, so from three canvases with one of
                // that type the list ends with one.
                if(canvase.type() == "MOBILE_MORE_SCREEN") moreCanvasList?.add(canvase)
            }
        }
    }

    private val disposable = CompositeDisposable()

    private var view: MenuLifecycle.View? = null

    private val onBoardingRequestManager = OnBoardingRequestManager(app, venueRepository, userRepository, paymentRepository, plansRepository, productsRepository)


    init {
        // The lists are reset when they do not exist yet or the repository has switched venues, so
        // the previous venue's links are not shown.
        if (extensionLinks == null || venueRepository.venueId != venueId)
            extensionLinks = ArrayList()

        if (moreCanvasList == null || venueRepository.venueId != venueId)
           moreCanvasList = ArrayList()

        // The venue id is recorded so the next instance can tell whether the cached lists still
        // apply.
        venueId = venueRepository.venueId
    }

    override fun onViewAttached(callback: Lifecycle.View) {
        // The cast throws unless the view implements MenuLifecycle.View. Badges are drawn from
        // stored values right away, before any bus event arrives.
        view = callback as MenuLifecycle.View
        loadWarningBadges()
        subscribeOnDataChanges()
    }

    override fun onViewDetached() {
        RxUtils.clear(disposable)
        // With the view nulled, later callbacks that use view?. do nothing.
        view = null
    }

    override fun getExtensionsFromServer() {
        // The links are nulled first, so getExtensions returns an empty list until the venue
        // arrives.
        extensionLinks = null
        // The chain fetches the venue, stores its links, then fetches the canvas list. On the main
        // thread it stores the canvases, rebuilds the menu and refreshes badges. On error only the
        // badges are refreshed and the menu is not rebuilt.
        disposable.add(venueRepository.getVenue(false)
                .flatMap {
                    addToExtensionLinks(it)
                    venueRepository.getCanvasList().toFlowable() }
                .observeOnMain().subscribe({
                    addToMoreCanvasList(it)
                    view?.buildNavigationMenu()
                    loadWarningBadges() }, {
                    loadWarningBadges()}))
    }

    override fun getExtensions(): List<ExtensionLink> {
        // A null list, as during a refresh, becomes an empty list.
        return extensionLinks ?: ArrayList()
    }

    override fun getMoreCanvasList(): List<CanvasInfoQuery.AppCanvase> {
        return moreCanvasList ?: ArrayList()
    }

    private fun loadWarningBadges(){
        // Both values come from persisted storage, not from a server call.
        val unreadPlans =  PersistenceUtil.getUnreadPlansCount(app)
        val unverifiedPayments = PersistenceUtil.getUnverifiedPaymentMethod(app)
        view?.updateWarningBadgesCount(unreadPlans, unverifiedPayments)
    }

    private fun subscribeOnDataChanges() {
        // Chat, plan and payment events re-read the stored badge values, an image upload refreshes
        // the avatar, and other events are ignored.
        disposable.add(RxBus.instance().observe().observeOn(AndroidSchedulers.mainThread()).subscribe { `object` ->
            if (`object` is Events.ChatMessage) {
                loadWarningBadges()
            } else if (`object` is Events.PlanNotification) {
                loadWarningBadges()
            } else if (`object` is Events.UnverifiedPaymentNotification) {
                loadWarningBadges()
            } else if (`object` is Events.ImageUploadedEvent) {
                view?.showProfileAvatar()
            }
        })
    }

    override fun showBranding(): Boolean{
        return true
    }

}

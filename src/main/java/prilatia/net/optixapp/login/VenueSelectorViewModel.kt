/*
 * Drives a venue-picking screen in the login flow. It reads coordinates from the launching Intent,
 * loads venues through VenueRepository as Rx streams and passes results or errors to the attached
 * view. Every subscription goes into one CompositeDisposable that is cleared on detach, and every
 * callback goes through the nullable view, so results that arrive after detach are dropped.
 * openNextActivity stores the fetched user status in loginUserStatus, and getOnBoardingExtraAssets
 * and activateMember later read its member id, so they rely on that call having run first.
 */
package prilatia.net.optixapp.login

import android.content.Intent
import android.widget.Toast
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import prilatia.net.optixapp.FeaturesVersion
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.Specialities
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.dataModels.Member
import prilatia.net.optixapp.dataModels.SocialLoginUserInfo
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.login.model.LoginUserStatus
import prilatia.net.optixapp.login.model.VenueListItem
import prilatia.net.optixapp.onboarding.OnBoardingRequestManager
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.payments.PaymentRepository
import prilatia.net.optixapp.plans.PlansRepository
import prilatia.net.optixapp.products.ProductsRepository
import prilatia.net.optixapp.user.AuthManager
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.VenueRepository
import prilatia.net.optixapp.venue.venueLocation.VenueNetwork
import java.util.concurrent.atomic.AtomicReference

class VenueSelectorViewModel(private val app: PrilatiaApplication,
                             private val venueRepository: VenueRepository,
                             private val userRepository: UserRepository,
                             private val paymentRepository: PaymentRepository,
                             private val plansRepository: PlansRepository,
                             private val productsRepository: ProductsRepository,
                             private val authManager: AuthManager) : VenueSelectorLifecycle.ViewModel {

    /**
     * Set by onViewAttached and nulled by onViewDetached, and only ever called through safe calls.
     */
    internal var view: VenueSelectorLifecycle.View? = null

    /**
     * Cleared rather than disposed on detach, so it can still take new subscriptions after the
     * view attaches again.
     */
    private val disposable = CompositeDisposable()
    /**
     * Read once from the cached address when the view model is built, and used by the venue list
     * and user lookups below.
     */
    internal var email = APIAuthService.getCachedEmailAddress(app) ?: ""

    private val onBoardingRepository: OnBoardingRequestManager

    /**
     * -1.0 means no coordinate; searchVenues refuses to search while either coordinate is still
     * -1.0.
     */
    internal var longitude: Double = -1.0

    internal var latitude: Double = -1.0

    /**
     * True only while openNextActivity's chain runs; both its success and error handlers reset it.
     */
    internal var loadingFullVenue: Boolean = false

    private var socialUserInfo: SocialLoginUserInfo? = null

    /**
     * Replaced in openNextActivity by the status that getUserStatusByEmail returns; activateMember
     * reads its member id.
     */
    var loginUserStatus = LoginUserStatus()

    init {
        this.onBoardingRepository = OnBoardingRequestManager(app, venueRepository, userRepository, paymentRepository, plansRepository, productsRepository)
    }

    override fun onViewAttached(callback: Lifecycle.View) {
        // The cast throws ClassCastException if the attached view is not a
        // VenueSelectorLifecycle.View.
        view = callback as VenueSelectorLifecycle.View
    }

    override fun onViewDetached() {
        disposable.clear()
        view = null
    }

    override fun initState(intent: Intent?) {
        // A missing Intent or extra leaves -1.0, which searchVenues treats as having no location.
        longitude = intent?.getDoubleExtra("longitude", -1.0) ?: -1.0
        latitude = intent?.getDoubleExtra("latitude", -1.0) ?: -1.0
    }

    override fun isLoadingFullVenue() = loadingFullVenue

    override fun searchVenues() {
        // Holds the user's own venues from the first request so that the later filter stage can
        // read them from inside the stream.
        val userVenueListItem = AtomicReference<List<VenueListItem>?>(ArrayList())

        // For example, latitude 51.5 with longitude still -1.0 skips the request and shows a toast
        // instead.
        if (longitude != -1.0 && latitude != -1.0) {
            disposable.add(venueRepository.getUserVenueList(email)
                    .flatMap {
                        userVenueListItem.set(it)

                        // The user's list is only stored; what flows on is the nearby list for the
                        // coordinates, which is flattened to single venues, filtered and collected
                        // back into one list.
                        venueRepository.getVenueList(longitude, latitude)
                    }
                    .flatMapIterable { it }
                    //Filter by status
                    .filter { it.status == 1 }
                    //Filter by distance < 100
                    .filter { it.locations.any { location -> location.distance < 100 } }
                    .filter(VenueSelectorViewModelSearchVenuesClosure5<VenueListItem>(userVenueListItem))
                    .toList()
                    .subscribe({ view?.showVenues(it) }, { handleErrors(it) }))
        } else {
            Toast.makeText(app, "Wrong geo coordinate given.", Toast.LENGTH_LONG).show()
        }
    }

    override fun loadVenues() {
        view?.showRefreshing(true)
        disposable.add(venueRepository.getUserVenueList(email)
                .subscribe({ view?.showVenues(it) }, { handleErrors(it) }))
    }

    /**
     * Zips the venue network with the user's venue list and shows the combined result sorted by
     * name.
     */
    override fun loadVenueNetwork(loginScreen: Boolean) {
        view?.showRefreshing(true)

        disposable.add(venueRepository.venueNetwork.toFlowable()
                .zipWith(venueRepository.getUserVenueList(email),
                        BiFunction { network: VenueNetwork, venues: List<VenueListItem> ->
                            val list = ArrayList<VenueListItem>()
                            // Builds one item for each network entry whose venues are not null;
                            // the loop variable shadows the lambda's network parameter.
                            for (network in network.venueInfos) {
                                network.venues?.let { venue -> list.add(VenueListItem(venue, network.locations)) }
                            }
                            var list1 = ArrayList<VenueListItem>()

                            // Keeps the network items whose venueId appears in the user's list; an
                            // id listed twice by the user adds the item twice.
                            for (listItem in list) {
                                for (venueListItem in venues) {
                                    if (venueListItem.venueId == listItem.venueId) {
                                        list1.add(listItem)
                                    }
                                }
                            }

                            // Example: the network has three venues and the user belongs to one.
                            // On the login screen only that one is shown; otherwise all three are.
                            // If the user belongs to two, all three are shown.
                            if (list1.size == 1 && loginScreen) list1 else list
                        })
                .subscribe({ view?.showVenues(it.sortedBy { it.name }) }, { handleErrors(it) }))
    }

    override fun openNextActivity(venueId: Int) {

        view?.showFullRefreshing(true, false)

        // -1 keeps whatever venueId the repository already holds.
        if (venueId != -1) {
            venueRepository.venueId = venueId
        }

        loadingFullVenue = true

        val flowable = userRepository.getUserStatusByEmail(loginUserStatus, email)
                .flatMap { loginUserStatus = it
                    venueRepository.getFullVenueInfo(true) }
                .flatMap {
                    // Only when the flow points to the create-new-user page is the user fetched by
                    // email; otherwise the stored status is passed on.
                    if (LoginFlowUtil.getNextLoginPageFlow(Specialities.with(app), loginUserStatus.userStatus, true) ==
                            LoginFlowUtil.SHOW_CREATE_NEW_USER_PAGE) {
                        userRepository.getUserByEmail(loginUserStatus, email)
                    } else {
                        Flowable.just(loginUserStatus)
                    } }

        disposable.add(flowable.withDefaultThreading()
                .subscribe({
                    loadingFullVenue = false
                    // Member id is synced into AuthManager before the view moves on.
                    overrideMemberId(it)
                    view?.showNextActivity(it) }, {
                    loadingFullVenue = false
                    handleErrors(it) }))
    }

    override fun getOnBoardingExtraAssets() {
        view?.showFullRefreshing(true, false)

        // Any version other than "1" takes the V2 request; both branches handle the result the
        // same way.
        if (FeaturesVersion.with(app).getFeatureVersion("features_version.plan_version") != "1") {
            disposable.add(onBoardingRepository.getOnBoardingAssetsV2()
                    .subscribe({ onBoardingAssets ->
                        if (OnBoardingAssets.checkAllRequirements(app, onBoardingAssets, false)) {
                            view?.showFullRefreshing(false, false)
                            view?.showOnBoardingResult(onBoardingAssets)
                        } else {
                            activateMember(onBoardingAssets)
                        }
                    }, {
                        view?.showFullRefreshing(false, false)
                        handleErrors(it)
                    }))
        } else {
            disposable.add(onBoardingRepository.getOnBoardingAssets()
                    .subscribe({ onBoardingAssets ->
                        if (OnBoardingAssets.checkAllRequirements(app, onBoardingAssets, false)) {
                            view?.showFullRefreshing(false, false)
                            view?.showOnBoardingResult(onBoardingAssets)
                        } else {
                            activateMember(onBoardingAssets)
                        }
                    }, {
                        view?.showFullRefreshing(false, false)
                        handleErrors(it)
                    }))
        }
    }

    /**
     * Subscribes the member from the last openNextActivity status with no plan arguments, then
     * shows the same onboarding result as the met-requirements path.
     */
    private fun activateMember(onBoardingAssets: OnBoardingAssets) {
        disposable.add(onBoardingRepository.subscribeToPlan(loginUserStatus.userStatus.memberId, null, null, null)
                .subscribe({
                    view?.showFullRefreshing(false, false)
                    view?.showOnBoardingResult(onBoardingAssets)
                }, {
                    view?.showFullRefreshing(false, false)
                    handleErrors(it)
                }))
    }

    override fun loginWithSocial() {
        // Without stored social info the call does nothing.
        val socialUserInfo = this.socialUserInfo ?: return

        // A successful social login continues straight into loading the onboarding assets.
        disposable.add(userRepository.loginWithSocial(socialUserInfo)
                .subscribe({ getOnBoardingExtraAssets() }, { handleErrors(it) }))
    }

    /**
     * A null status yields -1 and leaves AuthManager unchanged.
     */
    private fun overrideMemberId(loginUserStatus: LoginUserStatus?) {
        val memberId = loginUserStatus?.userStatus?.memberId ?: -1
        val memberStatus = loginUserStatus?.userStatus?.memberStatus ?: Member.MemberStatus.UNKNOWN_MEMBER

        // Overwrites only when AuthManager already holds a non-negative id; for example, a stored
        // -1 stays -1 even if the new id is 42.
        if (authManager.memberId() > -1 && memberId > -1) {
            authManager.setMemberId(memberId, memberStatus)
        }
    }

    private fun handleErrors(t: Throwable) {
        // API failures pass on the server's code, message and detail; any other error gets code
        // -999 and a fixed detail text.
        if (t is ApiRequestException) {
            view?.showError(t.code, t.errorMessage, t.detail)
        } else {
            view?.showError(-999, t.message, "Error occurred while searching for organizations")
        }
    }
}

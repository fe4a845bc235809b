/*
 * Drives the main activity's startup sequence: each step runs an Rx request and, on success,
 * either tells the attached view which screen to show or starts the next step. Attaching a view
 * starts the mobile app check, and the view then calls the later steps (venue info, health check,
 * public detail, onboarding assets) through the ViewModel interface. The health check leads either
 * to onboarding assets or to user details, depending on persisted onboarding state. All
 * subscriptions share one CompositeDisposable, which detaching clears along with the view
 * reference. Request errors go through handleErrors, which turns the throwable into an error code
 * and message for the view.
 */
package prilatia.net.optixapp.activities

import android.content.Intent

import com.apollographql.apollo.exception.ApolloHttpException

import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subscribers.ResourceSubscriber

import java.util.HashMap
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import retrofit2.HttpException

import prilatia.net.optixapp.FeaturesVersion
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.dataModels.UserDetail
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.onboarding.OnBoardingRequestManager
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.payments.PaymentRepository
import prilatia.net.optixapp.plans.PlansRepository
import prilatia.net.optixapp.products.ProductsRepository
import prilatia.net.optixapp.user.AuthManager
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.PersistenceUtil
import prilatia.net.optixapp.utilities.rx.notBefore
import prilatia.net.optixapp.utilities.rx.observeOnMain
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.VenueRepository
import prilatia.net.optixapp.venue.venueLocation.VenueLocation

/**
 * Built by injection. The optional intent is read only in init, and the payment, plans and
 * products repositories are not kept as fields: they serve only to build the onboarding request
 * manager.
 */
class MainActivityViewModel @Inject constructor(private val app: PrilatiaApplication,
                                                private val venueRepository: VenueRepository,
                                                private val userRepository: UserRepository,
                                                paymentRepository: PaymentRepository,
                                                plansRepository: PlansRepository,
                                                productsRepository: ProductsRepository,
                                                private val authManager: AuthManager,
                                                private val intent: Intent?) : MainActivityLifecycle.ViewModel {
    /**
     * Null while no view is attached; callbacks reach the view through safe calls, so a result
     * that arrives after detach does nothing.
     */
    private var view: MainActivityLifecycle.View? = null
    private val onBoardingRepository: OnBoardingRequestManager = OnBoardingRequestManager(app, venueRepository, userRepository, paymentRepository,
            plansRepository, productsRepository)

    /**
     * Holds every subscription started here. On detach, clear disposes them but leaves the
     * container usable for the next attach.
     */
    private val disposable = CompositeDisposable()

    init {
        // Apply a venue handed over by a network venue switch, then clear it so it is applied only once
        val venueId = intent?.getIntExtra("network_switching_venue_id", -1) ?:-1

        // -1 is the default for a missing extra, so any id of 0 or above is applied; an extra of
        // 42, for example, sets venueId to 42.
        if(venueId > -1){
            venueRepository.venueId = venueId
            intent?.putExtra("network_switching_venue_id", -1)
        }
    }

    override fun onViewAttached(callback: Lifecycle.View) {
        // The cast throws if the attached view does not implement MainActivityLifecycle.View. Each
        // attach restarts the flow, because the detach before it disposed any request still
        // running.
        view = callback as MainActivityLifecycle.View
        getStarted()
    }

    override fun onViewDetached() {
        disposable.clear()
        view = null
    }

    override fun getStarted() {
        // Reading venueId can throw. Any exception is treated as no selected venue, and null is
        // passed to the check.
        var venueId: Int?
        try {
            venueId = venueRepository.venueId
        } catch (e: Exception) {
            venueId = null
        }

        // The check sends the stored user, token, member and selected location ids along with the
        // venue id. Its result goes to the view, which decides what to call next.
        disposable.add(venueRepository.mobileAppCheck(
                                authManager.userId(),
                                authManager.accessToken(),
                                authManager.memberId(),
                                PersistenceUtil.getSelectedVenueLocationId(app),
                                venueId).withDefaultThreading()
                       .subscribe({mobileAppCheckInfo ->
                                view?.showMobileAppCheckInfoScreen(mobileAppCheckInfo)

                       }, { t ->
                                handleErrors(t)
                       })
        )
    }

    override fun getVenueInfo() {
        // In a container app, the venue is loaded directly only when a venue is selected, the user
        // is logged in and no venue switch is under way. Otherwise the organization picker appears
        // after a one-second timer. Other apps first ask whether the venue belongs to a network.
        if(venueRepository.isOptixContainer){
            if(venueRepository.isVenueSelected && authManager.isLoggedIn && !PersistenceUtil.isInMiddleOfSwitchingVenue(app)){
                getVenue()
            }else {
                val observable = Flowable.timer(1, TimeUnit.SECONDS)
                disposable.add(observable.observeOnMain().subscribe { view?.showOrganizationSelection() })
            }
        }else {
            getIsNetwork()
        }
    }

    /**
     * A network venue goes through getNetworkVenue, which can end at organization selection; a
     * plain venue goes to getVenue.
     */
    private fun getIsNetwork() {
        disposable.add(venueRepository.getIsNetwork().withDefaultThreading()
                .subscribe({ isNetwork -> if (isNetwork) getNetworkVenue() else getVenue() }, { t -> handleErrors(t) }))
    }

    private fun getVenue() {
        // Success only moves the view to its second step, and the venue info that is emitted is
        // not read here.
        disposable.add(venueRepository.getFullVenueInfo(true)
                .notBefore(1, TimeUnit.SECONDS).withDefaultThreading()
                .subscribe({ view?.secondStep() }, { t -> handleErrors(t) })
        )
    }

    private fun getNetworkVenue() {
        // The venue network is loaded first, and each network emission then triggers a full venue
        // info load. The network value only orders the two requests.
        val source = venueRepository.venueNetwork.toFlowable()
                .flatMap{
                    venueNetwork -> venueRepository.getFullVenueInfo(true)
                }

        disposable.add(source.notBefore(1, TimeUnit.SECONDS).withDefaultThreading()
                .subscribe({
                    // A logged-in user continues to the second step, while a guest picks an
                    // organization.
                    if(authManager.isLoggedIn)
                        view?.secondStep()
                    else
                        view?.showOrganizationSelection()
                }, { t -> handleErrors(t)}))
    }

    override fun loadUserVenueList(email: String) {
        view?.showRefreshing(true, false)
        // This chain has no threading operator, so results arrive on whatever scheduler
        // getUserVenueList delivers on.
        disposable.add(venueRepository.getUserVenueList(email).subscribe({ list ->
            view?.showUserVenueList(list, email)
        }, {
            t -> handleErrors(t)
        }))
    }

    override fun healthCheck() {
        disposable.add(userRepository.userNotification().observeOnMain()
                .subscribe({ notification ->
                    if (notification.isUpToDate) {
                        if (notification.alertWebview == null) {
                            fetchUserDetails()
                        } else
                            view?.showUpdateRequired(notification.alertWebview)

                    } else {
                        view?.showUpdateRequired(notification.alertWebview)
                    }
                }, { t -> handleErrors(t) }))
    }

    private fun fetchUserDetails() {
        // Onboarding assets are fetched until onboarding is marked done. After that, the current
        // user's public detail is loaded, and blockingFirst waits on the calling thread for the
        // first user id.
        if (!PersistenceUtil.isOnBoardingDone(app))
            getOnBoardingExtraAssets()
        else {
            getPublicDetail(userRepository.userId.blockingFirst())
        }
    }

    override fun getPublicDetail(userId: Int) {
        disposable.add(userRepository.getUserDetail(userId).observeOnMain()
                .subscribe({ detail ->
                    PersistenceUtil.setAcceptedTermsAndConditionsVersion(app, detail.termsVersion)
                    if(view !=null)
                        checkShowCase(detail)

                }, {
                    t -> handleErrors(t)
                })
        )
    }

    override fun getOnBoardingExtraAssets() {
        // Any plan_version other than "1" selects the V2 asset request, and both requests feed the
        // same subscriber.
        if(FeaturesVersion.with(app).getFeatureVersion("features_version.plan_version") != "1") {
            disposable.add(onBoardingRepository.getOnBoardingAssetsV2().subscribeWith(OnBoardingExtraSubscriber()))
        }else{
            disposable.add(onBoardingRepository.getOnBoardingAssets().subscribeWith(OnBoardingExtraSubscriber()))
        }
    }

    /**
     * Passes each emitted asset set to the view for the next activity. As a ResourceSubscriber it
     * is itself disposable, so the composite can cancel it, and completion needs no action.
     */
    private inner class OnBoardingExtraSubscriber : ResourceSubscriber<OnBoardingAssets>() {
        override fun onNext(onBoardingAssets: OnBoardingAssets) {
            view?.nextActivity(onBoardingAssets)
        }

        override fun onError(t: Throwable) {
            handleErrors(t)
        }

        override fun onComplete() { }
    }

    private fun checkShowCase(detail: UserDetail){
        view?.continueToApp(detail)
    }

    private fun handleErrors(t: Throwable) {
        // An ApiRequestException supplies its own code, message, detail and extras. Apollo and
        // Retrofit HTTP failures use their status code and message with a fixed detail text, so a
        // Retrofit 404 shows code 404. Anything else uses code 999 with the throwable's message.
        when (t) {
            is ApiRequestException -> view?.showError(t.code, t.errorMessage, t.detail, t.extraInfo)

            is ApolloHttpException -> view?.showError(t.code(),
                    t.message(), "Error while obtaining venue information.", HashMap())

            is HttpException  -> view?.showError(t.code(),
                    t.message(), "Error while obtaining venue information.", HashMap())

            else -> view?.showError(999,
                    t.message, "Error while obtaining venue information.", HashMap())
        }
    }
}

/*
 * Drives the login steps that follow the email screen. It looks up the user's status or details,
 * then sends a hidden member straight home, opens request access, lists the user's venues, or
 * loads venue data. After venue data loads, it either fetches onboarding assets or navigates home
 * and starts syncing. onViewAttached must run first because it creates the CompositeDisposable,
 * and until then each disposable?.add is skipped along with its subscribe call. Every failure
 * reaches view.showError, either with the ApiRequestException details or with code 999 and a fixed
 * message.
 */
package prilatia.net.optixapp.login

import android.os.Bundle
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subscribers.ResourceSubscriber
import prilatia.net.optixapp.FeaturesVersion
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.Specialities
import prilatia.net.optixapp.dataModels.Member
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.login.model.LoginUserStatus
import prilatia.net.optixapp.onboarding.OnBoardingRequestManager
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.payments.PaymentRepository
import prilatia.net.optixapp.plans.PlansRepository
import prilatia.net.optixapp.products.ProductsRepository
import prilatia.net.optixapp.services.MemberStatusService
import prilatia.net.optixapp.services.SyncManager
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.PersistenceUtil
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.VenueRepository

class LoginPasswordViewModel(private val app: PrilatiaApplication, private val venueRepository: VenueRepository, private val userRepository: UserRepository, paymentRepository: PaymentRepository, plansRepository: PlansRepository, private val productsRepository: ProductsRepository) : LoginPasswordLifecycle.ViewModel {

    /**
     * Null before attach and after detach; every callback reaches the view through a safe call, so
     * results that arrive while detached are dropped.
     */
    private var view: LoginPasswordLifecycle.View? = null
    private val requestManager = OnBoardingRequestManager(app, venueRepository, userRepository, paymentRepository, plansRepository, productsRepository)
    /**
     * Created on attach and cleared on detach; clear() disposes the current subscriptions but
     * leaves the composite usable for later adds.
     */
    private var disposable: CompositeDisposable? = null

    override fun onViewAttached(callback: Lifecycle.View) {
        // A callback that is not a LoginPasswordLifecycle.View makes this cast throw
        // ClassCastException.
        this.view = callback as LoginPasswordLifecycle.View
        disposable = CompositeDisposable()
    }
    override fun onViewDetached() {
        disposable?.clear()
        view = null
    }
    /**
     * Nothing is written to the bundle, so no login progress survives recreation.
     */
    override fun saveState(outState: Bundle) {

    }


    /**
     * The checks run in order: a hidden member goes home at once; otherwise, with the
     * request_membership speciality on and memberId -1, request access opens; otherwise a network
     * venue loads its venue list, and any other venue goes to prepareAppAssets(false).
     */
    override fun getUserMemberId(email:String) {
        disposable?.add(userRepository.getUserStatusByEmail(LoginUserStatus(), email)
                .subscribe(
                        consume@{
                            if (it.userStatus.memberStatus == Member.MemberStatus.HIDDEN_MEMBER) {
                                // The home screen opens first and then a full sync starts; this
                                // path skips venue loading and onboarding entirely.
                                OptixNavUtils.navigateToHomeAndClearStack(app)
                                SyncManager.syncAllNow(app)
                            } else
                            if (Specialities.with(app).isSpecialityEnabled("speciality.request_membership") && it.userStatus.memberId == -1) {
                                view?.openRequestAccess(email)
                            } else
                                if (venueRepository.isNetwork) {
                                    loadUserVenueList(email)
                                } else {
                                    prepareAppAssets(false)
                                }
                        }, { if(it is ApiRequestException) view?.showError(it.code, it.errorMessage, it.detail, it.extraInfo) else view?.showError(999, "Network error","Error while obtaining user information." , HashMap<String,String>())}
                ))
    }

    /**
     * The accepted terms version is stored before routing. A container app goes straight to the
     * venue list, and everything else goes through the status check in getUserMemberId.
     */
    override fun getUserDetails(email: String, userId:Int) {
        disposable?.addAll(userRepository.getUserDetail(userId).withDefaultThreading().subscribe(
                {
                    PersistenceUtil.setAcceptedTermsAndConditionsVersion(app, it.termsVersion)

                    if(venueRepository.isOptixContainer)
                        loadUserVenueList(email)
                    else
                        getUserMemberId(email)
                },
                { if(it is ApiRequestException) view?.showError(it.code, it.errorMessage, it.detail, it.extraInfo) else view?.showError(999, "Network error","Error while obtaining user information." , HashMap<String,String>())}
        ))
    }

    override fun getOnBoardingExtraAssets() {
        // Any plan_version other than "1" selects the V2 asset request; both requests feed the
        // same subscriber.
        if(FeaturesVersion.with(app).getFeatureVersion("features_version.plan_version") != "1")
            disposable?.add(requestManager.getOnBoardingAssetsV2().subscribeWith(OnBoardingExtraSubscriber()))
        else
            disposable?.add(requestManager.getOnBoardingAssets().subscribeWith(OnBoardingExtraSubscriber()))
    }

    /**
     * onNext and onComplete both hide the refreshing indicator; onNext also passes the assets to
     * nextActivity.
     */
    private inner class OnBoardingExtraSubscriber : ResourceSubscriber<OnBoardingAssets>() {
        override fun onNext(onBoardingAssets:OnBoardingAssets) {
            view?.run {
                showRefreshing(false,false)
                nextActivity(onBoardingAssets)
            }
        }

        /**
         * ApiRequestException details reach the view; other errors hide the refreshing indicator
         * and are shown as a generic network error.
         */
        override fun onError(t:Throwable) { if(t is ApiRequestException) view?.showError(t.code, t.errorMessage, t.detail, t.extraInfo) else view?.run { showRefreshing(false, false); showError(999, "Network error","Error while obtaining onboarding information." , HashMap<String,String>()) }}

        override fun onComplete() {
            view?.run {
                showRefreshing(false, false)
            }
        }
    }

    override fun loadUserVenueList(email:String) {
        // Refreshing is shown here and stays on until a later step hides it.
        this.view?.showRefreshing(true,false)
        disposable?.add(venueRepository.getUserVenueList(email).subscribe(
                consume@{
                    // On a network, a single active membership selects that venue directly
                    if (it.size == 1 && venueRepository.isNetwork) {
                        // Example: a one-item list whose membership status equals ACTIVE_MEMBER's
                        // raw value sets venueId and calls prepareAppAssets(true). A null
                        // membership or any other status falls through to the list.
                        val memberStatus = it[0].membership?.memberStatus
                        if (memberStatus != null) {
                            if (memberStatus == Member.MemberStatus.ACTIVE_MEMBER.rawValue()) {
                                venueRepository.venueId = it[0].venueId
                                prepareAppAssets(true)
                                return@consume
                            }
                        }
                    }
                    // Reached for lists of any size other than one, for non-network venues, or for
                    // an inactive single membership.
                    view?.showUserVenueList(it, email)
                },
                {if(it is ApiRequestException) view?.showError(it.code, it.errorMessage, it.detail, it.extraInfo) else view?.showError(999, "Network error","Error while obtaining location information." , HashMap<String,String>())}
        ))
    }

    override fun prepareAppAssets(changedVenue:Boolean) {
        if(view !=null && view!=null)
            view?.showRefreshing(true,true)
        // Wrapping the flag in Flowable.just moves the choice of request into the stream. true
        // fetches full venue info after a venue change, and false fetches locations only.
        disposable?.add(Flowable.just(changedVenue).flatMap {
            if (it)
                venueRepository.getFullVenueInfo(false)
            else
                venueRepository.getLocations(false)
        }.subscribe(
                { continueToApp() },
                {if(it is ApiRequestException) view?.showError(it.code, it.errorMessage, it.detail, it.extraInfo) else view?.showError(999, "Network error","Error while obtaining location information." , HashMap<String,String>())}
        ))
    }

    /**
     * When onboarding is not done, the refreshing indicator stays on until
     * OnBoardingExtraSubscriber hides it. Otherwise it is hidden here before navigation, sync and
     * the member status service start.
     */
    private fun continueToApp() {
        if (!PersistenceUtil.isOnBoardingDone(app)) {
            getOnBoardingExtraAssets()
        } else {
            view?.run {
                showRefreshing(false, false)
            }
            OptixNavUtils.navigateToHomeAndClearStack(app)
            SyncManager.syncAllNow(app)
            MemberStatusService.start(app)
        }
    }

}

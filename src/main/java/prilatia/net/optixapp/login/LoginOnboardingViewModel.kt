/*
 * Drives login onboarding once the user's email is known. It loads the venues tied to that email
 * and either auto-selects one or lets the view list them. It then fetches venue data and either
 * sends the user home or fetches onboarding assets for the next activity. Signup and registration
 * go to the user repository and hand the resulting User to the view. Every request is added to a
 * CompositeDisposable created in onViewAttached, and progress and errors reach the UI through the
 * nullable view field.
 */
package prilatia.net.optixapp.login

import android.content.Context
import android.os.Bundle
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subscribers.ResourceSubscriber
import prilatia.net.optixapp.FeaturesVersion
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.dataModels.Member
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.dataModels.UserMembership
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.login.model.LoginUserStatus
import prilatia.net.optixapp.login.model.VenueListItem
import prilatia.net.optixapp.onboarding.OnBoardingRequestManager
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.payments.PaymentRepository
import prilatia.net.optixapp.plans.PlansRepository
import prilatia.net.optixapp.products.ProductsRepository
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.PersistenceUtil
import prilatia.net.optixapp.venue.VenueRepository

class LoginOnboardingViewModel(
    private val app: PrilatiaApplication,
    private val venueRepository: VenueRepository,
    val userRepository: UserRepository,
    paymentRepository: PaymentRepository,
    plansRepository: PlansRepository,
    private val productsRepository: ProductsRepository

    ) : LoginOnboardingLifecycle.ViewModel {


    /**
     * Null before attach and after detach; every view call uses a safe call, so view callbacks
     * arriving while detached are dropped.
     */
    private var view: LoginOnboardingLifecycle.View? = null
    /**
     * Null until the first attach; because each request is the argument of disposable?.add, a null
     * here means the repository call is never made.
     */
    private var disposable: CompositeDisposable? = null

    /**
     * Built once from the same repositories, it supplies the two onboarding asset streams chosen
     * in getOnBoardingExtraAssets.
     */
    private val onBoardingRequestManager = OnBoardingRequestManager(
            app,
            venueRepository,
            userRepository,
            paymentRepository,
            plansRepository,
            productsRepository
    )

    override fun onViewAttached(callback: Lifecycle.View) {
        // The callback must implement LoginOnboardingLifecycle.View or this cast throws; each
        // attach also starts a fresh CompositeDisposable.
        this.view = callback as LoginOnboardingLifecycle.View?
        this.disposable = CompositeDisposable()
    }

    override fun onViewDetached() {
        view = null
        // clear disposes pending requests but leaves the composite usable, so requests started
        // after detach are still added and run, with their view calls dropped.
        disposable?.clear()
    }

    /**
     * Shows the venue list, unless the user has exactly one venue on a network repository and is
     * an active member there; then that venue becomes current and asset loading starts as a venue
     * change.
     */
    override fun loadUserVenueList(email: String) {
        view?.showRefreshing(true, false)
        disposable?.add(
                venueRepository.getUserVenueList(
                        email
                )
                        .subscribe({ userVenueList ->

                            var autoSelectVenueOnEmptyMemberships = false
                            // Example: one venue with isNetwork true and a memberStatus equal to
                            // ACTIVE_MEMBER's raw value sets the flag; two venues, a null
                            // membership or any other status fall through to showUserVenueList.
                            if (userVenueList.size == 1 && venueRepository.isNetwork) {
                                val userMembership: UserMembership? =
                                        userVenueList[0].membership
                                if (userMembership != null) {
                                    if (userMembership.memberStatus ==
                                                    Member.MemberStatus.ACTIVE_MEMBER.rawValue()
                                    ) {
                                        autoSelectVenueOnEmptyMemberships = true
                                    }
                                }
                            }
                            if (autoSelectVenueOnEmptyMemberships) {
                                // Passing true makes prepareAppAssets fetch full venue info
                                // instead of locations.
                                venueRepository.venueId = userVenueList[0].venueId
                                prepareAppAssets(email,true)
                            } else {
                                view?.showUserVenueList(userVenueList, email)
                            }
                        }) { e ->

                            if (e is ApiRequestException) {
                                // API errors pass their own code, message, detail and extra info
                                // to the view; any other throwable gets code 999, a fixed message
                                // and an empty map, a pattern every request here repeats with its
                                // own detail text.
                                view?.showError(
                                        e.code,
                                        e.errorMessage,
                                        e.detail,
                                        e.extraInfo
                                )
                            } else {
                                view?.showError(
                                        999,
                                        "Network error",
                                        "Error while obtaining location information.",
                                        HashMap()
                                )
                            }
                        }
        )
    }

    /**
     * The user status is fetched only as a gate: the emitted value is ignored and each success
     * reloads the venue list.
     */
    override fun finishNetworkLogin(email: String) {
        disposable?.add(
                userRepository.getUserStatusByEmail(LoginUserStatus(), email)
                        .subscribe({ venueList ->
                            loadUserVenueList(email)
                        }) { e ->
                            if (e is ApiRequestException) {
                                view?.showError(
                                        e.code,
                                        e.errorMessage,
                                        e.detail,
                                        e.extraInfo
                                )
                            } else {
                                view?.showError(
                                        999,
                                        "Network error",
                                        "Error while obtaining user information.",
                                        HashMap()
                                )
                            }
                        }
        )
    }

    /**
     * Any feature version other than the string "1" takes the V2 asset request; both paths first
     * fetch the user status by email, discard it through flatMap, and deliver the assets to a new
     * OnBoardingExtraSubscriber.
     */
    fun getOnBoardingExtraAssets(email: String) {
        val featuresVersion = FeaturesVersion.with(app as Context).getFeatureVersion("features_version.plan_version")
        if (featuresVersion != "1") {


            // subscribeWith returns the subscriber itself, which as a ResourceSubscriber is a
            // Disposable the composite can hold.
            disposable?.add(
                    userRepository.getUserStatusByEmail(LoginUserStatus(), email)
                            .flatMap { onBoardingRequestManager.getOnBoardingAssetsV2() }
                            .subscribeWith(OnBoardingExtraSubscriber()))


        } else {

            disposable?.add(
                    userRepository.getUserStatusByEmail(
                            LoginUserStatus(),
                            email
                    ).flatMap { onBoardingRequestManager.getOnBoardingAssets() }
                            .subscribeWith(OnBoardingExtraSubscriber())
            )
        }
    }

    /**
     * Flowable.just moves the choice into the stream: true fetches full venue info and false
     * fetches locations; the emitted value is unused and each emission calls continueToApp.
     */
    override fun prepareAppAssets(email: String, changedVenue: Boolean) {

        view?.showRefreshing(true, true)
        disposable?.add(
            Flowable.just(changedVenue)
                .flatMap { locationChanged ->
                    if (locationChanged) venueRepository.getFullVenueInfo(false)
                    else venueRepository.getLocations(false)
                }.subscribe({ attributeLevels ->
                        continueToApp(email)
                }) { e ->
                    if (e is ApiRequestException) {
                        view?.showError(e.code, e.errorMessage, e.detail, e.extraInfo)
                    } else {
                            view?.showError(
                                    999,
                                    "Network error",
                                    "Error while obtaining location information.",
                                    HashMap()
                            )
                    }
                }
        )
    }

    /**
     * While PersistenceUtil reports onboarding not done, the spinner stays on as onboarding assets
     * load; otherwise the spinner is hidden and navigateToHomeAndClearStack runs with the
     * application context.
     */
    private fun continueToApp(email: String) {
        if (!PersistenceUtil.isOnBoardingDone(app as Context)) {
            getOnBoardingExtraAssets(email)
        } else {
            view?.showRefreshing(false, false)
            OptixNavUtils.navigateToHomeAndClearStack(app as Context)
        }
    }


    /**
     * Shows the spinner and hands the User emitted by the repository to view.completeRegistration;
     * the recaptcha token goes straight to the repository.
     */
    override fun signupUser(
            email: String,
            name: String,
            surname: String,
            password: String,
            recaptchaToken: String
    ) {

        view?.showRefreshing(true, true)
        disposable?.add(
                userRepository.signupUser(email, name, surname, password, recaptchaToken)
                .subscribe({ user ->
                    view?.completeRegistration(user)
                }) { e ->
                if (e is ApiRequestException) {
                    view?.showError(e.code, e.errorMessage, e.detail, e.extraInfo)
                } else {
                    view?.showError(
                            999,
                            "Network error",
                            "Error while signing up user.",
                            HashMap()
                    )
                }
            }
        )
    }

    /**
     * Same flow as signupUser without a recaptcha token, using the repository's
     * completeRegistration.
     */
    override fun completeRegistration(email: String, name: String, surname: String, password: String) {
        view?.showRefreshing(true, true)
        disposable?.add(
                userRepository.completeRegistration(email, name, surname, password)
                        .subscribe({ user ->
                            view?.completeRegistration(user)
                        }) { e ->
                            if (e is ApiRequestException) {
                                view?.showError(
                                        e.code, e.errorMessage, e.detail, e.extraInfo)
                            } else {
                                view?.showError(
                                        999,
                                        "Network error",
                                        "Error while registering user.",
                                        HashMap()
                                )
                            }
                        }
        )

    }

    override fun saveState(outState: Bundle) {

    }

    /**
     * As an inner class, its callbacks read the view model's current view when each event arrives,
     * so a detached view drops the event.
     */
    private inner class OnBoardingExtraSubscriber : ResourceSubscriber<OnBoardingAssets>() {
        override fun onNext(onBoardingAssets: OnBoardingAssets) {
            if (view != null) {
                view?.showRefreshing(false, false)
                view?.nextActivity(onBoardingAssets)
            }
        }

        override fun onError(t: Throwable) {
            // ApiRequestException details are shown as received; other errors stop the spinner and
            // get a fixed message.
            if (t is ApiRequestException) {
                if (view != null) {
                    view?.showError(
                            t.code,
                            t.errorMessage,
                            t.detail,
                            t.extraInfo
                    )
                }
            } else {
                view?.showRefreshing(false, false)
                view?.showError(
                        999,
                        "Network error",
                        "Error while obtaining onboarding information.",
                        HashMap()
                )
            }
        }

        /**
         * Stops the spinner once the stream ends, even though onNext already stopped it.
         */
        override fun onComplete() {
            if (view != null) {
                view?.showRefreshing(false, false)
            }
        }
    }

}

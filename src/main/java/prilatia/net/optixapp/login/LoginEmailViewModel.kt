/*
 * A view model for the login screen where the user enters an email address, optionally with social
 * login details. It asks the repositories, through RxJava, whether that email belongs to a member,
 * then tells the attached view which page to show next, or which error to show. checkMembership is
 * the entry point. Depending on the result it moves to openNextActivity, loginWithSocial or the
 * new-member pages. onViewAttached must run before those calls. Results that arrive after
 * onViewDetached are dropped, because every view call is null-safe.
 */
package prilatia.net.optixapp.login

import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable

import prilatia.net.optixapp.FeaturesVersion
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.Specialities
import prilatia.net.optixapp.dataModels.Member
import prilatia.net.optixapp.dataModels.SocialLoginUserInfo
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.login.model.LoginUserStatus
import prilatia.net.optixapp.onboarding.OnBoardingRequestManager
import prilatia.net.optixapp.payments.PaymentRepository
import prilatia.net.optixapp.plans.PlansRepository
import prilatia.net.optixapp.products.ProductsRepository
import prilatia.net.optixapp.user.AuthManager
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.PersistenceUtil
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.VenueRepository

class LoginEmailViewModel (
    private val app: PrilatiaApplication,
    private val venueRepository: VenueRepository,
    private val userRepository: UserRepository,
    private val paymentRepository: PaymentRepository,
    private val plansRepository: PlansRepository,
    private val productsRepository: ProductsRepository,
    private val authManager: AuthManager
): LoginEmailLifecycle.ViewModel {

    // region Instance variables
    private val onBoardingRepository = OnBoardingRequestManager(
            app,
            venueRepository,
            userRepository,
            paymentRepository,
            plansRepository,
            productsRepository)
    /**
     * Every subscription is added here so onViewDetached can cancel it. clear() leaves the
     * container usable for calls made after the view attaches again.
     */
    private val disposable = CompositeDisposable()
    /**
     * Stays null while no view is attached, so late callbacks do nothing.
     */
    private var view: LoginEmailLifecycle.View? = null
    /**
     * Starts empty and is read when each request is built, so setEmail must come before
     * checkMembership, openNextActivity or getNewUserInfoContainer.
     */
    private var email: String = ""
    /**
     * When non-null, a found user in the container branch is logged in through the social account
     * instead of going to a password page.
     */
    private var socialUserInfo: SocialLoginUserInfo? = null
    /**
     * True from the start of openNextActivity until its chain succeeds or fails.
     */
    private var loadingFullVenue: Boolean = false
    // endregion

    // region Lifecycle Methods - Call from activity/fragment lifecycle
    override fun onViewAttached(callback: Lifecycle.View) {
        // Throws ClassCastException if the callback does not implement LoginEmailLifecycle.View.
        this.view = callback as LoginEmailLifecycle.View
    }

    override fun onViewDetached() {
        // Cancels pending requests before the view is released, so none of them finish against a
        // screen that is gone.
        disposable.clear()
        this.view = null
    }
    // endregion

    // region Getter and setter methods - Data from or to the activity/fragment
    override fun getEmail(): String {
        return this.email
    }

    override fun setEmail(email: String) {
        this.email = email
    }

    override fun getSocialUserInfo(): SocialLoginUserInfo? {
        return this.socialUserInfo
    }

    override fun setSocialUserInfo(socialUserInfo: SocialLoginUserInfo?) {
        this.socialUserInfo = socialUserInfo
    }

    override fun isLoadingFullVenue(): Boolean {
        return this.loadingFullVenue
    }
    // endregion

    // region User interaction methods - Call from activity/fragment to perform operation
    override fun checkMembership() {
        // Update view
        view?.showFullRefreshing(true, false)

        // Container apps look the user up across the system. Single-venue apps only check
        // membership of the current venue.
        if (venueRepository.isOptixContainer) {
            // This section is for users of the container app
            val loginUserStatus = LoginUserStatus()
            disposable.add(userRepository.getUserByEmail(loginUserStatus, email)
                .subscribe({
                    if (it.user != null) {
                        // Social login takes priority over the member status check below.
                        if (socialUserInfo != null) {
                            loginWithSocial()
                        } else {
                            // Only ACTIVE_MEMBER goes to the password page. Any other status opens
                            // sign-up with the user that was found.
                            if (it.user.status == Member.MemberStatus.ACTIVE_MEMBER) {
                                // User is an active member of the container that has already been
                                // created
                                view?.showPasswordInputPage(email)
                            } else {
                                // The user does not have the correct status in the system so this
                                // user cannot be an active member
                                view?.openNewUserCreate(it.user!!)
                            }
                        }
                    } else {
                        // The user does not exist in the system yet.
                        view?.showFullRefreshing(false, false)
                        view?.openNewMemberBottomFragment()
                    }
                }, {
                    handleErrors(it)
                }))
        } else {
            // This section is for single venue apps
            disposable.add(userRepository.getMemberExistsByEmail(venueRepository.venueId, email)
                .subscribe({
                    // Any value other than true is treated as "not a member yet".
                    if (it == true) {
                        // User is an active member already in the system
                        openNextActivity(venueRepository.venueId)
                    } else {
                        // The user does not exist in the system yet.
                        view?.showFullRefreshing(false, false)
                        view?.openNewMemberBottomFragment()
                    }
                }, {
                    handleErrors(it)
                }))
        }
    }

    /**
     * Uses the email passed in, not the stored field. loginWithSocial passes the email of the user
     * fetched after login.
     */
    override fun loadUserVenueList(email: String) {
        disposable.add(venueRepository.getUserVenueList(email)
            .withDefaultThreading()
            .subscribe({ venueList ->
                view?.showFullRefreshing(false, false)
                view?.loadVenueList(venueList, email)
            }, { t ->
                if (t is ApiRequestException) {
                    view?.showError(t.code, t.errorMessage, t.detail)
                } else {
                    // Falls back to code 999, while handleErrors falls back to -999.
                    view?.showError(999, "Network error", "Error while obtaining venue location information.")
                }
            })
        )
    }

    /**
     * A venueId of -1 keeps the venue already held by the repository.
     */
    override fun openNextActivity(venueId: Int) {
        // Update view
        view?.showFullRefreshing(true, false)

        // Log what venue the user chose
        if (venueId != -1) {
            venueRepository.venueId = venueId
        }

        // Load complete venue at the beginning of the login process
        loadingFullVenue = true
        // Three steps run in order, each one starting after the last emits. They load the full
        // venue, fetch the user status for the email, and then fetch the user only when needed. A
        // LoginUserStatus reaches showNextActivity in every case.
        disposable.add(venueRepository.getFullVenueInfo(true)
            .flatMap {
                // Get user status by email
                userRepository
                    .getUserStatusByEmail(LoginUserStatus(), email)
            }.flatMap {
                // Get a user if necessary
                val nextLoginFlow = LoginFlowUtil.getNextLoginPageFlow(
                    Specialities.with(app),
                    it.userStatus,
                    true
                )
                // The full user is fetched only when the next page would be user creation, so the
                // page can be filled in. Every other result passes through unchanged.
                if (nextLoginFlow == LoginFlowUtil.SHOW_CREATE_NEW_USER_PAGE) {
                    userRepository.getUserByEmail(it, email)
                } else {
                    Flowable.just(it)
                }
            }.withDefaultThreading()
            .subscribe({
                // Update view
                loadingFullVenue = false

                // Runs before the view moves on, so the next screen sees the updated member id.
                overrideMemberId(it)

                // Get next login page to show
                view?.showNextActivity(it)
            }, {
                // Show error
                loadingFullVenue = false
                handleErrors(it)
            }))
    }

    override fun getNewUserInfoContainer() {
        // Update view
        view?.showFullRefreshing(true, false)

        val loginUserStatus = LoginUserStatus()
        disposable.add(userRepository.getUserByEmail(loginUserStatus, email)
            .withDefaultThreading()
            .subscribe({
                // If no user exists, a new User is built from the email alone.
                val user = if (it.user == null) User(email) else it.user
                // In container apps even an active member gets the sign-up page. Only single-venue
                // apps skip ahead.
                if (user.status == Member.MemberStatus.ACTIVE_MEMBER && !venueRepository.isOptixContainer) {
                    // User is already an active member
                    openNextActivity(venueRepository.venueId)
                } else {
                    // Show the sign up page with the user information
                    view?.openNewUserCreate(user)
                }
            }, {
                // Show error
                handleErrors(it)
            }))
    }

    override fun getOnBoardingExtraAssets() {
        // Update view
        view?.showFullRefreshing(true, false)

        // Get either version of the OnBoarding assets
        if (FeaturesVersion.with(app).getFeatureVersion("features_version.plan_version") != "1") {
            // Any feature version other than "1" loads the V2 assets.
            disposable.add(onBoardingRepository.getOnBoardingAssetsV2()
                .subscribe({
                    view?.showOnBoardingResult(it)
                }, {
                    handleErrors(it)
                }, {
                    // The refresh indicator is hidden only on completion. After an error it is
                    // left to the error display.
                    view?.showFullRefreshing(false, false)
                }))
        } else {
            disposable.add(onBoardingRepository.getOnBoardingAssets()
                .subscribe({
                    view?.showOnBoardingResult(it)
                }, {
                    handleErrors(it)
                }, {
                    view?.showFullRefreshing(false, false)
                }))
        }
    }

    override fun loginWithSocial() {
        // Use the social login user information to request login with social id
        val socialUserInfo = this.socialUserInfo ?: return
        // Logs in with the social account, then fetches the user's details using the userId that
        // login returns.
        disposable.add(userRepository.loginWithSocial(socialUserInfo).flatMap {
            userRepository.getUserDetail(it.userId)
        }.subscribe({
            // Stores the terms version the server reports for this user before the flow moves on.
            PersistenceUtil.setAcceptedTermsAndConditionsVersion(app, it.termsVersion)
            AmplitudeAnalytics.trackEvent(app, "Social Login Success")
            // Container and network apps ask the user to choose a venue first. Single-venue apps
            // go straight to onboarding assets.
            if (venueRepository.isOptixContainer || venueRepository.isNetwork) {
                loadUserVenueList(it.email)
            } else {
                getOnBoardingExtraAssets()
            }
        }, {
            if (it is ApiRequestException) {
                AmplitudeAnalytics.trackError(app, "Social Login Failed",
                    it.code,
                    it.errorMessage,
                    it.detail)
            }
            handleErrors(it)
        }))
    }
    // endregion

    // region Utility functions - Helpers
    private fun overrideMemberId(loginData: LoginUserStatus?) {
        // A missing member id becomes -1, which the check below treats as absent.
        val memberId = loginData?.userStatus?.memberId ?: -1
        val memberStatus = loginData?.userStatus?.memberStatus
        // A missing status becomes UNKNOWN_MEMBER.
        val memberStatusActual = if (loginData == null || memberStatus == null) Member.MemberStatus.UNKNOWN_MEMBER else memberStatus
        // The member id is replaced only when one is already stored and the response carries one.
        // For example, stored 12 and response 34 gives 34. With stored -1, nothing changes.
        if (authManager.memberId() > -1 && memberId > -1) {
            authManager.setMemberId(memberId, memberStatusActual)
        }
    }

    private fun handleErrors(t: Throwable) {
        if (t is ApiRequestException) {
            view?.showError(t.code, t.errorMessage, t.detail)
        } else {
            // Non-API failures use code -999 and the throwable's message, which may be null.
            view?.showError(-999, t.message, "Error occurred while searching for organizations")
        }
    }
    // endregion
}

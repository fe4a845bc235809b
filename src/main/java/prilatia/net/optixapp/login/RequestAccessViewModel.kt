/*
 * Drives a screen where a signed-in user asks to join the current venue and then continues into
 * the app once access is settled. Each action subscribes to a repository or request-manager
 * stream, and the results are passed to the attached view. The view and a CompositeDisposable are
 * set in onViewAttached, and every request is skipped until that call has made the container.
 * After membership is confirmed, getUserMemberId leads to prepareAppAssets, then continueToApp,
 * and either onboarding assets through OnBoardingExtraSubscriber or the home screen.
 */
package prilatia.net.optixapp.login

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subscribers.ResourceSubscriber
import prilatia.net.optixapp.FeaturesVersion
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.api.APIVenueService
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
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.PersistenceUtil
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.VenueRepository
import java.util.HashMap

class RequestAccessViewModel(
    private val app: PrilatiaApplication,
    intent: Intent?,
    private val venueRepository: VenueRepository,
    private val userRepository: UserRepository,
    paymentRepository: PaymentRepository,
    plansRepository: PlansRepository,
    productsRepository: ProductsRepository
) : RequestAccessLifecycle.ViewModel {

    /**
     * Null while detached, so every callback reaches the view through a safe call and does nothing
     * once the view is gone.
     */
    private var view: RequestAccessLifecycle.View? = null
    /**
     * onViewDetached clears this container rather than disposing it, so it stays non-null and
     * later calls still subscribe, though their view updates do nothing.
     */
    private var disposable: CompositeDisposable? = null
    /**
     * Read from the launching intent's "email" extra and falls back to an empty string; it is
     * passed unchanged to every showDialog call.
     */
    private var email: String = ""
    private val requestManager: OnBoardingRequestManager

    init {
        email = intent?.getStringExtra("email") ?: ""
        // One manager is built per view model from the same repositories and reused for both
        // onboarding asset versions.
        requestManager = OnBoardingRequestManager(app, venueRepository, userRepository, paymentRepository, plansRepository, productsRepository)
    }

    override fun onViewAttached(callback: Lifecycle.View) {
        // The unchecked cast throws if the attached view does not implement this screen's View
        // contract.
        this.view = callback as RequestAccessLifecycle.View
        disposable = CompositeDisposable()
    }

    override fun onViewDetached() {
        if (disposable != null) {
            disposable!!.clear()
        }
        view = null
    }

    override fun saveState(outState: Bundle) {}

    override fun sendRequest() {
        if (disposable != null) {
            disposable!!.add(venueRepository.getUserVenueList(APIAuthService.getCachedEmailAddress(app)).withDefaultThreading().subscribe(
                {
                    var isVenueMember = false
                    var hasMarketplace = false

                    // Only the entry whose venueId matches the current venue counts; with no
                    // current venue, -1 is compared, so no entry matches and the request path is
                    // taken.
                    for (venue in it) {
                        //Check if user is member of the current venue
                        if (venue.venueId == (APIVenueService.venue?.venueId ?: -1) && venue.membership != null && venue.membership.memberStatus == 1) isVenueMember = true
                        //Check if user has already requested access to the current venue within the last day
                        if (venue.venueId == (APIVenueService.venue?.venueId ?: -1)) {
                            // Current time in whole seconds, so it can be compared with
                            // requestedTimestamp, which is also in seconds. For example, now
                            // 1,000,000 and requested 950,000 gives 50,000, which is under 86,400
                            // (one day), so the recent-request dialog is shown.
                            val timeStamp = AppUtil.getCalendarInstance(app)!!.getTimeInMillis() / 1000
                            //Convert from long to int and check seconds
                            if (timeStamp.toInt() - venue.requestedTimestamp.toInt() < 86400) hasMarketplace = true
                        }
                    }
                    // Membership is checked before the recent request, so a member who also has a
                    // fresh request timestamp sees the member dialog.
                    if (isVenueMember) {
                        view?.showButtonRefreshing(false)
                        view?.showDialog(true, false, false, email)
                    } else {
                        if (hasMarketplace) {
                            view?.showButtonRefreshing(false)
                            view?.showDialog(false, false, true, email)
                        } else {
                            // The button spinner is not stopped on this branch; the view's
                            // requestAccess takes over.
                            view?.requestAccess()
                        }
                    }
                    // Runs for all three outcomes, but only when the venue list loads, not on
                    // error.
                    view?.showDescription()
                },
                {
                    view?.showButtonRefreshing(false)
                    Toast.makeText(app, "Request access unsuccessful.", Toast.LENGTH_LONG).show()
                }
            ))
        }
    }

    override fun checkMembership(onlyShowApproved: Boolean) {
        if (disposable != null) {
            disposable!!.add(venueRepository.getUserVenueList(APIAuthService.getCachedEmailAddress(app)).withDefaultThreading().subscribe(
                {
                    var approved = false

                    // A zero requestedTimestamp on the current venue's entry means the user is no
                    // longer a pending requester. If there is no matching entry, the result stays
                    // not approved.
                    for (venue in it) {
                        if (venue.venueId == (APIVenueService.venue?.venueId ?: -1)) {
                            //Check that it's no longer a requester
                            if (venue.requestedTimestamp == 0.0) {
                                approved = true
                            }
                        }
                    }
                    // Polling callers pass onlyShowApproved as true so nothing is shown until
                    // approval. Passing false also shows the pending dialog when approval is not
                    // yet given.
                    if (approved) {
                        //Cancel timer and show success dialog box
                        view?.cancelTimer()
                        view?.showDialog(true, false, false, email)
                    } else if (!onlyShowApproved) {
                        view?.showDialog(false, true, false, email)
                    }
                },
                {
                    Toast.makeText(app, it.message, Toast.LENGTH_LONG).show()
                }
            ))
        }
    }

    override fun getUserMemberId(email: String) {
        if (disposable != null) {
            disposable!!.add(
                userRepository.getUserStatusByEmail(LoginUserStatus(), email).subscribe(
                    {
                        // Hidden members go straight to home and start a full sync, skipping venue
                        // and onboarding preparation. All other statuses go through
                        // prepareAppAssets(false).
                        if (it.userStatus.memberStatus === Member.MemberStatus.HIDDEN_MEMBER) {
                            OptixNavUtils.navigateToHomeAndClearStack(app)
                            SyncManager.syncAllNow(app)
                        } else {
                            prepareAppAssets(false)
                        }
                    },
                    {
                        if (it is ApiRequestException) {
                            view?.showError(it.code, it.errorMessage, it.detail, it.extraInfo)
                        } else {
                            // Errors that are not API exceptions are reported with the fixed code
                            // 999 and an empty extra-info map.
                            view?.showError(999, "Network error", "Error while obtaining user information.", HashMap<String, String>())
                        }
                    }
                ))
        }
    }

    override fun getOnBoardingExtraAssets() {
        val featuresVersions = FeaturesVersion.with(app)
        // Any plan_version value other than "1" selects the V2 onboarding assets; exactly "1"
        // selects the original call.
        if (featuresVersions.getFeatureVersion("features_version.plan_version") != "1") {
            if (disposable != null) {
                disposable!!.add(requestManager.getOnBoardingAssetsV2()
                    .subscribeWith(OnBoardingExtraSubscriber()))
            }
        } else {
            if (disposable != null) {
                disposable!!.add(requestManager.getOnBoardingAssets()
                    .subscribeWith(OnBoardingExtraSubscriber()))
            }
        }
    }

    /**
     * Prepares application assets to be able to continue, checks onboarding step
     */
    override fun prepareAppAssets(changedVenue: Boolean) {
        //Show progress bar
        if (view != null) {
            // This full-screen spinner stays on until continueToApp or OnBoardingExtraSubscriber
            // hides it, or an error is shown.
            view?.showRefreshing(true, true)
        }
        if (disposable != null) {
            disposable!!.add(Flowable.just(changedVenue)
                .flatMap { onlyDetails ->
                    if (onlyDetails) {
                        // A changed venue needs only the full venue details refreshed. Otherwise
                        // locations are loaded. continueToApp runs once for each item the chosen
                        // stream emits.
                        return@flatMap venueRepository.getFullVenueInfo(false)
                    } else {
                        return@flatMap venueRepository.getLocations(false)
                    }
                }
                .subscribe(
                    {
                        continueToApp()
                    },
                    {
                        if (it is ApiRequestException) {
                            view?.showError(it.code, it.errorMessage, it.detail, it.extraInfo)
                        } else {
                            view?.showError(999, "Network error", "Error while obtaining location information.", HashMap<String, String>())
                        }
                    }
                ))
        }
    }

    /**
     * Switches to the next activity after resolving some checks, for instance onboarding
     */
    private fun continueToApp() {
        // When onboarding is unfinished, the spinner is left on here and OnBoardingExtraSubscriber
        // hides it after the assets arrive.
        if (!PersistenceUtil.isOnBoardingDone(app)) {
            //Pull more assets that are needed before continuing and launch proper on boarding step
            getOnBoardingExtraAssets()
        } else {
            //Hide refreshing view
            view?.showRefreshing(false, false)
            OptixNavUtils.navigateToHomeAndClearStack(app)
            SyncManager.syncAllNow(app)
            // Runs only after navigation and the sync request, and only for users who have
            // finished onboarding.
            MemberStatusService.start(app)
        }
    }

    /**
     * Inner class so its callbacks read the view model's current view, which may have become null
     * while the request was running.
     */
    private inner class OnBoardingExtraSubscriber : ResourceSubscriber<OnBoardingAssets>() {

        override fun onNext(onBoardingAssets: OnBoardingAssets) {
            if (view != null) {
                view?.showRefreshing(false, false)
                // The spinner is hidden before the next onboarding activity is opened with the
                // fetched assets.
                view?.nextActivity(onBoardingAssets)
            }
        }

        override fun onError(t: Throwable) {
            // Errors that are not ApiRequestException hide the progress view and are reported with
            // the fixed code 999 and an empty extra-info map.
            if (t is ApiRequestException && view != null) {
                // An API error is shown with its own code and details, and the progress view is
                // left as it was.
                view?.showError(t.code, t.errorMessage, t.detail, t.extraInfo)
            } else if (view != null) {
                view?.showRefreshing(false, false)
                view?.showError(999, "Network error", "Error while obtaining onboarding information.", HashMap<String, String>())
            }
        }

        override fun onComplete() {
            if (view != null) {
                // Also hides the spinner when the stream completes without emitting any assets.
                view?.showRefreshing(false, false)
            }
        }
    }
}

/*
 * Drives the confirmation screen where a member pays for a plan, either during onboarding (when an
 * OnBoardingAssets extra is present) or from a plain selected plan. initState reads the intent
 * extras, and onViewAttached stores the view and creates the CompositeDisposable. After that,
 * getVenueData loads the member's or team's cards to find the default one and then fetches the
 * plan price. payAfterAddingPayment reloads the cards and then subscribes to the plan. The view,
 * the disposable and defaultPaymentMethod are shared by every callback, so onViewAttached must run
 * before any request method, because disposable is dereferenced with !!.
 */
package prilatia.net.optixapp.onboarding.onBoardingPayment

import android.content.Intent
import android.os.Bundle

import io.reactivex.disposables.CompositeDisposable

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.dataModels.MemberPlanV2
import prilatia.net.optixapp.dataModels.PaymentMethod
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.dataModels.Venue
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.onboarding.OnBoardingRequestManager
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.payments.PaymentRepository
import prilatia.net.optixapp.plans.PlansRepository
import prilatia.net.optixapp.products.ProductsRepository
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.rx.RxUtils
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.VenueRepository

/**
 * paymentRepository and plansRepository are declared nullable but are forced with !! when
 * requestManager is built, so passing null for either throws during construction.
 */
class PlanV2PaymentConfirmationViewModel(
        private val app: PrilatiaApplication,
        val venueRepository: VenueRepository,
        val userRepository: UserRepository,
        paymentRepository: PaymentRepository?,
        plansRepository: PlansRepository?,
        private val productsRepository: ProductsRepository)
    : PlanV2PaymentConfirmationLifecycle.ViewModel {

    /**
     * Non-null only between onViewAttached and onViewDetached. Every callback checks it before
     * touching the UI, so a result that arrives after detach changes no UI, but its analytics
     * event is still tracked.
     */
    private var view: PlanV2PaymentConfirmationLifecycle.View? = null
    private var selectedPlan: MemberPlanV2? = null
    private var onBoardingAssets: OnBoardingAssets? = null
    private var venue: Venue? = null
    private val requestManager: OnBoardingRequestManager = OnBoardingRequestManager(app, venueRepository, userRepository, paymentRepository!!, plansRepository!!, productsRepository)
    /**
     * Created in onViewAttached and cleared in onViewDetached, which cancels in-flight requests. A
     * request method called before the first attach throws on the !!.
     */
    private var disposable: CompositeDisposable? = null
    /**
     * Filled from the loaded cards in getDefaultPaymentMethod. getPaymentMethod returns it only
     * when no onboarding assets were passed.
     */
    var defaultPaymentMethod: PaymentMethod? = null

    override fun initState(intent: Intent?) {
        // The screen must be started with an intent that carries extras, otherwise this throws.
        val bundle = intent!!.extras!!

        // Both extras are optional. A missing key leaves the field at its current value, which is
        // null on first use.
        if (bundle.containsKey("on_boarding_assets")) {
            onBoardingAssets = bundle.get("on_boarding_assets") as OnBoardingAssets?
        }

        if (bundle.containsKey("selected_plan")) {
            selectedPlan = bundle.get("selected_plan") as MemberPlanV2?
        }

    }

    override fun saveState(outState: Bundle?) {

    }

    override fun onViewAttached(callback: Lifecycle.View) {
        this.view = callback as PlanV2PaymentConfirmationLifecycle.View
        this.disposable = CompositeDisposable()
    }

    override fun onViewDetached() {
        this.view = null
        disposable!!.clear()
    }

    /**
     * Onboarding assets take priority. If assets exist but their selectedPlanV2 is null, this
     * returns null even when a selected_plan extra was supplied.
     */
    override fun getSelectedPlan(): MemberPlanV2? {
        return if (onBoardingAssets == null) {
            selectedPlan
        } else {
            onBoardingAssets!!.selectedPlanV2
        }
    }

    /**
     * With assets present, the card found in getDefaultPaymentMethod is not returned here; the
     * assets' own default payment method is returned instead.
     */
    override fun getPaymentMethod(): PaymentMethod? {
        return if (onBoardingAssets == null) {
            defaultPaymentMethod
        } else {
            onBoardingAssets!!.defaultPaymentMethod
        }
    }

    override fun getOnBoardingAssets(): OnBoardingAssets? {
        return onBoardingAssets
    }

    override fun getVenue(): Venue? {
        return venue
    }

    /**
     * The spinner shown here is turned off by getPlanPrice or by an error callback.
     * buildInitialLayout needs a non-null selected plan, but that plan is only evaluated when a
     * view is attached.
     */
    override fun getVenueData() {
        if (this.view != null) {
            this.view!!.showRefreshing(true, false)
        }
        view?.buildInitialLayout(getSelectedPlan()!!)
        // false means the price is fetched after the cards load.
        getDefaultPaymentMethod(false)
    }

    override fun payAfterAddingPayment() {

        // true means the plan is bought right after the cards load, using the freshly loaded
        // default card.
        getDefaultPaymentMethod(true)
    }

    /**
     * Without an authenticated user, no request is made and no callback runs.
     */
    private fun getDefaultPaymentMethod(buyPlan: Boolean) {
        val user: User? = APIAuthService.getAuthenticatedUser(app)
        if (user != null) {
            // The single account-contracts result is turned into a Flowable so it can be
            // flatMapped into the card request for the account that owns the plan.
            disposable!!.add(userRepository.getAccountContracts()
                    .toFlowable()
                    .flatMap { accounts ->
                        // An empty selected account uses the member's own cards, otherwise the cards of the matching team
                        if ((getSelectedPlan() != null)
                                && getSelectedPlan()?.selectedAccount != null
                                && getSelectedPlan()?.selectedAccount!!.isEmpty()) {
                            // In each getCards call the first argument is a team id and the second
                            // a member id, and the one not used gets -1.
                            requestManager.getCards(-1, user.memberId)
                        } else {
                            // For example, if selectedAccount is "42" and an account contract has
                            // accountId "42" with teamId "7", teamId becomes "7" and the cards are
                            // loaded with getCards(7, -1). When several contracts match, the last
                            // one wins.
                            var teamId = ""
                            for (accountContract in accounts) {
                                if (accountContract.account.accountId == getSelectedPlan()?.selectedAccount) {
                                    teamId = accountContract.account.teamId ?: ""
                                }
                            }
                            // Falls back to the member's own cards when no contract matched or the
                            // matching account has no team id.
                            if (teamId.isNotEmpty()) {
                                requestManager.getCards(AppUtil.parseStringToInt(teamId), -1)
                            } else {
                                requestManager.getCards(-1, user.memberId)
                            }
                        }
                    }
                    .compose(RxUtils.flowableWithDefaultThreading())
                    .subscribe({
                        // With no view attached, neither the default card nor the next step is
                        // handled, but the success event is still tracked.
                        if (this.view != null) {
                            // If several cards are flagged default, the last one wins. If none is,
                            // defaultPaymentMethod keeps its previous value.
                            for (paymentMethod in it.cards) {
                                if (paymentMethod.defaultCard) {
                                    this.defaultPaymentMethod = paymentMethod
                                }
                            }
                            if (buyPlan) {
                                subscribeToPlan(getSelectedPlan()!!)
                            } else {
                                getPlanPrice(getSelectedPlan()!!)
                            }
                        }
                        AmplitudeAnalytics.trackEvent(app, "Plan Payment Confirmation - Get Price Success")
                    }, { throwable ->
                        if (this.view != null) {
                            this.view!!.showRefreshing(false, false)
                        }
                        if (throwable is ApiRequestException) {

                            if (this.view != null) {
                                this.view!!.showError((throwable as ApiRequestException).code,
                                        (throwable as ApiRequestException).errorMessage,
                                        (throwable as ApiRequestException).detail,
                                        (throwable as ApiRequestException).extraInfo)
                            }
                            val analyticsMap = HashMap<String, String>()
                            // The numeric code is turned into a string by concatenating it onto an
                            // empty string, because the analytics map holds only strings.
                            analyticsMap["code"] = "" + (throwable as ApiRequestException).code
                            analyticsMap["message"] = (throwable as ApiRequestException).errorMessage
                            analyticsMap["detail"] = (throwable as ApiRequestException).detail
                            AmplitudeAnalytics
                                    .trackEvent(app, "Plan Payment Confirmation - Get Price Failed", analyticsMap)
                        } else {
                            val analyticsMap = HashMap<String, String>()
                            analyticsMap["message"] = "Unknown Error"
                            AmplitudeAnalytics
                                    .trackEvent(app, "Plan Payment Confirmation - Get Price Failed", analyticsMap)
                        }
                    }))
        }
    }


    /**
     * Unlike the other request methods, this one checks disposable for null, so a call before
     * attach does nothing instead of throwing.
     */
    override fun getPlanPrice(memberPlan: MemberPlanV2) {
        if (disposable != null) {
            disposable!!.add(
                    requestManager.getMemberPlanPriceV2(memberPlan)
                            .withDefaultThreading()
                            .subscribe({ memberPlanInfo ->
                                if (this.view != null) {
                                    // This stops the spinner that getVenueData started and then
                                    // fills the payment list with the invoices returned for the
                                    // selected plan.
                                    this.view!!.showRefreshing(false, false)
                                    this.view!!.updatePaymentListLayout(getSelectedPlan()!!, memberPlanInfo.invoices())
                                }
                                AmplitudeAnalytics.trackEvent(app, "Plan Payment Confirmation - Get Payment Success")

                            }, { throwable ->
                                if (this.view != null) {
                                    this.view!!.showRefreshing(false, false)
                                }
                                if (throwable is ApiRequestException) {
                                    if (this.view != null) {
                                        this.view!!.showError(
                                                (throwable as ApiRequestException).code,
                                                (throwable as ApiRequestException).errorMessage,
                                                (throwable as ApiRequestException).detail,
                                                (throwable as ApiRequestException).extraInfo)
                                    }
                                    val analyticsMap = HashMap<String, String>()
                                    analyticsMap["code"] = "" + (throwable as ApiRequestException).code
                                    analyticsMap["message"] = (throwable as ApiRequestException).errorMessage
                                    analyticsMap["detail"] = (throwable as ApiRequestException).detail
                                    AmplitudeAnalytics
                                            .trackEvent(app, "Plan Payment Confirmation - Get Payment Failed", analyticsMap)
                                } else {
                                    val analyticsMap = HashMap<String, String>()
                                    analyticsMap["message"] = "Unknown Error"
                                    AmplitudeAnalytics
                                            .trackEvent(app, "Plan Payment Confirmation - Get Payment Failed", analyticsMap)
                                }

                            })
            )
        }
    }

    override fun subscribeToPlan(memberPlan: MemberPlanV2) {
        if (this.view != null) {
            // The second argument is true on this path, both when starting and when finishing
            // successfully, and false when a purchase fails. The view uses it to tell the
            // subscribe flow apart from the price-loading flow.
            this.view!!.showRefreshing(true, true)
        }
        disposable!!.add(requestManager
                .subscribeToPlanV2(memberPlan)
                .withDefaultThreading()
                .subscribe(
                        { _ ->
                            if (this.view != null) {
                                this.view!!.showRefreshing(false, true)
                            }
                            AmplitudeAnalytics.trackEvent(app,
                                    "Plan Payment Confirmation - Subscribe success")
                        },
                        { throwable ->
                            if (throwable is ApiRequestException) {
                                if (this.view != null) {
                                    // Error 603 is shown the same way as a successful subscription
                                    if ((throwable as ApiRequestException).code == 603) {
                                        this.view!!.showRefreshing(false, true)
                                    } else {
                                        // Any other API code stops the spinner with the failure
                                        // flag and shows the payment-specific error rather than
                                        // the generic one used for price loading.
                                        this.view!!.showRefreshing(false, false)
                                        this.view!!.showPaymentError((throwable as ApiRequestException).code,
                                                (throwable as ApiRequestException).errorMessage,
                                                (throwable as ApiRequestException).detail,
                                                (throwable as ApiRequestException).extraInfo)
                                    }
                                }

                                // Analytics are recorded for every API error, including 603,
                                // whether or not a view is attached.
                                val analyticsMap = HashMap<String, String>()
                                analyticsMap["code"] = "" + (throwable as ApiRequestException).code
                                analyticsMap["message"] = (throwable as ApiRequestException).errorMessage
                                analyticsMap["detail"] = (throwable as ApiRequestException).detail
                                AmplitudeAnalytics
                                        .trackEvent(app, "Plan Payment Confirmation - Subscribe failed", analyticsMap)
                            } else {
                                // A non-API error stops the spinner without showing any message,
                                // so the user gets no error text on this path.
                                if (this.view != null) {
                                    this.view!!.showRefreshing(false, false)
                                }
                                val analyticsMap = HashMap<String, String>()
                                analyticsMap["message"] = "Unknown Error"
                                AmplitudeAnalytics
                                        .trackEvent(app, "Plan Payment Confirmation - Subscribe failed", analyticsMap)
                            }

                        }
                ))
    }


}

/*
 * Drives a payment confirmation screen for an allowance product chosen during onboarding: it reads
 * onboarding assets from the launching intent, loads the payer's cards, then either prices the
 * allowance or subscribes to it. Work starts in getVenueData or payAfterAddingPayment and goes
 * into getDefaultPaymentMethod, which fetches account contracts, picks team or member cards, and
 * on success moves on to getPlanPrice or subscribeToPlan. All requests are held in one
 * CompositeDisposable created in onViewAttached and cleared in onViewDetached, so the view must be
 * attached before a request starts. initState must run first, because selectedAllowance throws
 * when no onboarding assets were read. Results and errors go to the view and to Amplitude events.
 */
package prilatia.net.optixapp.onboarding.onBoardingPayment

import android.content.Intent
import android.os.Bundle

import io.reactivex.disposables.CompositeDisposable

import java.util.HashMap

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.dataModels.AccountContract
import prilatia.net.optixapp.dataModels.PaymentMethod
import prilatia.net.optixapp.dataModels.Venue
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.fragment.PaymentFragment
import prilatia.net.optixapp.onboarding.OnBoardingRequestManager
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.payments.PaymentRepository
import prilatia.net.optixapp.plans.PlansRepository
import prilatia.net.optixapp.products.ProductsRepository
import prilatia.net.optixapp.products.model.ProductItem
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.rx.RxUtils
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.VenueRepository

class AllowanceV2PaymentConfirmationViewModel(
    private val app: PrilatiaApplication,
    val venueRepository: VenueRepository,
    val userRepository: UserRepository,
    paymentRepository: PaymentRepository?,
    plansRepository: PlansRepository?,
    private val productsRepository: ProductsRepository
) : AllowanceV2PaymentConfirmationLifecycle.ViewModel {

    override var venue: Venue? = null
        private set
    internal var view: AllowanceV2PaymentConfirmationLifecycle.View? = null
    /**
     * Replaced with a new instance on every attach; before the first attach it is null, and the !!
     * uses in getDefaultPaymentMethod and subscribeToPlan then throw.
     */
    private var disposable: CompositeDisposable? = null
    override var onBoardingAssets: OnBoardingAssets? = null
        private set
    /**
     * Both nullable repositories are forced with !!, so passing null for either throws
     * NullPointerException when the view model is constructed.
     */
    private val requestManager = OnBoardingRequestManager(app, venueRepository, userRepository, paymentRepository!!,
        plansRepository!!, productsRepository)

    var defaultPaymentMethod: PaymentMethod? = null
    var selectedPayment: PaymentFragment? = null
    var accountContracts = arrayListOf<AccountContract>()
    var selectedContract: AccountContract? = null
    override fun initState(intent: Intent?) {
        // The intent and its extras must both be non-null; without the key, onBoardingAssets stays
        // null and later reads of selectedAllowance throw.
        val extras = intent!!.extras!!
        if (extras.containsKey("on_boarding_assets")) {
            onBoardingAssets = extras["on_boarding_assets"] as OnBoardingAssets?
        }
    }

    override fun saveState(outState: Bundle?) {

    }

    override fun onViewAttached(callback: Lifecycle.View) {
        this.view = callback as AllowanceV2PaymentConfirmationLifecycle.View
        disposable = CompositeDisposable()
    }

    override fun onViewDetached() {
        this.view = null
        // Clearing disposes in-flight requests so their callbacks no longer reach a detached view;
        // calling this before onViewAttached throws on the null disposable.
        disposable!!.clear()
    }

    /**
     * Throws NullPointerException when initState found no onboarding assets, and the card, price
     * and subscribe steps all read it.
     */
    override val selectedAllowance: ProductItem get() {
        return onBoardingAssets!!.selectedAllowance
    }

    override val paymentMethod: PaymentMethod? get() {
        // When assets exist their card wins, so the defaultPaymentMethod found by
        // getDefaultPaymentMethod is only returned when no onboarding assets were read.
        return if(onBoardingAssets == null) defaultPaymentMethod else onBoardingAssets!!.defaultPaymentMethod
    }

    override fun getVenueData() {
        view?.showRefreshing(true, false)
        view?.buildInitialLayout(selectedAllowance)
        // Passing false makes the card lookup end in getPlanPrice rather than a subscription.
        getDefaultPaymentMethod(false)
    }

    override fun payAfterAddingPayment() {
        // Refetches cards first, so a card just added can become defaultPaymentMethod before
        // subscribeToPlan runs.
        getDefaultPaymentMethod(true)
    }

    private fun getDefaultPaymentMethod(subscribe: Boolean) {

        val user = APIAuthService.getAuthenticatedUser(app)
        // With no authenticated user nothing is requested, and the spinner shown by getVenueData
        // is not hidden here.
        user?.let {
            disposable!!.add(
                userRepository.getAccountContracts()
                    .toFlowable()
                    .flatMap { data ->
                        accountContracts = data
                        val product: ProductItem? = selectedAllowance
                        var teamId = ""
                        // Cards of the team that owns the selected account, otherwise the member's own cards
                        if (product?.selectedAccount?.isEmpty() == true) {
                            // An empty selectedAccount string means the member pays, and -1 fills
                            // the unused team id; a null selectedAccount does not take this branch
                            // and goes through the contract search instead.
                            requestManager.getCards(-1, user.memberId)
                        } else {
                            // The loop does not break, so if several contracts share the selected
                            // accountId the last one's teamId is used; a null teamId counts as no
                            // team.
                            for(account in data){
                                if(account.account.accountId == selectedAllowance?.selectedAccount){
                                    teamId = account.account.teamId ?: ""
                                }
                            }
                            // For example, selectedAccount "7" matching a contract with teamId
                            // "12" fetches cards for team 12 with member -1; no match, or a null
                            // teamId, falls back to the member's own cards.
                            if(teamId.isNotEmpty()){
                                requestManager.getCards(AppUtil.parseStringToInt(teamId), -1)
                            } else {
                                requestManager.getCards(-1, user.memberId)
                            }
                        }
                    }
                    .compose(RxUtils.flowableWithDefaultThreading())
                    .subscribe(
                        {
                            // When the view has detached, the cards are ignored and neither the
                            // price nor the subscription request follows, though the success event
                            // below is still tracked.
                            if (view != null) {
                                // Every card flagged defaultCard overwrites the one before, so the
                                // last flagged card wins; if none is flagged, defaultPaymentMethod
                                // keeps its earlier value.
                                for (method in it.cards) {
                                    if (method.defaultCard) {
                                        defaultPaymentMethod = method
                                    }
                                }
                                if(subscribe){
                                    subscribeToPlan()
                                } else {
                                    getPlanPrice()
                                }
                            }
                            AmplitudeAnalytics.trackEvent(
                                app,
                                "Plan Payment Confirmation - Get Price Success"
                            )
                        },
                        {
                            view?.showRefreshing(false, false)
                            // Only API errors are shown to the user; any other throwable just
                            // hides the spinner and is tracked as "Unknown Error".
                            if (it is ApiRequestException) {
                                view?.showError(
                                    it.code,
                                    it.errorMessage,
                                    it.detail,
                                    it.extraInfo
                                )
                                val properties = HashMap<String, String>()
                                properties["code"] = it.code.toString() + ""
                                properties["message"] = it.errorMessage
                                properties["detail"] = it.detail
                                AmplitudeAnalytics.trackEvent(
                                    app,
                                    "Plan Payment Confirmation - Get Price Failed",
                                    properties
                                )
                            } else {
                                val properties = HashMap<String, String>()
                                properties["message"] = "Unknown Error"
                                AmplitudeAnalytics.trackEvent(
                                    app,
                                    "Plan Payment Confirmation - Get Price Failed",
                                    properties
                                )
                            }
                        }
                    ))
        }
    }

    fun getPlanPrice() {
        // Uses a safe call, so unlike the card and subscribe requests this one is silently skipped
        // when no view has been attached.
        disposable?.add(
        requestManager
            .getAllowancePlanPriceV2(selectedAllowance)
            .withDefaultThreading()
            .subscribe(
                { invoice ->
                    view?.let {
                        it.showRefreshing(false, false)
                        // The view receives the allowance together with the invoices from the
                        // price response.
                        it.updatePaymentListLayout(selectedAllowance, invoice.invoices())
                    }
                    AmplitudeAnalytics.trackEvent(
                        app,
                        "Plan Payment Confirmation - Get Payment Success"
                    )
                },
                {
                    view?.showRefreshing(false, false)
                    if (it is ApiRequestException) {
                        view?.showError(
                            it.code,
                            it.errorMessage,
                            it.detail,
                            it.extraInfo
                        )
                        val properties = HashMap<String, String>()
                        properties["code"] = it.code.toString() + ""
                        properties["message"] = it.errorMessage
                        properties["detail"] = it.detail
                        AmplitudeAnalytics.trackEvent(
                            app,
                            "Plan Payment Confirmation - Get Payment Failed",
                            properties
                        )
                    } else {
                        val properties = HashMap<String, String>()
                        properties["message"] = "Unknown Error"
                        AmplitudeAnalytics.trackEvent(
                            app,
                            "Plan Payment Confirmation - Get Payment Failed",
                            properties
                        )
                    }
                }
            )
        )
    }

    override fun subscribeToPlan() {
        // The second flag is true here and on success; only failures other than code 603 pass
        // false.
        view?.showRefreshing(true, true)
        disposable!!.add(
            requestManager
                .subscribeToAllowanceV2(selectedAllowance)
                .withDefaultThreading()
                .subscribe(
                    {
                        view?.showRefreshing(false, true)
                        AmplitudeAnalytics.trackEvent(
                            app,
                            "Plan Payment Confirmation - Subscribe success"
                        )
                    },
                    {
                        if (it is ApiRequestException) {
                            // Code 603 leaves the view in the same state as success with no
                            // payment error shown, yet it is still tracked as a subscribe failure.
                            if(it.code == 603){
                                view?.showRefreshing(false, true)
                            } else {
                                view?.showRefreshing(false, false)
                                view?.showPaymentError(
                                    it.code,
                                    it.errorMessage,
                                    it.detail,
                                    it.extraInfo
                                )
                            }
                            val properties = HashMap<String, String>()
                            properties["code"] = it.code.toString() + ""
                            properties["message"] = it.errorMessage
                            properties["detail"] = it.detail
                            AmplitudeAnalytics.trackEvent(
                                app,
                                "Plan Payment Confirmation - Subscribe failed",
                                properties
                            )
                        } else {
                            // Non-API failures hide the spinner without showing any error to the
                            // user.
                            view?.showRefreshing(false, false)
                            val properties = HashMap<String, String>()
                            properties["message"] = "Unknown Error"
                            AmplitudeAnalytics.trackEvent(
                                app,
                                "Plan Payment Confirmation - Subscribe failed",
                                properties
                            )
                        }
                    }
                ))
    }

}

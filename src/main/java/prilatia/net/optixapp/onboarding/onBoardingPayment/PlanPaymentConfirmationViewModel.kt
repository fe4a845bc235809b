/*
 * Runs the plan payment confirmation screen during onboarding. initState reads onboarding assets
 * or a selected plan from the launching intent, and getVenueData loads the venue. When assets are
 * present, it builds the layout straight away. Otherwise it first fetches the member's cards
 * through fetchDefaultPaymentMethod to find a default payment method. Pricing and subscribing go
 * through OnBoardingRequestManager. Every subscription is added to the CompositeDisposable created
 * in onViewAttached, so onViewAttached must run before any request method. Results reach the view
 * only while one is attached, but analytics events are sent either way.
 */
package prilatia.net.optixapp.onboarding.onBoardingPayment

import android.content.Intent
import android.os.Bundle

import io.reactivex.disposables.CompositeDisposable

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.dataModels.MemberPlan
import prilatia.net.optixapp.dataModels.PaymentMethod
import prilatia.net.optixapp.dataModels.Venue
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.onboarding.OnBoardingRequestManager
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.payments.PaymentRepository
import prilatia.net.optixapp.plans.PlansRepository
import prilatia.net.optixapp.products.ProductsRepository
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.utilities.rx.RxUtils
import prilatia.net.optixapp.venue.VenueRepository

class PlanPaymentConfirmationViewModel(private val app: PrilatiaApplication,
                              venueRepository: VenueRepository,
                              userRepository: UserRepository?,
                              paymentRepository: PaymentRepository?,
                              plansRepository: PlansRepository?,
                              private val productsRepository: ProductsRepository): PlanPaymentConfirmationLifecycle.ViewModel {

    private var view: PlanPaymentConfirmationLifecycle.View? = null
    private var disposable: CompositeDisposable? = null
    /**
     * The user, payment and plans repositories are nullable parameters but are force-unwrapped
     * here, so constructing the view model with any of them null throws a NullPointerException.
     */
    private val requestManager = OnBoardingRequestManager(app,
                                                          venueRepository,
                                                          userRepository!!,
                                                          paymentRepository!!,
                                                          plansRepository!!,
                                                          productsRepository)

    /**
     * When set, these assets take over from selectedPlan and defaultPaymentMethod in the getters.
     * They also make getVenueData skip the card fetch.
     */
    private var onBoardingAssets: OnBoardingAssets? = null

    private var venue: Venue? = null
    private var selectedPlan: MemberPlan? = null
    /**
     * Filled only by fetchDefaultPaymentMethod, from the cards returned for the authenticated
     * member.
     */
    var defaultPaymentMethod: PaymentMethod? = null

    var venueRepository: VenueRepository = venueRepository

    override fun getSelectedPlan(): MemberPlan? =
        if (onBoardingAssets == null) selectedPlan
        else onBoardingAssets!!.selectedPlan

    override fun getPaymentMethod(): PaymentMethod? =
        if (onBoardingAssets == null) defaultPaymentMethod
        else onBoardingAssets!!.defaultPaymentMethod

    override fun getOnBoardingAssets(): OnBoardingAssets? = onBoardingAssets

    override fun getVenue(): Venue? = venue


    /**
     * Both the intent and its extras must be non-null or this throws. A missing key leaves its
     * field unchanged, and a value of the wrong type fails the cast with a ClassCastException.
     */
    override fun initState(intent: Intent?) {
        val extras = intent!!.extras!!
        if (extras.containsKey("on_boarding_assets"))
            this.onBoardingAssets = extras.get("on_boarding_assets") as OnBoardingAssets?

        if (extras.containsKey("selected_plan"))
            this.selectedPlan = extras.get("selected_plan") as MemberPlan?
    }

    override fun saveState(outState: Bundle?) {
    }

    override fun onViewAttached(callback: Lifecycle.View) {
        // The cast throws if the attached view does not implement this screen's View. A new
        // CompositeDisposable is made on each attach.
        view = callback as PlanPaymentConfirmationLifecycle.View
        disposable = CompositeDisposable()
    }

    override fun onViewDetached() {
        view = null
        // Clearing disposes every pending request, so no callback runs after detach; the container
        // itself can still take new subscriptions.
        disposable!!.clear()
    }

    /**
     * Success stores the venue and then picks one of two paths. Without onboarding assets it
     * chains into fetchDefaultPaymentMethod, which builds the layout once cards arrive. With
     * assets it builds the layout at once. An error that is not an ApiRequestException only hides
     * the spinner.
     */
    override fun getVenueData(){

        if(view != null) view!!.showRefreshing(true, false)

        disposable!!.add(
            venueRepository
                .getVenue(false)
                .compose(RxUtils.flowableWithDefaultThreading())
                .subscribe ({
                    it ->



                    if(view != null) view!!.showRefreshing(false, false)


                    venue = it

                    if(onBoardingAssets == null) fetchDefaultPaymentMethod()
                    else {

                        val authUser = APIAuthService.getAuthenticatedUser(app)
                        // With no authenticated user the layout is built with memberId -1.
                        val memberId =
                            if (authUser != null) authUser.memberId
                            else -1

                        if (view != null)
                            // getSelectedPlan() is force-unwrapped, so reaching here with neither
                            // assets nor a selected_plan extra throws.
                            view!!.buildInitialLayout(memberId, getSelectedPlan()!!, getPaymentMethod())
                        }


                },{
                    it ->

                    if(view != null) {
                        view!!.showRefreshing(false, false)

                        if (it is ApiRequestException) view!!.showError(it.code, it.errorMessage, it.detail, it.extraInfo)
                    }
                })
        )
    }

    fun fetchDefaultPaymentMethod(){

        if(view != null) view!!.showRefreshing(true, false)

        val user = APIAuthService.getAuthenticatedUser(app)

        // With no authenticated user, no card request is made and no layout is built.
        if(user != null){
            disposable!!.add(
                requestManager
                    .getCards(-1, user.memberId)
                    .compose(RxUtils.flowableWithDefaultThreading())
                    .subscribe ({
                        it ->

                        if(view != null){

                            view!!.showRefreshing(false, false)

                            // Every card is checked, so if several are flagged default the last
                            // one wins. If none is flagged, defaultPaymentMethod keeps its earlier
                            // value, null on first load.
                            for(card in it.cards)
                                if(card.defaultCard) defaultPaymentMethod = card

                            view!!.buildInitialLayout(user.memberId, getSelectedPlan()!!, getPaymentMethod())
                        }

                        AmplitudeAnalytics.trackEvent(app, "Plan Payment Confirmation - Get Price Success")


                    },{
                        it ->

                        if(view != null) view!!.showRefreshing(false, false)

                        if (it is ApiRequestException)
                        {
                            if(view != null) view!!.showError(it.code, it.errorMessage, it.detail, it.extraInfo)

                            // The code is turned into a String so every value in the analytics map
                            // is text.
                            AmplitudeAnalytics.trackEvent(app, "Plan Payment Confirmation - Get Price Failed", hashMapOf(Pair("code", ""+it.code.toString()), Pair("message", it.errorMessage), Pair("detail", it.detail)))
                        }

                        else
                            AmplitudeAnalytics.trackEvent(app, "Plan Payment Confirmation - Get Price Failed", hashMapOf(Pair("message", "Unknown Error")))

                    })
            )
        }
    }

    /**
     * startDate is force-unwrapped and must be non-null, while endDate may be null and is passed
     * on as is.
     */
    override fun getPlanPrice(memberId: Int, planId: Int, startDate: String?, endDate: String?){

        if(view != null) view!!.showRefreshing(true, false)

        disposable!!.add(
            requestManager
                .getMemberPlanPrice(memberId, planId, startDate!!, endDate)
                .withDefaultThreading()
                .subscribe ({
                    it ->

                    if(view != null) {
                        view!!.showRefreshing(false, false)
                        // The price result goes to the view together with the current selected
                        // plan, which must be non-null here.
                        view!!.updatePaymentListLayout(getSelectedPlan()!!, it)
                    }

                    AmplitudeAnalytics.trackEvent(app, "Plan Payment Confirmation - Get Payment Success")


                },{
                    it ->

                    if(view != null) view!!.showRefreshing(false, false)

                    if (it is ApiRequestException)
                    {
                        if(view != null)
                            view!!.showError(it.code, it.errorMessage, it.detail, it.extraInfo)

                        AmplitudeAnalytics.trackEvent(app, "Plan Payment Confirmation - Get Payment Failed", hashMapOf(Pair("code", ""+it.code.toString()), Pair("message", it.errorMessage), Pair("detail", it.detail)))
                    }

                    else
                        AmplitudeAnalytics.trackEvent(app, "Plan Payment Confirmation - Get Payment Failed", hashMapOf(Pair("message", "Unknown Error")))
                })
        )
    }

    override fun subscribeToPlan(memberId: Int, planId: Int, startDate: String?, endDate: String?, isStartDateToday: Boolean){

        // The second flag is true here and false in the other request methods, so only the
        // subscribe request shows its spinner in the interruptable form.
        if(view != null) view!!.showRefreshing(true, true)

        disposable!!.add(
            requestManager
                .subscribeToPlan(memberId, planId, startDate, endDate)
                .withDefaultThreading()
                .subscribe ({

                    if(view != null) view!!.showRefreshing(false, true)

                    AmplitudeAnalytics.trackEvent(app, "Plan Payment Confirmation - Subscribe success")


                },{
                    it ->

                    if (it is ApiRequestException)
                    {
                        if(view != null){

                            // Error code 603 gets the same spinner call as success and no payment
                            // error is shown. Every other API error hides the spinner with the
                            // non-interruptable flag and shows a payment error.
                            if(it.code == 603)
                                view!!.showRefreshing(false, true)
                            else {
                                view!!.showRefreshing(false, false)
                                view!!.showPaymentError(it.code, it.errorMessage, it.detail, it.extraInfo)
                            }
                        }

                        AmplitudeAnalytics.trackEvent(app, "Plan Payment Confirmation - Subscribe failed", hashMapOf(Pair("code", ""+it.code.toString()), Pair("message", it.errorMessage), Pair("detail", it.detail)))
                    }

                    else {
                        // A non-API failure hides the spinner but shows no error to the user.
                        if(view != null) view!!.showRefreshing(false, false)
                        AmplitudeAnalytics.trackEvent(app, "Plan Payment Confirmation - Subscribe failed", hashMapOf(Pair("message", "Unknown Error")))
                    }

                })
        )
    }
}

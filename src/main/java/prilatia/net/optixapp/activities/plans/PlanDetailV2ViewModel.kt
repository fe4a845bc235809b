/*
 * Backs a plan detail screen. The constructor reads the plan and its flags from the launch bundle,
 * and the attached view then asks for venue locations, account contracts or a plan price. Each
 * request is an Rx subscription held in one CompositeDisposable, and it reports back through a
 * nullable view reference, so results that arrive after onViewDetached reach no view. Pricing
 * first requests a signup draft and commits the signup only when that draft has no invoices. Every
 * failure goes through one error handler, which also stops the refresh indicator.
 */
package prilatia.net.optixapp.activities.plans

import android.os.Bundle

import io.reactivex.disposables.CompositeDisposable

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.dataModels.Account
import prilatia.net.optixapp.dataModels.AccountContract
import prilatia.net.optixapp.dataModels.MemberPlanV2
import prilatia.net.optixapp.dataModels.createPlanInput
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.plans.PlansRepository
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.VenueRepository
import prilatia.net.optixapp.venue.venueLocation.VenueLocation

class PlanDetailV2ViewModel(
    val app: PrilatiaApplication,
    val intent: Bundle?,
    val venueRepository: VenueRepository,
    val userRepository: UserRepository,
    val plansRepository: PlansRepository
): PlanDetailV2Lifecycle.ViewModel {

    private var view: PlanDetailV2Lifecycle.View? = null
    private val disposable = CompositeDisposable()
    /**
     * Blocks the constructing thread until the repository emits its first selected location id,
     * and that value stays fixed for the life of this object.
     */
    private val locationId = venueRepository.selectedLocationId.blockingFirst()
    override var selectedContract: AccountContract? = null
    override val memberPlan: MemberPlanV2
    override var onBoarding: Boolean = false
        private set
    override var buyPlan: Boolean = false
        private set

    init {
        // A missing bundle or plan throws during construction, so an instance never exists without
        // a memberPlan.
        if (intent == null)
            throw Throwable("Intent is not present")

        if (!intent.containsKey("memberPlan"))
            throw KotlinNullPointerException("memberPlan is not present")

        memberPlan = intent.getParcelable<MemberPlanV2>("memberPlan") ?: throw KotlinNullPointerException("memberPlan is not present")
        // Each flag stays false unless the bundle carries its key.
        if(intent.containsKey("onBoarding"))
            onBoarding = intent.getBoolean("onBoarding", false)
        if(intent.containsKey("buyPlan"))
            buyPlan = intent.getBoolean("buyPlan", false)

    }

    override fun onViewAttached(callback: Lifecycle.View) {
        // Unchecked cast: a callback that is not a PlanDetailV2Lifecycle.View throws
        // ClassCastException here.
        this.view = callback as PlanDetailV2Lifecycle.View
    }

    override fun onViewDetached() {
        this.view = null
        // clear disposes the running subscriptions but keeps the container usable, so a reattached
        // view can start new requests.
        disposable.clear()
    }

    override fun getVenueLocations(){
        view?.showRefreshing(true, false)
        disposable.add(venueRepository.getLocations(false).subscribe( {locations ->
            view?.showRefreshing(false, false)
            // A host layout is built for every location whose id matches. With no match, the view
            // only stops refreshing.
            for(l in locations) {
                if (l.locationId == locationId)
                    getVenueAdminDetail(l)
            }

        }, { t ->
            handleErrors(t)
        }))
    }

    private fun getVenueAdminDetail(location: VenueLocation){
        view?.buildHostDetailLayout(location, location.host)
    }

    override fun loadAccount() {
        view?.showRefreshing(true, false)
        disposable.addAll(userRepository.getAccountContracts().withDefaultThreading().subscribe({
            // There is no break, so when several contracts match, the last one wins. When none
            // match, selectedContract keeps its previous value and openUsableUser is still called.
            for (contract in it) {
                // Without a preselected account the member's own contract is taken
                if (memberPlan.selectedAccount.isEmpty()) {
                    if (contract.account.type == Account.AccountType.MEMBER)
                        selectedContract = contract
                } else {
                    if (memberPlan.selectedAccount == contract.account.accountId)
                        selectedContract = contract
                }
            }
            view?.openUsableUser()
        }, {
            handleErrors(it)
        }))
    }

    override fun getPlanPrice(memberPlan: MemberPlanV2){
        view?.showRefreshing(true, true)
        // The draft and the later commit are both built from the same plan input, so the committed
        // signup matches the one that was priced.
        disposable.add(plansRepository.userSignupDraft(memberPlan.createPlanInput(app).build(),  null).withDefaultThreading().subscribe({ signupDraft ->

            if(view != null){
                // Nothing to pay, so the plan is subscribed right away
                if(signupDraft.invoices().isEmpty())
                    subscribeToPlanV2(memberPlan)
                else {
                    view!!.showRefreshing(false, false)

                    view?.showPlanPaymentConfirmation(memberPlan)
                }
            }
            // The success event is tracked even when no view is attached.
            AmplitudeAnalytics.trackEvent(app,"Plan Payment Confirmation - Get Payment Success")
        }, { t ->
            handleErrors(t)
        }))
    }

    private fun subscribeToPlanV2(memberPlan: MemberPlanV2){
        disposable.add(plansRepository.userSignup(memberPlan.createPlanInput(app).build(), null).withDefaultThreading().subscribe({ signupCommit ->
            if(view != null){
                // The refresh indicator, started in getPlanPrice, stays on through the commit and
                // is turned off here only on success.
                view!!.showRefreshing(false, true)
            }
            AmplitudeAnalytics.trackEvent(app,"Plan Payment Confirmation - Subscribe success")
        }, { t ->
            handleErrors(t)
        }))
    }

    private fun handleErrors(t: Throwable){
        if (t is ApiRequestException) {
            // Every request shows the same message. Errors that are not ApiRequestException get
            // code -999 and a fixed detail text.
            view?.showError(t.code, "Error on obtaining host information.", t.detail)
        }else
            view?.showError(-999, "Error on obtaining host information.", "Error occurred while getting plan details")

        // Runs for every error, so the indicator does not stay on after a failure.
        view?.showRefreshing(false, false)
    }

}

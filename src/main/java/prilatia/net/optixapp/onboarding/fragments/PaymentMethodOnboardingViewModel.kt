/*
 * View model for the payment-method onboarding screen. It reads the onboarding assets and page
 * data from the launching bundle. When a view attaches, it loads the venue's payout gateway. Later
 * it sets a default card and closes the view on success. All subscriptions share one
 * CompositeDisposable, which is cleared on detach. Every failure goes through one error handler,
 * which also hides the refresh indicator.
 */
package prilatia.net.optixapp.onboarding.fragments

import android.os.Bundle

import io.reactivex.disposables.CompositeDisposable

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.dataModels.UserDetail
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.onboarding.OnboardingContainerActivity
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.onboarding.model.OnBoardingPageData
import prilatia.net.optixapp.payments.PaymentRepository
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.rx.RxUtils
import prilatia.net.optixapp.venue.VenueRepository

class PaymentMethodOnboardingViewModel(
    private val intent: Bundle?,
    private val app: PrilatiaApplication,
    private val paymentRepository: PaymentRepository,
    private val venueRepository: VenueRepository
) : PaymentMethodOnboardingLifeCycle.ViewModel {

    private var view: PaymentMethodOnboardingLifeCycle.View? = null
    private val disposable = CompositeDisposable()
    private val onBoardingAssets: OnBoardingAssets
    private lateinit var onBoardingPageData: OnBoardingPageData
    var saving = false


    init {

        // A null bundle or a missing key fails construction with IllegalArgumentException, so both
        // parcelables must be put in by the launcher.
        onBoardingAssets = intent?.getParcelable(OnboardingContainerActivity.ON_BOARDING_ASSETS) ?: throw IllegalArgumentException("No onboarding asset found")
        onBoardingPageData = intent?.getParcelable(OnboardingContainerActivity.ON_BOARDING_CURRENT_PAGE_DATA) ?: throw IllegalArgumentException("No onboarding page data found")

    }

    override fun onViewAttached(callback: Lifecycle.View) {
        view = callback as PaymentMethodOnboardingLifeCycle.View

        // Each attach starts a fresh venue load, so re-attaching after a configuration change
        // reloads the payout list.
        getPayoutMethods()
    }

    override fun onViewDetached() {
        // Clearing disposes in-flight requests so their callbacks cannot fire against a detached
        // view. The view is then nulled, so the safe calls below become no-ops.
        RxUtils.clear(disposable)
        view = null
    }


    override fun getUserDetails() : UserDetail {
        return onBoardingAssets.userDetail
    }

    override fun getOnBoardingPageData(): OnBoardingPageData {
        return onBoardingPageData
    }

    override fun getOnBoardingAssets(): OnBoardingAssets {
        return onBoardingAssets
    }

    /**
     * Shows the spinner, fetches the venue without forcing a reload, and hands its payout gateway
     * to the view. On failure, handleErrors hides the spinner instead.
     */
    fun getPayoutMethods() {
        view?.showRefreshing(true, false)

        disposable.addAll(venueRepository.getVenue(false)
            .subscribe({ venue ->
                view?.showRefreshing(false, false)
                view?.updatePaymentList(venue.payoutGateway)
            },{error-> handleErrors(error)})
        )

    }

    /**
     * On success the spinner is hidden and the view is asked to close. On failure the view stays
     * open and shows the error.
     */
    override fun setDefaultCard(paymentId: Int, processorId: Int) {
        view?.showRefreshing(true, false)

        disposable.addAll(paymentRepository.setDefaultCard(
            paymentId,
            processorId
        ).subscribe({
            view?.showRefreshing(false, false)
            view?.close()

        },{error ->handleErrors(error)}))
    }

    /**
     * API failures pass through their own code, message and detail. Any other throwable is shown
     * with the fixed code -999 and generic texts.
     */
    private fun handleErrors(t: Throwable) {
        if(t is ApiRequestException){
            view?.showError(t.code, t.errorMessage, t.detail)
        }else{
            view?.showError(-999, "Error on setting user details", "Error occurred while saving user details")
        }

        view?.showRefreshing(false, false)
    }
}

/*
 * Backs the payment confirmation screen. At construction it reads one invoice's ids, expected
 * invoicing timestamp, pending flag and formatted amount from the launching Intent. It then serves
 * these values to the view and runs the card lookup, the venue payout lookup and the payment
 * requests. Each request shows the refresh spinner, adds its subscription to one
 * CompositeDisposable, and reports success or failure to whichever view is attached at that
 * moment. Detaching clears the subscriptions and drops the view, so onViewAttached must come
 * before any request for results to be shown. All failures go through handleErrors.
 */
package prilatia.net.optixapp.payments.ui

import android.content.Intent
import io.reactivex.disposables.CompositeDisposable
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.payments.PaymentRepository
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.rx.RxUtils
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.VenueRepository

class ConfirmPaymentViewModel(
        private val app: PrilatiaApplication,
        private val intent: Intent?,
        private val paymentRepository: PaymentRepository,
        private val venueRepository: VenueRepository
) : ConfirmPaymentLifecycle.ViewModel {

    /**
     * Held only between attach and detach; every callback uses safe calls, so results that arrive
     * after detach are dropped.
     */
    private var view: ConfirmPaymentLifecycle.View? = null
    /**
     * Collects every request subscription so onViewDetached can release them together.
     */
    private val disposable = CompositeDisposable()
    private val invoiceId: Int
    private val memberId: Int
    private val teamId: Int
    /**
     * Used only for draft-invoice payments; it is 0 when the extra is absent.
     */
    private val expectedInvoicingTimestamp: Int
    /**
     * Already formatted with the currency symbol, ready for display.
     */
    private val balance: String
    /**
     * Selects which repository call payInvoice makes.
     */
    private val isPending: Boolean

    init {
        if (intent == null) {
            throw IllegalArgumentException("Intent is not present")
        }
        // Only the invoice id is required; every other extra below falls back to a default.
        if (intent.extras == null ||
                intent.extras.containsKey("extra:invoice:id").not()) {
            throw IllegalArgumentException("Invoice is not present")
        }

        invoiceId = intent.getIntExtra("extra:invoice:id", -1)
        // Member and team ids become -1 when missing, the same value MainPaymentMethodsViewModel
        // passes in place of a team id for its card lookup.
        memberId = intent.getIntExtra("extra:invoice:memberId", -1)
        teamId = intent.getIntExtra("extra:invoice:teamId", -1)
        expectedInvoicingTimestamp = intent.getIntExtra("extra:invoice:expectedInvoicingTimestamp", 0)
        val currencySymbol = intent.getStringExtra("extra:invoice:currencySymbol")
        // The amount is read as a Double and narrowed to Float before formatting, so 19.99 reaches
        // the formatter as the nearest Float; a missing amount becomes -1.0f.
        val balance = intent.getDoubleExtra("extra:invoice:amount", -1.0).toFloat()
        this.balance = AppUtil.formatCurrencyTwoDecimal(currencySymbol, balance)
        isPending = intent.getBooleanExtra("extra:invoice:isPending", false)
    }

    override fun getMemberId(): Int = memberId

    override fun getOrgId(): Int = teamId

    override fun getBalance(): String = balance

    /**
     * The cast means only a ConfirmPaymentLifecycle.View can attach; any other view throws
     * ClassCastException.
     */
    override fun onViewAttached(callback: Lifecycle.View) {
        this.view = callback as ConfirmPaymentLifecycle.View
    }

    override fun onViewDetached() {
        RxUtils.clear(disposable)
        view = null
    }

    /**
     * Loads the member's cards for this team; on success the spinner is hidden before the card
     * list and the auto-pay flag are handed to the view.
     */
    override fun getPaymentMethods() {
        view?.showRefreshing(true, false)
        disposable.add(paymentRepository
                .getCard(teamId, memberId)
                .subscribe(
                        {
                            view?.showRefreshing(false, false)
                            view?.getCardsSuccess(it.cards, it.autoPayEnabled)
                        },
                        { handleErrors(it) }
                )
        )
    }

    /**
     * Fetches the venue and passes its payout gateway to addCardPressed, so the card-adding step
     * waits on this request.
     */
    override fun getPayoutMethods() {
        view?.showRefreshing(true, false)
        disposable.add(venueRepository.getVenue(false)
                .subscribe(
                        {
                            view?.showRefreshing(false, false)
                            view?.addCardPressed(it.payoutGateway)
                        },
                        { handleErrors(it) })
        )
    }

    /**
     * Pending invoices are paid through the draft endpoint, keyed by team, member and expected
     * invoicing timestamp; all others are paid by invoice id alone. Both paths log an analytics
     * event with the payment id before the request. On an ApiRequestException failure they also
     * log an error event that reuses the same properties map. Only a successful payment calls
     * showRefreshing with true as its second argument.
     */
    override fun payInvoice(paymentId: Int) {
        view?.showRefreshing(true, false)

        if (isPending) {
            val properties = HashMap<String, String>()
            properties["paymentId"] = paymentId.toString()
            AmplitudeAnalytics.trackEvent(app, "Confirm Payment - Pay Draft Invoice", properties)
            disposable.add(paymentRepository
                    .payDraftInvoice(teamId, memberId, paymentId, expectedInvoicingTimestamp)
                    .withDefaultThreading()
                    .subscribe(
                            { view?.showRefreshing(false, true) },
                            {
                                // Only API errors carry a code, message and detail for the failure
                                // event; any other Throwable still reaches handleErrors.
                                if (it is ApiRequestException) {
                                    AmplitudeAnalytics.trackError(app, "Confirm Payment - Pay Draft Invoice Failed", properties, it.code, it.errorMessage, it.detail)
                                }
                                handleErrors(it)
                            }
                    )
            )
        } else {
            val properties = HashMap<String, String>()
            properties["paymentId"] = paymentId.toString()
            AmplitudeAnalytics.trackEvent(app, "Confirm Payment - Pay Normal Invoice", properties)
            disposable.add(paymentRepository
                    .payInvoice(invoiceId, paymentId)
                    .withDefaultThreading()
                    .subscribe(
                            {
                                view?.showRefreshing(false, true)
                            },
                            {
                                if (it is ApiRequestException) {
                                    AmplitudeAnalytics.trackError(app, "Confirm Payment - Pay Normal Invoice Failed", properties, it.code, it.errorMessage, it.detail)
                                }
                                handleErrors(it)
                            }
                    )
            )
        }
    }

    /**
     * API errors pass their own code, message and detail. Any other Throwable is shown with code
     * -999 and its message, or a fixed fallback when the message is null. In both cases the
     * spinner is hidden after the error is shown.
     */
    private fun handleErrors(t: Throwable) {
        if (t is ApiRequestException) {
            view?.showError(t.code, t.errorMessage, t.detail)
        } else {
            view?.showError(
                    -999,
                    t.message ?: "Payment method error",
                    "Error occurred while processing payment method"
            )
        }
        view?.showRefreshing(false, false)
    }
}

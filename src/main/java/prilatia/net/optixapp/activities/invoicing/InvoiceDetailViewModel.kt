/*
 * Loads one invoice for a detail screen and lets the user email it or report a problem with it.
 * initState reads the id, type, expected timestamp and access token from the launching Intent.
 * loadInvoice then picks a repository call by invoiceType, caches the result in
 * receivedInvoiceDetail and passes it to the attached view. onViewAttached sets the view;
 * onViewDetached clears it and cancels every pending subscription held in the shared
 * CompositeDisposable. Each call's failure goes through handleErrors, and API failures are also
 * sent to analytics with their code and message.
 */
package prilatia.net.optixapp.activities.invoicing

import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

import java.util.HashMap

import prilatia.net.optixapp.InvoiceDetailDraftQuery
import prilatia.net.optixapp.InvoiceDetailQuery
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.payments.PaymentRepository
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.VenueRepository

import timber.log.Timber

class InvoiceDetailViewModel(private val app: PrilatiaApplication,
                             private val paymentRepository: PaymentRepository,
                             private val venueRepository: VenueRepository) : InvoiceDetailLifecycle.ViewModel {

    /**
     * Holds an invoice id for type 0, a member id for type 1 and a team id for type 2; NO_VALUE
     * means the Intent did not carry one.
     */
    private var id = NO_VALUE
    override var invoiceType = NO_VALUE
        private set
    private var accessToken = ""
    /**
     * Stays null unless the Intent carries a positive timestamp, and types 1 and 2 load nothing
     * while it is null.
     */
    private var invoiceExpectedTimestamp: Int? = null

    /**
     * Nullable so that after detach every UI call becomes a no-op through the safe-call operator.
     */
    private var view: InvoiceDetailLifecycle.View? = null
    /**
     * Last loaded invoice, either issued or converted from a draft; reportIssue takes the member's
     * name and email from it when present.
     */
    private var receivedInvoiceDetail: InvoiceDetailQuery.Invoice? = null
    /**
     * Shared by loads, emails and reports so that onViewDetached can cancel them all at once;
     * clear() leaves the container usable for a later attach.
     */
    private val disposable = CompositeDisposable()

    override fun initState(intent: Intent) {
        // 初始化屏幕所需的变量
        id = intent.getIntExtra("extra:id", NO_VALUE)
        invoiceType = intent.getIntExtra("extra:invoice_type", NO_VALUE)
        // The -1 default and the positive check treat zero and negative extras as absent. For
        // example, a value of 0 leaves invoiceExpectedTimestamp null.
        val expectedTimestamp = intent.getIntExtra("extra:invoice_expected_timestamp", -1)
        if (expectedTimestamp > 0) {
            invoiceExpectedTimestamp = expectedTimestamp
        }
        if (intent.hasExtra("extra:access_token")) {
            // The Elvis fallback keeps accessToken non-null even when the extra exists but yields
            // no string.
            accessToken = intent.getStringExtra("extra:access_token") ?: ""
        }

        // 检查发票id
        val invalidInvoiceIdOrType = id == NO_VALUE && invoiceType == NO_VALUE && accessToken == ""
        // The screen is treated as unusable only when id, type and token are all missing. For
        // example, an Intent carrying only a type passes this check.
        if (invalidInvoiceIdOrType) {
            Timber.w("Cannot display invoice detail screen. No invoice details passed. Make sure you pass required information.")
            view?.close()
        }
    }

    override fun onViewAttached(callback: Lifecycle.View) {
        // The cast throws if the callback does not implement InvoiceDetailLifecycle.View.
        view = (callback as InvoiceDetailLifecycle.View)
    }

    override fun onViewDetached() {
        view = null
        disposable.clear()
    }

    override fun saveState(outState: Bundle) {
        // 不需要保存视图状态
    }

    /**
     * The type selects the source. Type 0 is an issued invoice by id, type 1 a member draft, type
     * 2 a team draft and type 3 a draft fetched by access token. Any other value starts no
     * request. The analytics event is still logged after the branch in every case.
     */
    override fun loadInvoice() {
        view?.showRefreshing(true)
        val eventParams = HashMap<String, String>()
        eventParams["type"] = invoiceType.toString()
        if (invoiceType == 0) {
            // 已开具的发票
            eventParams["invoiceId"] = id.toString()
            disposable.addAll(paymentRepository.getInvoiceDetail(id).withDefaultThreading()
                    .subscribe(Consumer { invoice ->
                        view?.showRefreshing(false)

                        // The result wraps a nullable invoice. An empty value is turned into an
                        // "Invoice not found" error, so the spinner still stops and a toast
                        // appears.
                        if (invoice.get() != null) {
                            receivedInvoiceDetail = invoice.get()
                            view?.showInvoice(invoice.get()!!)
                        } else {
                            handleErrors(Throwable("Invoice not found"))
                        }
                    }, Consumer { t: Throwable ->
                        if (t is ApiRequestException) {
                            AmplitudeAnalytics.trackError(app, "Invoice Detail - Load Invoice",
                                    eventParams, t.code, t.errorMessage, t.detail)
                        }
                        handleErrors(t)
                    }))
        } else if (invoiceType == 1) {
            // 会员的发票草稿
            if (invoiceExpectedTimestamp != null) {
                eventParams["memberId"] = id.toString()
                // The draft call takes a member id and then a team id. 0 fills the unused slot, so
                // a member with id 7 produces (7, 0), and team 7 in the type 2 branch produces (0,
                // 7).
                disposable.addAll(paymentRepository.getDraftInvoiceDetail(id, 0, invoiceExpectedTimestamp!!.toInt()).withDefaultThreading()
                        .subscribe(Consumer { draft: InvoiceDetailDraftQuery.InvoiceDraft ->
                            view?.showRefreshing(false)

                            // Converting the draft into the issued-invoice type gives showInvoice
                            // and reportIssue one shape to handle for both kinds.
                            val invoice = convertDraftToInvoiceDetail(draft)
                            receivedInvoiceDetail = invoice
                            view?.showInvoice(invoice)
                        }, Consumer { t: Throwable ->
                            if (t is ApiRequestException) {
                                AmplitudeAnalytics.trackError(app, "Invoice Detail - Load Invoice Failed",
                                        eventParams, t.code, t.errorMessage, t.detail)
                            }
                            handleErrors(t)
                        }))
            }
        } else if (invoiceType == 2) {
            // 团队的发票草稿
            if (invoiceExpectedTimestamp != null) {
                eventParams["teamId"] = id.toString()
                disposable.addAll(paymentRepository.getDraftInvoiceDetail(0, id, invoiceExpectedTimestamp!!.toInt()).withDefaultThreading()
                        .subscribe(Consumer { draft: InvoiceDetailDraftQuery.InvoiceDraft ->
                            view?.showRefreshing(false)

                            val invoice = convertDraftToInvoiceDetail(draft)
                            receivedInvoiceDetail = invoice
                            view?.showInvoice(invoice)
                        }, Consumer { t: Throwable ->
                            if (t is ApiRequestException) {
                                AmplitudeAnalytics.trackError(app, "Invoice Detail - Load Invoice Failed",
                                        eventParams, t.code, t.errorMessage, t.detail)
                            }
                            handleErrors(t)
                        }))
            }
        } else if (invoiceType == 3) {
            // 通过访问令牌获取的发票草稿
            disposable.addAll(paymentRepository.getDraftInvoiceDetail(accessToken).withDefaultThreading()
                    .subscribe(Consumer { invoice ->
                        receivedInvoiceDetail = invoice
                        view?.showRefreshing(false)
                        view?.showInvoice(invoice)
                    }, Consumer { t: Throwable ->
                        if (t is ApiRequestException) {
                            AmplitudeAnalytics.trackError(app, "Invoice Detail - Load Invoice",
                                    eventParams, t.code, t.errorMessage, t.detail)
                        }
                        handleErrors(t)
                    }))
        }

        // log event
        AmplitudeAnalytics.trackEvent(app, "Invoice Detail - Load Invoice", eventParams)
    }

    override fun sendEmail(email: String) {
        // Only issued invoices can be emailed because the call takes an invoice id. Every other
        // type only shows a toast and logs no event.
        if (invoiceType == 0) {
            val eventParams = HashMap<String, String>()
            eventParams["type"] = invoiceType.toString()
            eventParams["invoiceId"] = id.toString()
            AmplitudeAnalytics.trackEvent(app, "Invoice Detail - Send Email", eventParams)
            view?.showRefreshing(true)
            disposable.addAll(paymentRepository.sendEmail(id, email)
                    .withDefaultThreading()
                    .subscribe(Consumer {
                        view?.showRefreshing(false)
                        Toast.makeText(app, "Email sent", Toast.LENGTH_LONG).show()
                    },
                            Consumer { t: Throwable ->
                                if (t is ApiRequestException) {
                                    AmplitudeAnalytics.trackError(app, "Invoice Detail - Send Email Failed",
                                            eventParams, t.code, t.errorMessage, t.detail)
                                }
                                handleErrors(t)
                            }))
        } else {
            Toast.makeText(app, "Wrong invoiceType", Toast.LENGTH_LONG).show()
        }
    }

    override fun reportIssue(notes: String) {
        var fullNotes: String
        if (receivedInvoiceDetail != null) {
            // Builds the note from the id, the member's name and email, and the user's text.
            // Missing name or email parts become empty strings. For example, id 42 and notes
            // "wrong total" give "Invoice #: 42\nUser name: …\nEmail: …\nwrong total".
            fullNotes = "Invoice #: " + id +
                    "\nUser name: " + (receivedInvoiceDetail?.member()?.user()?.fragments()?.userFragment()?.fullname()
                            ?: "") +
                    "\nEmail: " + (receivedInvoiceDetail?.member()?.user()?.fragments()?.userFragment()?.email()
                    ?: "") +
                    '\n'.toString() + notes
        } else {
            // With no loaded invoice, the signed-in user's details are used instead. If no one is
            // signed in, the method returns before tracking or sending anything.
            val user = APIAuthService.getAuthenticatedUser(app) ?: return
            fullNotes = "Invoice #: " + id +
                    "\nUser name: " + user.getFullName() +
                    "\nEmail: " + user.email +
                    '\n'.toString() +
                    notes
        }

        val eventParams = HashMap<String, String>()
        eventParams["type"] = invoiceType.toString()
        eventParams["invoiceId"] = id.toString()
        AmplitudeAnalytics.trackEvent(app, "Invoice Detail - Report Issue", eventParams)

        // The selected location id is read first and flatMapped into the report call, so the issue
        // is filed against that location. The report is sent only once that id is emitted.
        disposable.add(venueRepository.selectedLocationId
                .flatMap { locationId: Int -> venueRepository.reportIssue("invoice", "invoice issue", locationId, -2, fullNotes, null)}
                .subscribe(Consumer { success: Boolean ->
                    view?.showRefreshing(false)
                    Toast.makeText(app, "Issue reported", Toast.LENGTH_LONG).show()
                }, Consumer { t: Throwable ->
                    if (t is ApiRequestException) {
                        AmplitudeAnalytics.trackError(app, "Invoice Detail - Report Issue Failed",
                                eventParams, t.code, t.errorMessage, t.detail)

                    }
                    handleErrors(t)
                }))
    }

    /**
     * 统一处理错误
     */
    private fun handleErrors(t: Throwable) {
        // Stopping the spinner here means no failed request leaves the screen refreshing. The
        // message is appended with no space, as in "Error occurred.Invoice not found".
        view?.showRefreshing(false)
        Toast.makeText(app, "Error occurred." + t.message, Toast.LENGTH_LONG).show()
    }

    companion object {

        /**
         * Int.MIN_VALUE serves as the "not passed" marker because 0 to 3 are real invoice types
         * and 0 also fills id slots in the draft calls.
         */
        private val NO_VALUE = Int.MIN_VALUE
    }

}

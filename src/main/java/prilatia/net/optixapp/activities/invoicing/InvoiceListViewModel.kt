/*
 * Drives an invoice list screen, loading invoices a page at a time and forwarding results or
 * failures to whichever view is attached. The view reference is set in onViewAttached and cleared
 * in onViewDetached, together with any pending subscriptions, so results arriving after detach
 * reach no view. loadInvoices keeps one upper time bound across the pages of a listing, and sends
 * each result to either showInvoice or showExtraInvoice. Failures pass through handleErrors, which
 * records API errors in analytics and shows a toast, before the view is told the load failed.
 */
package prilatia.net.optixapp.activities.invoicing

import android.widget.Toast
import com.apollographql.apollo.exception.ApolloHttpException
import io.reactivex.disposables.CompositeDisposable
import java.util.Date
import org.apache.commons.lang3.time.DateUtils
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.payments.PaymentRepository
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.rx.RxUtils
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.VenueRepository

class InvoiceListViewModel(private val app: PrilatiaApplication,
                           private val userRepository: UserRepository,
                           private val venueRepository: VenueRepository,
                           private val paymentRepository: PaymentRepository) : InvoiceListLifecycle.ViewModel {

    private val disposable = CompositeDisposable()

    private var view: InvoiceListLifecycle.View? = null

    /**
     * Upper time bound sent with every page request; page 1 resets it to one month from now and
     * later pages reuse it, so paging stays within one fixed window.
     */
    private var timestampTo: Date = DateUtils.addMonths(Date(), 1)

    override fun onViewAttached(callback: Lifecycle.View) {
        // The cast throws if the callback is not an InvoiceListLifecycle.View.
        view = callback as InvoiceListLifecycle.View
    }

    override fun onViewDetached() {
        RxUtils.clear(disposable)
        view = null
    }

    override fun loadInvoices(paidInvoices: Boolean, page: Int) {
        // Blocks until the user stream emits, and loads nothing when it holds no user.
        userRepository.user.blockingFirst().get() ?: return
        if (page == 1) {
            timestampTo = DateUtils.addMonths(Date(), 1)
        }
        // Requests a fixed page size of 20.
        disposable.addAll(paymentRepository.getAccountInvoices(paidInvoices, timestampTo, page, 20).withDefaultThreading()
                .subscribe({ data -> //get success, can use data
                    val list = ArrayList(if (data != null) data.data() else emptyList()) //The list of invoices on that screen
                    // Null data becomes an empty list; page 1 replaces the shown list, and any
                    // later page is appended to it.
                    if (page == 1) view?.showInvoice(list) else view?.showExtraInvoice(list)
                },
                        { error ->  handleErrors(error)
                            // Runs after handleErrors, so the toast and the failed state both
                            // appear.
                            view?.showLoadFailed() }))
    }

    private fun handleErrors(t: Throwable) {
        // Only ApiRequestException carries code, message and detail for analytics; other errors
        // skip tracking.
        if (t is ApiRequestException) {
            t.let {
                AmplitudeAnalytics.trackError(
                        app,
                        "Invoices List - Load Paid Invoices Failed",
                        it.code,
                        it.errorMessage,
                        it.detail)
            }
        }
        // Toasts are shown only while a view is attached, even though they use the application
        // context.
        view?.apply {
            // HTTP 429 gets its own message; every other error shows its own message text.
            if (t is ApolloHttpException && t.code() == 429) {
                Toast.makeText(
                        app,
                        "Too many invoices are being loaded. Please restart the app.",
                        Toast.LENGTH_LONG)
                        .show()
            } else {
                Toast.makeText(
                        app,
                        "Error occurred. ${t.message}",
                        Toast.LENGTH_LONG)
                        .show()
            }
        }
    }
}

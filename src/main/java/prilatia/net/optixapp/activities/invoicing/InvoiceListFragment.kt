/*
 * Shows one page-by-page list of invoices, filtered to paid or unpaid, with pull-to-refresh and
 * endless scrolling. onCreate injects dependencies, builds the view model, attaches this fragment
 * as its view and reads the filter mode from the arguments. onCreateView then wires the list,
 * scroll listener and refresh spinner and requests page 1 through loadInvoice. The view model
 * answers through showInvoice for a first page, showExtraInvoice for later pages or
 * showLoadFailed. The fields currentPage and loading are shared between the scroll listener and
 * these callbacks so that each page is requested once and in order.
 */
package prilatia.net.optixapp.activities.invoicing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import javax.inject.Inject
import prilatia.net.optixapp.AccountInvoicesQuery
import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.feed.ui.EndlessRecyclerViewScrollListener
import prilatia.net.optixapp.fragments.FullsizeMessageFragment
import prilatia.net.optixapp.payments.PaymentRepository
import prilatia.net.optixapp.type.InvoiceStatus
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.venue.VenueRepository
import prilatia.net.optixapp.widgets.WarningMessageLayout

class InvoiceListFragment: Fragment(), InvoiceListLifecycle.View {

    @Inject lateinit var app: PrilatiaApplication
    @Inject lateinit var paymentRepository: PaymentRepository
    @Inject lateinit var userRepository: UserRepository
    @Inject lateinit var venueRepository: VenueRepository
    private lateinit var viewModel: InvoiceListLifecycle.ViewModel

    private lateinit var recyclerView: RecyclerView
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var fullsizeMessage: FullsizeMessageFragment? = null

    /**
     * Stays Unpaid when the fragment has no arguments, as with newInstance.
     */
    private var mode = InvoiceFilterMode.Unpaid
    /**
     * Next page the scroll listener will request: showInvoice sets it to 2 after page 1, and
     * showExtraInvoice raises it by one after each appended page (2 becomes 3).
     */
    var currentPage = 1
    /**
     * True from a scroll-triggered request until showExtraInvoice or showLoadFailed runs.
     */
    var loading = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first because the view model below is built from the injected
        // fields.
        PrilatiaApplication.appComponent(this).inject(this)
        viewModel = InvoiceListViewModel(app, userRepository, venueRepository, paymentRepository)
        // Attached here, before onCreateView calls loadInvoice, so the first result already has a
        // view to call back.
        viewModel.onViewAttached(this)
        arguments?.let { args ->
            mode = args.getSerializable(INVOICE_TYPE) as InvoiceFilterMode
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var rootView =  inflater.inflate(R.layout.fragment_invoice_list, container, false)

        recyclerView = rootView.findViewById(R.id.invoiceListView)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        // Created only after the layout manager is set, because createScrollListener casts that
        // manager to LinearLayoutManager.
        endlessScrollListener = createScrollListener()
        recyclerView.addOnScrollListener(endlessScrollListener)
        swipeRefreshLayout = rootView.findViewById<View>(R.id.invoiceSwipeRefresh) as SwipeRefreshLayout
        // A pull reloads page 1, and showInvoice then replaces the whole adapter.
        swipeRefreshLayout?.setOnRefreshListener {
            loadInvoice()
        }
        // The spinner stays on until showInvoice or showLoadFailed clears it; while it is on,
        // onLoadMore requests nothing.
        showRefresh(true)

        // The message fragment is hidden until a result turns out to be empty.
        fullsizeMessage = childFragmentManager.findFragmentById(R.id.fullsize_message_fragment) as FullsizeMessageFragment?
        fullsizeMessage?.getView()?.visibility = View.GONE

        loadInvoice()
        return rootView
    }

    private fun showRefresh(show: Boolean) {
        swipeRefreshLayout?.let {
            it.isRefreshing = show
        }
    }

    /**
     * Always requests page 1; the boolean picks paid or unpaid. Only the Unpaid and Paid modes
     * send a request.
     */
    private fun loadInvoice() {
        if (mode == InvoiceFilterMode.Unpaid) {
            context?.let {
                AmplitudeAnalytics.trackEvent(it,
                        "Invoices List - Load Unpaid Invoices")
            }
            viewModel.loadInvoices(false, 1)
        } else if (mode == InvoiceFilterMode.Paid) {
            context?.let {
                AmplitudeAnalytics.trackEvent(it,
                        "Invoices List - Load Paid Invoices")
            }
            viewModel.loadInvoices(true, 1)
        }
    }

    override fun showInvoice(invoices: List<AccountInvoicesQuery.Data1>) {
        showRefresh(false)

        // An empty result, or a detached fragment, shows the empty-list message that matches the
        // mode.
        if (context != null && invoices.isNotEmpty()) {
            this.fullsizeMessage?.getView()?.visibility = View.GONE
        } else {
            if (mode == InvoiceFilterMode.Unpaid) {
                this.fullsizeMessage?.setType(WarningMessageLayout.MessageType.NO_UNPAID_INVOICES)
            } else if (mode == InvoiceFilterMode.Paid) {
                this.fullsizeMessage?.setType(WarningMessageLayout.MessageType.NO_PAID_INVOICES)
            }
            this.fullsizeMessage?.getView()?.visibility = View.VISIBLE
        }

        // The adapter needs a context; nothing more is done if the fragment is detached when
        // results arrive.
        val safeContext = context ?: return
        // The adapter gets a new ArrayList copy rather than the caller's list.
        val adapter = InvoicesAdapter(safeContext, ArrayList(invoices))
        adapter.itemClickListener = object : InvoicesAdapter.InvoiceItemClickListener {
            override fun onInvoiceClicked(invoice: AccountInvoicesQuery.Data1) {

                // Pending invoices open a detail keyed by team or member, with the expected
                // invoicing timestamp. All other invoices open by invoice id, with type 0 and day
                // 0.
                if (invoice.status() == InvoiceStatus.PENDING) {

                    // A missing timestamp becomes day 0.
                    val day = invoice.expected_invoicing_timestamp()?.toInt() ?: 0

                    // Group invoice
                    if ((invoice.team()?.team_id()?.length ?: 0) > 0) {
                        OptixNavUtils.Payments.showInvoiceDetail(context,
                                invoice.team()?.team_id()?.toIntOrNull() ?: 0,
                                2,
                                day)

                    // Individual invoice
                    } else if (invoice.member()?.fragments()?.memberFragment()?.member_id() ?: 0 > 0) {
                        OptixNavUtils.Payments.showInvoiceDetail(
                                context,
                                invoice.member()?.fragments()?.memberFragment()?.member_id() ?: 0,
                                1,
                                day)
                    }

                // Regular invoice
                } else {
                    // A non-numeric invoice id is passed as 0.
                    OptixNavUtils.Payments.showInvoiceDetail(
                            context,
                            invoice.invoice_id().toIntOrNull() ?: 0,
                            0,
                            0)
                }
            }
        }
        recyclerView.adapter = adapter


        // Page 1 has just been shown, so the next scroll asks for page 2. resetState makes the
        // listener count the new list from the start.
        currentPage = 2
        endlessScrollListener.resetState()

        adapter.notifyDataSetChanged()
    }

    override fun showExtraInvoice(invoices: List<AccountInvoicesQuery.Data1>) {
        currentPage++
        loading = false
        // Assumes showInvoice has already installed an InvoicesAdapter.
        val adapter = recyclerView.adapter as InvoicesAdapter
        adapter.invoicesList.addAll(invoices)
        adapter.convertInvoiceListToInvoiceItem()
        adapter.notifyDataSetChanged()
    }

    override fun showLoadFailed() {
        // The spinner and the pending page are cleared, and the scroll listener waits for the
        // next scroll, so that scroll (or a pull) asks for the same page again.
        showRefresh(false)
        loading = false
        endlessScrollListener.resetState()
    }

    /**
     * Assigned in onCreateView; showInvoice and showLoadFailed reset it.
     */
    private lateinit var endlessScrollListener: EndlessRecyclerViewScrollListener

    /**
     * Called from onCreateView after it sets the layout manager, so each view gets its own listener.
     */
    private fun createScrollListener() = object: EndlessRecyclerViewScrollListener((recyclerView.layoutManager) as LinearLayoutManager) {
        override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
            // Skip while a pull-to-refresh or an earlier page request is still running, so the
            // same page is never requested twice; loading is cleared in showExtraInvoice and
            // showLoadFailed.
            if (swipeRefreshLayout?.isRefreshing ?: false || loading) {
                return
            }
            // Sends currentPage rather than the listener's own page argument, so the pages tracked
            // by the fragment decide what is fetched.
            if (mode == InvoiceFilterMode.Paid) {
                viewModel.loadInvoices(true, currentPage)
            } else {
                viewModel.loadInvoices(false, currentPage)
            }
            loading = true
        }
    }

    enum class InvoiceFilterMode {
        Unpaid, Paid, All
    }

    companion object {
        /**
         * Sets no arguments, so the instance lists unpaid invoices.
         */
        fun newInstance(): InvoiceListFragment { return InvoiceListFragment() }

        /**
         * Argument key under which callers store an InvoiceFilterMode.
         */
        val INVOICE_TYPE = "invoice_type"
        val INVOICE_DETAIL_CODE = 4029
    }
}

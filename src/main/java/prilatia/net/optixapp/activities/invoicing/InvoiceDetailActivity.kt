/*
 * Shows one invoice that the view model fetches. onCreate attaches this activity as the view,
 * hands the launch intent to initState, wires the action button and starts the load; the view
 * model answers through showRefreshing, showInvoice and close. showInvoice stores the invoice in a
 * field and only then reveals the button, whose click reads that field, so no action is offered
 * before a load succeeds. Paying opens the payment confirmation screen with the invoice's ids and
 * balance, while email and issue reports go through a text dialog back to the view model.
 */
package prilatia.net.optixapp.activities.invoicing

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.floatingactionbutton.FloatingActionButton

import javax.inject.Inject

import prilatia.net.optixapp.InvoiceDetailQuery
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.adapters.InvoiceDetailItemAdapter
import prilatia.net.optixapp.payments.PaymentRepository
import prilatia.net.optixapp.payments.ui.ConfirmPaymentActivity
import prilatia.net.optixapp.type.InvoiceStatus
import prilatia.net.optixapp.utilities.ApiErrorDialogButton
import prilatia.net.optixapp.utilities.ApiErrorDialogUtil
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.venue.VenueRepository

/**
 * One invoice (or a draft of the next one): its totals and lines, and a button offering to pay
 * it, to have it emailed, or to report a problem with it.
 */
class InvoiceDetailActivity : GenericActivity(), InvoiceDetailLifecycle.View {

    @Inject
    lateinit var paymentRepository: PaymentRepository

    @Inject
    lateinit var venueRepository: VenueRepository

    private lateinit var viewModel: InvoiceDetailLifecycle.ViewModel
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var itemsListView: ListView
    private lateinit var fab: FloatingActionButton
    /**
     * Last invoice passed to showInvoice; it is null until then, and the button's click checks for
     * that.
     */
    private var invoice: InvoiceDetailQuery.Invoice? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PrilatiaApplication.appComponent(this).inject(this)
        setContentView(R.layout.activity_invoice_detail)
        setupDefaultToolbar(R.string.InvoiceDetail_title)

        swipeRefreshLayout = findViewById(R.id.invoiceDetailSwipeRefresh)
        // The listener only runs on a user swipe, and by then onCreate has assigned viewModel.
        swipeRefreshLayout.setOnRefreshListener { viewModel.loadInvoice() }
        itemsListView = findViewById(R.id.invoiceItemsListView)
        fab = findViewById(R.id.invoiceActionsFab)
        fab.visibility = View.GONE

        viewModel = InvoiceDetailViewModel(PrilatiaApplication.instance(this), paymentRepository, venueRepository)
        // The view is attached first, then initState receives the intent, and only then does
        // loadInvoice run, so whatever the load reports can reach this activity.
        viewModel.onViewAttached(this)
        viewModel.initState(intent)
        setupFab()
        viewModel.loadInvoice()
    }

    override fun onDestroy() {
        // Detaches before super.onDestroy, pairing the attach done in onCreate.
        viewModel.onViewDetached()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewModel.saveState(outState)
    }

    override fun showRefreshing(refreshing: Boolean) {
        swipeRefreshLayout.isRefreshing = refreshing
    }

    override fun close() {
        finish()
    }

    override fun showInvoice(invoice: InvoiceDetailQuery.Invoice) {
        this.invoice = invoice
        val currencySymbol = invoice.organization().fragments().organizationFragment().currency_symbol()
        val number = invoice.number()
        findViewById<TextView>(R.id.invoiceNumberTextView).text =
                if (number.isNullOrEmpty()) getString(R.string.InvoiceDetail_draft) else getString(R.string.InvoiceDetail_number, number)
        findViewById<TextView>(R.id.invoiceStatusTextView).text = invoice.status().rawValue()
        // The expected invoicing timestamp is used when present; otherwise the due timestamp is
        // shown.
        val dateTimestamp = invoice.expected_invoicing_timestamp() ?: invoice.due_timestamp()
        findViewById<TextView>(R.id.invoiceDateTextView).text = AppUtil.dateStringMMMD_YYYY(this, dateTimestamp)
        findViewById<TextView>(R.id.invoiceTotalTextView).text =
                AppUtil.formatCurrencyTwoDecimal(currencySymbol, invoice.total() ?: 0.0)
        findViewById<TextView>(R.id.invoiceBalanceTextView).text =
                AppUtil.formatCurrencyTwoDecimal(currencySymbol, invoice.balance() ?: 0.0)
        itemsListView.adapter = InvoiceDetailItemAdapter(this, invoice)
        fab.visibility = View.VISIBLE
    }

    private fun canPay(invoice: InvoiceDetailQuery.Invoice): Boolean =
            invoice.is_payable() == true && (invoice.balance() ?: 0.0) > 0.0

    /**
     * The button lists what can be done with the shown invoice; emailing is offered for issued
     * invoices only, paying when the invoice is payable and has a balance.
     */
    private fun setupFab() {
        fab.setOnClickListener {
            // Guards against a click before the first showInvoice; the button is hidden then, but
            // the field is still nullable.
            val shown = invoice ?: return@setOnClickListener
            val actions = ArrayList<Pair<String, () -> Unit>>()
            if (canPay(shown)) {
                actions.add(getString(R.string.InvoiceDetail_pay) to { payInvoice(shown) })
            }
            if (viewModel.invoiceType == 0) {
                actions.add(getString(R.string.InvoiceDetail_email) to {
                    // The input type asks the keyboard for an email layout, and the trimmed entry
                    // goes to viewModel.sendEmail.
                    askForText(R.string.InvoiceDetail_email, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
                            R.string.InvoiceDetail_email_missing, InvoiceDetailActivitySetupFabOkButtonClosure1x1) { viewModel.sendEmail(it) }
                })
            }
            actions.add(getString(R.string.InvoiceDetail_report) to {
                askForText(R.string.InvoiceDetail_report, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE,
                        R.string.InvoiceDetail_report_missing, InvoiceDetailActivitySetupFabOkButtonClosure1x2) { viewModel.reportIssue(it) }
            })
            // Rows appear in the order they were added (pay, email, report), and which indexes
            // that same list. For example, a member draft that cannot be paid shows only the
            // report row, at index 0.
            AlertDialog.Builder(this)
                    .setItems(actions.map { it.first }.toTypedArray()) { _, which -> actions[which].second() }
                    .show()
        }
    }

    /**
     * A text dialog whose OK runs [action] with the entered text; an empty entry shows
     * [missingMessage] instead, with an OK that only closes it.
     */
    private fun askForText(titleRes: Int, inputType: Int, missingMessage: Int, missingOk: Runnable, action: (String) -> Unit) {
        val input = EditText(this)
        input.inputType = inputType
        AlertDialog.Builder(this)
                .setTitle(titleRes)
                .setView(input)
                .setPositiveButton(R.string.apiError_OK) { _, _ ->
                    val text = input.text.toString().trim()
                    if (text.isEmpty()) {
                        // missingOk becomes the OK button of the message dialog, and the four
                        // nulls fill its remaining slots.
                        val okButton = ApiErrorDialogButton(getString(R.string.apiError_OK), missingOk)
                        ApiErrorDialogUtil(this, getString(titleRes), getString(missingMessage), okButton, null, null, null, null)
                    } else {
                        action(text)
                    }
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    private fun payInvoice(invoice: InvoiceDetailQuery.Invoice) {
        val intent = Intent(this, ConfirmPaymentActivity::class.java)
        // The ids arrive as strings and are parsed: "42" gives 42, while a non-numeric id gives
        // -1, as does a missing member or team. member_id is passed as it is.
        intent.putExtra(ConfirmPaymentActivity.EXTRA_INVOICE_ID, invoice.invoice_id().toIntOrNull() ?: -1)
        intent.putExtra(ConfirmPaymentActivity.EXTRA_INVOICE_MEMBER_ID, invoice.member()?.fragments()?.memberFragment()?.member_id() ?: -1)
        intent.putExtra(ConfirmPaymentActivity.EXTRA_INVOICE_TEAM_ID, invoice.team()?.team_id()?.toIntOrNull() ?: -1)
        intent.putExtra(ConfirmPaymentActivity.EXTRA_INVOICE_CURRENCY_SYMBOL,
                invoice.organization().fragments().organizationFragment().currency_symbol())
        // A null balance defaults to 0.0 and a null timestamp to 0. The pending flag is true only
        // for status PENDING.
        intent.putExtra(ConfirmPaymentActivity.EXTRA_INVOICE_BALANCE, invoice.balance() ?: 0.0)
        intent.putExtra(ConfirmPaymentActivity.EXTRA_INVOICE_IS_PENDING, invoice.status() == InvoiceStatus.PENDING)
        intent.putExtra(ConfirmPaymentActivity.EXTRA_INVOICE_EXPECTED_INVOICING_TIMESTAMP, invoice.expected_invoicing_timestamp() ?: 0)
        startActivity(intent)
    }

    companion object {
        /**
         * [id] is the invoice id (type 0), the member id (type 1) or the team id (type 2);
         * [expectedTimestamp] is the invoicing day of a draft. An [accessToken] opens the draft it
         * names (type 3) whatever the other values.
         */
        @JvmStatic
        @JvmOverloads
        fun getStartingIntent(context: Context, id: Int = 0, invoiceType: Int = 0, expectedTimestamp: Int = 0,
                              accessToken: String? = null): Intent {
            val intent = Intent(context, InvoiceDetailActivity::class.java)
            intent.putExtra("extra:id", id)
            // A token overrides the type: getStartingIntent(ctx, 5, 1, 0, "t") stores type 3,
            // while id 5 and timestamp 0 are still written.
            intent.putExtra("extra:invoice_type", if (accessToken != null) 3 else invoiceType)
            intent.putExtra("extra:invoice_expected_timestamp", expectedTimestamp)
            if (accessToken != null) {
                intent.putExtra("extra:access_token", accessToken)
            }
            return intent
        }
    }
}

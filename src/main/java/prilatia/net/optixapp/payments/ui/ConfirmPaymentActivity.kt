/*
 * Lets the user pick a payment method and pay an invoice. The launching intent and the injected
 * repositories are handed to ConfirmPaymentViewModel. The view model reports back through
 * getCardsSuccess, addCardPressed, showRefreshing and showError. Cards fill a
 * PaymentMethodsAdapter, and the adapter's selected index picks the paymentId passed to
 * payInvoice. After paying, loadingScreenAnimationCompleted returns to HomeActivity and opens the
 * invoices.
 */
package prilatia.net.optixapp.payments.ui

import android.content.Intent
import android.os.Bundle
import android.widget.AdapterView
import android.widget.ListView
import android.widget.Toast

import javax.inject.Inject

import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.activities.HomeActivity
import prilatia.net.optixapp.adapters.PaymentMethodsAdapter
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.dataModels.PaymentMethod
import prilatia.net.optixapp.payments.PaymentRepository
import prilatia.net.optixapp.payments.model.PayoutGateway
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.venue.VenueRepository
import prilatia.net.optixapp.widgets.DoneButtonLayout

class ConfirmPaymentActivity :
        GenericActivity(),
        ConfirmPaymentLifecycle.View {

    /**
     * Intent extra keys. The whole intent is given to the view model, which reads the invoice
     * details from it.
     */
    companion object {
        const val EXTRA_INVOICE_MEMBER_ID = "extra:invoice:memberId"
        const val EXTRA_INVOICE_TEAM_ID = "extra:invoice:teamId"
        const val EXTRA_INVOICE_ID = "extra:invoice:id"
        const val EXTRA_INVOICE_CURRENCY_SYMBOL = "extra:invoice:currencySymbol"
        const val EXTRA_INVOICE_BALANCE = "extra:invoice:amount"
        const val EXTRA_INVOICE_IS_PENDING = "extra:invoice:isPending"
        const val EXTRA_INVOICE_EXPECTED_INVOICING_TIMESTAMP = "extra:invoice:expectedInvoicingTimestamp"
    }

    @Inject
    lateinit var venueRepository: VenueRepository

    @Inject
    lateinit var paymentRepository: PaymentRepository

    // View references
    private lateinit var listView: ListView

    // Private internal variables
    private lateinit var viewModel: ConfirmPaymentViewModel
    /**
     * Copy of the latest cards from getCardsSuccess. Confirming indexes into it with
     * adapter.selectedPaymentMethodIndex.
     */
    private val paymentMethods = ArrayList<PaymentMethod>()
    private lateinit var adapter: PaymentMethodsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_confirm_payment)

        // Injection must come before the view model is built, because the lateinit repositories
        // are passed into it. Reading them uninjected throws UninitializedPropertyAccessException.
        PrilatiaApplication.appComponent(this).inject(this)

        viewModel = ConfirmPaymentViewModel(
                PrilatiaApplication.instance(this),
                intent,
                paymentRepository,
                venueRepository)

        // create the listView
        listView = findViewById(R.id.paymentOptionsListView)
        // The adapter starts empty. Cards arrive later through setPaymentMethods in
        // getCardsSuccess.
        val list = ArrayList<PaymentMethod>()
        // A positive org id gives the team heading. Zero or a negative id gives the personal
        // heading.
        adapter = if (viewModel.getOrgId() > 0) {
            PaymentMethodsAdapter(
                    this,
                    list,
                    getString(R.string.PaymentMethods_team_payment_method),
                    PaymentMethodsAdapter.AdapterType.ConfirmType)
        } else {
            PaymentMethodsAdapter(
                    this,
                    list,
                    getString(R.string.PaymentMethods_personal_payment_method),
                    PaymentMethodsAdapter.AdapterType.ConfirmType)
        }
        listView.adapter = adapter

        // listener for when user presses an item in the list view
        listView.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            if (position > 0 && position <= paymentMethods.size + 1) {
                // The selected index is the position minus two. For example, with three cards,
                // position 4 selects paymentMethods[2], while position 5 (size + 2) asks the view
                // model for payout methods instead.
                adapter.selectedPaymentMethodIndex = position - 2
            } else if (position == paymentMethods.size + 2) {
                viewModel.getPayoutMethods()
            }
        }

        // set the title
        setupDefaultToolbar(R.string.PaymentMethods_title_confirm)

        loadPaymentMethods()

        // setup the confirm button
        val button: DoneButtonLayout  = findViewById(R.id.confirmPaymentButton)
        button.setPrimaryButtonClickListener { confirmPaymentButtonClicked() }

        // The amount-due text appears only when the view model returns a non-empty balance string.
        if (viewModel.getBalance().isNotEmpty()) {
            button.enableDescription(true)
            button.setSpannableText(this, "Amount due ", false, viewModel.getBalance(), false)
        }
    }

    override fun onResume() {
        super.onResume()
        // The view is attached here and detached in onPause, so the view model is bound only while
        // the activity is resumed.
        viewModel.onViewAttached(this)
    }

    override fun onPause() {
        super.onPause()
        viewModel.onViewDetached()
    }

    override fun loadingScreenAnimationCompleted() {
        super<GenericActivity>.loadingScreenAnimationCompleted(true)
        // Navigate back to home page and show invoices
        val intent = Intent(this, HomeActivity::class.java)
        // CLEAR_TOP finishes the activities above an existing HomeActivity in the task, this one
        // included.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        OptixNavUtils.Payments.showInvoices(this)
        Toast.makeText(this, R.string.ConfirmPayment_invoice_paid, Toast.LENGTH_LONG).show()
    }

    /**
     * Confirm payment button was pressed
     */
    private fun confirmPaymentButtonClicked() {
        // With no cards loaded, nothing is paid and a toast is shown instead.
        if (paymentMethods.size > 0) {
            showLoadingScreen(true)
            val pm = paymentMethods[adapter.selectedPaymentMethodIndex]
            viewModel.payInvoice(pm.paymentId)
        } else {
            Toast.makeText(this, R.string.ConfirmPayment_no_method_selected, Toast.LENGTH_LONG).show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Only request code 9 triggers a reload. The result code is ignored, so a cancelled return
        // also refetches the cards.
        if (requestCode == 9) {
            loadPaymentMethods()
        }
    }

    private fun loadPaymentMethods() {
        // The loading screen stays up until the view model calls showRefreshing(false, ...).
        showLoadingScreen()
        viewModel.getPaymentMethods()
    }

    override fun getCardsSuccess(cards: List<PaymentMethod>, autoPayEnabled: Boolean) {
        // The list's contents are replaced in place, so the same list object is handed to the
        // adapter each time.
        paymentMethods.clear()
        paymentMethods.addAll(cards)
        adapter.setPaymentMethods(paymentMethods)
    }

    override fun addCardPressed(payoutGateway: PayoutGateway) {

        // The bottom sheet gets the gateway's payout methods and the member and org ids. The venue
        // id falls back to -1 when APIVenueService.venue is null.
        PaymentSelectionBottomSheetFragment.openPaymentSelectionBottomSheetFragment(this,
                "Choose a payment method",
                payoutGateway.payoutMethods,
                viewModel.getMemberId(),
                viewModel.getOrgId(),
                APIVenueService.venue?.venueId ?: -1
        )
    }

    override fun showRefreshing(refreshing: Boolean, animation: Boolean) {
        if (refreshing) {
            showLoadingScreen(animation)
        } else {
            hideLoadingScreen(animation)
        }
    }

    override fun showError(code: Int, message: String, detail: String) {
        // The numeric code is not displayed. Message and detail are joined with ". ".
        Toast.makeText(this, "$message. $detail", Toast.LENGTH_LONG).show()
    }

}

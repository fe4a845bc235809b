/*
 * Shows the saved payment methods of a team or user in a list and lets the user manage them,
 * backed by PaymentMethodsViewModel, which loads and changes the data and reports back through the
 * PaymentMethodsLifecycle.View callbacks. onCreate builds the view model from the launching
 * intent, attaches this activity to it and picks one of two modes from getFromActivity(): mode 0
 * opens an edit sheet for a tapped card, and mode 1 marks a tapped card as selected and shows a
 * Done button that leads to adding a user. A footer with invoicing (tax number, auto-pay switch)
 * and address rows is added below the list unless the require_auto_payments speciality is enabled.
 * Edits made here set a refresh flag, which is returned to the caller with the team when the user
 * leaves through back or home.
 */
package prilatia.net.optixapp.payments.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Address
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.Switch
import android.widget.TextView

import javax.inject.Inject

import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.Specialities
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.activities.invoicing.AddressSearchActivity
import prilatia.net.optixapp.adapters.MainOptionItem
import prilatia.net.optixapp.adapters.PaymentMethodsAdapter
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.dataModels.PaymentMethod
import prilatia.net.optixapp.fragments.Dialogs.TextInputDialogFragment
import prilatia.net.optixapp.fragments.EditBottomSheetFragment
import prilatia.net.optixapp.payments.PaymentRepository
import prilatia.net.optixapp.payments.model.PayoutGateway
import prilatia.net.optixapp.services.ActiveOnBoardingCheckService
import prilatia.net.optixapp.teams.TeamRepository
import prilatia.net.optixapp.teams.model.Organization
import prilatia.net.optixapp.teams.ui.TeamAddUserActivity
import prilatia.net.optixapp.utilities.ApiErrorDialogButton
import prilatia.net.optixapp.utilities.ApiErrorDialogUtil
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.venue.VenueRepository
import prilatia.net.optixapp.widgets.DoneButtonLayout

/**
 * Acts as the view for the view model and as the callback target for both the card edit bottom
 * sheet and the text input dialog.
 */
class PaymentMethodsActivity : GenericActivity(), PaymentMethodsLifecycle.View, EditBottomSheetFragment.BottomSheetDialogFragmentInterface, TextInputDialogFragment.TextInputDialogInterface {

    /**
     * Created in onCreate, then attached in onCreate, onResume and onActivityResult and detached
     * in onPause.
     */
    internal lateinit var viewModel: PaymentMethodsViewModel
    /**
     * Each getCardsSuccess call replaces this with a copy of the loaded cards, and the list click
     * listeners read it to map a row position to a card.
     */
    internal var paymentMethods = ArrayList<PaymentMethod>()
    @Inject lateinit var paymentRepository: PaymentRepository
    @Inject lateinit var venueRepository: VenueRepository
    @Inject lateinit var teamRepository: TeamRepository

    /**
     * Set by refreshPreviousPage and sent back to the caller as the "refresh" extra.
     */
    private var refresh = false
    internal lateinit var adapter: PaymentMethodsAdapter
    /**
     * Initialized only in buildInvoicingLayout, so it stays unset when the footer is skipped for
     * required auto payments.
     */
    private lateinit var toggleSwitch: Switch
    private lateinit var paymentMethodsListView: ListView
    private lateinit var footerView: View
    /**
     * Blocks repeated taps from opening a second address search before the first one returns its
     * result.
     */
    private var searchAddressOpen = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the flag is already in place while the base class's
        // onCreate runs.
        requireVenueInfo = true
        super.onCreate(savedInstanceState)

        val appComponent = PrilatiaApplication.appComponent(this)
        // Must run before the view model is built, because the injected repositories are lateinit
        // and are passed to it on the next step.
        appComponent.inject(this)
        setContentView(R.layout.activity_payment_methods)

        viewModel = PaymentMethodsViewModel(PrilatiaApplication.instance(this), paymentRepository, teamRepository, venueRepository)
        // initState reads the launching intent first, so getFromActivity, getTeam and getId return
        // values from that intent.
        viewModel.initState(intent)
        viewModel.onViewAttached(this)

        setupDefaultToolbar(R.string.PaymentMethods_title)

        paymentMethodsListView = findViewById(R.id.paymentsListView)

        if (viewModel.getFromActivity() == 0) {
            // card rows are offset by two positions; the row after the cards loads the payout methods
            paymentMethodsListView.setOnItemClickListener { _, _, position, _ ->
                val methods = paymentMethods
                // With 3 cards, positions 2, 3 and 4 open cards 0, 1 and 2, position 5 loads
                // payout methods, and positions 0 and 1 do nothing.
                if (position in 2..methods.size + 1) {
                    val paymentMethod = methods[position - 2]
                    val imageResource = AppUtil.getCardImageResource(paymentMethod)

                    // The bottom sheet reports its button back through onReturnButton, which acts
                    // on the focused method set two lines below.
                    val fragment = EditBottomSheetFragment.newInstance(paymentMethod.typeName, paymentMethod.last4, imageResource, paymentMethod.defaultCard, paymentMethod.isVerified)
                    fragment.show(supportFragmentManager, fragment.tag)
                    viewModel.setFocusedPaymentMethod(paymentMethod)
                } else if (position == methods.size + 2) {
                    // The view model answers by calling addCardPressed with the payout gateway.
                    viewModel.getPayoutMethods()
                }
            }
        } else if (viewModel.getFromActivity() == 1) {
            val confirmView = findViewById<View>(R.id.payment_method_detail)
            confirmView.visibility = View.VISIBLE

            paymentMethodsListView.setOnItemClickListener { _, _, position, _ ->
                val methods = paymentMethods
                if (position in 1..methods.size + 1) {
                    // The selected index is position minus two, so with 3 cards position 4 selects
                    // card 2.
                    adapter.setSelectedPaymentMethodIndex(position - 2)
                } else if (position == methods.size + 2) {
                    viewModel.getPayoutMethods()
                }
            }

            val doneButtonLayout = findViewById<DoneButtonLayout>(R.id.payment_method_next_button)
            doneButtonLayout.visibility = View.VISIBLE
            // Done only moves on when a team exists, as pushAddUserActivity checks.
            doneButtonLayout.setPrimaryButtonClickListener(View.OnClickListener {
                pushAddUserActivity()
            })
        }

        // The adapter is not created here; it is built when this load finishes and getCardsSuccess
        // runs.
        viewModel.getPaymentMethods()

        // Inflated even when the footer is not added, because getCardsSuccess sets its visibility
        // on every load.
        footerView = (getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.payment_footer_view, null, false)

        // The invoicing and address footer is not shown when auto payments are required
        if (Specialities.with(this).isSpecialityEnabled("require_auto_payments")) {
            // Returning early also leaves toggleSwitch uninitialized, which getCardsSuccess checks
            // for.
            return
        }

        paymentMethodsListView.addFooterView(footerView)

        buildInvoicingLayout()
        buildAddressLayout()

    }

    override fun onResume() {
        super.onResume()
        // Reattaches so view model callbacks reach this activity again after onPause detached it.
        viewModel.onViewAttached(this)
    }

    override fun onPause() {
        super.onPause()
        viewModel.onViewDetached()
    }

    /**
     * Fills the invoicing footer section. The tax number row is shown only when the view model has
     * a team, and the auto-pay switch is wired in every case.
     */
    private fun buildInvoicingLayout() {
        val invoicingView = footerView.findViewById<View>(R.id.invoicing_title)
        invoicingView.findViewById<View>(R.id.sectionTopPadding).visibility = View.VISIBLE
        (invoicingView.findViewById<View>(R.id.titleTextView) as TextView).setText(R.string.PaymentMethods_invoicing)

        val taxView = footerView.findViewById<ViewGroup>(R.id.tax_number_layout)
        if (viewModel.getTeam() != null) {
            (taxView.findViewById<View>(R.id.titleTextView) as TextView).text = this.getString(R.string.PaymentMethods_invoicing_tax_number)
            val subtitle = taxView.findViewById<View>(R.id.subtitleTextView) as TextView
            // When AppUtil.isNull reports the tax number as missing, the subtitle shows a
            // placeholder string instead of a value.
            if (AppUtil.isNull(viewModel.getTeam()?.taxNumber)) {
                subtitle.text = this.getString(R.string.PaymentMethods_invoicing_tax_number_subtitle)
            } else {
                subtitle.text = viewModel.getTeam()?.taxNumber
            }
            taxView.setOnClickListener {
                var subTitleStr = subtitle.text.toString() + ""
                // The placeholder is turned into an empty string so the dialog does not start with
                // the hint text as its value.
                if (subTitleStr == this.getString(R.string.PaymentMethods_invoicing_tax_number_subtitle)) {
                    subTitleStr = ""
                }
                // The TAX_NUMBER_DIALOG_FRAGMENT id comes back as dialogType in onReturnText,
                // which routes the entered text to the tax number.
                CreateTextInputDialog("Change your tax number", "Please enter a new tax number", subTitleStr, TAX_NUMBER_DIALOG_FRAGMENT)
            }
        } else {
            taxView.visibility = View.GONE
        }

        toggleSwitch = footerView.findViewById<View>(R.id.toggle_switch) as Switch
        // Android also calls this listener when isChecked is set in code and the value changes, so
        // getCardsSuccess and setAutoPaymentFailed reach setAutoPayment too.
        toggleSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            viewModel.setAutoPayment(isChecked)
        }
    }

    /**
     * Fills the address footer section with a street row that opens address search and a unit row
     * that opens a text dialog. The whole address block is hidden when there is no team.
     */
    private fun buildAddressLayout() {

        val addressView = footerView.findViewById<ViewGroup>(R.id.address_title)
        addressView.findViewById<View>(R.id.sectionTopPadding).visibility = View.VISIBLE
        (addressView.findViewById<View>(R.id.titleTextView) as TextView).setText(R.string.PaymentMethods_address_title)

        val addressLayoutView = footerView.findViewById<ViewGroup>(R.id.address_layout)
        if (viewModel.getTeam() != null) {
            val addressStreetView = footerView.findViewById<ViewGroup>(R.id.address_street_layout)
            (addressStreetView.findViewById<View>(R.id.titleTextView) as TextView).text = this.getString(R.string.PaymentMethods_address_street)
            val addressSubtitle = addressStreetView.findViewById<View>(R.id.subtitleTextView) as TextView

            if (AppUtil.isNull(viewModel.getTeam()?.address)) {
                addressSubtitle.text = this.getString(R.string.PaymentMethods_address_street_subtitle)
            } else {
                addressSubtitle.text = viewModel.getTeam()?.address
            }

            addressStreetView.setOnClickListener {
                // The flag is cleared in onActivityResult, whatever the result code, so the row
                // can be used again after the search closes.
                if (!searchAddressOpen) {
                    searchAddressOpen = true
                    var addressStr = addressSubtitle.text.toString() + ""
                    if (addressStr == this.getString(R.string.PaymentMethods_address_street_subtitle)) {
                        addressStr = ""
                    }
                    // The picked address comes back to onActivityResult under the
                    // ADDRESS_SEARCH_ACTIVITY request code.
                    OptixNavUtils.Payments.showAddressSearch(this, AddressSearchActivity.ADDRESS_SEARCH_ACTIVITY, addressStr)
                }
            }

            val addressUnitView = footerView.findViewById<ViewGroup>(R.id.address_unit_layout)
            (addressUnitView.findViewById<View>(R.id.titleTextView) as TextView).text = this.getString(R.string.PaymentMethods_address_unit)
            val unitSubtitle = addressUnitView.findViewById<View>(R.id.subtitleTextView) as TextView

            if (AppUtil.isNull(viewModel.getTeam()?.address2)) {
                unitSubtitle.text = this.getString(R.string.PaymentMethods_address_unit_subtitle)
            } else {
                unitSubtitle.text = viewModel.getTeam()?.address2
            }

            addressUnitView.setOnClickListener {
                var subTitleStr = unitSubtitle.text.toString() + ""
                // Same placeholder-to-empty step as the tax row, using the unit placeholder
                // string.
                if (subTitleStr == this.getString(R.string.PaymentMethods_address_unit_subtitle)) {
                    subTitleStr = ""
                }
                CreateTextInputDialog("Change your unit number", "Please enter a new unit number", subTitleStr, UNIT_NUMBER_DIALOG_FRAGMENT)
            }
        } else {
            addressLayoutView.visibility = View.GONE
        }

    }

    /**
     * Does nothing when the view model has no team, so the Done button has no effect in that case.
     */
    private fun pushAddUserActivity() {
        val team = viewModel.getTeam()
        if (team != null) {
            startActivity(TeamAddUserActivity.getStartingIntent(this, viewModel.getUser(), team, null, TeamAddUserActivity.TYPE_CREATE))
        }
    }

    /**
     * Works as a latch: once set to true, nothing in this class sets it back to false.
     */
    private fun refreshPreviousPage() {
        if (!refresh) {
            refresh = true
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Activity results arrive before onResume, so the view is reattached here so that
        // callbacks from the reload below are delivered.
        viewModel.onViewAttached(this)
        // For request code 9, cards are reloaded and the caller is told to refresh.
        if (requestCode == 9) {
            viewModel.getPaymentMethods()
            refreshPreviousPage()
        } else if (requestCode == AddressSearchActivity.ADDRESS_SEARCH_ACTIVITY) {
            if(resultCode == Activity.RESULT_OK){
                val place: Address? = data?.getParcelableExtra("address")
                if (place != null) {
                    val addressOnlyView = footerView.findViewById<ViewGroup>(R.id.address_layout)
                    val subtitle = addressOnlyView.findViewById<View>(R.id.subtitleTextView) as TextView
                    // Only the first address line is shown, while the full Address object is
                    // passed to the view model to save.
                    subtitle.text = place.getAddressLine(0)
                    viewModel.updateTeamAddress(place)

                }
            }
            searchAddressOpen = false
        }
    }

    /**
     * Always returns RESULT_OK with the refresh flag, and adds the team only when one is present,
     * then closes.
     */
    override fun onBackPressed() {
        // send back the refresh variable and the team at the end of the intent
        val intent = Intent()
        intent.putExtra("refresh", refresh)

        if (viewModel.getTeam() != null) {
            intent.putExtra("team", viewModel.getTeam())
        }

        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        val id = menuItem.itemId

        // The toolbar home button sets the same result as back, then leaves the navigation itself
        // to the base class.
        if (id == android.R.id.home) {
            // send back the refresh variable and the team at the end of the intent
            val intent = Intent()
            intent.putExtra("refresh", refresh)

            if (viewModel.getTeam() != null) {
                intent.putExtra("team", viewModel.getTeam())
            }

            setResult(Activity.RESULT_OK, intent)
        }
        return super.onOptionsItemSelected(menuItem)
    }


    /**
     * Rebuilds the adapter on every load, in edit or confirm style by mode, and then records the
     * adapter's current selection so setDefaultCardFailed can restore it.
     */
    override fun getCardsSuccess(cards: List<PaymentMethod>, autoPayEnabled: Boolean) {
        paymentMethods = ArrayList(cards)

        if (viewModel.getFromActivity() == 0) {
            adapter = PaymentMethodsAdapter(this, paymentMethods, viewModel.getName(), PaymentMethodsAdapter.AdapterType.EditType)
        } else if (viewModel.getFromActivity() == 1) {
            adapter = PaymentMethodsAdapter(this, paymentMethods, viewModel.getName(), PaymentMethodsAdapter.AdapterType.ConfirmType)
        }

        paymentMethodsListView.adapter = adapter
        adapter.setPaymentMethods(ArrayList(cards))
        viewModel.setPrevSelectedIndex(adapter.getSelectedPaymentMethodIndex())
        // the switch only exists when the invoicing footer was built
        if (::toggleSwitch.isInitialized) {
            toggleSwitch.isChecked = autoPayEnabled
        }

        // With no cards the whole footer, including invoicing and address, is hidden.
        if (cards.isEmpty()) {
            footerView.visibility = View.GONE
        } else {
            footerView.visibility = View.VISIBLE
        }
    }

    /**
     * For AdminTeam the view model id goes in the second id slot, otherwise in the first, and the
     * unused slot is -1. The venue id falls back to -1 when no venue is loaded.
     */
    override fun addCardPressed(payoutGateway: PayoutGateway) {
        if (viewModel.getType() == MainOptionItem.MainOptionItemType.AdminTeam) {
            PaymentSelectionBottomSheetFragment.openPaymentSelectionBottomSheetFragment(
                    this,
                    "Choose a payment method",
                    payoutGateway.payoutMethods,
                    -1,
                    viewModel.getId(),
                    APIVenueService.venue?.venueId ?: -1)
        } else {
            PaymentSelectionBottomSheetFragment.openPaymentSelectionBottomSheetFragment(
                    this,
                    "Choose a payment method",
                    payoutGateway.payoutMethods,
                    viewModel.getId(),
                    -1,
                    APIVenueService.venue?.venueId ?: -1)
        }
    }

    override fun setDefaultCardSuccess() {
        // Records the new selection as the one to restore later, then reloads the list and flags
        // the caller.
        viewModel.setPrevSelectedIndex(adapter.getSelectedPaymentMethodIndex())
        refreshPreviousPage()
        viewModel.getPaymentMethods()
    }

    override fun setDefaultCardFailed() {
        // Restores the selection recorded earlier, but only when that index is greater than 0.
        val prevSelectedPaymentMethodIndex = viewModel.getPrevSelectedIndex()
        if (prevSelectedPaymentMethodIndex > 0) {
            adapter.setSelectedPaymentMethodIndex(prevSelectedPaymentMethodIndex)
        }

    }

    override fun setAutoPaymentFailed(autoPayValueSent: Boolean) {
        // Puts the switch back to the value it had before the failed request.
        toggleSwitch.isChecked = !autoPayValueSent
    }

    /**
     * Removes the focused card from the adapter. If the deleted card was the default and options
     * remain, the last remaining option is made the new default; otherwise the list is reloaded
     * and focus cleared.
     */
    override fun removeCardSuccess() {
        // remove the card from the adapter
        val focusedPaymentMethod = viewModel.getFocusedPaymentMethod()
        if (focusedPaymentMethod != null) {
            adapter.removePaymentMethod(focusedPaymentMethod)

            if (adapter.getNumberOfPaymentOptions() > 0 && focusedPaymentMethod.defaultCard) {
                viewModel.setFocusedPaymentMethod(adapter.getPaymentOptionAtIndex(adapter.getNumberOfPaymentOptions() - 1))
                viewModel.setPaymentDefaultButtonClicked()
            } else {
                hideLoadingScreen(false)
                viewModel.getPaymentMethods()
                viewModel.setFocusedPaymentMethod(null)
            }
            // Runs after either branch, together with flagging the caller to refresh.
            ActiveOnBoardingCheckService.start(this)
            refreshPreviousPage()
        }
    }

    /**
     * Routes the edit sheet's button to the view model. Set default requires a focused method,
     * delete relies on the view model's focused method, and validate opens the bank verification
     * web view.
     */
    override fun onReturnButton(dialog: EditBottomSheetFragment, buttonClicked: EditBottomSheetFragment.ButtonClicked) {
        if (buttonClicked == EditBottomSheetFragment.ButtonClicked.SetDefaultButton) {
            if (viewModel.getFocusedPaymentMethod() != null) {
                viewModel.setPaymentDefaultButtonClicked()
            }
        } else if (buttonClicked == EditBottomSheetFragment.ButtonClicked.DeleteButton) {
            viewModel.removePaymentButtonClicked()
        } else if (buttonClicked == EditBottomSheetFragment.ButtonClicked.ValidateButton) {
            if (viewModel.getType() == MainOptionItem.MainOptionItemType.AdminTeam) {
                // The id slots follow the same AdminTeam rule as addCardPressed, and the payment
                // id is -1 when nothing is focused.
                OptixNavUtils.Payments.showSpreedlyWebview(
                        this, -1, viewModel.getId(), venueRepository.venueId, "verify_bank_account", viewModel.getFocusedPaymentMethod()?.paymentId ?: -1)
            } else {
                OptixNavUtils.Payments.showSpreedlyWebview(
                        this, viewModel.getId(), -1, venueRepository.venueId, "verify_bank_account", viewModel.getFocusedPaymentMethod()?.paymentId ?: -1)
            }
        }
    }

    /**
     * Removes any fragment already tagged "dialog" in the same transaction, so only one text
     * dialog is shown at a time. It adds the transaction to the back stack, and fragmentId returns
     * as dialogType in onReturnText.
     */
    private fun CreateTextInputDialog(dialogTitle: String, dialogSubtitle: String, dialogOptionSubtitle: String, fragmentId: Int) {
        val ft = supportFragmentManager.beginTransaction()
        val prev = supportFragmentManager.findFragmentByTag("dialog")
        if (prev != null) {
            ft.remove(prev)
        }
        ft.addToBackStack(null)

        val dialogFragment = TextInputDialogFragment.newInstance(dialogTitle, dialogSubtitle, dialogOptionSubtitle, fragmentId, InputType.TYPE_CLASS_TEXT, true)

        dialogFragment.show(ft, "dialog")
    }

    /**
     * Shows the entered text in the row right away, then asks the view model to save it. Ids other
     * than the two known ones are ignored.
     */
    override fun onReturnText(dialog: TextInputDialogFragment, dialogType: Int, text: String) {
        if (dialogType == TAX_NUMBER_DIALOG_FRAGMENT) {
            val view = footerView.findViewById<ViewGroup>(R.id.tax_number_layout)
            val subtitle = view.findViewById<View>(R.id.subtitleTextView) as TextView
            subtitle.text = text
            viewModel.updateTeamTaxNumber(text)
        } else if (dialogType == UNIT_NUMBER_DIALOG_FRAGMENT) {
            val view = footerView.findViewById<ViewGroup>(R.id.address_unit_layout)
            val subtitle = view.findViewById<View>(R.id.subtitleTextView) as TextView
            subtitle.text = text
            viewModel.updateTeamUnitNumber(text)
        }
    }

    /**
     * Forwards the view model's loading state to the base class loading screen.
     */
    override fun showRefreshing(refreshing: Boolean, animation: Boolean) {
        if (refreshing) {
            showLoadingScreen(animation)
        } else {
            hideLoadingScreen(animation)
        }
    }

    /**
     * For codes 620 and 621 the first OK button uses the end-booking closure, and for all other
     * codes it uses the default closure. The second OK button uses the end-booking closure in both
     * cases.
     */
    override fun showError(code: Int, message: String, detail: String, extraInfo: HashMap<String, String>) {
        val defaultOkayButton = ApiErrorDialogButton(getString(R.string.apiError_OK), PaymentMethodsActivityShowErrorOkActionClosure)
        val endBookingOkayButton = ApiErrorDialogButton(getString(R.string.apiError_OK), PaymentMethodsActivityShowErrorOkActionEndBookingClosure)

        if (code == 620 || code == 621) {
            ApiErrorDialogUtil(this, code, message, detail, null, endBookingOkayButton, null, null, endBookingOkayButton, extraInfo)
        } else {
            ApiErrorDialogUtil(this, code, message, detail, null, defaultOkayButton, null, null, endBookingOkayButton, extraInfo)
        }
    }

    companion object {
        // DIALOG FRAGMENT IDS
        const val TAX_NUMBER_DIALOG_FRAGMENT = 0
        const val UNIT_NUMBER_DIALOG_FRAGMENT = 1

        /**
         * Adds each extra only when it differs from its sentinel (-1 for ints, null for the rest),
         * so a missing value leaves no extra at all instead of a -1 or null entry.
         */
        fun getStartingIntent(context: Context, team: Organization?, id: Int, type: MainOptionItem.MainOptionItemType?, from: Int, name: String?): Intent {
            val intent = Intent(context, PaymentMethodsActivity::class.java)
            if (team != null) {
                intent.putExtra("team", team)
            }
            if (id != -1) {
                intent.putExtra("id", id)
            }
            if (type != null) {
                intent.putExtra("type", type)
            }
            if (from != -1) {
                intent.putExtra("from", from)
            }
            if (name != null) {
                intent.putExtra("name", name)
            }

            return intent
        }
    }
}

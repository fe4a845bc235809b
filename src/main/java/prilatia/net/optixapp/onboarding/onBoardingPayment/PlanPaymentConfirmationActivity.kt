/*
 * Shows the confirmation step for subscribing to a member plan: a summary of the plan, its priced
 * invoice lines, tax and totals, and the chosen payment method, with a primary button that asks
 * the view model to subscribe. onCreate injects the repositories, builds
 * PlanPaymentConfirmationViewModel from them, attaches this activity as its view, then calls
 * initState with the launch intent and getVenueData. The View overrides are this screen's side of
 * that contract: buildInitialLayout draws a placeholder and requests the price through
 * getPlanPrice, and updatePaymentListLayout redraws the list from the returned Invoice. The view
 * is detached in onPause and attached again in onResume and onActivityResult.
 */
package prilatia.net.optixapp.onboarding.onBoardingPayment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import java.util.Calendar
import javax.inject.Inject
import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.dataModels.Invoice
import prilatia.net.optixapp.dataModels.MemberPlan
import prilatia.net.optixapp.dataModels.PaymentMethod
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.payments.PaymentRepository
import prilatia.net.optixapp.plans.PlansRepository
import prilatia.net.optixapp.products.ProductsRepository
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.ApiErrorDialogButton
import prilatia.net.optixapp.utilities.ApiErrorDialogUtil
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.venue.VenueRepository
import prilatia.net.optixapp.widgets.DoneButtonLayout

class PlanPaymentConfirmationActivity : GenericActivity(), PlanPaymentConfirmationLifecycle.View {

    /**
     * Filled by appComponent.inject in onCreate; reading any of these before that call throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var paymentRepository: PaymentRepository
    @Inject
    lateinit var plansRepository: PlansRepository
    @Inject
    lateinit var productsRepository: ProductsRepository
    @Inject
    lateinit var userRepository: UserRepository
    @Inject
    lateinit var venueRepository: VenueRepository

    /**
     * Built in onCreate rather than restored by the framework, so every screen callback and
     * request goes through this instance.
     */
    private lateinit var viewModel: PlanPaymentConfirmationLifecycle.ViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_plan_payment_confirmation)
        // Must run before the view model is constructed below, because the constructor receives
        // the lateinit repositories.
        appComponent.inject(this)

        allowTermsAndConditionsCheck = false

        val app = PrilatiaApplication.instance(this)
        viewModel = PlanPaymentConfirmationViewModel(app, venueRepository, userRepository, paymentRepository,
                plansRepository, productsRepository)
        // Attached before initState and getVenueData so that any view callback those calls make
        // already has this activity as its target.
        viewModel.onViewAttached(this)
        viewModel.initState(intent)

        // set toolbar
        val toolbar = this.findViewById<View>(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)
        supportActionBar
        // The non-null assertion holds because setSupportActionBar has just installed the toolbar
        // as the action bar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        toolbar.setTitle(R.string.OnBoardingPlanPaymentConfirmation_toolbar)

        viewModel.getVenueData()
    }

    /**
     * Lays out the screen from the member, the plan and an optional payment method, then wires the
     * primary button. The plan's effective and expiry dates become calendars that are shared by
     * the list and payment method builders.
     */
    override fun buildInitialLayout(memberId: Int, plan: MemberPlan, paymentMethod: PaymentMethod?) {
        val startCal = AppUtil.getCalendarInstance(this, plan.effectiveDate, 0)
        val endCal = AppUtil.getCalendarInstance(this, plan.expiryDate, 0)

        // build description text
        if (viewModel.getVenue() != null && viewModel.getVenue()?.billingDate != -1) {
            if (plan.isOneOffPlan()) {
                findViewById<TextView>(R.id.descriptionTextView).text = getString(R.string.plan_payment_confirmation_one_off_plan)
            } else if (plan.isYearlyPlan()) {
                findViewById<TextView>(R.id.descriptionTextView).text = getString(R.string.plan_payment_confirmation_yearly_plan)
            } else {
                findViewById<TextView>(R.id.descriptionTextView).text = String.format(getString(R.string.plan_payment_confirmation_monthly_plan), AppUtil.ordinal(viewModel.getVenue()!!.billingDate))
            }
        } else {
            findViewById<TextView>(R.id.descriptionTextView).visibility = View.GONE
        }

        buildPaymentListLayout(memberId, plan, startCal, endCal)
        buildPaymentMethodLayout(paymentMethod, plan, startCal, endCal)

        // setup default done button
        val doneButton = findViewById<DoneButtonLayout>(R.id.doneButton)
        doneButton.showBlackLine(false)
        // A free plan, or a payment method whose typeId is 2, gets the alternate button label;
        // every other case uses the standard label.
        if (plan.price == 0f || (paymentMethod != null && paymentMethod.typeId == 2)) {
            doneButton.setPrimaryActionButtonText(getString(R.string.ScheduleConfirmation_next_button2))
        } else {
            doneButton.setPrimaryActionButtonText(getString(R.string.ScheduleConfirmation_next_button))
        }
        // The listener captures this memberId and plan, so each tap subscribes with the values
        // from the first layout pass.
        doneButton.setPrimaryButtonClickListener {
            confirmPayment(memberId, plan)
        }
    }

    /**
     * Shows one placeholder row with only the plan name and hides the amount views, then asks the
     * view model for the price of this period. The plan parameter is nullable, so a null plan
     * returns before touching any view.
     */
    private fun buildPaymentListLayout(memberId: Int, plan: MemberPlan?, startCal: Calendar, endCal: Calendar) {
        if (plan == null) {
            return
        }

        // payment list title
        val titleLayout = findViewById<LinearLayout>(R.id.payment_list_title)
        val titleTextView = titleLayout.findViewById<TextView>(R.id.titleTextView)
        titleTextView.text = getString(R.string.OnBoardingPlanPaymentConfirmation_summary_title)

        // add payment list items
        val listLayout = findViewById<LinearLayout>(R.id.payment_list)
        // Placeholder row; updatePaymentListLayout clears the list before adding the priced rows.
        listLayout.addView(createPaymentItemView(R.drawable.ic_plan, plan.planName ?: "", "", ""))

        // hide footer and amount views
        val totalLayout = findViewById<LinearLayout>(R.id.plan_payment_total)
        val infoLayout = totalLayout.findViewById<View>(R.id.footerTextAreaLayout)
        infoLayout.visibility = View.GONE
        totalLayout.findViewById<View>(R.id.amountTextView).visibility = View.GONE
        totalLayout.findViewById<View>(R.id.amountTitleTextView).visibility = View.GONE

        // get plan price
        val startDateString = AppUtil.dateStringYYYYMMDD(this@PlanPaymentConfirmationActivity, (startCal.timeInMillis / 1000).toInt())
        var endDateString: String? = null
        // An end date is only sent when expiry is after the effective date. Expiry 0 with
        // effective 1000 sends null, while expiry 2000 sends a formatted end date.
        if (plan.expiryDate > plan.effectiveDate) {
            endDateString = AppUtil.dateStringYYYYMMDD(this@PlanPaymentConfirmationActivity, (endCal.timeInMillis / 1000).toInt())
        }
        viewModel.getPlanPrice(memberId, plan.planId, startDateString, endDateString)
    }

    /**
     * Replaces the list with the priced plan row, adds setup fee and deposit rows when they are
     * positive, and writes the subtotal and total.
     */
    override fun updatePaymentListLayout(plan: MemberPlan, invoice: Invoice) {
        // payment list items
        val listLayout = findViewById<LinearLayout>(R.id.payment_list)
        listLayout.removeAllViews()
        listLayout.addView(createPaymentItemView(R.drawable.ic_plan, plan.planName ?: "", invoice.description,
                AppUtil.formatCurrencyTwoDecimal(invoice.currencySymbol, invoice.subtotal)))

        // add setup fee and deposit
        var additionalFees = 0f
        if (invoice.setupFee > 0f) {
            additionalFees += invoice.setupFee
            val setupFee = AppUtil.formatCurrencyTwoDecimal(invoice.currencySymbol, invoice.setupFee)
            listLayout.addView(createPaymentItemView(0, "Setup fee",
                    "non-refundable", setupFee))
        }
        if (invoice.deposit > 0f) {
            additionalFees += invoice.deposit
            val deposit = AppUtil.formatCurrencyTwoDecimal(invoice.currencySymbol, invoice.deposit)
            listLayout.addView(createPaymentItemView(0, "Deposit",
                    "refundable at admin's discretion", deposit))
        }

        // update total
        val totalLayout = findViewById<LinearLayout>(R.id.plan_payment_total)
        // Appends a tax row to taxTitleLayout on each call and returns the tax charged on the
        // setup fee alone.
        val tax = buildTaxLayout(invoice)
        // Worked example: subtotal 100, total 110, setup fee 20, deposit 50 and tax rate 10 give a
        // setup fee tax of 2, a subtotal of 170 and a total of 110 + 70 + 2 = 182. With no fees,
        // the invoice figures are shown unchanged.
        if (additionalFees > 0f) {
            totalLayout.findViewById<TextView>(R.id.subtotalTextView).text = AppUtil.formatCurrencyTwoDecimal(
                    invoice.currencySymbol, invoice.subtotal + additionalFees)
            totalLayout.findViewById<TextView>(R.id.totalTextView).text = AppUtil.formatCurrencyTwoDecimal(
                    invoice.currencySymbol, invoice.total + additionalFees + tax)
        } else {
            totalLayout.findViewById<TextView>(R.id.subtotalTextView).text = AppUtil.formatCurrencyTwoDecimal(
                    invoice.currencySymbol, invoice.subtotal)
            totalLayout.findViewById<TextView>(R.id.totalTextView).text = AppUtil.formatCurrencyTwoDecimal(
                    invoice.currencySymbol, invoice.total)
        }
    }

    /**
     * Inflates one tax row with attachToRoot false and adds it to the parent by hand. The title
     * carries the rate in brackets only when the rate is above zero.
     */
    private fun buildTaxLayout(invoice: Invoice): Float {
        val taxLayoutParent = findViewById<LinearLayout>(R.id.taxTitleLayout)
        val inflater = LayoutInflater.from(this)
        val taxLayout = inflater.inflate(R.layout.invoice_tax_row, taxLayoutParent as ViewGroup, false) as LinearLayout

        // title
        val textView = taxLayout.findViewById<TextView>(R.id.taxTitleTextView)
        var text = getString(R.string.plan_payment_confirmation_tax_title)
        if (invoice.taxRate > 0) {
            text += (" (" + invoice.taxRate + "%)")
        }
        textView.text = text

        // amount
        val setupFee = invoice.setupFee
        // Tax on the setup fee is derived here as rate / 100 × fee; for example, 10 / 100 × 20 =
        // 2. It is added to the invoice's own tax for display and returned so that the caller can
        // add it to the total.
        val setupFeeTax = if (invoice.setupFee != 0f) invoice.taxRate / 100f * invoice.setupFee else 0f
        taxLayout.findViewById<TextView>(R.id.taxTextView).text = AppUtil.formatCurrencyTwoDecimal(
                invoice.currencySymbol, invoice.tax + setupFeeTax)

        taxLayoutParent.addView(taxLayout)
        return setupFeeTax
    }

    /**
     * Hides the payment method section when there is none. Otherwise it fills the card image, type
     * name and last four digits, then makes the section visible.
     */
    private fun buildPaymentMethodLayout(paymentMethod: PaymentMethod?, plan: MemberPlan, startCal: Calendar, endCal: Calendar) {
        val paymentMethodWrapperView = findViewById<LinearLayout>(R.id.selected_payment_method)
        if (paymentMethod == null) {
            paymentMethodWrapperView.visibility = View.GONE
            return
        }

        // image
        val imageView = paymentMethodWrapperView.findViewById<View>(R.id.paymentImageView) as ImageView
        imageView.setImageResource(AppUtil.getCardImageResource(paymentMethod))

        // name
        paymentMethodWrapperView.findViewById<TextView>(R.id.paymentNameTextView).text = paymentMethod.typeName

        // number
        paymentMethodWrapperView.findViewById<TextView>(R.id.paymentIdTextView).text = paymentMethod.last4

        paymentMethodWrapperView.visibility = View.VISIBLE
    }

    /**
     * Inflates a list row with no parent, so the row takes its layout params from the LinearLayout
     * it is added to. An icon of 0 makes setBackgroundResource clear the background, which is how
     * the fee rows get no icon.
     */
    private fun createPaymentItemView(icon: Int, title: String, subtitle: String, amount: String): View {
        val view = layoutInflater.inflate(R.layout.list_item_w_icon_title_subtitle_amount, null)

        val textView0 = view.findViewById<View>(R.id.iconImageView) as ImageView
        textView0.setBackgroundResource(icon)

        val textView1 = view.findViewById<View>(R.id.titleTextView) as TextView
        textView1.text = title

        val textView2 = view.findViewById<View>(R.id.subtitleTextView) as TextView
        textView2.text = subtitle

        val textView3 = view.findViewById<View>(R.id.amountTextView) as TextView
        textView3.text = amount

        return view
    }

    /**
     * Recomputes the same start and end date strings as buildPaymentListLayout, adds whether the
     * start falls today, and asks the view model to subscribe. The done button, the retry button
     * in the payment error dialog and onActivityResult all call this.
     */
    private fun confirmPayment(memberId: Int, plan: MemberPlan) {
        val startCal = AppUtil.getCalendarInstance(this, plan.effectiveDate, 0)
        val endCal = AppUtil.getCalendarInstance(this, plan.expiryDate, 0)

        // get dates
        val isToday = AppUtil.isToday(applicationContext, (startCal.timeInMillis / 1000).toInt())
        val startDateString = AppUtil.dateStringYYYYMMDD(applicationContext, (startCal.timeInMillis / 1000).toInt())
        var endDateString: String? = null
        if (plan.expiryDate > plan.effectiveDate) {
            endDateString = AppUtil.dateStringYYYYMMDD(applicationContext, (endCal.timeInMillis / 1000).toInt())
        }

        // subscribe to plan
        viewModel.subscribeToPlan(memberId, plan.planId, startDateString, endDateString, isToday)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow behaves like the system back button.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Paired with onViewDetached in onPause, so the view is only attached while the activity
        // is in the foreground.
        viewModel.onViewAttached(this)
    }

    override fun onPause() {
        super.onPause()
        viewModel.onViewDetached()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The view model writes its own state into the same bundle that the superclass saves.
        viewModel.saveState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun showRefreshing(refreshing: Boolean, showDialog: Boolean) {
        if (refreshing) {
            // showDialog is forwarded to the GenericActivity loading screen both when it is shown
            // and when it is hidden.
            showLoadingScreen(showDialog)
        } else {
            hideLoadingScreen(showDialog)
        }
    }

    /**
     * A general failure: the only button closes this screen through close().
     */
    override fun showError(errorCode: Int, errorMessage: String, errorDetail: String, extraInfo: HashMap<String, String>) {
        val okButton = ApiErrorDialogButton(
                getString(R.string.apiError_OK),
                Runnable { this@PlanPaymentConfirmationActivity.close() }
        )
        ApiErrorDialogUtil(
                this@PlanPaymentConfirmationActivity,
                errorCode,
                errorMessage,
                errorDetail,
                getString(R.string.OnBoardingPlanPaymentConfirmation_fail),
                okButton,
                null,
                null,
                extraInfo)
    }

    /**
     * A payment failure: OK only dismisses the dialog and keeps the screen. Retry re-reads the
     * authenticated member, falling back to -1 when there is none, and runs confirmPayment again
     * with the view model's selected plan; the non-null assertion throws if no plan is selected.
     */
    override fun showPaymentError(errorCode: Int, errorMessage: String, errorDetail: String, extraInfo: java.util.HashMap<String, String>) {
        val okAction = Runnable { }
        val okButton = ApiErrorDialogButton(getString(R.string.apiError_OK), okAction)
        val retryButton = ApiErrorDialogButton(getString(R.string.apiError_Retry), Runnable {
            val authUser = APIAuthService.getAuthenticatedUser((this@PlanPaymentConfirmationActivity))
            val userId = authUser?.memberId ?: -1
            confirmPayment(userId, viewModel.getSelectedPlan()!!)
        })
        ApiErrorDialogUtil(this@PlanPaymentConfirmationActivity, errorCode, errorMessage,
                errorDetail, null, okButton,
                null, retryButton, extraInfo)
    }

    override fun showToast(toastText: String) {
        Toast.makeText(this@PlanPaymentConfirmationActivity, toastText, Toast.LENGTH_LONG).show()
    }

    /**
     * Without onboarding assets the flow goes to the organization plans list; with them it moves
     * to the next onboarding page, passing 3 along with the assets.
     */
    override fun nextOnBoarding() {
        if (viewModel.getOnBoardingAssets() == null) {
            OptixNavUtils.Organizations.showPlans(this@PlanPaymentConfirmationActivity)
            return
        }
        OptixNavUtils.OnBoarding.nextOnBoardingPage(this@PlanPaymentConfirmationActivity, 3, viewModel.getOnBoardingAssets())
    }

    /**
     * Called from the OK button of the error dialog.
     */
    fun close() {
        finish()
    }

    /**
     * Continues the flow only once the loading animation has finished.
     */
    override fun loadingScreenAnimationCompleted() {
        super.loadingScreenAnimationCompleted(true)
        nextOnBoarding()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Reattached first because onPause detached the view while the other activity was in
        // front.
        viewModel.onViewAttached(this)
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 9 with RESULT_OK triggers another subscription attempt, using the
        // authenticated member id or -1.
        if (requestCode == 9) {
            if (resultCode == Activity.RESULT_OK) {
                val authUser = APIAuthService.getAuthenticatedUser((this@PlanPaymentConfirmationActivity))
                val userId = authUser?.memberId ?: -1
                confirmPayment(userId, viewModel.getSelectedPlan()!!)
            }
        }
    }

    /**
     * Intent extra keys and factories for this screen. Each factory adds at most one extra, and
     * only when its argument is non-null.
     */
    companion object {
        const val SELECTED_PLAN = "selected_plan"
        const val ON_BOARDING_ASSETS = "on_boarding_assets"

        @JvmStatic
        fun getStartingIntent(context: Context, onBoardingAssets: OnBoardingAssets?): Intent {
            val intent = Intent(context, PlanPaymentConfirmationActivity::class.java)
            if (onBoardingAssets != null) {
                intent.putExtra(ON_BOARDING_ASSETS, onBoardingAssets)
            }
            return intent
        }

        @JvmStatic
        fun getStartingIntent(context: Context, selectedPlan: MemberPlan?): Intent {
            val intent = Intent(context, PlanPaymentConfirmationActivity::class.java)
            if (selectedPlan != null) {
                intent.putExtra(SELECTED_PLAN, selectedPlan)
            }
            return intent
        }
    }
}

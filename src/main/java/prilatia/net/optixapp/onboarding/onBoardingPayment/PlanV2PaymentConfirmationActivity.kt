/*
 * Shows the confirmation screen for subscribing to a member plan, reached either during onboarding
 * or from another screen. onCreate injects the repositories, builds the view model, attaches this
 * activity as its View, restores state from the launch intent, sets up the toolbar and requests
 * venue data. The View callbacks then fill the screen: buildInitialLayout must run before
 * updatePaymentListLayout, because only it assigns the lateinit recyclerView that the latter uses.
 * Whether the view model holds onboarding assets decides the header, the description styling and
 * where nextOnBoarding navigates once the subscription finishes.
 */
package prilatia.net.optixapp.onboarding.onBoardingPayment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import java.util.HashMap

import javax.inject.Inject

import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.UserSignupDraftQuery
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.adapters.PaymentConfirmationAdapter
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.dataModels.MemberPlanV2
import prilatia.net.optixapp.dataModels.PaymentMethod
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.payments.PaymentRepository
import prilatia.net.optixapp.plans.PlansRepository
import prilatia.net.optixapp.products.ProductsRepository
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.ApiErrorDialogButton
import prilatia.net.optixapp.utilities.ApiErrorDialogUtil
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.loadImage
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.venue.VenueRepository
import prilatia.net.optixapp.widgets.DoneButtonLayout

class PlanV2PaymentConfirmationActivity : GenericActivity(), PlanV2PaymentConfirmationLifecycle.View {

    companion object {
        /**
         * Intent extra keys; the view model reads them from the intent in initState.
         */
        const val ON_BOARDING_ASSETS = "on_boarding_assets"
        const val SELECTED_PLAN = "selected_plan"

        /**
         * Builds the onboarding entry intent. A null assets argument leaves the extra absent, and
         * the screen then takes its non-onboarding branches wherever getOnBoardingAssets() is
         * null.
         */
        @JvmStatic
        fun getStartingIntent(context: Context?, onBoardingAssets: OnBoardingAssets?): Intent {
            val intent = Intent(context, PlanV2PaymentConfirmationActivity::class.java)
            if (onBoardingAssets != null)
                intent.putExtra(ON_BOARDING_ASSETS, onBoardingAssets)
            return intent
        }

        /**
         * Builds the entry intent for use outside onboarding. className is stored under
         * "original_class_name" and later loaded with Class.forName, so it must be a fully
         * qualified activity class name; an empty string sends the user to the plans list instead.
         */
        fun getStartingIntent(context: Context?, selectedPlanV2: MemberPlanV2?, className: String)
                : Intent {
            val intent = Intent(context, PlanV2PaymentConfirmationActivity::class.java)
            if (selectedPlanV2 != null)
                intent.putExtra(SELECTED_PLAN, selectedPlanV2)
            intent.putExtra("original_class_name", className)
            return intent
        }
    }

    /**
     * The repositories are filled by the inject call in onCreate and must not be read before it
     * runs.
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

    private lateinit var viewModel: PlanV2PaymentConfirmationLifecycle.ViewModel
    /**
     * Assigned only in buildInitialLayout, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var recyclerView: RecyclerView

    // ------------------------------------------
    // region Activity Lifecycle
    // ------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_plan_payment_confirmation_v2)

        // Injection must come before the view model is built below, because the lateinit
        // repositories are passed straight into its constructor.
        getAppComponent().inject(this)
        setAllowTermsAndConditionsCheck(false)

        val application = PrilatiaApplication.instance(this)

        viewModel = PlanV2PaymentConfirmationViewModel(
            application,
            venueRepository,
            userRepository,
            paymentRepository,
            plansRepository,
            productsRepository)

        // The view is attached before initState and getVenueData, so the view model already has a
        // View when those calls run.
        viewModel.onViewAttached(this)
        viewModel.initState(intent)

        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        if (toolbar != null) {
            setSupportActionBar(toolbar)
            supportActionBar
            // The Up arrow is handled in onOptionsItemSelected as a back press. The action bar
            // title is hidden, and the text is set on the toolbar itself.
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
            supportActionBar!!.setDisplayShowTitleEnabled(false)
            toolbar.setTitle(R.string.OnBoardingPlanPaymentConfirmation_toolbar)
        }

        viewModel.getVenueData()
    }

    /**
     * Only binds the list and gives it a vertical LinearLayoutManager; the plan argument is not
     * used here.
     */
    override fun buildInitialLayout(plan: MemberPlanV2) {
        recyclerView = findViewById(R.id.recyclerView)
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.VERTICAL
        recyclerView.layoutManager = layoutManager
    }

    /**
     * Fills the invoice list and builds the summary text. It then sets up the payment method row
     * and the done button from the plan's trial days, its price and the selected payment method.
     */
    override fun updatePaymentListLayout(plan: MemberPlanV2, invoices: List<UserSignupDraftQuery.Invoice>) {
        recyclerView.adapter = PaymentConfirmationAdapter(this,
                plan, null, invoices, viewModel.getOnBoardingAssets() != null)

        // dayOfPayment becomes true if any invoice is due today. dueDate keeps the timestamp of
        // the last invoice not due today. For invoices due [today, next week], dayOfPayment is
        // true and dueDate holds next week, yet dueAt below reads "today" because dayOfPayment
        // takes precedence.
        var dayOfPayment = false
        var dueDate = 0
        for (invoice in invoices) {
            if (AppUtil.isToday(this, invoice.invoice_due_timestamp())) {
                dayOfPayment = true
            } else {
                dueDate = invoice.invoice_due_timestamp()
            }
        }

        // Falls back to "$" when there is no venue or the venue has no currency symbol.
        val currencySymbol = APIVenueService.venue?.currencySymbol ?: "$"
        // For a price of 25, this gives the currency-formatted amount, a space, and then
        // plan.frequencyTermsLong().
        val rateString = AppUtil.formatCurrency(currencySymbol, plan.price.toFloat()) + " " + plan.frequencyTermsLong()
        val dueAt: String = if (dayOfPayment) {
            "today"
        } else {
            AppUtil.dateStringDDDDMMMMDD(this, dueDate)
        }

        var trialText = ""
        // A null free_trial_days counts as 0. Exactly 1 gives the singular "day", 2 or more gives
        // "days", and 0 leaves trialText empty, so the summary's third slot is blank.
        if ((plan.free_trial_days ?: 0) > 0) {
            if (plan.free_trial_days == 1)
                trialText = "You will get ${plan.free_trial_days} day worth of the allowance included in your trial."
            else
                trialText = "You will get ${plan.free_trial_days} days worth of the allowance included in your trial."
        }

        val descriptionTextView = findViewById<TextView>(R.id.descriptionTextView)

        // Outside onboarding the title and logo are hidden. In onboarding they are shown with the
        // venue logo, and an empty URL is passed when there is none.
        if (viewModel.getOnBoardingAssets() == null) {
            findViewById<View>(R.id.titleTextView).visibility = View.GONE
            findViewById<View>(R.id.imageView).visibility = View.GONE
        }
        else {
            findViewById<View>(R.id.titleTextView).visibility = View.VISIBLE
            findViewById<TextView>(R.id.titleTextView).text = "You're all set!"
            findViewById<ImageView>(R.id.imageView).loadImage(APIVenueService.venue?.logoImageUrl ?: "")

            descriptionTextView.textSize = 14F
            descriptionTextView.setPadding(AppUtil.dpToPixel(16F),
                    0, AppUtil.dpToPixel(16F), AppUtil.dpToPixel(12F))

            // Only in onboarding does an empty invoice list hide the description; outside
            // onboarding it stays visible.
            if (invoices.size == 0)
                descriptionTextView.visibility = View.GONE
        }

        // The summary format string receives the rate, the due text and the trial text, in that
        // order.
        descriptionTextView.text = String.format(getString(R.string.OnBoardingPlanPaymentConfirmation_summary), rateString, dueAt, trialText)

        val paymentMethod = viewModel.getPaymentMethod()

        val doneButton = findViewById<DoneButtonLayout>(R.id.doneButton)

        // With trial days above 0 and nothing due today, the button shows the start-trial labels
        // and the payment method row is hidden by passing null. Otherwise the row shows the
        // method, and the button uses next_button2 when the price is zero or the method's typeId
        // is 2, and next_button in all other cases.
        if ((plan.free_trial_days ?: 0) > 0 && !dayOfPayment) {
            doneButton.showBlackLine(false)
            doneButton.enableDescription(true)
            doneButton.setDescriptionText(getString(R.string.ScheduleConfirmation_start_trial_description))
            doneButton.setPrimaryActionButtonText(getString(R.string.ScheduleConfirmation_start_trial))
            buildPaymentMethodLayout(null)
        }
        else {
            buildPaymentMethodLayout(paymentMethod)
            doneButton.showBlackLine(false)
            if (plan.price.toFloat() == 0.toFloat() || (paymentMethod != null && paymentMethod.typeId == 2))
                doneButton.setPrimaryActionButtonText(getString(R.string.ScheduleConfirmation_next_button2))
            else
                doneButton.setPrimaryActionButtonText(getString(R.string.ScheduleConfirmation_next_button))
        }

        // The listener is set again on every call, so it always holds the plan from the latest
        // update.
        doneButton.setPrimaryButtonClickListener {
            confirmPayment(plan)
        }
    }

    /**
     * A null method hides the whole row. Otherwise it fills the card image, the type name and the
     * last four digits, then shows the row.
     */
    private fun buildPaymentMethodLayout(paymentMethod: PaymentMethod?) {
        val layout = findViewById<LinearLayout>(R.id.selected_payment_method)

        if (paymentMethod == null) {
            layout.visibility = View.GONE
            return
        }

        val imageView = layout.findViewById<ImageView>(R.id.paymentImageView)
        imageView.setImageResource(AppUtil.getCardImageResource(paymentMethod))

        layout.findViewById<TextView>(R.id.paymentNameTextView).text = paymentMethod.typeName
        layout.findViewById<TextView>(R.id.paymentIdTextView).text = paymentMethod.last4
        layout.visibility = View.VISIBLE
    }

    private fun confirmPayment(selectedPlanV2: MemberPlanV2) {
        viewModel.subscribeToPlan(selectedPlanV2)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val handled: Boolean
        when (item.itemId) {
            // The toolbar's Up arrow behaves exactly like the system back button.
            android.R.id.home -> {
                onBackPressed()
                handled = true
            }
            else -> handled = super.onOptionsItemSelected(item)
        }
        return handled
    }

    override fun onDestroy() {
        super.onDestroy()

        // The view is detached only after the framework's own teardown has run.
        viewModel.onViewDetached()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The view model writes its state before super stores the bundle.
        viewModel.saveState(outState)
        super.onSaveInstanceState(outState)
    }

    // endregion
    // ------------------------------------------

    // ------------------------------------------
    // region PlanV2PaymentConfirmationLifecycle.View Interface
    // ------------------------------------------

    override fun showRefreshing(isRefreshing: Boolean, animateLoadingScreen: Boolean) {
        // The animate flag is passed unchanged to show or hide the loading screen.
        if (isRefreshing)
            showLoadingScreen(animateLoadingScreen)
        else
            hideLoadingScreen(animateLoadingScreen)
    }

    /**
     * A general error dialog's only OK action finishes the activity, so a failure here ends the
     * screen.
     */
    override fun showError(errorCode: Int, message: String, detail: String, extraInfo: HashMap<String, String>) {
        val okButton = ApiErrorDialogButton(getString(R.string.apiError_OK), Runnable { close() })
        ApiErrorDialogUtil(this, errorCode, message, detail, getString(R.string.OnBoardingPlanPaymentConfirmation_fail),
                okButton, null, null, extraInfo)
    }

    override fun showPaymentError(errorCode: Int, message: String, detail: String, extraInfo: HashMap<String, String>) {
        val okButton = ApiErrorDialogButton(getString(R.string.apiError_OK), PlanV2PaymentConfirmationActivityShowPaymentErrorOkActionClosure)
        // Retry submits the view model's selected plan again. The !! requires the view model to
        // still hold a plan when the dialog is tapped.
        val retryButton: ApiErrorDialogButton? = ApiErrorDialogButton(getString(R.string.apiError_Retry), Runnable {
            val authenticatedUser = APIAuthService.getAuthenticatedUser(this@PlanV2PaymentConfirmationActivity)
            var userId = 0
            if (authenticatedUser != null) userId = authenticatedUser.memberId
            confirmPayment(viewModel.getSelectedPlan()!!)
        })
        ApiErrorDialogUtil(this, errorCode, message, detail, null,
                okButton, null, retryButton, extraInfo)
    }

    override fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    /**
     * Outside onboarding, it returns to the activity named in the launch intent or, when that name
     * is empty, opens the plans list. In onboarding, it moves to the next onboarding page.
     */
    override fun nextOnBoarding() {
        if (viewModel.getOnBoardingAssets() == null) {
            val extras = intent.extras
            var originalClassName = ""
            if (extras != null) {
                originalClassName = extras.getString("original_class_name", "") ?: ""
            }

            if (originalClassName.isNotEmpty()) {
                // Class.forName throws if the stored name does not resolve to a class.
                val className = Class.forName(originalClassName)
                val intent = Intent(this, className)
                // FLAG_ACTIVITY_CLEAR_TOP reuses an existing instance of that activity and clears
                // everything above it. plan_added tells it that a plan was added.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.putExtra("plan_added", true)
                startActivity(intent)
            } else {
                OptixNavUtils.Organizations.showPlans(this)
            }

        } else {
            // Passes 3 and the onboarding assets to the onboarding navigator.
            OptixNavUtils.OnBoarding.nextOnBoardingPage(this, 3, viewModel.getOnBoardingAssets())
        }
    }

    fun close() {
        finish()
    }

    // endregion
    // ------------------------------------------

    // ------------------------------------------
    // region Helper Methods
    // ------------------------------------------

    override fun loadingScreenAnimationCompleted() {
        super.loadingScreenAnimationCompleted(true)
        nextOnBoarding()
    }

    // endregion
    // ------------------------------------------


    // ------------------------------------------
    // region Payment Handling
    // ------------------------------------------

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 9 with RESULT_OK resumes payment. Other request codes and cancelled
        // results are ignored.
        if (requestCode == 9 && resultCode == RESULT_OK) {
            viewModel.payAfterAddingPayment()
        }
    }

    // endregion
    // ------------------------------------------
}

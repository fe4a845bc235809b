/*
 * Runs the confirmation screen for paying for an allowance, both inside onboarding (when
 * onboarding assets arrive in the intent) and from another screen named by the
 * "original_class_name" extra. onCreate injects the repositories, builds the view model with them,
 * attaches this activity as its View, hands it the intent and then asks for venue data. The View
 * callbacks fill the screen: buildInitialLayout prepares the list and updatePaymentListLayout sets
 * the adapter, texts and done button. The done button and the payment retry both go through
 * confirmPayment to subscribeToPlan, and the end of the loading animation leads to nextOnBoarding.
 */
package prilatia.net.optixapp.onboarding.onBoardingPayment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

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
import prilatia.net.optixapp.products.model.ProductItem
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.ApiErrorDialogButton
import prilatia.net.optixapp.utilities.ApiErrorDialogUtil
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.loadImage
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.venue.VenueRepository
import prilatia.net.optixapp.widgets.DoneButtonLayout

class AllowanceV2PaymentConfirmationActivity : GenericActivity(), AllowanceV2PaymentConfirmationLifecycle.View {

    @Inject
    lateinit var venueRepository: VenueRepository
    @Inject
    lateinit var userRepository: UserRepository
    @Inject
    lateinit var paymentRepository: PaymentRepository
    @Inject
    lateinit var plansRepository: PlansRepository
    @Inject
    lateinit var productsRepository: ProductsRepository

    private lateinit var recyclerView: RecyclerView

    private lateinit var viewModel: AllowanceV2PaymentConfirmationLifecycle.ViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_plan_payment_confirmation_v2)
        // Fills the @Inject fields; it must come before the view model is built, because reading a
        // lateinit field that is not yet set throws.
        appComponent.inject(this)
        setAllowTermsAndConditionsCheck(false)

        val optixApplication = PrilatiaApplication.instance(this)
        viewModel = AllowanceV2PaymentConfirmationViewModel(
                optixApplication,
                venueRepository,
                userRepository,
                paymentRepository,
                plansRepository,
                productsRepository)
        // The view is attached before initState and getVenueData, so the view model already has
        // this activity when those calls run.
        viewModel.onViewAttached(this)
        viewModel.initState(intent)

        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        if (toolbar != null) {
            setSupportActionBar(toolbar)
            this.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            this.supportActionBar!!.setDisplayShowHomeEnabled(true)
            this.supportActionBar!!.setDisplayShowTitleEnabled(false)

            toolbar.setTitle(R.string.OnBoardingPlanPaymentConfirmation_toolbar)
        }

        // Venue data is requested last, after the toolbar is set up.
        viewModel.getVenueData()
    }

    /**
     * Gives the list only a vertical layout manager; the adapter is set later in
     * updatePaymentListLayout, which needs recyclerView to have been assigned here first or the
     * lateinit read throws.
     */
    override fun buildInitialLayout(
            allowance: ProductItem) {
        recyclerView = findViewById(R.id.recyclerView)
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = linearLayoutManager
    }

    override fun updatePaymentListLayout(
            allowance: ProductItem,
            invoices: List<UserSignupDraftQuery.Invoice>) {
        // The last argument is true only in onboarding mode, that is, when onBoardingAssets is not
        // null.
        recyclerView.adapter = PaymentConfirmationAdapter(
                this,
                null,
                allowance,
                invoices,
                viewModel.onBoardingAssets != null)

        for (invoice in invoices) {
            if (AppUtil.isToday(this, invoice.invoice_due_timestamp())) {
            } else {
                invoice.invoice_due_timestamp()
            }
        }

        val descriptionTextView = findViewById<TextView>(R.id.descriptionTextView)
        // Outside onboarding the title and logo are hidden. In onboarding they are shown with the
        // venue logo, the description gets a smaller text size and padding, and it is hidden when
        // there are no invoices.
        if (viewModel.onBoardingAssets == null) {
            findViewById<View>(R.id.titleTextView).visibility = View.GONE
            findViewById<View>(R.id.imageView).visibility = View.GONE
        } else {
            findViewById<View>(R.id.titleTextView).visibility = View.VISIBLE
            findViewById<TextView>(R.id.titleTextView).text = "You're all set!"

            val logoImageView = findViewById<ImageView>(R.id.imageView)
            val logoImageUrl = APIVenueService.venue?.logoImageUrl ?: ""
            logoImageView.loadImage(logoImageUrl)
            descriptionTextView.textSize = 14f
            descriptionTextView.setPadding(AppUtil.dpToPixel(16f), 0, AppUtil.dpToPixel(16f), AppUtil.dpToPixel(12f))

            if (invoices.size == 0) {
                descriptionTextView.visibility = View.GONE
            }
        }
        // The description text is set in both modes, even when it has just been hidden.
        descriptionTextView.text = getString(R.string.OnBoardingPlanPaymentConfirmation_pass_summary)

        val paymentMethod = viewModel.paymentMethod

        val doneButtonLayout = findViewById<DoneButtonLayout>(R.id.doneButton)
        buildPaymentMethodLayout(paymentMethod)

        doneButtonLayout.showBlackLine(false)
        // A free allowance or a payment method with typeId 2 gets the next_button2 label; for
        // example, a cost of 0.0f paid by any method gets next_button2, and a cost of 10.0f with
        // another typeId gets next_button.
        if (allowance.cost == 0.0f || paymentMethod?.typeId == 2) {
            doneButtonLayout.setPrimaryActionButtonText(getString(R.string.ScheduleConfirmation_next_button2))
        } else {
            doneButtonLayout.setPrimaryActionButtonText(getString(R.string.ScheduleConfirmation_next_button))
        }
        doneButtonLayout.setPrimaryButtonClickListener { confirmPayment() }
    }

    /**
     * With no payment method the section is hidden and nothing else is filled. Otherwise it shows
     * the card image, the type name and the last four digits.
     */
    private fun buildPaymentMethodLayout(paymentMethod: PaymentMethod?) {
        val llPaymentMethod = findViewById<LinearLayout>(R.id.selected_payment_method)
        if (paymentMethod == null) {
            llPaymentMethod.visibility = View.GONE
            return
        }

        val paymentImageView = llPaymentMethod.findViewById<ImageView>(R.id.paymentImageView)
        paymentImageView.setImageResource(AppUtil.getCardImageResource(paymentMethod))

        val nameTextView = llPaymentMethod.findViewById<TextView>(R.id.paymentNameTextView)
        nameTextView.text = paymentMethod.typeName

        val last4TextView = llPaymentMethod.findViewById<TextView>(R.id.paymentIdTextView)
        last4TextView.text = paymentMethod.last4

        llPaymentMethod.visibility = View.VISIBLE
    }

    /**
     * Shared by the done button and the Retry button of the payment error dialog.
     */
    private fun confirmPayment() {
        viewModel.subscribeToPlan()
    }

    /**
     * The toolbar's up arrow acts like the back button.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Pairs with the onViewAttached call in onCreate.
        viewModel.onViewDetached()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The view model writes into outState before super stores the bundle.
        viewModel.saveState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun showRefreshing(refreshing: Boolean, animation: Boolean) {
        if (refreshing) {
            showLoadingScreen(animation)
        } else {
            hideLoadingScreen(animation)
        }
    }

    /**
     * On a general error, OK closes the screen through finish.
     */
    override fun showError(
            code: Int,
            message: String,
            detail: String,
            extraInfo: HashMap<String, String>) {

        val okButton = ApiErrorDialogButton(getString(R.string.apiError_OK), Runnable { this.close() })
        ApiErrorDialogUtil(this, code, message, detail, getString(R.string.OnBoardingPlanPaymentConfirmation_fail), okButton, null, null, extraInfo)
    }

    /**
     * On a payment error, OK only dismisses the dialog, and Retry calls confirmPayment again.
     */
    override fun showPaymentError(
            code: Int,
            message: String,
            detail: String,
            extraInfo: HashMap<String, String>) {

        val okButton = ApiErrorDialogButton(getString(R.string.apiError_OK), Runnable { })
        val retryButton = ApiErrorDialogButton(getString(R.string.apiError_Retry), Runnable {
            val userId = APIAuthService.getAuthenticatedUser(this)?.memberId
            confirmPayment()
        })
        ApiErrorDialogUtil(this, code, message, detail, null, okButton, null, retryButton, extraInfo)
    }

    override fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    override fun nextOnBoarding() {
        // Outside onboarding, the screen returns to the activity named in the intent with
        // CLEAR_TOP and "plan_added" set to true; Class.forName throws if the name matches no
        // class. With no name it opens the plans screen. In onboarding it moves on with page
        // argument 3.
        if (viewModel.onBoardingAssets == null) {
            var className = ""
            val bundle = intent.extras
            if (bundle != null) {
                className = bundle.getString("original_class_name", "") ?: ""
            }
            if (className.isNotEmpty()) {
                val plansIntent = Intent(this, Class.forName(className))
                plansIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                plansIntent.putExtra("plan_added", true)
                startActivity(plansIntent)
            } else {
                OptixNavUtils.Organizations.showPlans(this)
            }
        } else {
            OptixNavUtils.OnBoarding.nextOnBoardingPage(this, 3, viewModel.onBoardingAssets)
        }
    }

    fun close() {
        finish()
    }

    /**
     * Navigation waits until the loading animation has finished.
     */
    override fun loadingScreenAnimationCompleted() {
        super.loadingScreenAnimationCompleted(true)
        nextOnBoarding()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request code 9 with RESULT_OK leads to payAfterAddingPayment; any other result is
        // ignored.
        if (requestCode == 9 && resultCode == Activity.RESULT_OK) {
            viewModel.payAfterAddingPayment()
        }
    }

    companion object {

        const val ON_BOARDING_ASSETS = "on_boarding_assets"
        const val SELECTED_PLAN = "selected_plan"

        @JvmStatic
        fun getStartingIntent(context: Context?, onBoardingAssets: OnBoardingAssets?): Intent {
            val intent = Intent(context, AllowanceV2PaymentConfirmationActivity::class.java)
            if (onBoardingAssets != null) {
                intent.putExtra(ON_BOARDING_ASSETS, onBoardingAssets as Parcelable)
            }
            return intent
        }

        /**
         * Starting intent for use outside onboarding; the class name is always stored, so
         * nextOnBoarding can return to the calling screen.
         */
        fun getStartingIntent(context: Context?, memberPlan: MemberPlanV2?, className: String): Intent {
            val intent = Intent(context, AllowanceV2PaymentConfirmationActivity::class.java)
            if (memberPlan != null) {
                intent.putExtra(SELECTED_PLAN, memberPlan as Parcelable)
            }
            intent.putExtra("original_class_name", className)
            return intent
        }
    }
}

/*
 * Shows a product's details and lets the user buy it, or view it only. The activity builds a
 * ProductBuyActivityViewModel from the intent's product and the injected repositories, then hands
 * itself over as the view so the view model can push lists, loading state and errors back. Taps on
 * list rows open pickers such as quantity, account, team member, notes and payment plan. Their
 * results are written into fields on the view model before the confirm button calls buyProduct.
 * Scrolling and each activity result re-run adjustLayout, which fades the toolbar between a
 * transparent header look and an opaque bar.
 */
package prilatia.net.optixapp.products.ui

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.appbar.AppBarLayout

import java.util.concurrent.atomic.AtomicReference

import javax.inject.Inject

import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.PaymentFlowActivity
import prilatia.net.optixapp.activities.shared.RadioSelectionActivity
import prilatia.net.optixapp.bookings.activity.PlanSelectionActivity
import prilatia.net.optixapp.bookings.filter.NumberFilterFragment
import prilatia.net.optixapp.bookings.model.BookingPaymentMethod
import prilatia.net.optixapp.dataModels.Allowance
import prilatia.net.optixapp.fragments.Dialogs.TextInputDialogFragment
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.products.ProductsRepository
import prilatia.net.optixapp.products.adapter.ProductBuyAdapter
import prilatia.net.optixapp.products.model.ProductItem
import prilatia.net.optixapp.type.ProductType
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.ThreadingUtils
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.venue.VenueRepository
import prilatia.net.optixapp.widgets.DoneButtonLayout

/**
 * Acting as the view model's view, the adapter's action listener, the notes dialog receiver and
 * the quantity picker listener lets every user choice come back here and land on a viewModel
 * field.
 */
class ProductBuyActivity : PaymentFlowActivity(), ProductBuyActivityLifecycle.View, ProductBuyAdapter.ProductBuyAdapterActionListener, TextInputDialogFragment.TextInputDialogInterface, NumberFilterFragment.NumberFilterFragmentListener {

    internal lateinit var appBar: AppBarLayout
    internal lateinit var appToolbar: Toolbar
    /**
     * Current toolbar title colour; the title colour animation starts from it and keeps it updated
     * on each frame, so a reversed fade starts from the colour shown mid-way.
     */
    private var appTitleColor: Int = 0

    internal var appBarElevationAnimation : ValueAnimator? = null
    /**
     * Set to 0 when adjustLayout drops the app bar shadow as the title cell fades back in.
     */
    internal var targetAppBarElevation = 0

    /**
     * Replaced with new animators each time adjustLayout picks a new toolbar target, and ended
     * together when it runs with reducedAnimation.
     */
    private var colorAnimation: ValueAnimator? = null
    private var titleColorAnimation: ValueAnimator? = null
    private var titleCellAlphaAnimation: ValueAnimator? = null
    private var backArrowColorAnimation: ValueAnimator? = null

    private lateinit var recyclerView: RecyclerView
    private lateinit var recyclerViewAdapter: ProductBuyAdapter
    private lateinit var product: ProductItem
    internal lateinit var viewModel: ProductBuyActivityViewModel
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var buyButton: DoneButtonLayout
    /**
     * Read from the intent with a default of true; when set, the buy button stays hidden on every
     * data load.
     */
    private var productDetailOnly: Boolean = false

    @Inject
    lateinit var productsRepository: ProductsRepository

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var venueRepository: VenueRepository

    @Inject
    lateinit var app: PrilatiaApplication

    /**
     * Target colour of the toolbar animation now running, so repeated scroll callbacks with the
     * same target don't restart the animators; -1 before any animation has started.
     */
    private var toolBarAnimatingToColor : Int = -1

    /**
     * Request codes that onActivityResult matches to the account picker and the team member
     * picker.
     */
    private val ACCOUNT_SELECTION_CODE = 2002

    private val USABLE_USER_SELECTION_CODE = 2003

    override fun onCreate(savedInstanceState: Bundle?) {

        // Both are set before super.onCreate runs; the cancel callback simply closes this screen.
        this.setOriginalClassName(this.localClassName)
        this.setOnCancelFunction { this.finish() }

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_product_buy)

        // Injection has to happen before the view model is built below, because that reads the
        // repository fields.
        appComponent.inject(this)

        // The !! throws if the product extra is missing; getStartingIntent always puts it.
        product = intent.getParcelableExtra(EXTRA_PRODUCT_ITEM)!!

        // Both flags default to true when the intent lacks them.
        val showPurchaseButton = intent.getBooleanExtra("from_product_list", true)

        productDetailOnly = intent.getBooleanExtra("product_detail_only", true)

        appBar = findViewById(R.id.appBar)

        // The app bar, toolbar and title all start transparent; adjustLayout gives them their real
        // colours later.
        appBar.setBackgroundColor(ContextCompat.getColor(this, R.color.clear))

        appToolbar = findViewById(R.id.toolbar)

        setSupportActionBar(this.appToolbar)

        this.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        this.supportActionBar?.setDisplayShowHomeEnabled(true)
        this.supportActionBar?.setDisplayShowTitleEnabled(false)

        appToolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.clear))

        appTitleColor = ContextCompat.getColor(this, R.color.clear)

        appToolbar.setTitleTextColor(this.appTitleColor)
        appToolbar.setTitle(product.name)

        buyButton = findViewById(R.id.product_confirmation_buy_button)
        buyButton.setPrimaryActionButtonText(this.getString(R.string.Products_buy_now))
        buyButton.setPrimaryButtonClickListener(View.OnClickListener { confirmButtonPressed() })

        if (productDetailOnly) {
            buyButton.visibility = View.GONE
        }

        // The buttons start disabled; showRefreshing(false) and stopLoadingSpinner enable them
        // again.
        buyButton.enableButtons(false, true)

        recyclerView = findViewById(R.id.recyclerView)

        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.VERTICAL

        recyclerView.layoutManager = layoutManager

        // init the view model
        viewModel = ProductBuyActivityViewModel(this, this.product, this.productsRepository, this.userRepository, this.venueRepository, showPurchaseButton)

        val items = viewModel.displayList

        // The adapter is not attached here; the recycler view gets an adapter only when dataLoaded
        // runs with updateMode false.
        recyclerViewAdapter = ProductBuyAdapter(this, items, this)

        swipeRefreshLayout = findViewById(R.id.swipeContainer)
        // Pull to refresh asks the view model to reload everything.
        swipeRefreshLayout.setOnRefreshListener { viewModel.loadData() }

        // Called once every view exists, since the activity is passed as the view the view model
        // reports to.
        viewModel.onViewAttached(this)

        // Every scroll step recomputes the toolbar colours and title fade.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                adjustLayout()
            }
        })

        // The cast requires the refresh layout's parent to be a LinearLayout.
        val refreshLayoutParams = swipeRefreshLayout.layoutParams as LinearLayout.LayoutParams

        // With no image and no coloured pass header, the toolbar is opaque, so the list is pushed
        // down by one action bar height. For example, 56dp at density 2 gives a 112 px top margin.
        // This matches the first branch of adjustLayout.
        if (this.product.imageUrl == null && !(this.product.type == ProductType.PASS && product.backgroundColor != null) && refreshLayoutParams != null) {

            val typedValue = TypedValue()
            var pixelValue = 0f

            if (this.theme.resolveAttribute(R.attr.actionBarSize, typedValue, true)) {
                pixelValue = TypedValue.complexToDimension(typedValue.data, this.resources.displayMetrics)
            }

            refreshLayoutParams.topMargin = pixelValue.toInt()
            swipeRefreshLayout.layoutParams = refreshLayoutParams
        }
    }

    override fun onResume() {
        super.onResume()

        // Android delivers onActivityResult before onResume, so once a payment is selected,
        // returning from a picker keeps the user's choices instead of reloading.
        if (this.viewModel.selectedPayment == null) {
            viewModel.loadData()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Detaches the view model after the base class has torn down.
        viewModel.onViewDetached()
    }

    /**
     * Dispatches picker results by request code, and every branch requires RESULT_OK. Afterwards
     * the toolbar is recomputed and the base class still receives the result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == ACCOUNT_SELECTION_CODE && resultCode == Activity.RESULT_OK) {
            // A missing extra becomes an empty string; if no account id equals it,
            // selectedContract stays as it was.
            val selectedAccountId = data?.getStringExtra(ProductBuyAccountSelectionActivity.EXTRA_SELECTED_ACCOUNT_ID) ?: ""

            // The first contract whose account id matches wins.
            for (accountContract in viewModel.accountContracts) {

                if (accountContract.account.accountId == selectedAccountId) {
                    viewModel.selectedContract = accountContract
                    break
                }
            }

        } else if (requestCode == USABLE_USER_SELECTION_CODE && resultCode == Activity.RESULT_OK) {
            // Position 0 is the "Whole team" row added by openUsableUser, and position n maps to
            // members[n - 1]. For members [A, B], position 2 selects B's userId. No members, or a
            // position past the list, clears the user.
            val position = data?.getIntExtra(RadioSelectionActivity.EXTRA_RADIO_SELECTION_POSITION, 0) ?: 0

            if (viewModel.selectedContract?.members != null && position <= viewModel.selectedContract!!.members!!.size) {
                if (position == 0) {
                    viewModel.accessUsageUserId = null
                } else {
                    viewModel.accessUsageUserId = viewModel.selectedContract!!.members!![position - 1].userId
                }
            } else {
                viewModel.accessUsageUserId = null
            }

        } else if (requestCode == 9 && resultCode == Activity.RESULT_OK) {

            viewModel.buyProduct()

        } else if (requestCode == 2022 && resultCode == Activity.RESULT_OK) {

            val paymentMethod = BookingPaymentMethod.of(PlanSelectionActivity.getSelectedPlan(data))

            for (accountContract in viewModel.accountContracts) {

                // Account ids are compared as strings. The loop does not break, so the last
                // matching contract is kept, together with the chosen plan as the allowance.
                if (accountContract.account.accountId == paymentMethod.plan?.accountId?.toString()) {
                    viewModel.userSelectedAllowance = paymentMethod.plan

                    viewModel.selectedContract = accountContract
                }
            }
        }

        adjustLayout()

        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * While refreshing, the buy button is hidden. When refreshing ends, it is only enabled;
     * dataLoaded decides whether it shows again.
     */
    override fun showRefreshing(refreshing: Boolean, animation: Boolean) {

        swipeRefreshLayout.isRefreshing = refreshing

        if (refreshing) {
            buyButton.setVisibility(View.GONE)
        } else {
            buyButton.enableButtons(true, true)
        }
    }

    override fun showError(t: Throwable, fallbackMessage: String?) {
        this.hideLoadingScreen(false)
        // A null fallback message becomes an empty string.
        showErrorMessage(t, fallbackMessage ?: "")
    }

    /**
     * With updateMode the existing adapter gets the new items and redraws everything; otherwise a
     * new adapter is built and attached.
     */
    override fun dataLoaded(items: ArrayList<ProductBuyAdapter.CellItem>, updateMode: Boolean, costTitle: String?, costValue: String?) {

        if (updateMode) {
            recyclerViewAdapter.setItems(items)
            recyclerViewAdapter.notifyDataSetChanged()

        } else {
            recyclerViewAdapter =  ProductBuyAdapter(this, items, this)
            recyclerView.setAdapter(recyclerViewAdapter)
        }

        if (productDetailOnly) {
            buyButton.setVisibility(View.GONE)
        } else {
            buyButton.setVisibility(View.VISIBLE)
        }

        // The price line under the button appears only when both the cost title and the value are
        // present.
        if (costTitle != null && costValue != null) {
            buyButton.enableDescription(true)
            buyButton.setSpannableText(this, costTitle, false, costValue, true)
        } else {
            buyButton.enableDescription(false)
        }
    }

    override fun openQuantity() {
        val title = this.getString(R.string.Products_sale_detail_quantity_title)

        // Opens a number picker capped at 1000 that starts at the current quantity; the choice
        // comes back through numberFilterFragmentOnDoneButtonPressed.
        NumberFilterFragment.newInstance(title, 1000, viewModel.quantity, this).show(this.supportFragmentManager, "number_filter_dialog_fragment")
    }

    override fun numberFilterFragmentOnDoneButtonPressed(selectedValue: Int) {
        viewModel.quantity = selectedValue
    }

    /**
     * Builds the rows for the team member picker: "Whole team" first, then one row per member of
     * the selected contract. The row that is preselected is 0, or the current access user's index
     * plus one. With members [A, B] and accessUsageUserId equal to B's id, selectedPosition
     * becomes 2. The result returns under USABLE_USER_SELECTION_CODE.
     */
    override fun openUsableUser() {

        val detailArray = ArrayList<String>()
        detailArray.add("Whole team")

        val accountName: String?

        var selectedPosition = 0

        if (viewModel.selectedContract?.members != null) {

            accountName = viewModel.selectedContract!!.account.name

            val members = viewModel.selectedContract!!.members!!

            var index = 0

            val lastItemPosition = members.size - 1

            // The guard is needed because a do-while body runs once even on an empty list.
            if (lastItemPosition >= 0) {

                do {
                    val member = members[index]

                    // A null fullname makes this comparison null rather than false, so it falls
                    // back to the email, and to an empty string if that is null too.
                    if (member.fullname?.isBlank() == false) {
                        detailArray.add(member.fullname!!)
                    } else {
                        detailArray.add(member.email ?: "")
                    }

                    if (viewModel.accessUsageUserId != null) {
                        if (member.userId == viewModel.accessUsageUserId) {
                            selectedPosition = index + 1
                        }
                    }

                    ++index

                } while (index <= lastItemPosition)
            }
        } else {
            // Without contract members the picker lists only "Whole team" under this fallback
            // title.
            accountName = "Select team member"
        }

        val intent = RadioSelectionActivity.getStartingIntent(this, accountName, ArrayList(detailArray), selectedPosition)
        startActivityForResult(intent, USABLE_USER_SELECTION_CODE)
    }

    override fun openNotes() {
        val properties = HashMap<String, String>()
        // Analytics records which product's notes were opened.
        properties["productId"] = product.id

        AmplitudeAnalytics.trackEvent(this, "Product Buy - Notes tapped", properties)

        val ft = this.supportFragmentManager.beginTransaction()
        val prev = this.supportFragmentManager.findFragmentByTag("dialog")

        // Any "dialog" fragment still showing is removed in the same transaction, so only one
        // notes dialog exists; the transaction goes on the back stack.
        if (prev != null) {
            ft.remove(prev)
        }

        ft.addToBackStack(null)

        val title = this.getString(R.string.Products_add_a_note)

        // Dialog type 1 is the value onReturnText checks before it stores the text as notes.
        val dialogFragment = TextInputDialogFragment.newInstance(title, "", viewModel.notes, 1, 0b1, true, false, false)
        dialogFragment.show(ft, "dialog")
    }

    override fun openAccounts() {
        // Passes the selected account's id, or an empty string when none is selected, so the
        // picker can mark the current choice.
        val selectedAccountIdentifier : String = viewModel.selectedContract?.account?.accountId ?: ""

        // create the intent
        val intent = ProductBuyAccountSelectionActivity.getStartingIntent(this, viewModel.accountContracts, selectedAccountIdentifier)

        // start the activity
        startActivityForResult(intent, ACCOUNT_SELECTION_CODE)
    }

    override fun openWallet() {

        // Does nothing until a payment is selected. The current payment becomes the plan shown as
        // chosen, and each payment the draft offers becomes an option. The result returns under
        // code 2022.
        viewModel.selectedPayment?.let {
            val draft = viewModel.draft
            val paymentsToCollect = draft?.available_payments()

            val planToShow = Allowance(it.account(), it)

            val availablePlans = ArrayList<Allowance>()

            if (paymentsToCollect != null) {
                for (payment in paymentsToCollect) {
                    availablePlans.add(Allowance(payment.fragments().paymentFragment().account(), payment.fragments().paymentFragment()))
                }
            }

            PlanSelectionActivity.start(this, 2022, planToShow, availablePlans)
        }
    }

    override fun onReturnText(dialog: TextInputDialogFragment, dialogType: Int, text: String) {

        // Only text from the notes dialog (type 1) is kept; other dialog types are ignored.
        if (dialogType == 1) {
            viewModel.notes = text
        }
    }

    /**
     * Logs the confirm tap with the product id, then starts the purchase through the view model.
     */
    private fun confirmButtonPressed() {

        val properties = HashMap<String, String>()
        properties["productId"] = product.id

        AmplitudeAnalytics.trackEvent(this, "Product Buy - Confirm tapped", properties)

        viewModel.buyProduct()
    }

    /**
     * Sets the toolbar look from where the title row sits relative to the top of the list.
     */
    private fun adjustLayout(reducedAnimation: Boolean = false) {

        val linearLayoutManager = recyclerView.layoutManager as? LinearLayoutManager

        // Falls back to 0 when the layout manager is not a LinearLayoutManager.
        val firstVisibleItemPosition = linearLayoutManager?.findFirstVisibleItemPosition() ?: 0

        var toolBarHeight = 0f

        val typedValue = TypedValue()

        if (this.theme.resolveAttribute(R.attr.actionBarSize, typedValue, true)) {
            toolBarHeight = TypedValue.complexToDimension(typedValue.data, this.resources.displayMetrics)
        }

        var titleLocation: IntArray?
        var recyclerLocation: IntArray?

        val titleView = AtomicReference<View?>(recyclerView.findViewHolderForAdapterPosition(viewModel.titlePosition)?.itemView)

        // For passes, only the title text view inside the cell is measured and faded.
        if (this.product.type == ProductType.PASS) {
            titleView.set(titleView.get()?.findViewById<View>(R.id.titleTextView))
        }

        titleLocation = IntArray(2)
        titleView.get()?.getLocationInWindow(titleLocation)

        recyclerLocation = IntArray(2)
        recyclerView.getLocationInWindow(recyclerLocation)

        // Plain products without an image or a coloured pass header get a fixed opaque toolbar: a
        // black title, a grey back arrow, a hidden title cell and a 4dp shadow.
        if (!(this.product.type == ProductType.PASS && product.backgroundColor != null) && product.imageUrl == null) {
            appToolbar.setBackgroundColor(ContextCompat.getColor(app, R.color.white_smoke))
            appToolbar.setTitleTextColor(ContextCompat.getColor(app, R.color.black))

            appTitleColor = ContextCompat.getColor(app, R.color.black)

            var upArrow = resources.getDrawable(R.drawable.quantum_ic_arrow_back_grey600_24)

            upArrow.setColorFilter(ContextCompat.getColor(app, R.color.black_light_gray), PorterDuff.Mode.SRC_ATOP)
            supportActionBar?.setHomeAsUpIndicator(upArrow)

            titleView.get()?.alpha = 0f

            appBar.elevation = AppUtil.dpToPixelFloat(4f)
            appBar.translationZ = AppUtil.dpToPixelFloat(4f)
        } else {

            // A background that is not a ColorDrawable counts as colour 0. Title alpha is scaled
            // to 0–100, so an alpha of 0.5 becomes 50.
            val appToolbarColorDrawable = appToolbar.background as? ColorDrawable
            val currentToolBarColor = appToolbarColorDrawable?.color ?: 0
            val currentTitleAlpha = ((titleView.get()?.alpha ?: 1f) * 100).toInt()

            var targetTitleAlpha : Int
            var targetToolBarColor : Int
            var targetTitleColor : Int

            // A pass whose title is still below the top of the list keeps the transparent header.
            if (product.type == ProductType.PASS && (titleLocation[1] - recyclerLocation[1] > 0)) {
                targetToolBarColor = ContextCompat.getColor(app, R.color.clear)
                targetTitleColor = ContextCompat.getColor(app, R.color.clear)
                targetTitleAlpha = 100
            } else if (firstVisibleItemPosition > viewModel.titlePosition || (titleLocation[1] - recyclerLocation[1] <= toolBarHeight )) {
                targetToolBarColor = ContextCompat.getColor(app, R.color.white_smoke)
                targetTitleColor = ContextCompat.getColor(app, R.color.black)
                targetTitleAlpha = 0

            } else {
                targetToolBarColor = ContextCompat.getColor(app, R.color.clear)
                targetTitleColor = ContextCompat.getColor(app, R.color.clear)
                targetTitleAlpha = 100
            }

            // The reduced path ends any running animators and applies the target colours at once;
            // for passes the title alpha is left alone.
            if (reducedAnimation) {

                if (colorAnimation != null) {
                    colorAnimation?.end()
                    titleColorAnimation?.end()
                    titleCellAlphaAnimation?.end()
                    backArrowColorAnimation?.end()
                }

                appToolbar.setBackgroundColor(targetToolBarColor)
                appToolbar.setTitleTextColor(targetTitleColor)

                this.appTitleColor = targetTitleColor

                if (product.type != ProductType.PASS) {
                    titleView.get()?.alpha = (targetTitleAlpha / 100f)
                }

            } else if (targetToolBarColor != this.toolBarAnimatingToColor) {

                this.toolBarAnimatingToColor = targetToolBarColor

                colorAnimation?.pause()

                colorAnimation = ValueAnimator.ofObject(ArgbEvaluator(), currentToolBarColor, targetToolBarColor)
                colorAnimation?.duration = 500

                colorAnimation?.addUpdateListener { animator -> appToolbar.setBackgroundColor(animator.getAnimatedValue() as Int) }
                colorAnimation?.start()

                titleColorAnimation?.pause()

                titleColorAnimation = ValueAnimator.ofObject(ArgbEvaluator(), this.appTitleColor, targetTitleColor)
                titleColorAnimation?.duration = 500

                titleColorAnimation?.addUpdateListener { animator -> this@ProductBuyActivity.appTitleColor = animator.getAnimatedValue() as Int
                    appToolbar.setTitleTextColor(appTitleColor) }

                titleColorAnimation?.start()

                titleCellAlphaAnimation?.pause()

                // The title fade runs over 420 ms, shorter than the 500 ms colour fades. Each
                // interpolated value goes to the listener together with the shared title view
                // reference.
                titleCellAlphaAnimation = ValueAnimator.ofObject(ArgbEvaluator(), currentTitleAlpha, targetTitleAlpha)

                titleCellAlphaAnimation?.duration = 420

                // When the title cell fades back in, the shadow is dropped at once instead of
                // being animated.
                if (targetTitleAlpha != 0) {
                    targetAppBarElevation = 0

                    // stop the app bar from casting a shadow
                    appBar.elevation = 0f
                    appBar.translationZ = 0f
                }

                titleCellAlphaAnimation?.addUpdateListener(ProductBuyActivityAdjustLayoutClosure3(this, titleView))

                titleCellAlphaAnimation?.start()
            }
        }
    }

    /**
     * The buy button stays disabled for as long as the loading screen is shown.
     */
    override fun showLoadingSpinner() {
        buyButton.enableButtons(false, true)

        this.showLoadingScreen(true)
    }

    override fun stopLoadingSpinner() {
        buyButton.enableButtons(true, true)

        this.hideLoadingScreen(false)
    }

    override fun purchaseCompleted() {

        // Waits 500 ms before hiding the loading screen.
        ThreadingUtils.postDelayed(Runnable { this@ProductBuyActivity.hideLoadingScreen(true) }, 500)
    }

    /**
     * During onboarding, the flow moves to the next onboarding page. Otherwise it shows a toast
     * for regular products and passes, closes this screen and reopens the caller's activity.
     */
    override fun loadingScreenAnimationCompleted() {
        super.loadingScreenAnimationCompleted()

        val onboardingAssets = if (intent.extras?.containsKey("on_boarding_assets") == true) {
            intent.extras?.get("on_boarding_assets") as OnBoardingAssets?
        } else {
            null
        }

        if (onboardingAssets != null) {

            OptixNavUtils.OnBoarding.nextOnBoardingPage(this, 3, onboardingAssets)

        } else {
            if (this.viewModel.productType == ProductType.REGULAR) {
                Toast.makeText(this, "Product purchased. Check your purchase history on the menu screen.", Toast.LENGTH_SHORT).show()
                
            } else {
                if (this.viewModel.productType == ProductType.PASS) {
                    Toast.makeText(this, "Allowance purchased. Check your allowances on the menu screen.", Toast.LENGTH_SHORT).show()
                }
            }

            // Uses the className given to getStartingIntent. It must be a fully qualified class
            // name, since Class.forName throws ClassNotFoundException otherwise.
            val originalClass = intent.extras?.getString("original_class_name", "") ?: ""

            this.finish()

            if (originalClass.isNotEmpty()) {
                val intent = Intent(this, Class.forName(originalClass))

                // With CLEAR_TOP, if the caller is still in the back stack, the activities above
                // it are removed and it receives the plan_added flag.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP

                intent.putExtra("plan_added", true)

                this.startActivity(intent)
            }
        }
    }

    companion object {

        val EXTRA_PRODUCT_ITEM = "product_item"

        /**
         * Packs every extra that onCreate and loadingScreenAnimationCompleted read. The onboarding
         * assets are added only when present, which is why they are looked up with containsKey.
         */
        @JvmStatic fun getStartingIntent(context: Context, productItem: ProductItem, className: String,
                                         onboarding: OnBoardingAssets?, fromProductList: Boolean, productDetailOnly: Boolean): Intent {

            val intent = Intent(context, ProductBuyActivity::class.java)
            intent.putExtra(EXTRA_PRODUCT_ITEM, productItem)
            intent.putExtra("original_class_name", className)

            intent.putExtra("from_product_list", fromProductList)

            // indicate whether to show the purchase button at the bottom of the view or not
            intent.putExtra("product_detail_only", productDetailOnly)

            if (onboarding != null) {
                intent.putExtra("on_boarding_assets", onboarding)
            }

            return intent
        }
    }
}

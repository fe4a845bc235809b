/*
 * Shows one ProductSale, received as a Parcelable intent extra, in a vertical RecyclerView whose
 * rows come from ProductsPurchaseDetailActivityViewModel. onCreate reads the sale, sets up a
 * transparent toolbar titled with the product name, builds the view model and attaches itself to
 * it. Rows arrive later through the dataLoaded callback, which installs the adapter. Every scroll
 * runs adjustLayout, which compares the title row's position with the toolbar height and animates
 * the toolbar background, title text colour and title row alpha between a clear state and a solid
 * state. The view model is attached in onCreate and detached in onDestroy.
 */
package prilatia.net.optixapp.products.ui

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout

import javax.inject.Inject

import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.products.adapter.ProductsPurchaseDetailAdapter
import prilatia.net.optixapp.products.model.ProductSale

class ProductsPurchaseDetailActivity : GenericActivity(), ProductsPurchaseDetailActivityLifecycle.View {

    lateinit private var viewModel: ProductsPurchaseDetailActivityViewModel
    lateinit private var recyclerViewAdapter : ProductsPurchaseDetailAdapter
    lateinit private var recyclerView : RecyclerView
    @Inject
    lateinit var app: PrilatiaApplication
    /**
     * Internal so same-package animation listeners can write its elevation and translationZ
     * through the activity reference they hold.
     */
    internal lateinit var appBar: AppBarLayout
    internal var appBarElevationAnimation: ValueAnimator? = null
    internal lateinit var appToolbar: Toolbar
    /**
     * Current title text colour, rewritten on every title animation frame; adjustLayout uses it as
     * the start value of the next title animation.
     */
    private var appTitleColor: Int = 0
    internal var targetAppBarElevation: Int = 0

    private var colorAnimation: ValueAnimator? = null
    private var titleColorAnimation: ValueAnimator? = null
    private var titleCellAlphaAnimation: ValueAnimator? = null
    private var backArrowColorAnimation: ValueAnimator? = null
    /**
     * Last target toolbar colour; starting at -1 means the first scroll whose target differs from
     * -1 starts the animations.
     */
    private var toolBarAnimatingToColor = -1

    private lateinit var productSale : ProductSale

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_products_purchase_detail)

        getAppComponent().inject(this)

        // The activity must be started with this extra (see getStartingIntent); if it is absent,
        // the cast of null to the non-null ProductSale throws.
        productSale = intent.getParcelableExtra<Parcelable>(EXTRA_PRODUCT_SALE_ITEM) as ProductSale
        appBar = findViewById(R.id.appBar)
        appBar.setBackgroundColor(ContextCompat.getColor(this, R.color.clear))
        appToolbar = findViewById<View>(R.id.toolbar) as Toolbar

        setSupportActionBar(appToolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        appToolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.clear))
        appTitleColor = ContextCompat.getColor(this, R.color.clear)
        appToolbar.setTitleTextColor(appTitleColor)
        appToolbar.title = productSale.product.name

        recyclerView = findViewById<View>(R.id.recyclerView) as RecyclerView
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = linearLayoutManager

        viewModel = ProductsPurchaseDetailActivityViewModel(this, productSale)
        val displayList = viewModel.displayList
        recyclerViewAdapter = ProductsPurchaseDetailAdapter(this, displayList)
        // Called only after the view model and adapter exist; onDestroy makes the matching
        // onViewDetached call.
        viewModel.onViewAttached(this)

        recyclerView.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                adjustLayout()
            }
        })

        val layoutParams = recyclerView.layoutParams as LinearLayout.LayoutParams
        // When the product has no image, the list's top margin is set to one action bar height.
        if (productSale.product.imageUrl == null && layoutParams != null) {
            val typed = TypedValue()
            var actionBarSize = 0f
            // If the attribute does not resolve, the size stays 0 and the margin becomes 0.
            if (theme.resolveAttribute(R.attr.actionBarSize, typed, true)) {
                actionBarSize = TypedValue.complexToDimension(typed.data, resources.displayMetrics)
            }

            layoutParams.topMargin = actionBarSize.toInt()
            recyclerView.layoutParams = layoutParams
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.onViewDetached()
    }

    /**
     * Each call builds a new adapter over the given items and replaces whatever adapter the list
     * had.
     */
    override fun dataLoaded(items: ArrayList<ProductsPurchaseDetailAdapter.CellItem>) {
        recyclerViewAdapter = ProductsPurchaseDetailAdapter(this, items)
        recyclerView!!.adapter = recyclerViewAdapter
    }

    private fun adjustLayout() {
        val layoutManager = recyclerView!!.layoutManager
        val linearLayoutManager = layoutManager as? LinearLayoutManager
        // Without a LinearLayoutManager the first visible position counts as 0, so only the pixel
        // test below decides.
        val firstVisiblePosition = linearLayoutManager?.findFirstVisibleItemPosition() ?: 0

        val typed = TypedValue()
        var actionBarSize = 0f
        if (theme.resolveAttribute(R.attr.actionBarSize, typed, true)) {
            actionBarSize = TypedValue.complexToDimension(typed.data, resources.displayMetrics)
        }

        // The holder is null when the title row is not laid out; the location then stays at 0, so
        // its offset from the list top is at most zero when the list starts at or below the window
        // top, and that selects the solid branch.
        val titleCellHolder = recyclerView!!.findViewHolderForAdapterPosition(viewModel.titlePosition)
        val titleCellV = titleCellHolder?.itemView
        val titleCellViewLocation = IntArray(2)
        titleCellV?.getLocationInWindow(titleCellViewLocation)
        val rvLocation = IntArray(2)
        recyclerView!!.getLocationInWindow(rvLocation)

        val colorDrawable = appToolbar.background as? ColorDrawable
        val toolbarAnimatingFromColor = colorDrawable?.color ?: 0
        val startingTitleColor = appTitleColor
        // Alpha is scaled to 0–100; a missing title view counts as fully visible (100).
        val startingTitleCellAlpha = ((titleCellV?.alpha ?: 1.0f) * 100).toInt()

        val actionBarColor: Int
        val textColor: Int
        var titleCellAlpha = 100

        // Example: the action bar is 56dp at density 3, so 168px. With the title row at y=400 and
        // the list at y=100, the offset is 300 > 168 and the clear branch is used. After scrolling
        // to an offset of 150, the solid branch is used.
        if (!(firstVisiblePosition > viewModel.titlePosition) && (titleCellViewLocation[1] - rvLocation[1]) > actionBarSize) {
            //Title cell still below the toolbar: transparent toolbar, visible title cell
            actionBarColor = ContextCompat.getColor(app, R.color.clear)
            textColor = ContextCompat.getColor(app, R.color.clear)
        } else {
            //Title cell scrolled under the toolbar: solid toolbar, hidden title cell
            actionBarColor = ContextCompat.getColor(app, R.color.white_smoke)
            textColor = ContextCompat.getColor(app, R.color.black)
            titleCellAlpha = 0
        }
        // Animations restart only when the target colour changes, so continued scrolling in the
        // same state does not restart them on every frame.
        if (actionBarColor != toolBarAnimatingToColor) {
            toolBarAnimatingToColor = actionBarColor
            // The running animation is paused before it is replaced, so an old and a new animator
            // never write the toolbar colour at once.
            colorAnimation?.pause()
            // The animation starts from the toolbar's current colour, so reversing direction
            // mid-animation continues smoothly from wherever it had reached.
            colorAnimation = ValueAnimator.ofObject(ArgbEvaluator(), toolbarAnimatingFromColor, actionBarColor)
            colorAnimation?.duration = 500
            colorAnimation?.addUpdateListener { animator -> appToolbar.setBackgroundColor(animator.animatedValue as Int) }
            colorAnimation?.start()

            titleColorAnimation?.pause()
            titleColorAnimation = ValueAnimator.ofObject(ArgbEvaluator(), startingTitleColor, textColor)
            titleColorAnimation?.duration = 500
            titleColorAnimation?.addUpdateListener { animator ->
                appTitleColor = animator.animatedValue as Int
                appToolbar.setTitleTextColor(appTitleColor)
            }
            titleColorAnimation?.start()

            titleCellAlphaAnimation?.pause()
            titleCellAlphaAnimation = ValueAnimator.ofObject(ArgbEvaluator(), startingTitleCellAlpha, titleCellAlpha)
            titleCellAlphaAnimation?.duration = 420
            // A non-zero target means the title row is fading back in; the app bar elevation drops
            // to 0 at once instead of being animated.
            if (titleCellAlpha != 0) {
                targetAppBarElevation = 0
                appBar.elevation = 0f
                appBar.translationZ = 0f
            }
            titleCellAlphaAnimation?.addUpdateListener(ProductsPurchaseDetailActivityAdjustLayoutClosure3(this, titleCellV))
            titleCellAlphaAnimation?.start()
        }

    }

    companion object {
        val EXTRA_PRODUCT_SALE_ITEM = "product_sale_item"
        /**
         * Builds the intent carrying the sale under EXTRA_PRODUCT_SALE_ITEM, which onCreate
         * requires.
         */
        @JvmStatic fun getStartingIntent(context: Context, productSaleItem: ProductSale) : Intent {
            val intent = Intent(context, ProductsPurchaseDetailActivity::class.java)
            intent.putExtra(EXTRA_PRODUCT_SALE_ITEM, productSaleItem as Parcelable)
            return intent
        }
    }

}

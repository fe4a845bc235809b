/*
 * Shows one product collection as a vertical list with a toolbar that starts transparent and a
 * horizontal chips bar that lets the user jump between sections. The view model loads the rows and
 * calls back into dataLoaded, which attaches a fresh adapter and gives the chips bar its labels.
 * Every scroll event, and each resume, runs adjustChipsContainerPosition. It fades the toolbar in
 * once the title row leaves view, and it moves the chips bar with the section selector row until
 * that row scrolls off, then pins the bar under the toolbar. It also sizes a list footer and picks
 * the chip for the section under the bar. Tapping a chip sets a pause flag and smooth-scrolls to
 * that section; the flag stops the automatic chip selection until scrolling goes idle.
 */
package prilatia.net.optixapp.products.ui

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.util.TypedValue
import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.appbar.AppBarLayout

import javax.inject.Inject

import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.fragments.HorizontalChipsBar.HorizontalChipsBarFragment
import prilatia.net.optixapp.products.ProductsRepository
import prilatia.net.optixapp.products.adapter.ProductsCollectionAdapter
import prilatia.net.optixapp.products.model.ProductItem
import prilatia.net.optixapp.type.ProductType
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.dpToPx
import prilatia.net.optixapp.venue.VenueRepository

/**
 * Serves as the view model's view, the adapter's click listener and the chips bar's listener, so
 * it reacts to all three through the overrides below.
 */
class ProductsCollectionActivity : GenericActivity(), ProductsCollectionActivityLifecycle.View, ProductsCollectionAdapter.ProductsCollectionAdapterActionListener, HorizontalChipsBarFragment.HorizontalChipsBarFragmentListener {
    // UI
    private lateinit var appBar: AppBarLayout
    private lateinit var appToolbar: Toolbar
    private lateinit var recyclerView: RecyclerView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var horizontalChipsBarContainer: RelativeLayout
    private lateinit var horizontalChipsBarBgContainer: RelativeLayout
    private lateinit var horizontalChipsBarFragment: HorizontalChipsBarFragment

    /**
     * Holds the title text color last applied to the toolbar, so the next title color animation
     * can start from it.
     */
    private var appTitleColor = 0

    /**
     * Status bar height in pixels, or -1 until it is first measured while the chips bar is pinned;
     * it is measured once and then cached.
     */
    private var statusBarHeight: Int = -1

    // Other
    private lateinit var recyclerViewAdapter: ProductsCollectionAdapter
    private lateinit var viewModel: ProductsCollectionActivityViewModel

    @Inject
    lateinit var app: PrilatiaApplication

    @Inject
    lateinit var productsRepository: ProductsRepository

    @Inject
    lateinit var venueRepository: VenueRepository

    private lateinit var collectionId: String
    private lateinit var collectionType: ProductType
    private lateinit var collectionName: String
    private lateinit var collectionDetail: String
    private var collectionImageUrl: String? = null

    /**
     * Set when a chip tap starts a smooth scroll, so scroll events do not reselect chips
     * mid-flight; cleared when scrolling returns to idle.
     */
    private var pauseChipsUpdate: Boolean = false

    // Animation
    private var toolBarAnimatingToColor: Int = -100
    /**
     * Target of the most recent chips bar color change, and the start color of the next one; the
     * toolbar counterpart above starts at -100, so its first comparison with a real target always
     * differs.
     */
    private var chipsBarAnimatingToColor: Int = 0

    private var colorAnimation: ValueAnimator? = null
    private var titleColorAnimation: ValueAnimator? = null
    private var backArrowColorAnimation: ValueAnimator? = null
    private var titleCellAlphaAnimation: ValueAnimator? = null
    private var chipsBarColorAnimation: ValueAnimator? = null
    private var chipsBarShadowAnimation: ValueAnimator? = null
    /**
     * Created in onCreate; horizontalChipsBarValueChanged reuses it for every jump to a section.
     */
    private lateinit var smoothVerticalScroller: RecyclerView.SmoothScroller

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_products_collection)

        getAppComponent().inject(this)

        // Missing string extras fall back to empty strings, so these lateinit fields are always
        // set.
        collectionId = intent.getStringExtra(EXTRA_COLLECTION_ID) ?: ""
        collectionType = ProductType.valueOf(intent.getStringExtra(EXTRA_COLLECTION_TYPE) ?: "")
        collectionName = intent.getStringExtra(EXTRA_COLLECTION_NAME) ?: ""
        collectionDetail = intent.getStringExtra(EXTRA_COLLECTION_DETAIL) ?: ""
        // The header image URL is kept only for REGULAR collections; for other types it stays
        // null, which turns off the first branch of adjustChipsContainerPosition.
        if (intent.hasExtra(EXTRA_COLLECTION_IMAGE_URL)) {
            if (collectionType == ProductType.REGULAR) {
                collectionImageUrl = intent.getStringExtra(EXTRA_COLLECTION_IMAGE_URL)
            }
        }

        appBar = findViewById(R.id.appBar)
        // The app bar, toolbar and title all start clear, so the screen opens with no visible
        // toolbar until the title row scrolls away.
        appBar.setBackgroundColor(ContextCompat.getColor(this, R.color.clear))

        appToolbar = findViewById(R.id.toolbar)
        setSupportActionBar(appToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        appToolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.clear))

        appTitleColor = ContextCompat.getColor(this, R.color.clear)
        appToolbar.setTitleTextColor(appTitleColor)

        appToolbar.title = collectionName

        // Chips bar and its starting background color
        horizontalChipsBarContainer = findViewById(R.id.horizontalChipsBarContainer)
        horizontalChipsBarBgContainer = findViewById(R.id.horizontalChipsBarBgContainer)

        // Seeds the chips bar's current color from its layout background, or white if that
        // background is not a plain color, so the first animation starts from what is on screen.
        chipsBarAnimatingToColor = if (horizontalChipsBarBgContainer.background is ColorDrawable) {
            (horizontalChipsBarBgContainer.background as ColorDrawable).color
        } else {
            ContextCompat.getColor(app, R.color.white)
        }

        // Stays hidden until adjustChipsContainerPosition finds a section selector row.
        horizontalChipsBarContainer.visibility = View.GONE

        horizontalChipsBarFragment = supportFragmentManager.findFragmentById(R.id.horizontalChipsBarFragment) as HorizontalChipsBarFragment
        horizontalChipsBarFragment.setListener(this)

        recyclerView = findViewById(R.id.recyclerView)
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = layoutManager

        // Create and bind the viewModel to the view
        viewModel = ProductsCollectionActivityViewModel(this, collectionId, collectionType, collectionName, collectionDetail, collectionImageUrl, this@ProductsCollectionActivity.productsRepository, this@ProductsCollectionActivity.venueRepository)
        // This first adapter wraps the view model's display list but is never attached to the
        // RecyclerView; dataLoaded builds and attaches the adapter that is actually shown.
        val data = viewModel.displayList
        recyclerViewAdapter = ProductsCollectionAdapter(this@ProductsCollectionActivity, data, this@ProductsCollectionActivity)

        swipeRefreshLayout = findViewById(R.id.swipeContainer)
        swipeRefreshLayout.setOnRefreshListener {
            viewModel.loadData()
        }

        // The view is attached before the first load and detached again in onDestroy; a pull to
        // refresh reloads through the same loadData call.
        viewModel.onViewAttached(this@ProductsCollectionActivity)
        viewModel.loadData()

        // Now add the recyclerView scrolling listener
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Every scroll frame recomputes toolbar colors, chips bar placement, the footer and
            // the chip selection.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                adjustChipsContainerPosition()
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // Once scrolling settles, whether from a chip jump or from the user, automatic
                // chip selection resumes.
                if (newState == RecyclerView.SCROLL_STATE_IDLE)
                    pauseChipsUpdate = false
            }
        })

        // The theme is captured here so the scroller below can resolve the action bar height.
        val t = theme
        smoothVerticalScroller = object : LinearSmoothScroller(app) {
            // The base distance lines the target row up with the list's top edge, and adding
            // offsetCalculation minus the action bar height shifts it further by the chips bar
            // height. For example, a 147 px action bar and a 180 px chips bar give
            // offsetCalculation 327, so the row ends 180 px lower, just below the pinned bar. With
            // no selector row the extra offset is 0.
            override fun calculateDyToMakeVisible(view: View?, snapPreference: Int): Int {
                val tv = TypedValue()
                val actionBarHeight = if (t.resolveAttribute(R.attr.actionBarSize, tv, true)) {
                    TypedValue.complexToDimension(tv.data, resources.displayMetrics)
                } else {
                    0f
                }

                return super.calculateDyToMakeVisible(view, snapPreference) + offsetCalculation() - actionBarHeight.toInt()
            }

            // Aligns the target row's top edge, not its bottom, with the list start.
            override fun getVerticalSnapPreference(): Int {
                return SNAP_TO_START
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        viewModel.onViewDetached()
    }

    /**
     * Forces an immediate, unanimated update so the toolbar and chips bar match the scroll
     * position when the screen returns.
     */
    override fun onPostResume() {
        super.onPostResume()

        adjustChipsContainerPosition(true)
    }

    /**
     * The animation flag is not used; only the refreshing state is applied.
     */
    override fun showRefreshing(refreshing: Boolean, animation: Boolean) {
        swipeRefreshLayout.isRefreshing = refreshing
    }

    override fun showError(t: Throwable, fallbackMessage: String?) {
        hideLoadingScreen(false)

        showErrorMessage(t, fallbackMessage ?: "")
    }

    /**
     * Each load replaces the adapter rather than updating the old one, so the footer height set
     * earlier is applied only to the adapter that existed then.
     */
    override fun dataLoaded(items: ArrayList<ProductsCollectionAdapter.CellItem>) {
        recyclerViewAdapter = ProductsCollectionAdapter(this@ProductsCollectionActivity, items, this@ProductsCollectionActivity)
        recyclerView.adapter = recyclerViewAdapter

        horizontalChipsBarFragment.setData(viewModel.sectionChips)
    }

    /**
     * Works from window coordinates of bound rows: the title row decides toolbar color and title
     * alpha, and the selector row decides whether the chips bar floats or is pinned. The last
     * section's rows decide the footer height. With forceUpdateNow true, or when the bar is
     * pinned, values are set directly instead of animated.
     */
    private fun adjustChipsContainerPosition(forceUpdateNow: Boolean = false) {
        // findFirstVisibleItemPosition returns -1 when no row is visible, which the first branch
        // below checks.
        val firstVisiblePos = (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0

        val tv = TypedValue()
        val actionBarHeight = if (theme.resolveAttribute(R.attr.actionBarSize, tv, true)) {
            TypedValue.complexToDimension(tv.data, resources.displayMetrics)
        } else {
            0f
        }

        // When the title row is not bound, its location stays at zero. The check below then counts
        // it as scrolled past whenever the list starts below the window top.
        val titleCell = recyclerView.findViewHolderForAdapterPosition(viewModel.titlePosition)?.itemView
        val titleCellControlLabelLocation = IntArray(2)
        titleCell?.getLocationInWindow(titleCellControlLabelLocation)

        val recyclerPhysicalLocation = IntArray(2)
        recyclerView.getLocationInWindow(recyclerPhysicalLocation)

        var targetColor: Int
        var targetTitleColor: Int
        val fromColor = (appToolbar.background as? ColorDrawable)?.color ?: 0
        val fromTitleColor = appTitleColor

        val fromChipsBarColor = chipsBarAnimatingToColor
        var toChipsBarColor: Int
        val fromChipsBarElevation = horizontalChipsBarBgContainer.elevation.toInt()
        var toChipsBarElevation = 0

        // The title row's alpha is scaled to an integer from 0 to 100 so it can be animated as an
        // Int.
        val fromTitleCellTargetAlpha = ((titleCell?.alpha ?: 1f) * 100).toInt()
        var toTitleCellTargetAlpha: Int

        // Animation is the default; forced updates and a pinned chips bar switch it off.
        var animationNeeded = !forceUpdateNow
        var chipsBarSnapped = false

        // With no visible row and a header image present, the toolbar stays clear and the title
        // row stays opaque.
        if (firstVisiblePos < 0 && !collectionImageUrl.isNullOrBlank()) {
            targetColor = ContextCompat.getColor(app, R.color.clear)
            targetTitleColor = ContextCompat.getColor(app, R.color.clear)
            toTitleCellTargetAlpha = 100
        } else if ((firstVisiblePos > viewModel.titlePosition) || ((titleCellControlLabelLocation[1] - recyclerPhysicalLocation[1]) < 0)) {
            targetColor = ContextCompat.getColor(app, R.color.white_smoke)
            targetTitleColor = ContextCompat.getColor(app, R.color.black)
            toTitleCellTargetAlpha = 0
        } else {
            targetColor = ContextCompat.getColor(app, R.color.clear)
            targetTitleColor = ContextCompat.getColor(app, R.color.clear)
            toTitleCellTargetAlpha = 100
        }

        // Finds the sections control label position
        if (viewModel.sectionsSelectorPosition >= 0) {
            // A non-negative selector position means the collection has sections, so the chips bar
            // is shown.
            horizontalChipsBarContainer.visibility = View.VISIBLE

            val sectionSelectorCell = recyclerView.findViewHolderForAdapterPosition(viewModel.sectionsSelectorPosition)?.itemView
            val sectionSelectorLoations = IntArray(2)
            sectionSelectorCell?.getLocationInWindow(sectionSelectorLoations)
            var params: RelativeLayout.LayoutParams

            // While the selector row is still below the list top, the bar floats over it. For
            // example, a row 300 px below the list top with a 147 px action bar gives a top margin
            // of 447.
            if ((firstVisiblePos <= viewModel.sectionsSelectorPosition) && ((sectionSelectorLoations[1] - recyclerPhysicalLocation[1]) > 0)) {
                params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, dpToPx(60f))
                params.topMargin = ((sectionSelectorLoations[1] - recyclerPhysicalLocation[1]) + actionBarHeight).toInt()

                toChipsBarColor = ContextCompat.getColor(app, R.color.white)

                horizontalChipsBarContainer.layoutParams = params
            } else {
                // Set the top
                params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, dpToPx(60f))
                // Once the selector row reaches the top or leaves the bound range, the bar pins
                // directly under the action bar with a white smoke background and a 2 dp raised
                // elevation.
                params.topMargin = actionBarHeight.toInt()
                horizontalChipsBarContainer.layoutParams = params

                toChipsBarColor = ContextCompat.getColor(app, R.color.white_smoke)
                toChipsBarElevation = AppUtil.dpToPixel(2f)

                // A pinned bar snaps the toolbar and title straight to their targets and enables
                // the chip selection step below.
                chipsBarSnapped = true
                animationNeeded = false
            }
        } else {
            // With no sections the bar is hidden, the elevation is left as it is, and -100 marks
            // that no color change is wanted.
            horizontalChipsBarContainer.visibility = View.GONE
            toChipsBarElevation = fromChipsBarElevation
            toChipsBarColor = -100
        }

        // Running toolbar animations are ended first so they cannot overwrite the directly applied
        // values.
        if (!animationNeeded) {
            if (colorAnimation != null) {
                colorAnimation?.end()

                if (titleColorAnimation != null)
                    titleColorAnimation?.end()
                if (titleCellAlphaAnimation != null)
                    titleCellAlphaAnimation?.end()
                if (backArrowColorAnimation != null)
                    backArrowColorAnimation?.end()
            }

            appToolbar.setBackgroundColor(targetColor)

            appToolbar.setTitleTextColor(targetTitleColor)
            appTitleColor = targetTitleColor

            titleCell?.alpha = toTitleCellTargetAlpha.toFloat() / 100
        } else {
            // Animations restart only when the target color changes, so continuous scrolling
            // toward the same state does not restart them on every frame.
            if (targetColor != toolBarAnimatingToColor) {
                toolBarAnimatingToColor = targetColor

                colorAnimation?.pause()
                colorAnimation = ValueAnimator.ofObject(ArgbEvaluator(), fromColor, targetColor)
                colorAnimation?.duration = 500L
                colorAnimation?.addUpdateListener { valueAnimator -> appToolbar.setBackgroundColor(valueAnimator.animatedValue as Int) }
                colorAnimation?.start()

                titleColorAnimation?.pause()
                titleColorAnimation = ValueAnimator.ofObject(ArgbEvaluator(), fromTitleColor, targetTitleColor)
                titleColorAnimation?.duration = 500L
                titleColorAnimation?.addUpdateListener { animator ->
                    appTitleColor = animator.animatedValue as Int
                    appToolbar.setTitleTextColor(appTitleColor)
                }
                titleColorAnimation?.start()

                titleCellAlphaAnimation?.pause()
                // The alpha values 0 to 100 go through ArgbEvaluator and are divided by 100 when
                // applied.
                titleCellAlphaAnimation = ValueAnimator.ofObject(ArgbEvaluator(), fromTitleCellTargetAlpha, toTitleCellTargetAlpha)
                titleCellAlphaAnimation?.duration = 420L
                titleCellAlphaAnimation?.addUpdateListener { animator ->
                    titleCell?.alpha = (animator.animatedValue as Int).toFloat() / 100
                }
                titleCellAlphaAnimation?.start()
            }
        }

        // Runs only for a visible bar whose target color changed, and not when -100 marks no
        // change.
        if (horizontalChipsBarContainer.visibility == View.VISIBLE && (chipsBarAnimatingToColor != toChipsBarColor && toChipsBarColor != -100)) {
            chipsBarAnimatingToColor = toChipsBarColor

            chipsBarColorAnimation?.pause()
            chipsBarColorAnimation = ValueAnimator.ofObject(ArgbEvaluator(), fromChipsBarColor, toChipsBarColor)
            // Turning white, which means floating, takes 120 ms; turning white smoke, which means
            // pinned, takes 240 ms.
            if (toChipsBarColor == ContextCompat.getColor(app, R.color.white)) {
                chipsBarColorAnimation?.duration = 120L
            } else {
                chipsBarColorAnimation?.duration = 240L
            }
            chipsBarColorAnimation?.addUpdateListener { valueAnimator -> horizontalChipsBarBgContainer.setBackgroundColor(valueAnimator.animatedValue as Int) }
            chipsBarColorAnimation?.start()

            chipsBarShadowAnimation?.pause()
            chipsBarShadowAnimation = ValueAnimator.ofObject(ArgbEvaluator(), fromChipsBarElevation, toChipsBarElevation)
            // Rising to an elevation animates over 480 ms, and dropping back takes 120 ms;
            // elevation and translationZ are set together.
            if (toChipsBarElevation != 0) {
                chipsBarShadowAnimation?.duration = 480L
            } else {
                chipsBarShadowAnimation?.duration = 120L
            }
            chipsBarShadowAnimation?.addUpdateListener { valueAnimator ->
                horizontalChipsBarBgContainer.elevation = (valueAnimator.animatedValue as Int).toFloat()
                horizontalChipsBarBgContainer.translationZ = (valueAnimator.animatedValue as Int).toFloat()
            }
            chipsBarShadowAnimation?.start()
        }

        // Finds the location of last section item
        var footerHeight = 0
        // The footer lets the last section scroll up under the chips bar. Its height is the list
        // height minus the bar height minus the distance from the last section's first row to the
        // last row. For example, 1800 − 180 − (1100 − 500) = 1020, and results below 0 are clamped
        // to 0. With exactly one section the footer stays 0.
        if (viewModel.sections.size > 1) {
            val lastItemPos: Int = viewModel.sections[viewModel.sections.size - 1].second
            val lastItem = recyclerView.findViewHolderForAdapterPosition(lastItemPos)?.itemView
            val lastItemLocation = IntArray(2)
            lastItem?.getLocationInWindow(lastItemLocation)

            // A y of 0 means the last section's first row is not bound, so the footer stays 0 on
            // this pass.
            if (lastItemLocation[1] != 0) {
                val lastItemTrueLocation = recyclerView.findViewHolderForAdapterPosition(viewModel.displayList.size - 1)?.itemView
                val lastItemTrueLocationLocation: IntArray? = IntArray(2)
                lastItemTrueLocation?.getLocationInWindow(lastItemTrueLocationLocation)

                val recyclerViewHeight = recyclerView.measuredHeight - horizontalChipsBarContainer.height

                val diff = (lastItemTrueLocationLocation?.get(1) ?: 0) - lastItemLocation[1]

                footerHeight = recyclerViewHeight - diff
                if (footerHeight < 0) footerHeight = 0
            }
        } else if (viewModel.sections.size == 0) {
            // Without sections, the footer fills the space between the last row's top and the list
            // height. A last row that is not bound reads y 0, so the footer becomes the full list
            // height.
            val lastItemTrueLocation = recyclerView.findViewHolderForAdapterPosition(viewModel.displayList.size - 1)?.itemView
            val lastItemLocation = IntArray(2)
            lastItemTrueLocation?.getLocationInWindow(lastItemLocation)

            footerHeight = recyclerView.measuredHeight - lastItemLocation[1]
            if (footerHeight < 0) footerHeight = 0

            if (lastItemTrueLocation != null) {
                // A fully opaque last row is hidden for 240 ms and then shown again, covering the
                // redraw that follows a footer change.
                if (lastItemTrueLocation.alpha == 1f) {
                    lastItemTrueLocation.alpha = 0f

                    val h = Handler()
                    h.postDelayed({ lastItemTrueLocation.alpha = 1f }, 240L)
                }
            }
        }

        // If the view is visible see if it should be selected
        if ((horizontalChipsBarContainer.visibility == View.VISIBLE) && !pauseChipsUpdate) {
            // Chip selection follows the scroll only while the bar is pinned; while it floats,
            // selection is cleared.
            if (chipsBarSnapped) {
                // The status bar height is needed because window coordinates include it, and the
                // pinned bar's margin does not.
                if (statusBarHeight < 0) {
                    var result = 0
                    // The dimension is looked up in the platform's resources; if it is not found,
                    // the top of the visible display frame is used instead.
                    val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
                    if (resourceId > 0) {
                        result = resources.getDimensionPixelSize(resourceId)
                    } else {
                        // Alternate method
                        val r = Rect()
                        window.decorView.getWindowVisibleDisplayFrame(r)
                        result = r.top
                    }

                    statusBarHeight = result
                }

                // Update the selection now and again whenever window insets are applied
                chipsBarSnappedUpdateSelectionHelper(firstVisiblePos)

                // The insets listener is replaced on every pass and reruns the selection with the
                // first visible position from this pass.
                recyclerView.rootView.setOnApplyWindowInsetsListener { _, insets ->
                    chipsBarSnappedUpdateSelectionHelper(firstVisiblePos)
                    insets
                }
            } else {
                // The arguments mirror the calls in the selection helper, but with false and index
                // 0, so no chip stays selected while the bar floats.
                horizontalChipsBarFragment.setSelected(false, 0, true, true)
            }
        }

        // Add a footer to the list so content can scroll above the chips bar

        if ((recyclerView.findViewHolderForAdapterPosition(viewModel.displayList.size - 1) != null) || (recyclerViewAdapter.footerHeight == 0)) {
            // See maybe the screen needs to be updated
            if (recyclerViewAdapter.footerHeight != footerHeight) {
                // The adapter is redrawn only when the last row is bound or the footer was 0, and
                // only if the height actually changed.
                recyclerViewAdapter.footerHeight = footerHeight
                recyclerViewAdapter.notifyDataSetChanged()
            }
        } else {
            // When the last row is off screen the new height is stored without a redraw.
            if (recyclerViewAdapter.footerHeight != footerHeight) {
                recyclerViewAdapter.footerHeight = footerHeight
            }
        }
    }

    /**
     * Finds the row under the pinned bar's bottom edge and selects the chip for the section that
     * contains it. Each entry's second value in viewModel.sections is the adapter position where
     * that section starts.
     */
    private fun chipsBarSnappedUpdateSelectionHelper(firstVisiblePos: Int) {
        val lastItemPos = viewModel.displayList.size - 1

        val params = horizontalChipsBarContainer.layoutParams as RelativeLayout.LayoutParams
        // The baseline is the bar's bottom edge in window coordinates: its top margin plus its
        // height plus the status bar height. For example, 147 + 180 + 63 = 390.
        val baseline = params.topMargin + params.height + statusBarHeight

        for (i in firstVisiblePos..lastItemPos) {
            val viewHolder = recyclerView.findViewHolderForAdapterPosition(i)
            val view = viewHolder?.itemView
            val location = IntArray(2)

            view?.getLocationInWindow(location)
            val height = view?.measuredHeight ?: 0

            // A row matches when the baseline falls within its span, from its top up to but not
            // including its top plus its measured height. Unbound rows have zero height and never
            // match.
            if ((baseline in location[1] until (location[1] + height))) {
                // With sections starting at 2, 7 and 15, row 9 selects chip 1 and row 20 selects
                // chip 2; the last section has no upper bound.
                for (j in 0..viewModel.sections.size - 1) {
                    if ((j < viewModel.sections.size - 1)) {
                        if ((i >= viewModel.sections[j].second) && (i < viewModel.sections[j + 1].second)) {
                            horizontalChipsBarFragment.setSelected(true, j, true, true)
                            break
                        }
                    } else {
                        horizontalChipsBarFragment.setSelected(true, j, true, true)
                        break
                    }
                }

                break
            } else if (i == lastItemPos) {
                break
            }
        }

    }

    /**
     * Called when the user taps a chip; the analytics event is logged even when the index is out
     * of range.
     */
    override fun horizontalChipsBarValueChanged(position: Int, selected: Boolean) {
        AmplitudeAnalytics.trackEvent(this@ProductsCollectionActivity, "Products Collection - Jump to section")

        if (position < viewModel.sectionChips.size) {
            horizontalChipsBarFragment.setSelected(true, position, true, true)

            // Pausing stops the scroll events from this jump from changing the chip selection
            // until scrolling goes idle.
            pauseChipsUpdate = true

            // Chip positions are used directly as indexes into viewModel.sections, so chips and
            // sections must be in the same order.
            smoothVerticalScroller.targetPosition = viewModel.sections[position].second
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            layoutManager.startSmoothScroll(smoothVerticalScroller)
        }
    }

    /**
     * Returns the action bar height, plus the chips bar's current height when the collection has a
     * section selector row.
     */
    private fun offsetCalculation(): Int {
        val tv = TypedValue()
        val actionBarHeight = if(theme.resolveAttribute(R.attr.actionBarSize, tv, true)) {
            TypedValue.complexToDimension(tv.data, resources.displayMetrics)
        } else {
            0f
        }

        var offset = actionBarHeight
        if (viewModel.sectionsSelectorPosition >= 0)
            offset += horizontalChipsBarContainer.height

        return offset.toInt()
    }

    override fun onProductItemClicked(product: ProductItem) {
        // Opens the purchase screen for the tapped product.
        startActivity(ProductBuyActivity.getStartingIntent(this@ProductsCollectionActivity, product, "", null, true, false))
    }

    companion object {
        val EXTRA_COLLECTION_ID = "collection_id"
        val EXTRA_COLLECTION_TYPE = "collection_type"
        val EXTRA_COLLECTION_NAME = "collection_name"
        val EXTRA_COLLECTION_DETAIL = "collection_detail"
        val EXTRA_COLLECTION_IMAGE_URL = "collection_image_url"

        /**
         * The type is stored with rawValue(), while onCreate reads it back with
         * ProductType.valueOf, so the two must agree. A null image URL is still put as an extra,
         * so onCreate's hasExtra check sees it and reads null.
         */
        @JvmStatic
        fun getStartingIntent(context: Context, collectionId: String, collectionType: ProductType, collectionName: String, collectionDetail: String, collectionImageUrl: String?): Intent {
            val intent = Intent(context, ProductsCollectionActivity::class.java)
            intent.putExtra(EXTRA_COLLECTION_ID, collectionId)
            intent.putExtra(EXTRA_COLLECTION_TYPE, collectionType.rawValue())
            intent.putExtra(EXTRA_COLLECTION_NAME, collectionName)
            intent.putExtra(EXTRA_COLLECTION_DETAIL, collectionDetail)
            intent.putExtra(EXTRA_COLLECTION_IMAGE_URL, collectionImageUrl)

            return intent
        }
    }
}

/*
 * Shows a searchable, pull-to-refresh list of products and collections for one marketplace, and
 * opens the matching buy or collection screen on tap. Launch extras supply the toolbar title and
 * an optional type filter. The activity hands loading to ProductsHomeActivityViewModel, which
 * reports back through the View callbacks (refreshing, data, error, empty state). The adapter is
 * rebuilt from each list passed to dataLoaded. The intent filter is applied once, after the first
 * load.
 */
package prilatia.net.optixapp.products.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import javax.inject.Inject
import kotlin.jvm.JvmStatic
import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.fragments.EmptyStateFragment
import prilatia.net.optixapp.products.ProductsRepository
import prilatia.net.optixapp.products.adapter.ProductsHomeAdapter
import prilatia.net.optixapp.products.model.ProductItem
import prilatia.net.optixapp.type.ProductType
import prilatia.net.optixapp.utilities.OptixViewUtils
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.venue.VenueRepository

class ProductsHomeActivity : GenericActivity(), ProductsHomeActivityLifecycle.View, ProductsHomeAdapter.ProductsHomeAdapterActionListener {

    companion object {
        val EXTRA_MARKETPLACE_NAME = "marketplace_name"
        val EXTRA_MARKETPLACE_FILTER = "marketplace_filter"

        /**
         * Builds the launch intent; a null filter stores a null extra, which onCreate turns into
         * "no filter".
         */
        @JvmStatic
        fun getStartingIntent(context: Context,
                              marketplaceName: String,
                              filter: ProductType?
        ) = Intent(context, ProductsHomeActivity::class.java).apply {
            putExtra(EXTRA_MARKETPLACE_NAME, marketplaceName)

            putExtra(EXTRA_MARKETPLACE_FILTER, filter?.rawValue())
        }
    }

    @Inject
    lateinit var app: PrilatiaApplication

    @Inject
    lateinit var productsRepository: ProductsRepository

    @Inject
    lateinit var venueRepository: VenueRepository

    private lateinit var viewModel: ProductsHomeActivityViewModel

    private lateinit var recyclerView: RecyclerView

    private lateinit var recyclerViewAdapter: ProductsHomeAdapter

    private lateinit var swipeRefreshLayout: SwipeRefreshLayout

    private lateinit var messageFragmentLayout: RelativeLayout

    /**
     * Stays null until onCreateOptionsMenu inflates the search action, so early loads pass no
     * query.
     */
    private var searchView: SearchView? = null

    // Filter passed in the intent; applied once after the first data load.
    private var defaultFilter: ProductType? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the flag is already in place while the base class's
        // onCreate runs.
        requireVenueInfo = true

        super.onCreate(savedInstanceState)

        // Injection must come before the view model is built, because it reads the injected
        // repositories.
        PrilatiaApplication.appComponent(this).inject(this)

        val marketplaceName = intent.getStringExtra(EXTRA_MARKETPLACE_NAME) ?: getString(R.string.activity_products_home_title)

        setContentView(R.layout.activity_products_home)

        setupDefaultToolbar(marketplaceName)

        // A missing extra falls back to the $UNKNOWN raw value, which maps back to $UNKNOWN and
        // then to null below, meaning no default filter.
        defaultFilter = ProductType.valueOf(intent.getStringExtra(EXTRA_MARKETPLACE_FILTER) ?: ProductType.`$UNKNOWN`.rawValue())
        if (defaultFilter == ProductType.`$UNKNOWN`) {
            defaultFilter = null
        }

        recyclerView = findViewById(R.id.recyclerView) as RecyclerView

        val layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        recyclerView.layoutManager = layoutManager

        viewModel = ProductsHomeActivityViewModel(this@ProductsHomeActivity, productsRepository, venueRepository)

        // This first adapter is only a placeholder; dataLoaded replaces it and is the only place
        // it is attached to the list.
        recyclerViewAdapter = ProductsHomeAdapter(this@ProductsHomeActivity, viewModel.displayList, this@ProductsHomeActivity)

        swipeRefreshLayout = findViewById(R.id.swipeContainer) as SwipeRefreshLayout
        // Pull-to-refresh forces a refresh and keeps the current search text.
        swipeRefreshLayout.setOnRefreshListener({viewModel.loadData(searchView?.query.toString(), true)})

        // Attach the view before the first load so the view model's callbacks have a target.
        viewModel.onViewAttached(this)

        viewModel.loadData(searchView?.query, true)

        messageFragmentLayout = this.findViewById(R.id.fullsize_message_fragment)
    }

    override fun onDestroy() {
        super.onDestroy()

        viewModel.onViewDetached()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.action_menu_search, menu)

        val searchItem = menu.findItem(R.id.action_search)
        searchView = searchItem.actionView as SearchView
        searchView?.queryHint = "Search"

        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

            // Returning false leaves submit handling to SearchView's default behaviour; filtering
            // already happens on each keystroke.
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            // Each keystroke logs only the query length (typing "desk" sends charCount "4") and
            // reloads without forcing a refresh.
            override fun onQueryTextChange(newText: String): Boolean {
                val props = mutableMapOf<String,String>().apply {
                    put("charCount", newText.length.toString())
                }
               AmplitudeAnalytics.trackEvent(this@ProductsHomeActivity, "Products Home - Search", props)

                viewModel.loadData(newText, false)
                return false
            }
        })

        OptixViewUtils.removeHorizontalLineFromSearchView(searchView)

        return true
    }

    override fun showRefreshing(refreshing: Boolean, animation: Boolean) {
        swipeRefreshLayout.isRefreshing = refreshing
    }

    override fun showError(t: Throwable, fallbackMessage: String?) {
        if (t is ApiRequestException) {
            AmplitudeAnalytics.trackError(this@ProductsHomeActivity, "Products Home - Load Failed", t.code, t.errorMessage, t.detail)
        }
        hideLoadingScreen(false)
        // A null fallback message is passed on as an empty string.
        showErrorMessage(t, fallbackMessage?: "")
    }

    override fun showEmptyState(show: Boolean) {
        if (show) {
            AmplitudeAnalytics.trackEvent(this@ProductsHomeActivity, "Products Home - Empty")
            val fragment = EmptyStateFragment.newInstance("No products", "There are no products available for purchase at the moment.", R.drawable.empty_products,  "")
            val ft = supportFragmentManager.beginTransaction()
            ft.replace(R.id.fullsize_message_fragment, fragment)
            // A fragment commit after the activity state has been saved throws
            // IllegalStateException; the user then gets a toast instead of the empty-state panel.
            try {
                ft.commit()
            }catch(e: IllegalStateException) {
                Toast.makeText(this@ProductsHomeActivity, "Unexpected error occurred. Please restart the app", Toast.LENGTH_LONG).show()
            }
            messageFragmentLayout.visibility = View.VISIBLE
        } else {
            // INVISIBLE hides the message panel but keeps its layout space.
            messageFragmentLayout.visibility = View.INVISIBLE
        }
    }

    /**
     * Each result list gets a fresh adapter instead of an update to the existing one.
     */
    override fun dataLoaded(items: ArrayList<ProductsHomeAdapter.Item>) {
        recyclerViewAdapter = ProductsHomeAdapter(this, items, this)
        recyclerView.adapter = recyclerViewAdapter

        if (defaultFilter != null) {
            val localType = defaultFilter
            // Cleared before setSelectedType, so a reload that calls dataLoaded again cannot apply
            // the filter a second time.
            defaultFilter = null
            viewModel.setSelectedType(localType!!.rawValue(), null)
        }
    }

    override fun onCollectionItemClicked(collectionId: String, collectionType: ProductType, name: String, detail: String, imageUrl: String?) {
        AmplitudeAnalytics.trackEvent(this@ProductsHomeActivity, "Products Home - Collection Item Clicked")
        startActivity(ProductsCollectionActivity.getStartingIntent(this@ProductsHomeActivity, collectionId, collectionType, name, detail, imageUrl))
    }

    override fun onProductItemClicked(product: ProductItem) {
        AmplitudeAnalytics.trackEvent(this@ProductsHomeActivity, "Products Home - Product Item Clicked")
        // Opens the buy screen with fixed flags and no extra context, whatever the product.
        startActivity(ProductBuyActivity.getStartingIntent(this@ProductsHomeActivity, product, "", null, true, false))
    }
}

/*
 * Lists purchase items owned by ProductsMyPurchasesActivityViewModel, which is created in onCreate
 * and reports back through this activity's View callbacks. Loading starts in onCreate, again in
 * onStart while the list is empty, and on pull-to-refresh; search text is passed to the view
 * model's filterItems. The search menu only exists while displayList has entries, and
 * showEmptyState rebuilds the menu so it follows the list. Row taps open the purchase detail
 * screen, while the empty-state button goes through the view model, and openProductsHome checks
 * venue visibility rules before navigating.
 */
package prilatia.net.optixapp.products.ui

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.MenuItemCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import io.reactivex.disposables.CompositeDisposable

import java.util.ArrayList

import javax.inject.Inject

import prilatia.net.optixapp.FeaturesVersion
import prilatia.net.optixapp.GetMeQuery
import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.fragments.EmptyStateFragment
import prilatia.net.optixapp.products.ProductsRepository
import prilatia.net.optixapp.products.adapter.ProductsMyPurchasesAdapter
import prilatia.net.optixapp.type.ProductType
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.Dialogs
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.OptixViewUtils
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.rx.logErrors
import prilatia.net.optixapp.utilities.rx.observeOnMain
import prilatia.net.optixapp.venue.VenueRepository

/**
 * Acts as the view for its view model, the row-click listener for the purchases adapter and the
 * button listener for the empty-state fragment.
 */
class ProductsMyPurchasesActivity : GenericActivity(),
    ProductsMyPurchasesActivityLifecycle.View,
    ProductsMyPurchasesAdapter.ProductsMyPurchasesAdapterActionListener,
    EmptyStateFragment.EmptyStateButtonClickListener {

    @Inject
    lateinit var app: PrilatiaApplication
    @Inject
    lateinit var userRepository: UserRepository
    @Inject
    lateinit var productsRepository: ProductsRepository
    @Inject
    lateinit var venueRepository: VenueRepository

    /**
     * Holds the getMe subscription started from openProductsHome; it is cleared in onDestroy.
     */
    private val disposable: CompositeDisposable = CompositeDisposable()

    /**
     * Created in onCreate and used by nearly every callback, so no override may run before
     * onCreate has set it.
     */
    private lateinit var viewModel: ProductsMyPurchasesActivityViewModel
    private lateinit var recyclerView: RecyclerView
    private lateinit var recyclerViewAdapter: ProductsMyPurchasesAdapter
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    /**
     * Nullable because it is only created when onCreateOptionsMenu finds a non-empty list.
     */
    private var searchView: SearchView? = null
    private lateinit var messageFragmentLayout: RelativeLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_products_my_purchases)

        // DI
        getAppComponent().inject(this)

        // Setup toolbar
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        // The toolbar must be installed as the action bar before the supportActionBar calls below,
        // otherwise they act on null and do nothing.
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        setupDefaultToolbar(getString(R.string.Products_my_purchases_title))

        // Setup list
        val context = this
        recyclerView = findViewById(R.id.recyclerView)
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.VERTICAL
        recyclerView.layoutManager = layoutManager

        // The view model gets both the view and the repository here, but callbacks only reach the
        // view after onViewAttached below.
        viewModel = ProductsMyPurchasesActivityViewModel(this, productsRepository)
        val arrayList = viewModel.displayList
        // This adapter is not attached to recyclerView; the list shows nothing until dataLoaded
        // installs an adapter.
        recyclerViewAdapter = ProductsMyPurchasesAdapter(this, arrayList,this)

        swipeRefreshLayout = findViewById(R.id.swipeContainer)
        // A refresh reloads through the view model, which turns the spinner off again via
        // showRefreshing.
        swipeRefreshLayout.setOnRefreshListener {
            viewModel.loadData()
        }

        // Attaching before loadData ensures results from the first load have a view to report to.
        viewModel.onViewAttached(this)

        viewModel.loadData()

        // Instantiate Message Fragment
        messageFragmentLayout = findViewById(R.id.fullsize_message_fragment)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching stops the view model from calling back into a destroyed activity, and clearing
        // the disposable drops a pending getMe request.
        viewModel.onViewDetached()
        disposable.clear()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // With an empty list no search item is inflated; showEmptyState calls
        // invalidateOptionsMenu so this check runs again when the state changes.
        if (viewModel.displayList.size > 0) {
            menuInflater.inflate(R.menu.action_menu_search, menu)
            val searchItem = menu.findItem(R.id.action_search)
            searchView = MenuItemCompat.getActionView(searchItem) as SearchView
            searchView?.queryHint = "Search"
            searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextChange(newText: String): Boolean {
                    AmplitudeAnalytics.trackEvent(this@ProductsMyPurchasesActivity,"Products My Purchases - Search feature used")
                    viewModel.filterItems(newText)
                    // Returning false leaves the default SearchView handling in place; filtering
                    // has already been triggered for every keystroke.
                    return false
                }
                override fun onQueryTextSubmit(query: String): Boolean {
                    return false
                }
            })
            OptixViewUtils.removeHorizontalLineFromSearchView(searchView)
        }

        return true
    }

    override fun onStart() {
        super.onStart()

        // Reloads when returning to the screen with an empty list, for example after an earlier
        // load failed or returned nothing.
        if (viewModel.displayList.size == 0) {
            viewModel.loadData()
        }
    }

    override fun showRefreshing(refreshing: Boolean, animation: Boolean) {
        // Only the refreshing flag is applied; the animation argument has no effect on this view.
        swipeRefreshLayout.isRefreshing = refreshing
    }

    override fun showError(t: Throwable, fallbackMessage: String?) {
        if (t is ApiRequestException) {
            AmplitudeAnalytics.trackError(
                    this,
                    "Products My Purchases - Data Load Failed",
                    t.code,
                    t.errorMessage,
                    t.detail)
        }
        hideLoadingScreen(false)
        // A null fallback becomes an empty string, so showErrorMessage always receives a non-null
        // text.
        showErrorMessage(t, fallbackMessage ?: "")
    }

    override fun dataLoaded(items: ArrayList<ProductsMyPurchasesAdapter.Item>) {
        AmplitudeAnalytics.trackEvent(this, "Products My Purchases - Data Loaded")
        // A new adapter is built for each delivered list instead of updating the existing one, so
        // scroll position is not kept across reloads.
        recyclerViewAdapter = ProductsMyPurchasesAdapter(this, items,this)
        recyclerView.adapter = recyclerViewAdapter
    }

    override fun showEmptyState(show: Boolean) {
        if (show) {
            AmplitudeAnalytics.trackEvent(this, "Products My Purchases - Empty")
            val fragment = EmptyStateFragment.newInstance(
                    getString(R.string.my_purchases_empty_state_title),
                    getString(R.string.my_purchases_empty_state_detail),
                    R.drawable.empty_products,
                    getString(R.string.my_purchases_empty_state_action_button))

            val fm = supportFragmentManager
            val ft = fm.beginTransaction()
            // Replacing instead of adding means repeated empty states still leave only one
            // fragment in the container.
            ft.replace(R.id.fullsize_message_fragment, fragment)
            fragment.setEmptyStateButtonClickListener(this) // Set onClickListener
            // commit throws IllegalStateException once the activity state has been saved, so the
            // failure is reported with a toast instead of crashing.
            try {
                ft.commit()
            } catch (exception: IllegalStateException) {
                Toast.makeText(this, "Unexpected error occurred. Please restart the app", Toast.LENGTH_LONG).show()
            }
            messageFragmentLayout.visibility = View.VISIBLE
        } else {
            messageFragmentLayout.visibility = View.INVISIBLE
        }

        // Rebuilding the menu lets onCreateOptionsMenu add or drop the search item to match the
        // current list.
        invalidateOptionsMenu()
    }

    override fun onItemClicked(salesNumber: String) {
        val sale = viewModel.getItemForPurchaseNumber(salesNumber)
        // An unknown purchase number yields null, and the click is ignored.
        sale ?: return
        startActivity(ProductsPurchaseDetailActivity.getStartingIntent(this, sale))
    }

    override fun buttonClicked() {
        viewModel.viewProductsButtonPressed()
    }

    override fun openProductsHome() {
        AmplitudeAnalytics.trackEvent(this, "Products My Purchases - Go to marketplace tapped")
        val context: Context = this
        this.showLoadingScreen()
        // With restricted product visibility the user needs a plan or an access, unless on plan version 1
        val restrictProductVisibility = APIVenueService.venue?.membership?.restrictProductVisibility ?: 0
        // For example, restrictProductVisibility 1 with plan version "2" fetches the user first,
        // while 0, or plan version "1", navigates straight away.
        if (restrictProductVisibility != 0 && FeaturesVersion.with(context).getFeatureVersion("features_version.plan_version") != "1") {
            disposable.add(userRepository.getMe().observeOnMain().logErrors()
                    .subscribe({ me: GetMeQuery.Me ->
                        if (me.user()?.has_plans() == true || me.user()?.has_accesses() == true) {
                            this.hideLoadingScreen(false)
                            OptixNavUtils.Products.openProductsHome(context, ProductType.REGULAR)
                        } else {
                            this.hideLoadingScreen(false)
                            // Show dialog if no adequate user plans
                            val dialogCreator = Dialogs.DialogCreator(this)
                            dialogCreator.alert(getString(R.string.HomepageFragment_no_plans_error_title_planV2),
                                    getString(R.string.HomepageFragment_no_plans_error_description_planV2))
                            // The OK button only closes the dialog; the user stays on this screen.
                            dialogCreator.withOk(DialogInterface.OnClickListener { _: DialogInterface?, _: Int -> })
                            dialogCreator.show()
                        }
                    }) { e ->
                        this.showError(e)
                        // On failure the loading screen is hidden as well, so the screen does not
                        // stay blocked.
                        this.hideLoadingScreen(false)
                    })
        } else {
            this.hideLoadingScreen(false)
            OptixNavUtils.Products.openProductsHome(context, ProductType.REGULAR)
        }
    }

    /**
     * Arguments are passed through unchanged; a null image URL is allowed.
     */
    override fun openProductCollection(collectionId: String,collectionType: ProductType,collectionName: String,collectionDetail: String,collectionImageUrl: String?) {
        OptixNavUtils.Products.openProductsCollectionHome(this,collectionId,collectionType,collectionName,collectionDetail,collectionImageUrl)
    }
}

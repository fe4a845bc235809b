/*
 * Screen that lists the user's allowance wallets, driven by a view model built from the launching
 * Intent and injected repositories. The activity implements the View callbacks:
 * showAllowanceWallets, showRefreshing and showError. It hands itself to the view model in
 * onResume and withdraws in onPause. A non-empty list fills a RecyclerView, while an empty one
 * swaps in an empty-state fragment in the full-size message area. Both paths can open the pass
 * product collection when one is supplied.
 */
package prilatia.net.optixapp.plans.allowance

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import javax.inject.Inject

import prilatia.net.optixapp.AccountWalletsQuery
import prilatia.net.optixapp.Features
import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.fragment.ProductPassesCollectionFragment
import prilatia.net.optixapp.fragments.EmptyStateFragment
import prilatia.net.optixapp.plans.PlansRepository
import prilatia.net.optixapp.products.ProductsRepository
import prilatia.net.optixapp.teams.TeamRepository
import prilatia.net.optixapp.type.ProductType
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.venue.VenueRepository
import prilatia.net.optixapp.widgets.SpaceItemDecoration

class AllowanceWalletsActivity : GenericActivity(), AllowanceWalletsLifecycle.View {

    private lateinit var viewModel: AllowanceWalletsLifecycle.ViewModel

    var user: User? = null

    private lateinit var allowanceListView: RecyclerView
    private lateinit var messageFragmentLayout: RelativeLayout

    @Inject
    lateinit var venueRepository: VenueRepository
    @Inject
    lateinit var userRepository: UserRepository
    @Inject
    lateinit var plansRepository: PlansRepository
    @Inject
    lateinit var productsRepository: ProductsRepository
    @Inject
    lateinit var teamRepository: TeamRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_allowance_wallets)

        // Injection has to run before the view model is built below, because the view model
        // constructor reads the lateinit repositories, which would throw
        // UninitializedPropertyAccessException if still unset.
        PrilatiaApplication.appComponent(this).inject(this)

        this.viewModel = AllowanceWalletsViewModel(intent, venueRepository, userRepository, plansRepository, teamRepository, productsRepository)

        user = APIAuthService.getAuthenticatedUser(this)

        allowanceListView = findViewById(R.id.plans_list_view) as RecyclerView
        allowanceListView.layoutManager = LinearLayoutManager(this)
        // Items are separated by 24dp, converted to pixels for the current screen density.
        val spacing = AppUtil.dpToPixel(24f)
        allowanceListView.addItemDecoration(SpaceItemDecoration(spacing))

        messageFragmentLayout = this.findViewById(R.id.fullsize_message_fragment)

        setupDefaultToolbar(getString(R.string.AllowanceWallets_toolbar))

        AmplitudeAnalytics.trackEvent(this, "Allowance Wallets Screen")
    }

    override fun onResume() {
        super.onResume()
        // Attach and detach are paired across onResume and onPause, so the view model holds this
        // view only while the activity is in the foreground.
        viewModel.onViewAttached(this)
    }

    override fun onPause() {
        super.onPause()
        viewModel.onViewDetached()
    }

    override fun showAllowanceWallets(allowanceWallets: List<AccountWalletsQuery.AccountWallet>,
            passesCollection: ProductPassesCollectionFragment?) {
        // Selling is offered only when the plans feature is enabled and a passes collection
        // exists. For example, with the feature on but a null collection this is false, so the
        // empty state gets a blank button text and no click listener.
        val purchasingSupported = Features.with(this).hasFeature("feature.plans") && passesCollection != null

        if (allowanceWallets.isEmpty()) {
            val sellingText = if (purchasingSupported) {
                "Get allowance"
            } else {
                ""
            }

            val fragmentEmpty = EmptyStateFragment.newInstance(
                    "No allowance",
                    "Use allowance to book resources, purchase products, or check in",
                    R.drawable.allowance_empty,
                    sellingText)
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.fullsize_message_fragment, fragmentEmpty)
            // commit throws IllegalStateException when called after the activity state has been
            // saved. That case is swallowed, so the empty state may simply not be shown.
            try {
                transaction.commit()
            } catch (ex: IllegalStateException) {
                // transaction not committed, just soft fail
            }

            // Without purchasing support, no listener is attached to the empty-state button.
            if (purchasingSupported) {
                fragmentEmpty.setEmptyStateButtonClickListener(object : EmptyStateFragment.EmptyStateButtonClickListener {
                    override fun buttonClicked() {
                        openPassesCollection(passesCollection)
                    }
                })
            }

            messageFragmentLayout.visibility = View.VISIBLE
            allowanceListView.visibility = View.GONE
        } else {
            messageFragmentLayout.visibility = View.GONE
            allowanceListView.visibility = View.VISIBLE

            // The third argument tells the adapter whether a passes collection is available. Each
            // call builds a new adapter that replaces the previous one.
            val adapter = AllowanceWalletsAdapter(this, allowanceWallets, passesCollection != null)
            adapter.itemClickListener = object : AllowanceWalletsAdapter.AllowanceItemClickListener {
                override fun onSaleClicked() {
                    openPassesCollection(passesCollection)
                }
            }
            allowanceListView.adapter = adapter
        }
    }

    fun openPassesCollection(passesCollection: ProductPassesCollectionFragment?) {
        // A null collection makes this a no-op. The image URL becomes null when any step of the
        // image chain is missing.
        passesCollection?.let { collection ->
            OptixNavUtils.Products.openProductsCollectionHome(this,
                    collection.product_collection_id(),
                    ProductType.PASS,
                    collection.name(), collection.description(),
                    collection.image()?.fragments()?.imageFragment()?.url())
        }
    }

    override fun showRefreshing(refreshing: Boolean, animation: Boolean) {
        if (refreshing) {
            showLoadingScreen(animation)
        } else {
            hideLoadingScreen(animation)
        }
    }

    /**
     * The failure is recorded in analytics with its code before the message and detail are shown
     * together in a long toast.
     */
    override fun showError(code: Int, message: String, detail: String) {
        AmplitudeAnalytics.trackError(this, "Allowance Wallets Load Failed", code, message, detail)
        Toast.makeText(this, "$message $detail", Toast.LENGTH_LONG).show()
    }

    companion object {
        /**
         * Builds an explicit Intent with no extras. This Intent is what onCreate later passes to
         * the view model.
         */
        fun getStartingIntent(context: Context): Intent {
            return Intent(context, AllowanceWalletsActivity::class.java)
        }
    }
}

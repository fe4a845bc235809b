/*
 * Declares the contract between the purchases screen and its view model: the view model pushes
 * loading, error, data and empty-state updates and navigation requests to the View, and the View
 * forwards loads, search text, button presses and purchase lookups to the ViewModel.
 */
package prilatia.net.optixapp.products.ui

import java.util.ArrayList

import prilatia.net.optixapp.products.adapter.ProductsMyPurchasesAdapter
import prilatia.net.optixapp.products.model.ProductSale
import prilatia.net.optixapp.type.ProductType
import prilatia.net.optixapp.utilities.Lifecycle

interface ProductsMyPurchasesActivityLifecycle {
    interface View : Lifecycle.View {
        /**
         * The default null fallback lets callers such as the getMe error path omit a message.
         */
        fun showError(t: Throwable, fallbackMessage: String? = null)
        fun showRefreshing(refreshing: Boolean, animation: Boolean)
        fun dataLoaded(items: ArrayList<ProductsMyPurchasesAdapter.Item>)
        fun showEmptyState(show: Boolean)

        fun openProductsHome()
        fun openProductCollection(collectionId: String,collectionType: ProductType,collectionName: String,collectionDetail: String,collectionImageUrl: String?)
    }

    interface ViewModel : Lifecycle.ViewModel {
        fun loadData()
        fun filterItems(text: String)
        fun viewProductsButtonPressed()
        /**
         * Returns null when no purchase matches, which the activity treats as nothing to open.
         */
        fun getItemForPurchaseNumber(num: String) : ProductSale?
    }
}

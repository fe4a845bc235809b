/*
 * Defines the contract between the products home screen and its view model: the view shows state,
 * and the view model loads and filters data.
 */
package prilatia.net.optixapp.products.ui

import prilatia.net.optixapp.products.adapter.ProductsHomeAdapter
import prilatia.net.optixapp.utilities.Lifecycle

interface ProductsHomeActivityLifecycle {

    interface View : Lifecycle.View {
        fun showRefreshing(refreshing: Boolean, animation: Boolean)
        fun dataLoaded(items: ArrayList<ProductsHomeAdapter.Item>)
        fun showError(t: Throwable, fallbackMessage: String? = null)
        fun showEmptyState(show: Boolean)
    }

    interface ViewModel : Lifecycle.ViewModel {
        val displayList: ArrayList<ProductsHomeAdapter.Item>
        val displayListFor: String

        /**
         * forceRefresh is true for initial and pull-to-refresh loads and false for search typing.
         */
        fun loadData(searchStr: CharSequence?, forceRefresh: Boolean)

        fun setSelectedType(type: String, searchStr: CharSequence?)
    }

}

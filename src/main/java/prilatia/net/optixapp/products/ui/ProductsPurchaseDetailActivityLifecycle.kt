/*
 * Contract between the purchase detail screen and its view model: the view model builds a list of
 * cells and the title cell's index, and hands the list to the view through dataLoaded.
 */
package prilatia.net.optixapp.products.ui

import java.util.ArrayList

import prilatia.net.optixapp.products.adapter.ProductsPurchaseDetailAdapter
import prilatia.net.optixapp.utilities.Lifecycle

/**
 * Events and actions for viewing the details of a product purchase
 */
interface ProductsPurchaseDetailActivityLifecycle {
    interface View : Lifecycle.View {
        fun dataLoaded(displayList: ArrayList<ProductsPurchaseDetailAdapter.CellItem>)
    }

    interface ViewModel : Lifecycle.ViewModel {
        val displayList: ArrayList<ProductsPurchaseDetailAdapter.CellItem>

        val titlePosition: Int

        fun loadData()
    }
}

/*
 * Defines the contract between the products collection screen and its view model. The view model
 * loads data and exposes the display list, the section chips and section lookups. The view
 * receives the list through dataLoaded and also gets refresh and error callbacks.
 */
package prilatia.net.optixapp.products.ui

import java.util.ArrayList

import kotlin.Pair

import prilatia.net.optixapp.fragments.HorizontalChipsBar.HorizontalChipsBarFragment
import prilatia.net.optixapp.products.adapter.ProductsCollectionAdapter
import prilatia.net.optixapp.utilities.Lifecycle

interface ProductsCollectionActivityLifecycle {

    interface View: Lifecycle.View {
        fun dataLoaded(items: ArrayList<ProductsCollectionAdapter.CellItem>)
        fun showRefreshing(refreshing: Boolean, animation: Boolean)
        /**
         * Callers may omit fallbackMessage, which then defaults to null.
         */
        fun showError(t: Throwable, fallbackMessage: String? = null)
    }

    interface ViewModel : Lifecycle.ViewModel {
        fun loadData()
        val displayList: ArrayList<ProductsCollectionAdapter.CellItem>
        val sectionChips: ArrayList<HorizontalChipsBarFragment.ChipItemData>
        val sectionsSelectorPosition: Int
        val titlePosition: Int
        fun numberOfSections(): Int
        fun positionForSection(atIndex: Int): Int
        val sections: ArrayList<Pair<String, Int>>
    }

}

/*
 * Defines the contract between the product purchase screen and its view model. The view model
 * holds the purchase inputs, exposes loadData and buyProduct, and reports back through the View
 * callbacks: dataLoaded for the list and cost, the refresh and spinner toggles, purchaseCompleted,
 * and showError.
 */
package prilatia.net.optixapp.products.ui

import java.util.ArrayList

import prilatia.net.optixapp.ProductSaleDraftQuery
import prilatia.net.optixapp.dataModels.AccountContract
import prilatia.net.optixapp.dataModels.Allowance
import prilatia.net.optixapp.fragment.PaymentFragment
import prilatia.net.optixapp.products.adapter.ProductBuyAdapter
import prilatia.net.optixapp.type.ProductType
import prilatia.net.optixapp.utilities.Lifecycle

interface ProductBuyActivityLifecycle {

    interface View: Lifecycle.View {
        fun dataLoaded(
            items: ArrayList<ProductBuyAdapter.CellItem>,
            updateMode: Boolean,
            costTitle: String?,
            costValue: String?
        )
        fun showRefreshing(refreshing: Boolean, animation: Boolean)
        fun showLoadingSpinner()
        fun stopLoadingSpinner()
        fun purchaseCompleted()
        /**
         * Because of the default argument, callers may omit fallbackMessage. Implementations
         * inherit the default and cannot restate it.
         */
        fun showError(t: Throwable, fallbackMessage: String? = null)
    }

    /**
     * Members declared var can be written by the view, such as the quantity, payment, allowance
     * and notes. Members declared val are read-only through this interface.
     */
    interface ViewModel: Lifecycle.ViewModel {
        var selectedContract: AccountContract?
        var accessUsageUserId: String?
        val draft: ProductSaleDraftQuery.ProductSaleDraft?
        val displayList: ArrayList<ProductBuyAdapter.CellItem>
        val productType: ProductType
        val titlePosition: Int
        val quantityPosition: Int
        val accountContracts: ArrayList<AccountContract>
        var selectedPayment: PaymentFragment?
        var quantity: Int
        var userSelectedAllowance: Allowance?
        var notes: String
        fun loadData()
        fun buyProduct()
    }

}

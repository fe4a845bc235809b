/*
 * Builds the ordered cells of a product purchase detail screen from one ProductSale and leaves out
 * rows whose data is blank, null or zero. Attaching a view runs loadData at once. loadData records
 * where the title cell landed, swaps in the new list and pushes it to the attached view. After
 * detach, the list is still rebuilt, but no view is told.
 */
package prilatia.net.optixapp.products.ui

import android.content.Context

import java.util.ArrayList

import prilatia.net.optixapp.R
import prilatia.net.optixapp.Specialities
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.products.adapter.ProductsPurchaseDetailAdapter
import prilatia.net.optixapp.products.model.ProductSale
import prilatia.net.optixapp.type.ProductType
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.Lifecycle

class ProductsPurchaseDetailActivityViewModel(private val context: Context, private val productSale: ProductSale) : ProductsPurchaseDetailActivityLifecycle.ViewModel {
    private var view: ProductsPurchaseDetailActivityLifecycle.View? = null

    /**
     * Index of the product title cell: 1 when an image cell comes before it, otherwise 0.
     */
    private var _titlePosition: Int = 0
    override val titlePosition: Int
        get() = _titlePosition

    private var _displayList: ArrayList<ProductsPurchaseDetailAdapter.CellItem> = ArrayList()
    override val displayList: ArrayList<ProductsPurchaseDetailAdapter.CellItem>
        get() = _displayList

    override fun onViewAttached(callback: Lifecycle.View) {
        // The cast throws ClassCastException if the attached view does not implement this screen's
        // View interface.
        view = callback as ProductsPurchaseDetailActivityLifecycle.View

        // Loading on attach means each newly attached view receives a freshly built list without
        // asking for it.
        loadData()
    }

    override fun onViewDetached() {
        view = null
    }

    override fun loadData() {
        // Filled locally and published only at the end, so displayList keeps the previous list
        // until the new one is complete.
        val displayList = ArrayList<ProductsPurchaseDetailAdapter.CellItem>()

        // Product image and name

        if (!productSale.product.imageUrl.isNullOrBlank() && productSale.product.type == ProductType.REGULAR) {
            // The image cell appears only for REGULAR products with a non-blank image URL, and the
            // title position follows whether it was added.
            displayList.add(ProductsPurchaseDetailAdapter.CellProductImageItem(productSale.product.imageUrl!!))
            _titlePosition = 1
        } else {
            _titlePosition = 0
        }

        displayList.add(ProductsPurchaseDetailAdapter.CellProductTitleItem(productSale.product.name))

        // Description

        if (!productSale.product.description.isNullOrBlank()) {
            displayList.add(
                ProductsPurchaseDetailAdapter.CellTitleDetailItem(
                    context.getString(R.string.Products_sale_detail_description_title),
                    productSale.product.description
                )
            )
        }

        // Purchase date and time

        if (productSale.createdTimestamp != null) {
            // The timestamp is in milliseconds, while the helpers take whole seconds:
            // 1,700,000,000,123 ms becomes 1,700,000,000 s.
            val dateText = AppUtil.dateStringMMMD_YYYY(context, (productSale.createdTimestamp!!.time / 1000).toInt())
            val localTimeString =
                AppUtil.timeStringWithDeviceTimezone(context, (productSale.createdTimestamp!!.time / 1000).toInt())
            displayList.add(
                ProductsPurchaseDetailAdapter.CellTitleDetailItem(
                    context.getString(R.string.Products_sale_detail_date_title),
                    java.lang.String.format(context.getString(R.string.mmmdyyyy_hhmm_string), dateText, localTimeString)
                )
            )
        }

        // Order Number

        displayList.add(
            ProductsPurchaseDetailAdapter.CellTitleDetailItem(
                context.getString(R.string.Products_sale_detail_purchase_number_title),
                productSale.purchaseNumber
            )
        )

        // Account

        displayList.add(
            ProductsPurchaseDetailAdapter.CellTitleDetailItem(
                context.getString(R.string.Products_sale_detail_account_title),
                productSale.account.name
            )
        )

        // Quantity

        displayList.add(
            ProductsPurchaseDetailAdapter.CellTitleDetailItem(
                context.getString(R.string.Products_sale_detail_quantity_title),
                AppUtil.removeAllTrailingZeros(productSale.quantity.toString())
            )
        )

        // Product Allowance

        if (productSale.allowanceUsed > 0f) {
            displayList.add(
                ProductsPurchaseDetailAdapter.CellTitleDetailItem(
                    context.getString(R.string.Products_sale_detail_allowance_title),
                    productSale.allowanceUsedDescription
                )
            )
        }

        // Total

        if (!Specialities.with(context).isSpecialityEnabled("speciality.payment_methods_disabled") && productSale.total > 0f) {
            // The total row is skipped when the payment-methods-disabled speciality is on or the
            // total is zero. Otherwise the heading is chosen in this order: allowance used plus a
            // discount gives the discounted overuse title, allowance alone gives the overuse
            // title, a discount alone gives the discounted total title, and anything else gives
            // the plain total title.
            val totalKey =
                if (productSale.allowanceUsed > 0f && productSale.total > 0f && productSale.discount > 0f) {
                    context.getString(R.string.Products_sale_detail_overuse_title_discount)
                } else if (productSale.allowanceUsed > 0f && productSale.total > 0f) {
                    context.getString(R.string.Products_sale_detail_overuse_title)
                } else if (productSale.discount > 0f) {
                    context.getString(R.string.Products_sale_detail_total_title_discount)
                } else {
                    context.getString(R.string.Products_sale_detail_total_title)
                }

            displayList.add(
                ProductsPurchaseDetailAdapter.CellTitleDetailItem(
                    totalKey,
                    AppUtil.formatCurrencyTwoDecimal(APIVenueService.venue?.currencySymbol, productSale.total)
                )
            )
        }

        // Notes

        if (!productSale.notes.isNullOrBlank()) {
            displayList.add(
                ProductsPurchaseDetailAdapter.CellTitleDetailItem(
                    context.getString(R.string.Products_sale_detail_notes_title),
                    productSale.notes
                )
            )
        }

        // Footer

        displayList.add(ProductsPurchaseDetailAdapter.SectionFooterItem())

        // Set data source and alert the view that data is ready

        _displayList = displayList
        // With no view attached, nothing is notified, but the stored list stays readable through
        // displayList.
        view?.dataLoaded(displayList)
    }
}

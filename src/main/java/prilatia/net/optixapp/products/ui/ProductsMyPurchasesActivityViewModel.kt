/*
 * Loads purchases from ProductsRepository in pages of 50 and turns them into a date-sectioned list
 * of adapter items for the attached view. The raw results collect in fetchingItems until the
 * reported total is reached. They are then converted to ProductSale objects, which replace both
 * the previous list and the lookup map by purchase number. filterItems rebuilds displayList from
 * that list using searchText, and it runs after each completed fetch and on each search change.
 * Every view call is skipped while no view is attached.
 */
package prilatia.net.optixapp.products.ui

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import java.util.Date
import prilatia.net.optixapp.GetPurchasesQuery
import prilatia.net.optixapp.R
import prilatia.net.optixapp.Specialities
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.products.ProductsRepository
import prilatia.net.optixapp.products.adapter.ProductsMyPurchasesAdapter
import prilatia.net.optixapp.products.model.ProductSale
import prilatia.net.optixapp.type.ProductType
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.DateYMD
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.venueLocation.VenueLocation

class ProductsMyPurchasesActivityViewModel(
    private val context: Context,
    private val productsRepository: ProductsRepository
) : ProductsMyPurchasesActivityLifecycle.ViewModel {

    /**
     * Set only between onViewAttached and onViewDetached, and every callback uses a safe call so
     * results arriving while detached are dropped.
     */
    private var view: ProductsMyPurchasesActivityLifecycle.View? = null
    private val disposable = CompositeDisposable()

    /**
     * Non-null means a paged fetch is running and buffering raw results, and null means idle;
     * loadData uses this as its guard against starting a second fetch.
     */
    private var fetchingItems: ArrayList<GetPurchasesQuery.Data1>? = null

    private var fetchedItems = ArrayList<ProductSale>()
    /**
     * Keyed by purchaseNumber, so if two sales share a number the later one in the list wins.
     */
    private var fetchedItemsMap = mapOf<String, ProductSale>()

    var displayList = ArrayList<ProductsMyPurchasesAdapter.Item>()
        private set

    var searchText = ""
        private set

    override fun onViewAttached(callback: Lifecycle.View) {
        // Throws ClassCastException if the callback does not implement this screen's View.
        this.view = callback as ProductsMyPurchasesActivityLifecycle.View
    }

    override fun onViewDetached() {
        // Clearing cancels any page request still in flight. The buffer is reset as well, so a
        // later loadData starts the fetch again from page 1.
        disposable.clear()
        fetchingItems = null
        this.view = null
    }

    override fun loadData() {
        view?.showRefreshing(refreshing = true, animation = false)
        // A call made while a fetch is already buffering only shows the refresh indicator and does
        // not start another request chain.
        if (fetchingItems == null) {
            fetchingItems = ArrayList()
            loadData(1)
        }
    }

    // Fetches purchases page by page until the reported total has been collected
    private fun loadData(page: Int) {
        disposable.addAll(
                productsRepository.getPurchases(page, 50).withDefaultThreading()
                        .subscribe(Consumer {
                            // A page that arrives after an error or after onViewDetached has
                            // nulled the buffer is ignored.
                            fetchingItems?.let { items ->
                                fetchingItems?.addAll(it.data())
                                // Keeps paging while fewer items than the total have been gathered
                                // and the last page was non-empty; with a total of 120, pages of
                                // 50, 50 and 20 stop after page 3, and an empty page stops early.
                                if (it.total() > fetchingItems!!.size && it.data().size > 0) {
                                    loadData(page + 1)
                                } else {
                                    val newPurchaseList = ArrayList<ProductSale>()
                                    val newPurchaseMap = mutableMapOf<String, ProductSale>()
                                    if (fetchingItems!!.size > 0) {
                                        fetchingItems?.let {
                                            for (item in it) {
                                                val pItem = ProductSale.fromQueryProductSaleFragment(
                                                    item.fragments().productSaleFragment()
                                                )
                                                newPurchaseList.add(pItem)
                                                newPurchaseMap[pItem.purchaseNumber] = pItem
                                            }
                                        }
                                    }
                                    // Cleared before filtering so the next loadData starts a fresh
                                    // fetch.
                                    fetchingItems = null
                                    fetchedItems = newPurchaseList
                                    fetchedItemsMap = newPurchaseMap

                                    filterItems(searchText)

                                    // The empty state is shown only with no search active; a
                                    // search with no matches gets the no-results header from
                                    // filterItems instead.
                                    if (searchText.isBlank() && displayList.size == 0) {
                                        view?.showEmptyState(true)
                                    } else {
                                        view?.showEmptyState(false)
                                    }
                                    view?.showRefreshing(refreshing = false, animation = false)
                                }
                            }
                        }, Consumer { error ->
                            fetchingItems?.let {
                                fetchingItems = null
                                view?.showError(error)
                                view?.showRefreshing(refreshing = false, animation = false)
                            }
                        })
        )
    }

    override fun filterItems(text: String) {
        this.searchText = text
        val filter = text.toLowerCase()
        val filteredPurchaseSaleList = ArrayList<ProductSale>()
        // A blank or whitespace-only filter keeps every fetched purchase.
        if (filter.isBlank()) {
            filteredPurchaseSaleList.addAll(fetchedItems)
        } else {
            // A purchase matches when any word of its product name starts with the filter
            for (purchase in fetchedItems) {
                // Splits on runs of whitespace, so with the filter "pa", the name "Day Pass"
                // matches through its second word.
                for (word in purchase.product.name.toLowerCase().split("\\s+".toRegex())) {
                    if (word.startsWith(filter)) {
                        filteredPurchaseSaleList.add(purchase)

                        break
                    }
                }
            }
        }
        val newDisplayList = ArrayList<ProductsMyPurchasesAdapter.Item>()
        // A zeroed date, so the first purchase opens a section unless its date compares equal to
        // this value.
        var currentSection = DateYMD(0, 0, 0)
        val todayDateYMD = DateYMD(AppUtil.getDeviceTimezone(), Date())
        val cal = AppUtil.getCalendarInstance(AppUtil.getDeviceTimezone())
        // Sections group consecutive purchases with the same device-timezone day, so a day only
        // gets a single section if the fetched list keeps same-day purchases together.
        for (item in filteredPurchaseSaleList) {
            val sectionYMD = DateYMD(cal, item.createdTimestamp)
            if (!sectionYMD.isEqual(currentSection)) {
                // A footer closes the previous section before the next header; no footer follows
                // the last section.
                if (newDisplayList.size > 0) {
                    newDisplayList.add(ProductsMyPurchasesAdapter.SectionFooterItem())
                }
                if (sectionYMD.isEqual(todayDateYMD)) {
                    // Today's header is formatted from the current time rather than the purchase
                    // time and is flagged true.
                    val text = context.getString(R.string.activityMyBookings_TodaySectionDate)
                            .format(
                                    AppUtil.dateStringMMMDD(context, ((Date().time / 1000L).toInt()), AppUtil.getDeviceTimezone())
                            )
                    newDisplayList.add(ProductsMyPurchasesAdapter.SectionHeaderItem(text, true))
                } else {
                    // A purchase with no timestamp gets no header, but currentSection is still
                    // updated below.
                    if (item.createdTimestamp != null) {
                        val header = AppUtil.dateStringDDDMMMDD(
                                context,
                                (item.createdTimestamp!!.time / 1000L).toInt(),
                                AppUtil.getDeviceTimezone()
                        )
                        newDisplayList.add(ProductsMyPurchasesAdapter.SectionHeaderItem(header, false))
                    }
                }

                currentSection = sectionYMD
            }
            val num = context.getString(R.string.Products_purchase_quantity).format(item.quantity.toInt())
            // The total is blanked only when that speciality is enabled and the total is exactly
            // zero.
            val total = if (Specialities.with(context).isSpecialityEnabled("speciality.payment_methods_disabled") && item.total == 0F) {
                ""
            } else {
                AppUtil.formatCurrencyTwoDecimal(APIVenueService.venue?.currencySymbol, item.total)
            }
            // Only REGULAR products pass their image URL to the adapter item.
            if (item.product.type == ProductType.REGULAR) {
                newDisplayList.add(
                    ProductsMyPurchasesAdapter.PurchaseItem(
                        item.purchaseNumber,
                        item.product.name,
                        num,
                        total,
                        item.product.imageUrl
                    )
                )
            } else {
                newDisplayList.add(
                    ProductsMyPurchasesAdapter.PurchaseItem(
                        item.purchaseNumber,
                        item.product.name,
                        num,
                        total,
                        null
                    )
                )
            }
        }
        // A search that matches nothing yields a single no-results header.
        if (!filter.isBlank() && newDisplayList.size == 0) {
            val header = context.getString(R.string.Products_No_Results)
            newDisplayList.add(ProductsMyPurchasesAdapter.SectionHeaderItem(header, true))
        }
        displayList = newDisplayList
        view?.dataLoaded(newDisplayList)
    }

    /**
     * Reads the map from the last completed fetch and returns null for an unknown number.
     */
    override fun getItemForPurchaseNumber(num: String): ProductSale? {
        return fetchedItemsMap[num]
    }

    override fun viewProductsButtonPressed() {
        val selectedVenueLocation = VenueLocation.getSelectedVenueLocation(context)
        // The collection lookup is tried only when the selected location reports exactly one
        // collection; otherwise the products home opens directly.
        if (selectedVenueLocation != null && selectedVenueLocation.marketplace.collection_count == 1) {
            // Requests page 1 with up to 100 REGULAR collections and delivers the result on the
            // main thread.
            disposable.add(productsRepository.getProductCollections(selectedVenueLocation.locationId, 100, 1, ProductType.REGULAR)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer {
                        // Any count other than one in the response falls back to the products
                        // home.
                        if (it.data().size == 1) {
                            val collection = it.data()[0].fragments().productCollectionFragment()
                            // A missing description is passed as an empty string, and a missing
                            // image gives a null URL.
                            view?.openProductCollection(collection.product_collection_id(), collection.type(), collection.name(), collection.description() ?: "", collection.image()?.fragments()?.imageFragment()?.url())
                        } else {
                            view?.openProductsHome()
                        }
                    }, Consumer {
                        view?.showError(it)
                    })
            )
        } else {
            view?.openProductsHome()
        }
    }

}

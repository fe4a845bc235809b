/*
 * Keeps the product home screen's list: either the venue's product collections, filtered by a
 * selected type, or product search results under a header row. Requests from the view enter
 * through setSelectedType or loadData, which either serve a cached list at once or record the
 * wanted query in needFetch. nextFetchInQueueIfNeeded waits until 400 ms have passed since the
 * last action, then starts a paged fetch. fetchingFor names the fetch in flight, and dataFetched
 * drops results that no longer match it. dataFetched caches the results, publishes them as
 * displayList only when nothing newer is pending, and re-runs the queue, which pushes the list to
 * the attached view.
 */
package prilatia.net.optixapp.products.ui

import android.content.Context

import io.reactivex.disposables.CompositeDisposable

import java.util.Date
import java.util.Timer
import java.util.TimerTask

import prilatia.net.optixapp.GetProductCollectionsQuery
import prilatia.net.optixapp.GetProductsQuery
import prilatia.net.optixapp.R
import prilatia.net.optixapp.products.ProductsRepository
import prilatia.net.optixapp.products.adapter.ProductsHomeAdapter
import prilatia.net.optixapp.products.model.ProductItem
import prilatia.net.optixapp.type.ProductType
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.rx.runOnUIWithSecDelay
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.VenueRepository

/**
 * The view is held only between onViewAttached and onViewDetached, and every call on it is
 * null-safe, so work that finishes while no view is attached updates state without touching a
 * screen.
 */
class ProductsHomeActivityViewModel(
    private val context: Context,
    private val productsRepository: ProductsRepository, private val venueRepository: VenueRepository
) : ProductsHomeActivityLifecycle.ViewModel {
    /**
     * Debounce timer; each load entry point cancels it, so only the newest pending request keeps a
     * scheduled retry.
     */
    private var timer: Timer? = null
    private var view: ProductsHomeActivityLifecycle.View? = null
    private val disposable = CompositeDisposable()

    /**
     * Unfiltered collections cache; the selectedType filter is applied again each time it is
     * served.
     */
    private var collections: ArrayList<ProductsHomeAdapter.Item>? = null
    /**
     * The fetch in flight: an empty string for collections, the search text for a search, or null
     * when idle.
     */
    private var fetchingFor: String? = null
    /**
     * The next query to fetch once the debounce allows, using the same encoding as fetchingFor;
     * null means nothing is pending.
     */
    private var needFetch: String? = null
    /**
     * Time in milliseconds of the latest load action, from which the 400 ms debounce is measured.
     */
    private var lastActionTimestamp: Long = 0
    private var searchResults: ArrayList<ProductsHomeAdapter.Item>? = null
    /**
     * Key of the search cache; it does not include selectedType, which is why setSelectedType
     * forces a refresh of a search.
     */
    private var searchResultsFor: String? = null
    override var displayList: ArrayList<ProductsHomeAdapter.Item> = ArrayList()
        private set
    /**
     * Empty when the list shows collections, otherwise the search text; the empty state is shown
     * only for an empty collections list.
     */
    override var displayListFor: String = ""
        private set

    //for fetching collections
    private var fetchingCollectionsData: ArrayList<GetProductCollectionsQuery.Data1> = ArrayList()
    /**
     * Used both to filter collections by raw type value and as the type argument passed to the
     * product search.
     */
    private var selectedType: String? = null

    //for fetching search
    private var fetchingSearchResultsData: ArrayList<GetProductsQuery.Data1> = ArrayList()


    override fun onViewAttached(callback: Lifecycle.View) {
        // The cast throws ClassCastException if the attached view is not this screen's View type.
        this.view = callback as ProductsHomeActivityLifecycle.View
    }

    override fun onViewDetached() {
        // Clearing the disposables drops the in-flight request; resetting fetchingFor stops later
        // loads from waiting on a fetch that will never finish.
        disposable.clear()
        fetchingFor = null
        this.view = null
    }

    override fun setSelectedType(type: String, searchStr: CharSequence?) {
        selectedType = type
        // The literal text "null" is treated like an absent search, falling back to collections.
        if (searchStr != null && !searchStr.isBlank() && searchStr != "null") {
            // forceRefresh clears the search cache key so the search runs again with the new type.
            loadData(searchStr, true)
        } else {
            loadCollections(false)
        }
    }

    override fun loadData(searchStr: CharSequence?, forceRefresh: Boolean) {
        if (searchStr.isNullOrBlank()) {
            loadCollections(forceRefresh)
        } else {
            if (forceRefresh) {
                // Dropping the cache key makes loadSearch skip its cached branch.
                searchResultsFor = null
            }
            loadSearch(searchStr.toString())
        }
    }

    private fun loadCollections(forceRefresh: Boolean) {
        lastActionTimestamp = Date().time
        timer?.cancel()

        if (!forceRefresh && collections != null) {
            // Marking collections as in flight lets dataFetched's match check accept the cached
            // list, which also re-applies the type filter.
            fetchingFor = ""
            needFetch = null
            dataFetched(collections!!, "")
        } else {

            view?.showRefreshing(true, false)

            // A collections fetch is already running and will satisfy this request, so any queued
            // different query is dropped.
            if (fetchingFor == "") {
                needFetch = null
            } else {
                needFetch = "" //refetch later
                // If another fetch is running, its completion re-runs the queue and picks up
                // needFetch; only when idle must the queue be started here.
                if (fetchingFor == null) {
                    nextFetchInQueueIfNeeded()
                }
            }
        }

    }

    private fun loadSearch(searchStr: String) {
        lastActionTimestamp = Date().time
        timer?.cancel()

        if (searchResultsFor == searchStr && searchResults != null) {
            fetchingFor = searchStr
            needFetch = null
            dataFetched(searchResults!!, searchStr)
        } else {

            view?.showRefreshing(true, false)

            // The same search is already in flight, so nothing more is queued.
            if (fetchingFor == searchStr) {
                needFetch = null
            } else {
                needFetch = searchStr //refetch later
                if (fetchingFor == null) {
                    nextFetchInQueueIfNeeded()
                }
            }
        }

    }

    /**
     * Called with page 1 from the queue, then recursively for each following page of the same
     * fetch.
     */
    private fun loadCollectionsNow(page: Int) {
        // Every page resets the last-action time, so a new request made during paging still waits
        // the full debounce.
        fetchingFor = ""
        val resultData = ArrayList<ProductsHomeAdapter.Item>()
        lastActionTimestamp = Date().time
        timer?.cancel()

        // blockingFirst blocks the calling thread until the location stream emits; pages hold up
        // to 100 collections.
        disposable.addAll(
            productsRepository.getProductCollections(
                    venueRepository.selectedLocationId.blockingFirst(),
                    100,
                    page,
                    ProductType.REGULAR
                ).withDefaultThreading().subscribe({
                // Only handles the page while a collections fetch is current; after a switch to
                // search, fetchingFor holds the search text and the page is ignored.
                if (fetchingFor.isNullOrBlank()) {
                    fetchingCollectionsData.addAll(it.data())
                    // With a total of 250, pages of 100, 100 and 50 arrive and paging stops at
                    // 250; an empty page also stops paging even if the total is larger.
                    if (it.total() > fetchingCollectionsData.size && it.data().size > 0) {
                        loadCollectionsNow(page + 1)
                    } else {
                        if (fetchingCollectionsData.size > 0) {
                            fetchingCollectionsData.forEach { itemData ->
                                val type =
                                    itemData.fragments().productCollectionFragment().type()
                                if (type != ProductType.REGULAR && type != ProductType.PASS) {
                                    return@forEach //ignore if unknown type
                                }
                                val data =
                                    itemData.fragments().productCollectionFragment()
                                resultData.add(
                                    ProductsHomeAdapter.CollectionItem(
                                        data.product_collection_id(),
                                        data.type(),
                                        data.name(),
                                        data.description() ?: "",
                                        data.image()?.fragments()?.imageFragment()?.url()
                                    )
                                )
                            }
                        }
                        // Reached with an empty list when nothing was fetched or no collection had
                        // a known type.
                        dataFetched(resultData, "")
                    }
                }
            }, {
                // Errors are shown only for the current fetch; clearing needFetch also discards
                // any queued request.
                if (fetchingFor.isNullOrBlank()) {
                    fetchingFor = null
                    needFetch = null
                    view?.showError(it)
                    view?.showRefreshing(false, false)
                }
            })
        )
    }

    private fun loadSearchNow(searchStr: String, selectedType: String?, page: Int) {
        fetchingFor = searchStr
        val resultData = ArrayList<ProductsHomeAdapter.Item>()
        lastActionTimestamp = Date().time
        timer?.cancel()

        disposable.addAll(
            productsRepository.getProducts(venueRepository.selectedLocationId.blockingFirst(), searchStr, selectedType, 100, page, true).withDefaultThreading().subscribe({
                // Pages of an older or different search are ignored.
                if (fetchingFor != null && fetchingFor == searchStr) {
                    this.fetchingSearchResultsData.addAll(it.data())
                    if (it.total() > fetchingSearchResultsData.size && it.data().size > 0) {
                        loadSearchNow(searchStr, selectedType, page + 1)
                    } else {
                        //search results header
                        when {
                            // The count covers every fetched product, including ones skipped below
                            // because their type is neither REGULAR nor PASS.
                            this.fetchingSearchResultsData.size == 0 -> resultData.add(
                                ProductsHomeAdapter.SearchHeaderItem(
                                    context.getString(R.string.Products_No_Results)
                                )
                            )
                            this.fetchingSearchResultsData.size == 1 -> resultData.add(
                                ProductsHomeAdapter.SearchHeaderItem(
                                    context.getString(R.string.Products_1_Result)
                                )
                            )
                            else -> resultData.add(
                                ProductsHomeAdapter.SearchHeaderItem(
                                    String.format(
                                        context.getString(
                                            R.string.Products_n_results
                                        ), fetchingSearchResultsData.size
                                    )
                                )
                            )
                        }
                        if (fetchingSearchResultsData.size > 0) {
                            fetchingSearchResultsData.forEach { itemData ->
                                val item = ProductItem.fromQueryProductFragment(itemData.fragments().productFragment())
                                // REGULAR products become product rows, PASS products become
                                // allowance rows, and any other type is left out.
                                if (item.type == ProductType.REGULAR) {
                                    resultData.add(ProductsHomeAdapter.ProductItem(item))
                                } else if (item.type == ProductType.PASS) {
                                    resultData.add(ProductsHomeAdapter.AllowanceItem(item))
                                }
                            }
                        }
                        dataFetched(resultData, searchStr)
                    }
                }
            }, {
                if (fetchingFor != null && fetchingFor == searchStr) {
                    fetchingFor = null
                    needFetch = null
                    view?.showError(it)
                    view?.showRefreshing(false, false)
                }
            })
        )
    }

    private fun dataFetched(data: ArrayList<ProductsHomeAdapter.Item>, resultsFor: String) {
        var data = data
        // Results for a query that is no longer in flight are neither cached nor shown, but the
        // queue is still re-run below.
        if (resultsFor == fetchingFor) {
            if (resultsFor.isNullOrBlank()) {
                fetchingCollectionsData = ArrayList()
                collections = data

                //apply selectedType
                if (selectedType != null) {
                    // Keeps only collection cells whose type raw value equals selectedType, for
                    // example only PASS collections; the cache above keeps the unfiltered list.
                    val filtered = ArrayList<ProductsHomeAdapter.Item>()
                    data.forEach { item ->
                        if (item.type == ProductsHomeAdapter.ProductsHomeAdapterItemType.CELL_COLLECTION) {
                            if ((item as ProductsHomeAdapter.CollectionItem).collectionType.rawValue() == selectedType) {
                                filtered.add(item)
                            }
                        }
                    }
                    data = filtered
                }

            } else {
                fetchingSearchResultsData = ArrayList()
                searchResults = data
                searchResultsFor = resultsFor
            }

            // A newer query is waiting, so these results are cached but not displayed, which
            // avoids flashing a stale list.
            if (needFetch == null) {
                displayList = data
                displayListFor = resultsFor
            }

            fetchingFor = null
        }

        // Either shows the finished list or starts the queued query.
        nextFetchInQueueIfNeeded()
    }

    internal fun nextFetchInQueueIfNeeded() {
        if (needFetch == null) {
            view?.showRefreshing(false, false)
            // An empty search list is not possible here, because search results always include a
            // header row.
            if (displayList.size == 0 && displayListFor == "") {
                view?.showEmptyState(true)
            } else {
                view?.showEmptyState(false)
            }
            view?.dataLoaded(displayList)
        } else {
            timer?.cancel()
            // Example: the last action was 150 ms ago, so the timer fires after the remaining 250
            // ms and this method runs again.
            val timeAfterLastAction = (Date().time - lastActionTimestamp)
            val timeToWait = 400L
            if (timeAfterLastAction < timeToWait) {
                timer = Timer()
                // TimerTask runs on the timer's own thread, so the retry is handed to
                // runOnUIWithSecDelay instead of being called directly.
                timer!!.schedule(object : TimerTask() {
                    override fun run() {
                        runOnUIWithSecDelay {
                            nextFetchInQueueIfNeeded()
                        }
                    }
                }, timeToWait - timeAfterLastAction)
            } else {
                // A blank query means collections, since search text reaching the queue is never
                // blank.
                if (needFetch!!.isBlank()) {
                    fetchingCollectionsData = ArrayList()
                    needFetch = null
                    loadCollectionsNow(1)
                } else {
                    fetchingSearchResultsData = ArrayList()
                    val searchStr = needFetch!!
                    // The query and type are captured before needFetch is cleared, and the type is
                    // read now so the search uses the latest selection.
                    val type = selectedType
                    needFetch = null
                    loadSearchNow(searchStr, type, 1)
                }
            }
        }
    }
}

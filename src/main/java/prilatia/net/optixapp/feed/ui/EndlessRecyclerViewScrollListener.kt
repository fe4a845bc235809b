package prilatia.net.optixapp.feed.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class EndlessRecyclerViewScrollListener(layoutManager: LinearLayoutManager) : RecyclerView.OnScrollListener() {

    /**
     * The current offset index of data you have loaded
     */
    private var currentPage = 1
    /**
     * The total number of items in the dataset after the last load
     */
    private var previousTotalItemCount = 0
    /**
     * True if we are still waiting for the last set of data to load.
     */
    private var loading = true

    /**
     * Sets the starting page index (lowest offset COUNT) for this list
     */
    private val startingPageIndex = 1

    /**
     * The minimum amount of items to have below your current scroll position
     * before loading more.
     */
    private var visibleThreshold = 5
    /**
     * Only a LinearLayoutManager yields a last visible position; other managers leave it at 0.
     */
    val mLayoutManager: RecyclerView.LayoutManager = layoutManager

    abstract fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView)

    /**
     * Returns the largest entry, or 0 for an empty array; negative entries are kept as they are.
     */
    fun getLastVisibleItem(lastVisibleItemPositions: IntArray): Int {
        var maxSize = 0
        for (i in lastVisibleItemPositions.indices) {
            if (i == 0) {
                maxSize = lastVisibleItemPositions[i]
            } else if (lastVisibleItemPositions[i] > maxSize) {
                maxSize = lastVisibleItemPositions[i]
            }
        }
        return maxSize
    }

    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        val totalItemCount = mLayoutManager.itemCount
        var lastVisibleItemPosition = 0
        if (mLayoutManager is LinearLayoutManager) {
            lastVisibleItemPosition = (mLayoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        }

        // This happens many times a second during a scroll, so be wary of the code you place here.
        // If the total item count shrank, the list was invalidated
        // and the paging state is reset to the starting page
        if (totalItemCount < previousTotalItemCount) {
            // Shrinking is read as a reload, so paging starts again from the first page.
            this.currentPage = startingPageIndex
            this.previousTotalItemCount = totalItemCount
            if (totalItemCount == 0) {
                // An empty list waits for the first load, so no page is requested until items
                // arrive.
                this.loading = true
            }
        }
        // If it’s still loading, we check to see if the dataset count has
        // changed, if so we conclude it has finished loading and update the
        // total item count.
        if (loading && totalItemCount > previousTotalItemCount) {
            // Any growth counts as the page having arrived, even when fewer items came than asked
            // for.
            loading = false
            previousTotalItemCount = totalItemCount
        }

        // If it isn’t currently loading, we check to see if we have breached
        // the visibleThreshold and need to reload more data.
        // If we do need to reload some more data, we execute onLoadMore to fetch the data.

        if (!loading && lastVisibleItemPosition + visibleThreshold > totalItemCount) {
            // Increments before the call, so the first request after the start asks for page 2.
            currentPage++
            onLoadMore(currentPage, totalItemCount, view)
            // Blocks further requests until the item count grows again.
            loading = true
        }
    }

    /**
     * Call when the data is replaced by hand, so stale counts don't suppress or duplicate loads.
     */
    fun resetState() {
        this.currentPage = this.startingPageIndex
        this.previousTotalItemCount = 0
        this.loading = true
    }
}

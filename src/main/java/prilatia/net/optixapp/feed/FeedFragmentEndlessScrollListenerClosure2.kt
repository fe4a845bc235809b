/*
 * Builds a RecyclerView scroll listener bound to a FeedFragment. When the listener asks for more
 * items, it checks the fragment's refresh state and the adapter's last item, and only then asks
 * the view model to load the items after that one. The fragment's recycler view must already have
 * a LinearLayoutManager when invoke runs.
 */
package prilatia.net.optixapp.feed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import prilatia.net.optixapp.feed.ui.EndlessRecyclerViewScrollListener
import prilatia.net.optixapp.feed.model.FooterFeedItem
import prilatia.net.optixapp.feed.model.LoadingFeedItem

/**
 * Creates the scroll listener that loads more feed items once the end of the list is reached.
 */
internal class FeedFragmentEndlessScrollListenerClosure2(
    private val fragment: FeedFragment
) : Function0<EndlessRecyclerViewScrollListener> {

    override fun invoke(): EndlessRecyclerViewScrollListener {
        val layoutManager = fragment.recyclerView.layoutManager
        // The cast throws a ClassCastException if the layout manager is of any other type or null.
        return object : EndlessRecyclerViewScrollListener(layoutManager as LinearLayoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                // Paging is skipped while a pull-to-refresh is running.
                if (fragment.swipeRefreshLayout.isRefreshing)
                    return
                val lastItem = fragment.adapter.getItemAt(fragment.adapter.itemCount - 1)
                if (lastItem is FooterFeedItem || lastItem is LoadingFeedItem
                ) // feed is already all loaded up
                    return
                // The last shown item is the anchor from which the next items are loaded.
                fragment.viewModel.loadMoreFeedItems(lastItem)
            }
        }
    }

}

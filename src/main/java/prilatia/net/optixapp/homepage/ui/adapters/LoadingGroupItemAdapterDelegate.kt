/*
 * Shows pulsing placeholder rows while homepage data loads. The loading items are never read for
 * content; only their count matters. A single item gets a large placeholder with one pulse view,
 * and more items get the regular placeholder with three pulse views. Binding starts the pulse
 * animation on every placeholder view in the holder.
 */
package prilatia.net.optixapp.homepage.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import prilatia.net.optixapp.R
import prilatia.net.optixapp.homepage.model.LoadingItem
import prilatia.net.optixapp.homepage.ui.GroupItemRecyclerView
import prilatia.net.optixapp.widgets.pulseLoader.PulseLoaderLayout

/**
 * Adapter used to display loaders while the homepage data is loading.
 */
open class LoadingGroupItemAdapterDelegate(
        private val items: List<LoadingItem>
) : GroupItemRecyclerView.GroupAdapterDelegate() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        //There is a different layout for loadingItem if they are the only item in the category
        if(itemCount() == 1)
            return LargeLoadingViewHolder(inflater.inflate(R.layout.list_item_homepage_large_loading, parent, false))
        else
            return LoadingViewHolder(inflater.inflate(R.layout.list_item_homepage_loading, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        // The branch depends on the holder's class, because the two holder types expose different
        // sets of pulse views. Any other holder type falls through and nothing happens.
        when(holder) {
            is LargeLoadingViewHolder -> {
                holder.titleTextView.startRefreshing()
            }
            is LoadingViewHolder -> {
                holder.titleTextView.startRefreshing()
                holder.loadingTitleTextView.startRefreshing()
                holder.loadingSubTitleTextView.startRefreshing()
            }
        }
    }

    /**
     * The item count alone decides how many placeholder rows appear.
     */
    override fun itemCount() = items.size

    class LoadingViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {
        val titleTextView: PulseLoaderLayout = itemView.findViewById(R.id.titleLoaderView)
        val loadingTitleTextView: PulseLoaderLayout = itemView.findViewById(R.id.loadingItemTitleLoaderView)
        val loadingSubTitleTextView: PulseLoaderLayout = itemView.findViewById(R.id.loadingItemSubTitleLoaderView)
    }

    class LargeLoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleTextView: PulseLoaderLayout = itemView.findViewById(R.id.titleLoaderView)
    }
}

/*
 * Holds a registry from view type to delegate and routes RecyclerView adapter calls through it.
 * getItemViewType asks each registered delegate whether it claims a position. Creating and binding
 * then look up the delegate by that type. Delegates must be registered before the adapter queries
 * types, or every lookup throws IllegalArgumentException.
 */
package prilatia.net.optixapp.feed.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class AdapterDelegatesManager {

    /**
     * mutableMapOf keeps insertion order, so getItemViewType checks delegates in the order they
     * were added.
     */
    private val delegates = mutableMapOf<Int, FeedAdapterDelegate>()

    fun addDelegate(pair: Pair<Int, FeedAdapterDelegate>) {
        // A second delegate for an existing view type is rejected rather than silently replacing
        // the first.
        if (pair.first in delegates) {
            throw IllegalArgumentException(
                "This delegate is already registered for the view type ${pair.first}"
            )
        }
        delegates[pair.first] = pair.second
    }

    fun removeDelegate(delegate: FeedAdapterDelegate): Boolean {
        // Removing from the values view drops the first entry whose delegate is equal to this one
        // and frees its view type; it returns false when the delegate is absent.
        return if (delegate in delegates.values) delegates.values.remove(delegate) else false
    }

    fun getItemViewType(position: Int): Int {
        // The first delegate in registration order that claims the position wins. If both a
        // subclass and its parent claim an item, the outcome depends on which was added first.
        for ((viewType, value) in delegates) {
            if (value.isForViewType(position)) return viewType
        }
        throw IllegalArgumentException(
            "No delegate matches item at position $position in data source."
        )
    }

    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return getDelegateOrThrow(viewType).onCreateViewHolder(parent)
    }

    fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int, payload: List<Any>) {
        // A null holder is ignored, so nothing is bound and no exception is raised.
        if (holder != null) {
            getDelegateOrThrow(holder.itemViewType)
                .onBindViewHolder(holder, position, payload)
        }
    }

    /**
     * Returns a copy, so callers cannot change the registry through it.
     */
    fun getDelegates(): Map<Int, FeedAdapterDelegate> = delegates.toMap()

    fun getDelegateOrThrow(viewType: Int): FeedAdapterDelegate {
        return delegates[viewType] ?: throw IllegalArgumentException(
            "No delegate matches item type of $viewType"
        )
    }
}

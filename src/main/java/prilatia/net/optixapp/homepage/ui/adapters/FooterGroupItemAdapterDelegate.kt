/*
 * Supplies a single footer row inflated from a static layout. The class is open so subclasses can
 * override its members.
 */
package prilatia.net.optixapp.homepage.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import prilatia.net.optixapp.R
import prilatia.net.optixapp.homepage.ui.GroupItemRecyclerView

/**
 * Adapter for the homepage footer
 */
open class FooterGroupItemAdapterDelegate : GroupItemRecyclerView.GroupAdapterDelegate() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return FooterViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_homepage_footer, parent, false))
    }

    /**
     * The footer layout carries no data, so there is nothing to bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
    }

    /**
     * There is always exactly one footer row, with no backing list.
     */
    override fun itemCount() = 1

    class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}

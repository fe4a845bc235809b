/*
 * Shows workspace availability entries as rows in a grouped recycler view section, one inflated
 * workspace row per entry. Each bind loads the workspace's large image, title and availability
 * text, and picks a green or yellow status circle from whether its times report it available. Row
 * taps hand the whole entry, not just the workspace, to the optional listener.
 */
package prilatia.net.optixapp.homepage.ui.adapters.availability

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import prilatia.net.optixapp.R
import prilatia.net.optixapp.bookings.model.ResourceAvailability
import prilatia.net.optixapp.homepage.model.WorkspaceItem
import prilatia.net.optixapp.homepage.ui.GroupItemRecyclerView
import prilatia.net.optixapp.utilities.findImageView
import prilatia.net.optixapp.utilities.findTextView
import prilatia.net.optixapp.utilities.loadUrlCenterCrop

/**
 * Homepage Workspace Table
 */
class AvailabilitySectionAdapterDelegate(private val items: List<WorkspaceItem>, val clickListener: GroupItemRecyclerView.OnGroupItemClickListener<WorkspaceItem>?) :
    GroupItemRecyclerView.GroupAdapterDelegate() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return WorkspaceViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.list_item_homepage_workspace, parent, false))
    }

    /**
     * The cast assumes the holder was created by this delegate's onCreateViewHolder; a holder of
     * any other type throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {

        (holder as WorkspaceViewHolder).bind(items[position], clickListener)
    }

    override fun itemCount(): Int {
        return items.size
    }

    class WorkspaceViewHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {

        val imageView: ImageView = itemView.findImageView(R.id.wsImageView)
        val titleTextView: TextView = itemView.findTextView(R.id.titleTextView)
        val availableImageView: ImageView = itemView.findViewById(R.id.availableImageView)
        val availableTextView: TextView = itemView.findTextView(R.id.availableTextView)

        fun bind(workspaceItem: WorkspaceItem, clickListener: GroupItemRecyclerView.OnGroupItemClickListener<WorkspaceItem>?) {

            val workspace: ResourceAvailability = workspaceItem.workspace
            // The URL is null when the workspace has no image, and that null goes straight to the
            // loader.
            imageView.loadUrlCenterCrop(workspace.image?.large)
            titleTextView.text = workspace.title
            availableTextView.text = workspace.times.getAvailableString(itemView.context)
            // The drawable is set as the background, so it is stretched to the view's bounds.
            availableImageView.setBackgroundResource(availabilityStatusIcon(workspace))
            // Replaced on every bind so the lambda holds the current entry; a null listener leaves
            // taps with no effect.
            itemView.setOnClickListener { clickListener?.onItemClicked(workspaceItem) }
        }

        @DrawableRes
        private fun availabilityStatusIcon(resource: ResourceAvailability): Int {
            // Yellow covers every case where isAvailable returns false; there is no third colour.
            return if (resource.times.isAvailable(itemView.context)) {
                R.drawable.workspace_status_circle_green
            } else {
                R.drawable.workspace_status_circle_yellow
            }
        }
    }

}

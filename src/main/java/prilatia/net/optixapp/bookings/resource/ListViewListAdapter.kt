package prilatia.net.optixapp.bookings.resource

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import prilatia.net.optixapp.R
import prilatia.net.optixapp.bookings.model.AvailableResourceListItem
import prilatia.net.optixapp.utilities.loadCenterCrop
import prilatia.net.optixapp.utilities.setText

/**
 * The RecyclerView adapter for showing a list containing details of a resource.
 */
class ListViewListAdapter(
    private val context: Context,
    private val data: List<AvailableResourceListItem>,
    private val listener: View.OnClickListener
) : RecyclerView.Adapter<ListViewListAdapter.ListViewListHolder>() {
    private val inflater: LayoutInflater = LayoutInflater.from(context) // For getting the layout of the item view.

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListViewListHolder {
        val view = inflater.inflate(R.layout.resource_listview_list_item, parent, false)
        val holder = ListViewListHolder(view)
        // One shared listener is set once per holder rather than per bind, so it must read the
        // clicked position from the view it receives instead of capturing an item.
        holder.itemView.setOnClickListener(listener)
        return holder
    }

    override fun onBindViewHolder(holder: ListViewListHolder, position: Int) {

        val item = data[position]

        // Falls back to the no-title string when the title is missing.
        holder.titleTextView.setText(item.availability.title, context.getString(R.string.desk_list_adapter_no_title))

        // Set the number of rooms or workspaces.
        val numFound = item.availability.availableWorkspacesCount
            ?: 1 // we default to 1
        // A missing count defaults to 1, and a count of 1 or less hides the label, so only plural
        // availability is shown.
        if (numFound > 1) {
            holder.numTextView.text = context.getString(R.string.desksListing_available_count_label, numFound)
            holder.numTextView.visibility = View.VISIBLE
        } else {
            holder.numTextView.visibility = View.GONE
        }

        // Load the image into the view.
        var imageUrl: String? = null
        // The group image is preferred; the resource's medium image is used only when the item is
        // not a group or the group chain yields no URL.
        if (item.availability.isGroup) {
            val typeGroup = item.availability.typeGroup
            if (typeGroup != null) {
                imageUrl = typeGroup.fragments()?.resourceTypeGroupFragment()?.main_image()?.fragments()?.imageFragment()
                    ?.url()
            }
        }
        // Fall back to the resource's own image when no group image is available.
        if (imageUrl == null) {
            val availabilityImage = item.availability.image
            if (availabilityImage != null) {
                imageUrl = availabilityImage.medium
            }
        }
        // Put back the layout's placeholder, so no image is left from a previously bound item.
        holder.workspaceImageView.setImageResource(R.drawable.placeholder_resource)
        if (imageUrl != null) {
            // The literal text "null" and non-http(s) URLs are skipped, and the view then keeps
            // the placeholder.
            if (imageUrl.isNotEmpty() && "null" != imageUrl) {
                if (imageUrl.startsWith("http://") || imageUrl.startsWith("https://")) {
                    holder.workspaceImageView.loadCenterCrop(imageUrl)
                }
            }
        }
    }

    fun getItem(position: Int): AvailableResourceListItem {
        return data[position]
    }

    class ListViewListHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleTextView: TextView = itemView.findViewById(R.id.workspaceTitleView)
        val numTextView: TextView = itemView.findViewById(R.id.numTextView)
        val workspaceImageView: ImageView = itemView.findViewById(R.id.resourceImageViewPager)
    }
}

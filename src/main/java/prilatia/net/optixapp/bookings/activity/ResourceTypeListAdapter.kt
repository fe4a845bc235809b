/*
 * Adapter that shows one row per resource type with its name. Every row except the last shows a
 * bottom divider. A tap on a row passes that row's ResourceType to the given listener.
 */
package prilatia.net.optixapp.bookings.activity

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import prilatia.net.optixapp.R
import prilatia.net.optixapp.bookings.model.ResourceType

class ResourceTypeListAdapter(
        private val context: Context,
        val resourceTypes: List<ResourceType>,
        val onClickListener: ResourceClickListener
): RecyclerView.Adapter<ResourceTypeListAdapter.ViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getItemCount(): Int {
        return resourceTypes.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = inflater.inflate(R.layout.resource_type_list_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Delegates with an empty payload list so both bind paths share the full binding below.
        onBindViewHolder(holder, position, mutableListOf<Any>())
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        val listItem = resourceTypes[position]
        holder.titleTextView.text = listItem.name

        // Recycled views must get their divider back when not last
        holder.bottomLine.visibility = if (position == itemCount - 1) View.GONE else View.VISIBLE

        // The click listener holds the item bound at this position and is replaced each time the
        // row is rebound.
        holder.itemView.setOnClickListener {
            onClickListener.onClick(listItem)
        }
    }

    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val titleTextView : TextView = itemView.findViewById(R.id.titleTextView)
        val bottomLine : View = itemView.findViewById(R.id.sectionBottomBorder)
    }
}

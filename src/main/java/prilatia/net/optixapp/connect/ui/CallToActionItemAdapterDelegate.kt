/*
 * Renders a group's call-to-action items in the shared group RecyclerView. Each row shows a title,
 * a description and an optional image, and a tap forwards the item to the group click listener.
 */
package prilatia.net.optixapp.connect.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import prilatia.net.optixapp.R
import prilatia.net.optixapp.homepage.model.ActionItem
import prilatia.net.optixapp.homepage.model.GroupItem
import prilatia.net.optixapp.homepage.ui.GroupItemRecyclerView
import prilatia.net.optixapp.utilities.findTextView
import prilatia.net.optixapp.utilities.loadCenterCrop

/**
 * items is indexed directly by adapter position, both when binding and when a row is tapped.
 */
internal class CallToActionItemAdapterDelegate (
  val context: Context,
  val items: List<ActionItem>,
  val clickListener: GroupItemRecyclerView.GroupItemClickListener?
) : GroupItemRecyclerView.GroupAdapterDelegate() {

  private val inflater = LayoutInflater.from(context)

  override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
    // attachToRoot is false because RecyclerView adds the row itself; parent only supplies the
    // layout params.
    return ViewHolder(inflater.inflate(R.layout.list_item_connect_call_to_action, parent, false))
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
    // payloads are ignored, so every bind rewrites all fields from the item at this position.
    val item = items[position]
    (holder as ViewHolder).actionTitle.text = item.title
    holder.actionDescription.text = item.description
    // Only load real web URLs
    item.image?.let {
      if (it.isNotEmpty() && it != "null" && (it.startsWith("http://") || it.startsWith("https://")))
        holder.imageView.loadCenterCrop(it)
    }
  }

  override fun itemCount(): Int {
    return items.size
  }

  /**
   * The class is inner so the click handler can reach the enclosing delegate's items and
   * clickListener.
   */
  inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val actionTitle = itemView.findTextView(R.id.actionTitle)
    val imageView: ImageView = itemView.findViewById(R.id.actionImage)
    val actionDescription = itemView.findTextView(R.id.actionDescription)

    init {
      // The item at the tapped position is cast to GroupItem; a tap while the position is
      // unresolved (-1) is ignored.
      itemView.setOnClickListener { if (adapterPosition != RecyclerView.NO_POSITION) clickListener?.onGroupItemClicked(items[adapterPosition] as GroupItem) }
    }
  }
}

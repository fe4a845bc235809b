/*
 * Feeds a RecyclerView from a flat list holding three kinds of rows: section headers, assignment
 * cells, and footers with an optional progress spinner. Each item carries its kind as an enum
 * whose number is returned as the view type. RecyclerView hands that number back to
 * onCreateViewHolder, which picks the layout and holder for it. onBindViewHolder then casts both
 * holder and item by the item's kind and fills in the views. Taps on assignment cells reach the
 * listener as the assignment's id.
 */
package prilatia.net.optixapp.resourceAssignments.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import prilatia.net.optixapp.R
import prilatia.net.optixapp.utilities.loadCenterCrop

/**
 * The given list is read on every count, type and bind call. An Item built directly with a type,
 * rather than through one of the three subclasses below, would fail the cast in onBindViewHolder.
 */
class ResourceAssignmentsAdapter(val context: Context, val items: ArrayList<Item>, val listener: ResourceAssignmentsAdapterActionListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface ResourceAssignmentsAdapterActionListener {
        fun onItemClicked(assignmentId: String)
    }

    /**
     * These numbers are the RecyclerView view types, so they must stay distinct; fromInt returns
     * the first match.
     */
    enum class ResourceAssignmentsAdapterItemType(val type: Int) {
        SECTION_HEADER(1),
        CELL_ASSIGNMENT(2),
        SECTION_FOOTER(3);

        companion object {
            // Throws NoSuchElementException when no type has the given value
            fun fromInt(value: Int): ResourceAssignmentsAdapterItemType = values().first { it.type == value }
        }
    }

    open class Item(val type: ResourceAssignmentsAdapterItemType)

    class SectionHeaderItem(val title: String, val bold: Boolean) : Item(ResourceAssignmentsAdapterItemType.SECTION_HEADER)
    class AssignmentItem(val assignmentId: String, val title: String, val subtitle: String, val detail: String?, val imageUrl: String?) : Item(ResourceAssignmentsAdapterItemType.CELL_ASSIGNMENT)
    class SectionFooterItem(val showLoading: Boolean) : Item(ResourceAssignmentsAdapterItemType.SECTION_FOOTER)

    private val inflater = LayoutInflater.from(context)

    /**
     * For example, an AssignmentItem returns 2, which RecyclerView later passes to
     * onCreateViewHolder as viewType.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].type.type
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // RecyclerView supplies viewType from getItemViewType, so it is one of the three enum
        // numbers.
        val itemType = ResourceAssignmentsAdapterItemType.fromInt(viewType)
        return when (itemType) {
            ResourceAssignmentsAdapterItemType.SECTION_HEADER -> {
                SectionHeaderViewHolder(inflater.inflate(R.layout.list_section_dense_w_title, parent, false))
            }
            ResourceAssignmentsAdapterItemType.SECTION_FOOTER -> {
                SectionFooterViewHolder(inflater.inflate(R.layout.list_item_progress_bar, parent, false))
            }
            ResourceAssignmentsAdapterItemType.CELL_ASSIGNMENT -> {
                // Setup that is the same for every assignment row happens once here, when the
                // holder is made, instead of on each bind.
                val vh = ResourceAssignmentViewHolder(inflater.inflate(R.layout.list_item_w_title_subtitle_subtitle_logo56, parent, false))
                vh.detailTextView.maxLines = 2
                vh.valueTextView.visibility = View.VISIBLE
                vh.itemView.isClickable = true
                vh
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (items[position].type) {
            ResourceAssignmentsAdapterItemType.SECTION_HEADER -> {
                val sectionHeaderVh = holder as SectionHeaderViewHolder
                val item = items[position] as SectionHeaderItem

                sectionHeaderVh.sectionTopPadding.visibility = View.VISIBLE
                // INVISIBLE hides the divider but keeps its space, so the first header has no line
                // above it yet stays the same height as the others.
                if (position == 0) {
                    sectionHeaderVh.sectionGridLine.visibility = View.INVISIBLE
                } else {
                    sectionHeaderVh.sectionGridLine.visibility = View.VISIBLE
                }

                sectionHeaderVh.titleTextView.text = item.title
            }
            ResourceAssignmentsAdapterItemType.CELL_ASSIGNMENT -> {
                val assignmentVh = holder as ResourceAssignmentViewHolder
                val item = items[position] as AssignmentItem

                assignmentVh.titleTextView.text = item.title
                assignmentVh.detailTextView.text = item.subtitle
                assignmentVh.valueTextView.text = item.detail

                // A recycled holder may still show an earlier row's icon, so the image is cleared
                // before deciding whether to load a new one.
                assignmentVh.iconImageView.setImageResource(R.color.clear)
                if (item.imageUrl == null) {
                    assignmentVh.iconImageView.visibility = View.GONE
                } else {
                    assignmentVh.iconImageView.visibility = View.VISIBLE
                    if (item.imageUrl.isNotEmpty() && item.imageUrl != "null" && (item.imageUrl.startsWith("http://") || item.imageUrl.startsWith("https://"))) {
                        assignmentVh.iconImageView.loadCenterCrop(item.imageUrl)
                    }
                }

                // The listener is replaced on each bind, so a tap reports the id of the item now
                // bound rather than one bound earlier to this recycled view.
                holder.itemView.setOnClickListener {
                    listener.onItemClicked(item.assignmentId)
                }
            }
            ResourceAssignmentsAdapterItemType.SECTION_FOOTER -> {
                val footerVh = holder as SectionFooterViewHolder
                val item = items[position] as SectionFooterItem
                // Both branches set visibility because a reused footer holder keeps whatever the
                // last bind left.
                if (item.showLoading) {
                    footerVh.progressBar.visibility = View.VISIBLE
                } else {
                    footerVh.progressBar.visibility = View.GONE
                }
            }
        }
    }

    private class SectionHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleTextView: TextView = view.findViewById(R.id.titleTextView)
        val sectionTopPadding = view.findViewById<View>(R.id.sectionTopPadding)
        val sectionGridLine = view.findViewById<View>(R.id.sectionTopBorder)
    }

    private class SectionFooterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val progressBar = view.findViewById<ProgressBar>(R.id.progressBar)
    }

    private class ResourceAssignmentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleTextView: TextView = view.findViewById(R.id.titleTextView)
        /**
         * Field names differ from the layout ids: detailTextView shows the item's subtitle and
         * valueTextView its detail, as bound in onBindViewHolder.
         */
        val detailTextView: TextView = view.findViewById(R.id.subtitleTextView)
        val valueTextView: TextView = view.findViewById(R.id.secondSubtitleTextView)
        val iconImageView: ImageView = view.findViewById(R.id.iconImageView)
    }
}

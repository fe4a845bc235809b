/*
 * Shows recurrence conflicts in a RecyclerView, one row per conflict, with its date as the title
 * and its message as the subtitle. Each row is inflated from a shared layout, and the divider
 * under the last row is hidden.
 */
package prilatia.net.optixapp.bookings.activity

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import prilatia.net.optixapp.R
import prilatia.net.optixapp.bookings.model.RecurrenceConflictItem
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.findTextView

class RecurrenceConflictAdapter(
    val context: Context,
    private val recurrenceConflicts: ArrayList<RecurrenceConflictItem>
) : RecyclerView.Adapter<RecurrenceConflictAdapter.ViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = recurrenceConflicts[position]
        // The Int timestamp is handed to AppUtil, which formats it into the long date title.
        val dateAsTimestamp: Int = item.timestamp
        holder.titleTextView.text = AppUtil.dateStringDDDDMMMMDDYY(context, dateAsTimestamp)
        holder.subtitleTextView.text = recurrenceConflicts[position].message

        // Reset to visible first because a recycled holder may come from the last row; with three
        // items, only position 2 hides the line.
        holder.bottomLine.visibility = View.VISIBLE
        if (position == itemCount-1) {
            holder.bottomLine.visibility = View.GONE
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = inflater.inflate(R.layout.list_item_dense_w_status_title_subtitle, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return recurrenceConflicts.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Views are looked up once per holder, and the !! makes a layout that lacks either text
         * view fail as soon as the holder is created.
         */
        val titleTextView = itemView.findTextView(R.id.titleTextView)!!
        val subtitleTextView = itemView.findTextView(R.id.subtitleTextView)!!
        val bottomLine = itemView.findViewById<View>(R.id.sectionBottomBorder)
    }
}

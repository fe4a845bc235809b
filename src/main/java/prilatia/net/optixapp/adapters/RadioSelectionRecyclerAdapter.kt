/*
 * Shows a list of strings as rows, each with a radio button and a title, and marks at most one row
 * as chosen by its index. Rows are inflated from one layout and bound by position. A tap on a row
 * reports that position to the listener. The adapter never changes selectedIndex itself, so the
 * listener's owner decides what a tap does and how the list is redrawn.
 */
package prilatia.net.optixapp.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import prilatia.net.optixapp.R

class RadioSelectionRecyclerAdapter(val context: Context,
                                    var items: ArrayList<String>,
                                    private var selectedIndex: Int,
                                    val listener: RadioSelectionRecyclerAdapterListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getItemCount() = items.size

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = inflater.inflate(R.layout.list_item_w_radio_title, parent, false)
        return ViewHolderItem(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        (holder as ViewHolderItem).apply {
           textView.text = items[position]

            // Selected and checked are both reset on every bind, so a recycled row drops a mark
            // left from an earlier position. An index outside 0 until items.size marks no row.
            radioButton.isSelected = position == selectedIndex
            radioButton.isChecked = position == selectedIndex

            itemView.setOnClickListener({
                listener.radioSelectionRecyclerAdapterOnItemClicked(position)
            })
        }
    }

    private class ViewHolderItem(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val radioButton: RadioButton = itemView.findViewById<View>(R.id.radioButton) as RadioButton
        val textView: TextView = itemView.findViewById<View>(R.id.titleTextView) as TextView
    }


    override fun getItemViewType(position: Int): Int {
        return 1
    }

    interface RadioSelectionRecyclerAdapterListener {
        fun radioSelectionRecyclerAdapterOnItemClicked(position: Int)
    }
}

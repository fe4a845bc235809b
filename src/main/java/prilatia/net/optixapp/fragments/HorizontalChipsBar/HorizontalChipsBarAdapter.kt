/*
 * Shows a row of chip items in a RecyclerView and draws each one as a ChipView, filled or outlined
 * depending on its selected flag, and passes taps back to a listener. The adapter holds the items
 * list. setSelected changes an item's flag only, so the row must be rebound before the new style
 * appears. Each click carries both the adapter and the bound position, so one listener can serve
 * several bars.
 */
package prilatia.net.optixapp.fragments.HorizontalChipsBar

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import prilatia.net.optixapp.widgets.ChipView

class HorizontalChipsBarAdapter(
    val context: Context,
    var items: ArrayList<ChipItem>,
    val listener: HorizontalChipsBarActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * getItemViewType reports this int value, so each new entry needs its own distinct number.
     */
    enum class ChipItemType(val type: Int) {
        NORMAL(1)
    }

    open class ChipItem(val type: ChipItemType, val title: String, var selected: Boolean)

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * An index at or past the end of the list is ignored, and nothing is redrawn here.
     */
    fun setSelected(index: Int, selected: Boolean) {
        if (index < items.size) {
            items[index].selected = selected
        }
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].type.type
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every view type gets the same blank chip, and onBindViewHolder fills in its title and
        // style later. The chip's height matches the bar, while its width follows the title.
        val chipView = ChipView(context, "")

        chipView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return ViewHolderChipItem(chipView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = items[position].type

        when (viewType) {
            ChipItemType.NORMAL -> {
                val viewHolder = holder as ViewHolderChipItem
                val item = items[position]

                if (item.selected) {
                    viewHolder.chipView.setChip(item.title, ChipView.ChipType.CHIP_TYPE_NORMAL, ChipView.Companion.ChipStyle.SELECTED)
                } else {
                    viewHolder.chipView.setChip(item.title, ChipView.ChipType.CHIP_TYPE_NORMAL, ChipView.Companion.ChipStyle.OUTLINED)
                }

                // The click listener is replaced on every bind, so a recycled view reports the
                // position of the item it currently shows.
                viewHolder.itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        listener.chipSelected(this@HorizontalChipsBarAdapter, position)
                    }
                })
            }
        }
    }

    private class ViewHolderChipItem(itemView: ChipView): RecyclerView.ViewHolder(itemView) {
        var chipView: ChipView = itemView
    }

    interface HorizontalChipsBarActionListener {
        fun chipSelected(adapter: HorizontalChipsBarAdapter, position: Int)
    }
}

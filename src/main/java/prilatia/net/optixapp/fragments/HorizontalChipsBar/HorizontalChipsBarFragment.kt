/*
 * Shows chips in a horizontal RecyclerView and, when selection goes through setSelected, keeps at
 * most one selected. The fragment owns the items list. setData replaces the list and rebuilds the
 * adapter if a view exists, while onCreateView builds an adapter from whatever list is current, so
 * data may be set before or after the view. Taps come back from the adapter as chipSelected, which
 * selects with animation and notifies the listener given to setListener.
 */
package prilatia.net.optixapp.fragments.HorizontalChipsBar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import prilatia.net.optixapp.R

/**
 * A horizontal row of chips of which one is selected at a time. A tap selects its chip; the
 * listener hears of each change of the selection.
 */
class HorizontalChipsBarFragment : Fragment(), HorizontalChipsBarAdapter.HorizontalChipsBarActionListener {

    /** A chip with the id its screen knows it by. */
    class ChipItemData(val id: String, title: String, selected: Boolean) :
        HorizontalChipsBarAdapter.ChipItem(HorizontalChipsBarAdapter.ChipItemType.NORMAL, title, selected)

    /**
     * Gets the position and new state each time setSelected changes a chip with fireListener true.
     */
    interface HorizontalChipsBarFragmentListener {
        fun horizontalChipsBarValueChanged(position: Int, selected: Boolean)
    }

    private var recyclerView: RecyclerView? = null
    private var listener: HorizontalChipsBarFragmentListener? = null
    private var items = ArrayList<HorizontalChipsBarAdapter.ChipItem>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_horizontal_chips_bar, container, false)
        recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = HorizontalChipsBarAdapter(context, items, this@HorizontalChipsBarFragment)
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the view lets setData and setSelected keep updating items while no view exists;
        // the next onCreateView shows them.
        recyclerView = null
    }

    fun setListener(listener: HorizontalChipsBarFragmentListener) {
        this.listener = listener
    }

    fun setData(chips: ArrayList<ChipItemData>) {
        // Only the list is copied. The ChipItemData objects are shared, so setSelected later flips
        // selected on the caller's own objects.
        items = ArrayList(chips)
        recyclerView?.let { it.adapter = HorizontalChipsBarAdapter(it.context, items, this) }
    }

    /**
     * Selecting a chip unselects the others. The listener is told only when the selection
     * changed, so a listener that selects again from its callback ends there.
     */
    fun setSelected(selected: Boolean, position: Int, animated: Boolean, fireListener: Boolean) {
        // Example: with three chips and chip 1 selected, setSelected(true, 2, ...) clears all,
        // marks chip 2 and reports (2, true). A second identical call returns here, and a position
        // outside the list is ignored.
        if (position !in items.indices || items[position].selected == selected) return
        if (selected) items.forEach { it.selected = false }
        items[position].selected = selected
        recyclerView?.let {
            // The whole list is redrawn because selecting may have cleared any other chip.
            it.adapter?.notifyDataSetChanged()
            if (animated) it.smoothScrollToPosition(position) else it.scrollToPosition(position)
        }
        if (fireListener) listener?.horizontalChipsBarValueChanged(position, selected)
    }

    override fun chipSelected(adapter: HorizontalChipsBarAdapter, position: Int) {
        setSelected(true, position, animated = true, fireListener = true)
    }
}

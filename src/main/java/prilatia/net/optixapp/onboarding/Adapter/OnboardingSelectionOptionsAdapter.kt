/*
 * Shows a list of options in a RecyclerView, either as radio buttons for a single choice or as
 * checkboxes for several choices. The type passed to the constructor sets one row layout for the
 * whole list. Each bind copies an item's title and selected flag into its row, then wires a
 * listener that reports changes to the hosting fragment through ProfileOptionEvents. In single
 * mode the adapter remembers the last checked radio button and unchecks it itself when another row
 * is checked.
 */
package prilatia.net.optixapp.onboarding.Adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import prilatia.net.optixapp.R

class OnboardingSelectionOptionsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    companion object {
        /**
         * These are the values getItemViewType returns, and onCreateViewHolder picks a layout by
         * them; any other type throws IllegalArgumentException.
         */
        val SINGLE_SELECTION_ITEM = 0
        val MULTI_SELECTION_ITEM = 1
    }

    // Members.
    private val inflater: LayoutInflater
    private val delegate: ProfileOptionEvents
    private val mOptionItemsList: List<SelectionOptionItem>
    /**
     * This is set during bind for a row whose item is selected, and again whenever a radio
     * button's check listener fires.
     */
    var lastCheckedItem: RadioButton? = null
    /**
     * Every row gets this view type, because getItemViewType ignores the position.
     */
    val type: Int


    constructor(fragment: Fragment,
                mOptionItemsList: List<SelectionOptionItem>,
                type: Int) {

        this.mOptionItemsList = mOptionItemsList
        this.type = type
        inflater = LayoutInflater.from(fragment.context)
        // The hosting fragment must implement ProfileOptionEvents.
        delegate = fragment as ProfileOptionEvents
    }

    /**
     * An out-of-range position, such as 5 in a three-item list, gives null instead of throwing.
     */
    fun getItemAt(position: Int): Any? {
        try {
            return mOptionItemsList[position]
        } catch (e: IndexOutOfBoundsException) {
        }
        return null
    }

    override fun getItemCount(): Int {
        return mOptionItemsList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView: View
        when (viewType) {
            SINGLE_SELECTION_ITEM -> {
                itemView = inflater.inflate(R.layout.onboarding_list_item_w_radio_title, parent, false)
                return SingleSelectionCellViewHolder(itemView)
            }
            MULTI_SELECTION_ITEM -> {
                itemView = inflater.inflate(R.layout.onboarding_list_item_w_selection_title, parent, false)
                return MultiSelectionCellViewHolder(itemView)
            }

            else -> throw IllegalArgumentException("Unknown item view type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val item = mOptionItemsList.get(holder.adapterPosition)

        if (holder is SingleSelectionCellViewHolder) {

            holder.titleTextView.text = item.title
            // The listener is cleared before isChecked is restored, so binding a recycled row does
            // not fire the previous binding's listener and report a click.
            holder.radioButton.setOnCheckedChangeListener(null)
            holder.radioButton.isChecked = item.selected
            if (item.selected)
                lastCheckedItem=holder.radioButton
            // A tap anywhere on the row clicks the button, so the same check listener runs.
            holder.itemView.setOnClickListener {
                holder.radioButton.performClick()
            }
            // When a different button is checked, the previous one is unchecked first. The
            // delegate then always receives true for this row's item.
            holder.radioButton.setOnCheckedChangeListener { buttonView, isChecked ->
                if (lastCheckedItem!=null && buttonView!=lastCheckedItem)
                    lastCheckedItem?.isChecked=false
                lastCheckedItem =buttonView as RadioButton
                delegate.onOptionItemClicked(item, true)
            }
        }

        if (holder is MultiSelectionCellViewHolder) {

            holder.titleTextView.text = item.title
            holder.checkBox.setOnCheckedChangeListener(null)
            holder.checkBox.isChecked = item.selected
            holder.itemView.setOnClickListener {
                holder.checkBox.performClick()
            }
            // Each toggle passes the checkbox's new state on to the delegate.
            holder.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                delegate.onOptionItemClicked(item, isChecked)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return type

    }

    class SingleSelectionCellViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val radioButton: RadioButton
        val titleTextView: TextView

        init {
            radioButton = itemView.findViewById(R.id.radioButton)
            titleTextView = itemView.findViewById(R.id.titleTextView)
        }
    }

    class MultiSelectionCellViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val checkBox: CheckBox
        val titleTextView: TextView

        init {
            checkBox = itemView.findViewById(R.id.checkBoxButton)
            titleTextView = itemView.findViewById(R.id.titleTextView)
        }
    }

    /**
     * The adapter never changes selected after binding; changes reach the fragment only through
     * the delegate.
     */
    class SelectionOptionItem(val title: String, val selected: Boolean) {
    }

    interface ProfileOptionEvents {
        fun onOptionItemClicked(item: SelectionOptionItem, selected: Boolean)
    }
}

/*
 * Shows the line items of one invoice as rows of a ListView, each with the item's name, line total
 * and description. The item list is taken from the invoice when the adapter is built. getView
 * inflates a row only when no recycled view is offered, keeps its three TextViews in an
 * ItemViewHolder stored as the view's tag, and then fills them for the position.
 */
package prilatia.net.optixapp.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import prilatia.net.optixapp.InvoiceDetailQuery
import prilatia.net.optixapp.R
import prilatia.net.optixapp.utilities.AppUtil

class InvoiceDetailItemAdapter(internal var mContext: Context, private val detail: InvoiceDetailQuery.Invoice) : BaseAdapter() {


    private var SECTION = 0
    private val CELL = 1

    internal var invoiceDetailItemArrayList: List<InvoiceDetailQuery.Item>

    init {
        invoiceDetailItemArrayList = detail.items()
    }

    override fun getCount(): Int {
        return invoiceDetailItemArrayList.size
    }

    override fun getItem(position: Int): Any {
        return invoiceDetailItemArrayList[position]
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getItemViewType(position: Int): Int {
        return CELL
    }

    override fun getViewTypeCount(): Int {
        // getItemViewType must return a value below this count; it always returns CELL, which is
        // 1, so every row stays in range.
        return 2
    }

    /**
     * Returning false for every position makes rows non-clickable and unselectable.
     */
    override fun isEnabled(position: Int): Boolean {
        return false
    }


    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        var convertView = view
        val rowType = getItemViewType(position)

        val holder: ItemViewHolder
        if (convertView == null) {
            holder = ItemViewHolder()

            val inflater = mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = inflater.inflate(R.layout.list_item_w_title_value_subtitle, null)

            holder.titleTextView = convertView!!.findViewById(R.id.titleTextView) as TextView
            holder.valueTextView = convertView.findViewById(R.id.valueTextView) as TextView
            holder.subtitleTextView = convertView.findViewById(R.id.subtitleTextView) as TextView

            convertView.tag = holder
        } else {
            // A recycled row already carries its holder, so findViewById runs once per inflated
            // view rather than once per bind.
            holder = convertView.tag as ItemViewHolder
        }

        if (rowType == CELL) {
            val item = invoiceDetailItemArrayList[position]

            holder.titleTextView?.text = AppUtil.fromHTML(item.name())
            // The value is quantity times price, so quantity 3 at price 2.5 gives 7.5, formatted
            // with the organization's currency symbol.
            holder.valueTextView?.text = AppUtil.formatCurrencyTwoDecimal(detail.organization().fragments().organizationFragment().currency_symbol(), (item.quantity() * item.price()).toFloat())
            holder.subtitleTextView?.text = AppUtil.fromHTML(item.description())

        }

        return convertView

    }


    class ItemViewHolder {
        var titleTextView: TextView? = null
        var valueTextView: TextView? = null
        var subtitleTextView: TextView? = null
    }

}

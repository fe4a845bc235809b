/*
 * A click handler that expands the allowance access panel by showing the expanded view and hiding
 * the collapsed header.
 */
package prilatia.net.optixapp.products.adapter

import android.view.View

internal class ProductBuyAdapterOnCreateViewHolderClosure2(private val viewHolder: ProductBuyAdapter.ViewHolderAllowanceDetail)
    : View.OnClickListener {

    override fun onClick(view: View?) {
        viewHolder.allowanceAccessPanelExpanded.visibility = View.VISIBLE
        viewHolder.allowanceAccessPanelCollapsedHeader.visibility = View.GONE
    }
}

/*
 * A click handler that collapses the allowance access panel on the given holder by hiding the
 * expanded view and showing the collapsed header.
 */
package prilatia.net.optixapp.products.adapter

import android.view.View

internal class ProductBuyAdapterOnCreateViewHolderClosure(private val viewHolder: ProductBuyAdapter.ViewHolderAllowanceDetail)
    : View.OnClickListener {

    override fun onClick(view: View?) {
        viewHolder.allowanceAccessPanelExpanded.visibility = View.GONE
        viewHolder.allowanceAccessPanelCollapsedHeader.visibility = View.VISIBLE
    }
}

/*
 * Forwards a click anywhere on a list row to that row's checkbox by performing a click on it, so
 * the whole row toggles the selection.
 */
package prilatia.net.optixapp.bookings.activity

import android.view.View

internal class MultiResourceSelectionActivityMultiResourceListAdapterOnBindViewHolderClosure2(
        private val holder: MultiResourceSelectionActivity.MultiResourceListAdapter.Holder
) : View.OnClickListener {
    override fun onClick(view: View?) {
        holder.checkbox.performClick()
    }
}

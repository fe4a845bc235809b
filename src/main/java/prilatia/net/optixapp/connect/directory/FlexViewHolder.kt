/*
 * Looks up the FlexboxLayout once per holder, so each bind reuses it instead of searching the row
 * again.
 */
package prilatia.net.optixapp.connect.directory

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import prilatia.net.optixapp.R

/**
 * Header row of the directory list holding the filter chips.
 */
class FlexViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val flexboxLayout: FlexboxLayout = itemView.findViewById(R.id.flexboxLayout)
}

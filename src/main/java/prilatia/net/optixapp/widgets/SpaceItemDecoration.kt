package prilatia.net.optixapp.widgets

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the items of a vertical list: each item but the last gets the vertical spacing below it,
 * and every item the horizontal spacing on its left and right.
 */
class SpaceItemDecoration(private val verticalSpacing: Int, private val horizontalSpacing: Int) : RecyclerView.ItemDecoration() {

    constructor(verticalSpaceInPx: Int) : this(verticalSpaceInPx, 0)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)

        outRect.left = horizontalSpacing
        outRect.right = horizontalSpacing
        if (position < (parent.adapter?.itemCount ?: 0) - 1) {
            outRect.bottom = verticalSpacing
        }
    }
}

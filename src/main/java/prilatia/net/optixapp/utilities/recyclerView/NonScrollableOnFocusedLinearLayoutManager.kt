/*
 * Turns off the two LinearLayoutManager hooks that scroll a list toward a focused or requested
 * child.
 */
package prilatia.net.optixapp.utilities.recyclerView

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * LinearLayoutManager for lists nested in another list: a child taking focus (e.g. after a
 * refresh) does not scroll the list to it, so the outer list keeps its position.
 */
class NonScrollableOnFocusedLinearLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
        LinearLayoutManager(context, orientation, reverseLayout) {

    /**
     * Returning false reports that no scroll happened when a child asks to be shown.
     */
    override fun requestChildRectangleOnScreen(parent: RecyclerView, child: View, rect: Rect, immediate: Boolean, focusedChildVisible: Boolean): Boolean = false

    /**
     * Returning true marks the focus request as handled, so RecyclerView skips its own scroll to
     * the focused child.
     */
    override fun onRequestChildFocus(parent: RecyclerView, state: RecyclerView.State, child: View, focused: View?): Boolean = true
}

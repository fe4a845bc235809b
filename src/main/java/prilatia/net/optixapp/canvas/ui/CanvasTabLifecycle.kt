/*
 * Contract for the canvas tab: the view model reports errors, loading and the canvas to display,
 * while the view only forwards attach and detach.
 */
package prilatia.net.optixapp.canvas.ui

import prilatia.net.optixapp.CanvasInfoQuery
import prilatia.net.optixapp.utilities.Lifecycle

interface CanvasTabLifecycle {
    interface View : Lifecycle.View {
        fun showError(e: Throwable)

        fun showFullScreenRefresh(refreshing: Boolean)

        fun showCanvas(canvas: CanvasInfoQuery.AppCanvase)
    }

    interface ViewModel : Lifecycle.ViewModel
}

/*
 * Holds one canvas entry to load: its URL, an optional token, and the two flags that
 * CanvasViewHolder.bind reads.
 */
package prilatia.net.optixapp.homepage.ui.adapters.canvas

class CanvasSectionItem(
    val url: String,
    val token: String?,
    val nativeLoading: Boolean,
    val includeContextParameters: Boolean)

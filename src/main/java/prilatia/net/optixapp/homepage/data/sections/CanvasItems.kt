/*
 * Turns canvas section items into CanvasSectionItem, dropping items that have no canvas.
 */
package prilatia.net.optixapp.homepage.data.sections

import prilatia.net.optixapp.HomeScreenQuery
import prilatia.net.optixapp.homepage.ui.adapters.canvas.CanvasSectionItem

public fun List<HomeScreenQuery.Item4>.toCanvasItems() = mapNotNull { item ->
    item.canvas()?.run {
        // Native loading is on only when it is explicitly true, while missing context variables
        // default to true.
        CanvasSectionItem(
                url(),
                personal_token(),
                native_loading() == true,
                include_context_variables() ?: true)
    }
}

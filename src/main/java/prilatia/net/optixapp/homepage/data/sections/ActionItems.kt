/*
 * Converts the home screen's action items into UI models for the actions section, keeping their
 * order. The item's type picks the model: a check-in, an action with small and large icons, or a
 * canvas action matched against the given canvases. Items of any other type, and canvas items
 * whose canvas can't be found, are dropped. The two private maps supply the icon resources by
 * type.
 */
package prilatia.net.optixapp.homepage.data.sections

import kotlin.Pair
import prilatia.net.optixapp.CanvasInfoQuery
import prilatia.net.optixapp.HomeScreenQuery
import prilatia.net.optixapp.R
import prilatia.net.optixapp.canvas.data.androidClientIdAndIdentificationParser
import prilatia.net.optixapp.canvas.data.findAppCanvas
import prilatia.net.optixapp.homepage.ui.adapters.action.ActionItemUIModel
import prilatia.net.optixapp.type.ContentGroupItemActionTypes
import prilatia.net.optixapp.utilities.asHttpUrl

/**
 * Only these three types have icons; RESOURCE_LIST and RESOURCE_TYPE_LIST find no entry and get 0
 * when toActionsList looks them up.
 */
private val iconsMap : Map<ContentGroupItemActionTypes, Int> =
    mapOf(
            ContentGroupItemActionTypes.BOOK_ROOM to R.drawable.ic_rooms,
            ContentGroupItemActionTypes.BOOK_DESK to R.drawable.ic_desks,
            ContentGroupItemActionTypes.PRODUCTS to R.drawable.ic_products
    )

/**
 * Holds the same keys as iconsMap, so the same types fall back to 0.
 */
private val largeIconsMap : Map<ContentGroupItemActionTypes, Int> =
    mapOf(
            ContentGroupItemActionTypes.BOOK_ROOM to R.drawable.ic_rooms_large,
            ContentGroupItemActionTypes.BOOK_DESK to R.drawable.ic_desks_large,
            ContentGroupItemActionTypes.PRODUCTS to R.drawable.ic_products_large
    )

/**
 * linkParser is only handed on to findAppCanvas, for CANVAS items; by default it is the canvas
 * link parser.
 */
public fun List<HomeScreenQuery.Item>.toActionsList(
        canvases: List<CanvasInfoQuery.AppCanvase>,
        linkParser: (String) -> Pair<String, String>? = String::androidClientIdAndIdentificationParser
) = mapNotNull { action ->
    when (action.type()) {
        ContentGroupItemActionTypes.CHECK_IN -> ActionItemUIModel.CheckIn()
        // A missing title or image becomes an empty string, while the link target is passed on as
        // is and may be null.
        ContentGroupItemActionTypes.BOOK_ROOM, ContentGroupItemActionTypes.BOOK_DESK,
        ContentGroupItemActionTypes.RESOURCE_LIST, ContentGroupItemActionTypes.RESOURCE_TYPE_LIST ->
            ActionItemUIModel.Action(
                    action.title() ?: "",
                    action.link_target(),
                    iconsMap[action.type()] ?: 0,
                    largeIconsMap[action.type()] ?: 0,
                    action.image() ?: ""
            )
        // A null link target is searched as an empty string, and an item whose canvas isn't found
        // comes back null and is dropped by mapNotNull.
        ContentGroupItemActionTypes.CANVAS ->
            canvases.findAppCanvas(action.link_target() ?: "", linkParser)?.let {
                ActionItemUIModel.CanvasAction(it, action.image().asHttpUrl())
            }
        // Products actions carry no image
        ContentGroupItemActionTypes.PRODUCTS ->
            ActionItemUIModel.Action(
                    action.title() ?: "",
                    action.link_target(),
                    iconsMap[action.type()] ?: 0,
                    largeIconsMap[action.type()] ?: 0,
                    ""
            )
        else -> null
    }
}

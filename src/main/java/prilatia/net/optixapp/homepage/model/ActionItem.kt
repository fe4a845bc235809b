/*
 * Describes one action entry of an ActionsGroup: a type string matching the TYPE_ constants, a
 * title, and an optional description, image and link target. checkIn is not a constructor
 * parameter, so it starts null.
 */
package prilatia.net.optixapp.homepage.model

import com.google.gson.annotations.Expose

import prilatia.net.optixapp.user.model.CheckIn

class ActionItem(
    @Expose
    val type: String,
    @Expose
    val title: String,
    @Expose
    val description: String?,
    @Expose
    val image: String?,
    @Expose
    val linkTarget: String?
) : GroupItem() {

    var checkIn: CheckIn? = null

    companion object {
        const val TYPE_CALL_TO_ACTION = "call-to-action"
        const val TYPE_BOOK_DESK = "book-desk"
        const val TYPE_BOOK_ROOM = "book-room"
        const val TYPE_CHECK_IN = "check-in"
        const val TYPE_PRODUCTS = "products"

        const val TYPE_BLANK = "blank"

        /**
         * Placeholder whose title and description are empty strings rather than null.
         */
        fun blank(): ActionItem {
            return ActionItem(TYPE_BLANK, "", "", null, null)
        }
    }
}

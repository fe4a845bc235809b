/*
 * Models the tiles of the homepage action row as a sealed hierarchy. Each tile carries a title,
 * small and large icon resources, an image link and a background color, with defaults for anything
 * a subclass leaves out; only the blank kind changes the background.
 */
package prilatia.net.optixapp.homepage.ui.adapters.action

import prilatia.net.optixapp.CanvasInfoQuery
import prilatia.net.optixapp.R

sealed class ActionItemUIModel(
        open val title: String = "",
        open val icon: Int = 0,
        open val iconLarge: Int = 0,
        open val imageLink: String = "",
        val backgroudColor: Int = R.color.grey_filler
) {

    class Action constructor(title: String, val linkTarget: String?, icon: Int, iconLarge: Int, imageLink: String) : ActionItemUIModel(title, icon, iconLarge, imageLink)

    /**
     * The title falls back to an empty string when the canvas has none, and the icon fields keep
     * their defaults.
     */
    class CanvasAction constructor(val canvas: CanvasInfoQuery.AppCanvase, val image: String?) : ActionItemUIModel(canvas.title() ?: "")

    class CheckIn : ActionItemUIModel() {

        var checkIn: prilatia.net.optixapp.user.model.CheckIn? = null

        /**
         * Both icons are computed on every read from checkIn, so assigning checkIn changes them
         * without creating a new instance; a null checkIn counts as checked out.
         */
        override val icon: Int get() = if (isCheckedIn()) R.drawable.ic_checked_in else R.drawable.ic_checked_out
        override val iconLarge: Int get() = if (isCheckedIn()) R.drawable.ic_checked_in_large else R.drawable.ic_checked_out_large
        fun isCheckedIn() = checkIn?.checkedIn ?: false

    }

    object Blank : ActionItemUIModel(backgroudColor = R.color.isabelline)
}

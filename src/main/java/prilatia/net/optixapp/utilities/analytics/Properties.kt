/*
 * Defines room and desk string constants for analytics property values.
 */
package prilatia.net.optixapp.utilities.analytics

class Properties {
    companion object {
        const val SPACE_TYPE_ROOM = "room"
        const val SPACE_TYPE_DESK = "desk"
    }
}

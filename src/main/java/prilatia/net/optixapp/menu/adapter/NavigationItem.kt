/*
 * Holds the data for one drawer row, where type selects one of the six layout constants below. The
 * user fields are used only by the profile row, and the mutable flags and counts are set in place
 * by the adapter and read when it binds the row.
 */
package prilatia.net.optixapp.menu.adapter

class NavigationItem
constructor(val type: Int,
            val title: String,
            var isFirstSectionRow: Boolean,
            var isLastSectionRow: Boolean,
            var showSectionBottomBorder: Boolean,
            val userId: Int = -1,
            val firstName: String = "",
            val lastName: String = "",
            val email: String = "",
            val profileUrl: String = "") {

    var isSelected = false
    var notificationCount = 0
    var warningNotification = false

    companion object {
        const val NAVIGATION_TYPE_MENU_ITEM = 1
        const val NAVIGATION_TYPE_PROFILE_ITEM = 2
        const val NAVIGATION_TYPE_VERSION_ITEM = 3
        const val NAVIGATION_TYPE_EMPTY_ITEM = 4
        const val NAVIGATION_TYPE_BRANDING_ITEM = 5
        const val NAVIGATION_TYPE_NO_BRANDING_ITEM = 6
    }
}

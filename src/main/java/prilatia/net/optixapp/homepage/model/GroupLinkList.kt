/*
 * Holds link path strings as compile-time constants in a companion object, sorted under headings
 * by area. Most are slash-separated paths with no leading slash.
 */
package prilatia.net.optixapp.homepage.model

class GroupLinkList {
    companion object {

        // canvas
        const val GROUP_LINK_CANVAS = "canvas?"
        /**
         * Same value as GROUP_LINK_CANVAS, so the two can't be told apart by value. Both end in a
         * question mark, which an exact comparison must include.
         */
        const val GROUP_RESOURCE_GROUP_TYPE_LIST = "canvas?"
        /**
         * These two use underscores, not the slash paths found elsewhere here.
         */
        const val GROUP_RESOURCE_LIST = "list_resources"
        const val GROUP_RESOURCE_TYPE_LIST = "list_resource_types"

        // user
        const val GROUP_LINK_USER_PROFILE = "user/profile"
        /**
         * "plans" and "invoices" lack the user/ prefix, so a heading does not mean a shared
         * prefix.
         */
        const val GROUP_LINK_USER_PLAN = "plans"
        const val GROUP_LINK_USER_SETTING = "user/edit"
        const val GROUP_LINK_USER_INVOICE = "invoices"
        const val GROUP_LINK_USER_PAYMENT_METHOD = "user/payment-methods"

        // venue
        const val GROUP_LINK_WIFI_CONNECT = "wifi/connect"

        // user directory
        const val GROUP_LINK_LOCATION_PROFILE = "location/profile"
        /**
         * Shares the location/ prefix with GROUP_LINK_MESSAGE_HOST, which sits under the venue
         * heading.
         */
        const val GROUP_LINK_LOCATION_DIRECTION = "location/directions"
        const val GROUP_LINK_USER_DIRECTORY = "community/directory"

        // venue
        const val GROUP_LINK_CREATE_REPORT = "issues/create"
        const val GROUP_LINK_VENUE_PROFILE = "venue/profile"
        const val GROUP_LINK_MESSAGE_HOST = "location/message-host"

        // chat
        const val GROUP_LINK_CHAT_MESSAGE = "messages"
        /**
         * Starts with GROUP_LINK_CHAT_MESSAGE, so a prefix check for "messages" would match both.
         */
        const val GROUP_LINK_CHAT_CREATE = "messages/create"

        // desk
        const val GROUP_LINK_BOOK_DESK = "bookings/create/desk"
        /**
         * List paths read bookings/<kind>/future|past, while create paths read
         * bookings/create/<kind>.
         */
        const val GROUP_LINK_DESK_FUTURE = "bookings/desk/future"
        const val GROUP_LINK_DESK_PAST = "bookings/desk/past"

        // room
        const val GROUP_LINK_BOOK_ROOM = "bookings/create/room"
        /**
         * The name omits ROOM, though the value is the room path.
         */
        const val GROUP_LINK_BOOK_FUTURE = "bookings/room/future"
        const val GROUP_LINK_BOOK_PAST = "bookings/room/past"

        // check-in
        const val GROUP_LINK_CHECK_IN = "check-ins/create"

        // product
        const val GROUP_LINK_PRODUCTS_HOME = "products/home"
        const val GROUP_LINK_PRODUCTS_COLLECTION = "products/collection"

        //team
        const val GROUP_LINK_TEAM_DIRECTORY = "community/directory/teams"
        /**
         * Separate from GROUP_LINK_TEAM_DIRECTORY, which ends in teams but is a different string.
         */
        const val GROUP_LINK_TEAM_LIST = "teams"
    }
}

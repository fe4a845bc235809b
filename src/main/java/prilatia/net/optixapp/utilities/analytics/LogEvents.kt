/*
 * Holds the fixed text labels for analytics and log events as compile-time string constants on one
 * companion object, grouped under headings by screen or feature. Nothing here runs logic or keeps
 * changing state: callers read a constant such as LogEvents.HOME_PAGE_SCREEN and pass its text on.
 * Because each entry is a const val, the compiler places the literal text directly at every use
 * site, so at runtime only the string exists and the constant name does not. Most labels read as
 * "Screen - Action", and many outcomes come as Failed and Success pairs that share one prefix.
 */
package prilatia.net.optixapp.utilities.analytics

/**
 * Serves only as a namespace: it declares no properties or functions of its own, so an instance
 * offers nothing beyond the companion constants, which code reaches through the class name.
 */
class LogEvents {

    /**
     * Because these const vals sit in a companion object, they become static final fields on
     * LogEvents, so Java code reads LogEvents.APP_LAUNCHED directly rather than through Companion.
     * A const val must be a primitive or a String known at compile time, so only literal text can
     * go here, never a value built at runtime.
     */
    companion object {
        // Notification Service Stuff
        const val MY_FIREBASE_MESSAGING_SERVICE_MESSAGE_RECEIVED = "My Firebase Messaging Service - Message Received"
        /**
         * The messaging and handler labels use the "<component> - <step>" form, so the two
         * messaging-service texts share everything before the hyphen and differ only after it.
         * Matching text on the part before " - " therefore groups the steps of one component.
         */
        const val MY_FIREBASE_MESSAGING_SERVICE_HANDLE_MESSAGE = "My Firebase Messaging Service - Handle Message"
        const val NOTIFICATION_HANDLER_SERVICE_HANDLE_MESSAGE = "Notification Handler Service - Handle Message"
        /**
         * The text of this label, "Booking Update Quick Extend", does not repeat the constant's
         * words. When tracing a recorded event back to code, search for this exact text rather
         * than rebuilding it from the constant name.
         */
        const val BOOKING_UPDATE_NOTIFICATION = "Booking Update Quick Extend"
        const val RECREATE_STATE = "Recreate State"
        /**
         * The two welcome labels differ only in the button word, Logout or Continue. Each press
         * therefore records its own event name, while the shared prefix ties both to the same
         * screen.
         */
        const val ONBOARDING_WELCOME_LOGOUT_PRESSED = "Onboarding Welcome Logout Pressed"
        const val ONBOARDING_WELCOME_CONTINUE_PRESSED = "Onboarding Welcome Continue Pressed"

        // App Flow
        const val APP_LAUNCHED = "App Launched"
        /**
         * Login outcomes, like the logout and social login entries below, come as a Failed text
         * and a Success text. The caller picks one constant of the pair according to the result,
         * so the pair has to be kept together if either text changes.
         */
        const val LOGIN_ERROR = "Optix Login Failed"
        const val LOGIN_SUCCESS = "Optix Login Success"
        const val API_SERVICE_CALLS = "API Service Calls"
        const val LOGOUT_FAILED = "Logout Failed"
        const val LOGOUT_SUCCESS = "Logout Success"
        const val SOCIAL_LOGIN_FAILED = "Social Login Failed"
        const val SOCIAL_LOGIN_SUCCESS = "Social Login Success"
        /**
         * This value is lower snake case, unlike the spaced title-case texts around it. Any code
         * that compares event text must use this exact spelling. SWITCHING_VENUE on the next line
         * is a separate label with different text.
         */
        const val SWITCH_VENUE_LOCATION = "switch_venue_location"
        const val SWITCHING_VENUE = "Switching Venue"
        /**
         * The lifecycle labels differ by one word, Foreground or Background. This keeps the two
         * directions of each app state change distinct while leaving them easy to pair up.
         */
        const val APP_ENTER_FOREGROUND = "App Enter Foreground"
        const val APP_ENTER_BACKGROUND = "App Enter Background"

        // Error Logging
        const val API_SERVICE_ERROR_LOG = "API Service Error Log"
        /**
         * These error labels name where an error was caught rather than which screen showed it.
         * The API service label has a Volley-specific variant, and GraphQL and generic labels
         * follow. A caller picks the one that matches the failing layer.
         */
        const val API_SERVICE_VOLLEY_ERROR_LOG = "API Service Volley Error Log"
        const val GRAPHQL_ERROR_LOG = "Graphql Error Log"
        const val GENERIC_ERROR_LOG = "Generic Error Log"

        // Menu Screen
        const val MENU_SCREEN = "Menu Screen"

        // Canvas Screen
        const val CANVAS_SCREEN_HOME_SCREEN = "Canvas Home Screen"
        /**
         * The canvas labels mix two formats. The home screen text has no hyphen, while the command
         * and error texts use "Canvas Screen - ...". A text match on "Canvas Screen" therefore
         * catches these two but not "Canvas Home Screen".
         */
        const val CANVAS_SCREEN_WEB_VIEW_COMMAND = "Canvas Screen - Native command"
        const val CANVAS_SCREEN_ERROR = "Canvas Screen - Error"

        // Connect Screen
        const val CONNECT_SCREEN_HOME_SCREEN = "Connect Home Screen"

        // Community Feed Screen
        const val COMMUNITY_FEED_EXPANDED_POST_ADD_COMMENT = "Community Feed Expanded Post - Add comment"
        /**
         * The community feed texts use three prefixes: "Community Feed Expanded Post", "Community
         * Feed New Post" and plain "Community Feed". The part before the hyphen names the
         * sub-screen and the part after it names the action.
         */
        const val COMMUNITY_FEED_EXPANDED_POST_DELETE_COMMENT = "Community Feed Expanded Post - Delete comment"
        const val COMMUNITY_FEED_EXPANDED_POST_LIKE = "Community Feed Expanded Post - Like"
        const val COMMUNITY_FEED_EXPANDED_POST_UNLIKE = "Community Feed Expanded Post - Like"
        const val COMMUNITY_FEED_ITEM_CLICKED = "Community Feed - Open web link"
        const val COMMUNITY_FEED_ITEM_DELETED = "Community Feed - Delete post"
        const val COMMUNITY_FEED_ITEM_USER_CLICKED = "Community Feed Item - Open user profile"
        const val COMMUNITY_FEED_NEW_POST_ADDED_IMAGE = "Community Feed New Post - Added image"
        /**
         * The New Post Location texts nest one level deeper than the other New Post ones. A text
         * match on "Community Feed New Post" alone therefore also takes in these four location
         * entries.
         */
        const val COMMUNITY_FEED_NEW_POST_LOCATION_CANCEL = "Community Feed New Post Location - Cancel"
        const val COMMUNITY_FEED_NEW_POST_LOCATION_DONE = "Community Feed New Post Location - Done"
        const val COMMUNITY_FEED_NEW_POST_LOCATION_SELECT_ALL = "Community Feed New Post Location - Select all"
        const val COMMUNITY_FEED_NEW_POST_LOCATION_SELECT_LOCATION = "Community Feed New Post Location - Select location"
        /**
         * Posting ends in one of two texts under the same New Post prefix. They differ only in the
         * final word, failed or success.
         */
        const val COMMUNITY_FEED_NEW_POST_POST_FAILED = "Community Feed New Post - Post failed"
        const val COMMUNITY_FEED_NEW_POST_POST_SUCCESS = "Community Feed New Post - Post success"
        const val COMMUNITY_FEED_NEW_POST_REMOVE_IMAGE = "Community Feed New Post - Remove image"
        const val COMMUNITY_FEED_PULL_TO_REFRESH = "Community Feed - Pull to Refresh"
        /**
         * These two screen-view labels end in "Screen" with no hyphen. This matches the form used
         * for other screen views such as HOME_PAGE_SCREEN and PLANS_SCREEN, rather than the action
         * form used above.
         */
        const val COMMUNITY_FEED_SCREEN = "Community Feed Screen"
        const val COMMUNITY_FEED_NEW_POST_SCREEN = "Community Feed New Post Screen"

        // Teams Overview Screen
        const val TEAMS_OVERVIEW_ADMIN_TEAM_CLICKED = "Teams Overview - Admin Team Clicked"
        /**
         * Clicks and load results share the "Teams Overview - " prefix. The load result is a
         * Failed and Success pair, while each click label names the item that was tapped.
         */
        const val TEAMS_OVERVIEW_CREATE_TEAM_CLICKED = "Teams Overview - Create Team Clicked"
        const val TEAMS_OVERVIEW_FAQ_CLICKED = "Teams Overview - FAQ Clicked"
        const val TEAMS_OVERVIEW_TEAM_LOAD_FAILED = "Teams Overview - Team Load Failed"
        const val TEAMS_OVERVIEW_TEAM_LOAD_SUCCESS = "Teams Overview - Team Load Success"
        const val TEAMS_OVERVIEW_USER_TEAM_CLICKED = "Teams Overview - User Team Clicked"

        // Venue Location Selection Screen
        const val VENUE_LOCATION_SELECTION_MAP_SCREEN = "Venue Location Selection Map Screen"
        /**
         * The map actions extend the bare map screen text with " - Get Direction" or " - Back to
         * List". The text of VENUE_LOCATION_SELECTION_MAP_SCREEN is therefore a prefix of both.
         */
        const val VENUE_LOCATION_SELECTION_MAP_SCREEN_GET_DIRECTION = "Venue Location Selection Map Screen - Get Direction"
        const val VENUE_LOCATION_SELECTION_MAP_SCREEN_BACK_TO_LIST = "Venue Location Selection Map Screen - Back to List"
        const val VENUE_LOCATION_SELECTION_SCREEN_SWITCH_LOCATION = "Venue Location Selection Screen - Switch Location"
        const val VENUE_LOCATION_SELECTION_SCREEN_SWITCH_VENUE = "Venue Location Selection Screen - Switch Venue"
        /**
         * Five contact actions share the "Venue Location Profile Screen - " prefix: email,
         * message, map, phone and website. They differ only in the word before "Pressed".
         */
        const val VENUE_LOCATION_PROFILE_SCREEN_EMAIL_PRESSED = "Venue Location Profile Screen - Email Pressed"
        const val VENUE_LOCATION_PROFILE_SCREEN_MESSAGE_PRESSED = "Venue Location Profile Screen - Message Pressed"
        const val VENUE_LOCATION_PROFILE_SCREEN_MAP_PRESSED = "Venue Location Profile Screen - Map Pressed"
        const val VENUE_LOCATION_PROFILE_SCREEN_PHONE_PRESSED = "Venue Location Profile Screen - Phone Pressed"
        const val VENUE_LOCATION_PROFILE_SCREEN_WEBSITE_PRESSED = "Venue Location Profile Screen - Website Pressed"

        // Teams Create / Edit Details Screen
        const val TEAMS_CREATE_DETAIL_ADD_TEAM_FAILED = "Teams Create Detail - Add Team Failed"
        /**
         * Adding a team and deleting a team each have a Failed text and a Success text under the
         * "Teams Create Detail - " prefix.
         */
        const val TEAMS_CREATE_DETAIL_ADD_TEAM_SUCCESS = "Teams Create Detail - Add Team Success"
        const val TEAMS_CREATE_DETAIL_TEAM_DELETED_FAILED = "Teams Create Detail - Team Deleted Failed"
        const val TEAMS_CREATE_DETAIL_TEAM_DELETED_SUCCESS = "Teams Create Detail - Team Deleted Success"

        // Notifications Onboarding Screen
        const val ONBOARDING_NOTIFICATIONS_ITEM_TOGGLED = "Onboarding Notifications - Item toggled"
        /**
         * A toggle and a confirm under one prefix. The toggle text carries no item name, so it
         * reads the same whichever item changed.
         */
        const val ONBOARDING_NOTIFICATIONS_CONFIRM_PRESSED = "Onboarding Notifications - Confirm pressed"

        // Location Onboarding Screen
        const val ONBOARDING_LOCATION_SCREEN_USE_LOCATION_CONFIRM_PRESSED = "Onboarding Location Screen - Use Location Confirm pressed"
        /**
         * The two confirm texts differ only in "Use Location" or "No Location", so each choice
         * records its own name.
         */
        const val ONBOARDING_LOCATION_SCREEN_NO_LOCATION_CONFIRM_PRESSED = "Onboarding Location Screen - No Location Confirm pressed"
        /**
         * Denied, Asked and Allowed are three separate texts under the location screen prefix, not
         * one label combined with a result value.
         */
        const val ONBOARDING_LOCATION_SCREEN_PERMISSION_DENIED = "Onboarding Location Screen - Permission Denied"
        const val ONBOARDING_LOCATION_SCREEN_PERMISSION_ASKED = "Onboarding Location Screen - Permission Asked"
        const val ONBOARDING_LOCATION_SCREEN_PERMISSION_ALLOWED = "Onboarding Location Screen - Permission Allowed"

        // Onboarding Screen
        const val ONBOARDING_SECTIONS_OVERVIEW_SECTION_PRESSED = "Onboarding Sections Overview - Section Pressed"
        /**
         * The section, done and skip presses, and the status text that follows, all share the
         * "Onboarding Sections Overview - " prefix.
         */
        const val ONBOARDING_SECTIONS_OVERVIEW_DONE_PRESSED = "Onboarding Sections Overview - Done Pressed"
        const val ONBOARDING_SECTIONS_OVERVIEW_SKIP_PRESSED = "Onboarding Sections Overview - Skip Pressed"
        const val ONBOARDING_SECTIONS_OVERVIEW_SECTIONS_STATUS = "Onboarding Sections Overview - Sections Status"

        // Onboarding Container Screen
        const val ONBOARDING_CONTAINER_SCREEN_CURRENT_FRAGMENT = "Onboarding Container Screen - Current Fragment"
        /**
         * Both container texts use the "Onboarding Container Screen - " prefix. One names the
         * current fragment and the other the save-for-later press.
         */
        const val ONBOARDING_CONTAINER_SCREEN_SAVE_FOR_LATER_PRESSED = "Onboarding Container Screen - Save for later pressed"

        // Onboarding Sections Overview Screen
        const val ONBOARDING_SECTIONS_OVERVIEW_UPDATE_SUCCESS = "Onboarding Sections Overview - Update Success"
        /**
         * These update outcomes share the "Onboarding Sections Overview - " prefix with the group
         * two headings above. A text match on that prefix returns both groups together even though
         * they sit under different headings.
         */
        const val ONBOARDING_SECTIONS_OVERVIEW_UPDATE_FAILED = "Onboarding Sections Overview - Update Failed"

        // Email Deep Link Services
        const val EMAIL_DEEP_LINK_SERVICE_NAVIGATETO_DEEP_LINK = "Email Deep Link Service - NavigateTo Deep Link"

        // Custom Terms Screen
        const val CUSTOM_TERMS_ACCEPTED_TERMS = "Custom Terms - Accepted Terms"

        // Terms Screen
        const val TERMS_UPDATE_ACCEPTED_TERMS = "Terms Update - Accepted Terms"
        /**
         * Accepted and Not Accepted are distinct texts under "Terms Update - ".
         * CUSTOM_TERMS_ACCEPTED_TERMS above uses the different prefix "Custom Terms", so it does
         * not match "Terms Update".
         */
        const val TERMS_UPDATE_NOT_ACCEPTED_TERMS = "Terms Update - Not Accepted Terms"

        // Upgrade Screen
        const val UPGRADE_PROMPT_OPEN_GOOGLE_PLAY_PAGE = "Upgrade Prompt - Open Google Play Page"

        // Home Screen
        const val HOME_PAGE_PULL_TO_REFRESH = "Home Page - Pull to Refresh"
        /**
         * The home labels use two prefixes, "Home Page - " for pull-to-refresh and "Home Page
         * Screen - " for actions. Because "Home Page Screen" is itself the screen-view text, it is
         * a prefix of every action label after it.
         */
        const val HOME_PAGE_SCREEN = "Home Page Screen"
        const val HOME_PAGE_SCREEN_CANVAS_CLICKED = "Home Page Screen - Canvas Clicked"
        const val HOME_PAGE_SCREEN_CHECK_IN_CLICKED = "Home Page Screen - Check In Clicked"
        const val HOME_PAGE_SCREEN_GROUP_DEEP_LINK_CLICKED = "Home Page Screen - Group Deep Link Clicked"
        /**
         * The three WiFi actions share "Home Page Screen - WiFi " and differ in the final verb
         * phrase: copy name, copy password or connect.
         */
        const val HOME_PAGE_SCREEN_WIFI_COPY_NAME_CLICKED = "Home Page Screen - WiFi Copy Name Clicked"
        const val HOME_PAGE_SCREEN_WIFI_COPY_PASSWORD_CLICKED = "Home Page Screen - WiFi Copy Password Clicked"
        const val HOME_PAGE_SCREEN_WIFI_CONNECT_CLICKED = "Home Page Screen - WiFi Connect Clicked"

        // Settings Screen
        const val SETTINGS_TOGGLE_UPDATE_SUCCESS = "Settings - Toggle Update Success"
        /**
         * A toggle update ends in one of these two texts, which differ only in the final Success
         * or Failed word.
         */
        const val SETTINGS_TOGGLE_UPDATE_FAILED = "Settings - Toggle Update Failed"

        // My Profile Screen
        const val MY_PROFILE_UPDATE_PIC = "My Profile - Update pic"
        /**
         * Only the picture update has its own failed text here. UPDATE_FAILED and LOAD_FAILED
         * below carry no update kind in their text.
         */
        const val MY_PROFILE_PROFILE_PIC_TAPPED = "My Profile - Profile Pic tapped"
        const val MY_PROFILE_UPDATE_PIC_FAILED = "My Profile - Update pic failed"
        const val MY_PROFILE_UPDATE_HOME_LOCATION = "My Profile - Update Home Location"
        const val MY_PROFILE_UPDATE_USER_INFO = "My Profile - Update User Info"
        const val MY_PROFILE_UPDATE_EXTENDED_USER_PROFILE = "My Profile - Update Extended User Profile"
        const val MY_PROFILE_UPDATE_CUSTOM_PROPERTY = "My Profile - Update Custom Property"
        const val MY_PROFILE_UPDATE_FAILED = "My Profile - Update failed"
        const val MY_PROFILE_LOAD_FAILED = "My Profile - Load failed"

        // Change Password Screen
        const val CHANGE_PASSWORD_SAVE_SUCCESS = "Change Password - Save success"
        /**
         * The save outcome is a pair under "Change Password - " that differs only in success or
         * failed.
         */
        const val CHANGE_PASSWORD_SAVE_FAILED = "Change Password - Save failed"

        // Plans
        const val PLANS_SCREEN = "Plans Screen"
        /**
         * The plans texts cover a plan click, two add-plan taps (team and personal) and a load
         * failure, all after the "Plans - " prefix. The screen-view text "Plans Screen" has no
         * hyphen.
         */
        const val PLANS_PLAN_CLICKED = "Plans - Plan Clicked"
        const val PLANS_ADD_TEAM_PLAN_TAPPED = "Plans - Add team plan tapped"
        const val PLANS_ADD_PERSONAL_PLAN_TAPPED = "Plans - Add Personal plan tapped"
        const val PLANS_LOAD_FAILED = "Plans - Load failed"

        // Plan Detail Screen
        const val PLAN_DETAIL_PHONE_PRESSED = "Plan Detail - Phone Pressed"
        /**
         * Accept, Decline and Subscribe each come as a failed and success pair. The phone and
         * message presses have single labels with no outcome.
         */
        const val PLAN_DETAIL_MESSAGE_PRESSED = "Plan Detail - Message Pressed"
        const val PLAN_DETAIL_ACCEPT_FAILED = "Plan Detail - Accept failed"
        const val PLAN_DETAIL_ACCEPT_SUCCESS = "Plan Detail - Accept success"
        const val PLAN_DETAIL_DECLINE_FAILED = "Plan Detail - Decline failed"
        const val PLAN_DETAIL_DECLINE_SUCCESS = "Plan Detail - Decline success"
        const val PLAN_DETAIL_SUBSCRIBE_FAILED = "Plan Detail - Subscribe failed"
        const val PLAN_DETAIL_SUBSCRIBE_SUCCESS = "Plan Detail - Subscribe success"

        // Members Directory Screen
        const val MEMBERS_DIRECTORY_SKILL_FILTER_OPEN = "Members Directory - Skills filter open"
        /**
         * The two filter-open texts and the clear text share "Members Directory - ". Skills and
         * presence are told apart by the word before "filter".
         */
        const val MEMBERS_DIRECTORY_PRESENCE_FILTER_OPEN = "Members Directory - Presence filter open"
        const val MEMBERS_DIRECTORY_CLEAR_FILTERS = "Members Directory - Clear Filters"

        // Chat Thread Screen
        const val CHAT_CONVERSATION_SEND = "Chat Conversation - Send"
        /**
         * Sending and closing are separate texts under "Chat Conversation - ".
         */
        const val CHAT_CONVERSATION_CLOSE = "Chat Conversation - Close"

        // Allowance Wallets Screen
        const val ALLOWANCE_WALLETS_SCREEN = "Allowance Wallets Screen"
        /**
         * The wallet texts use no hyphen, so each is one phrase starting with "Allowance Wallets".
         */
        const val ALLOWANCE_WALLETS_LOAD_FAILED = "Allowance Wallets Load Failed"
        const val ALLOWANCE_WALLETS_TO_MARKETPLACE = "Allowance Wallets to Marketplace"

        // My Bookings
        const val MY_BOOKINGS_LOAD_BOOKINGS = "My Bookings - Load Bookings"
        /**
         * The load label and its failure share "My Bookings - Load Bookings". The failure adds "
         * failed", so the base text is a prefix of the failure text.
         */
        const val MY_BOOKINGS_LOAD_BOOKINGS_FAILED = "My Bookings - Load Bookings failed"

        // Active Booking
        const val ACTIVE_BOOKING_END_BOOKING = "Active Booking - End booking tapped"
        /**
         * These two texts match up to "Active Booking - End booking " and differ after it: one
         * ends "tapped", the other "confirmed tapped".
         */
        const val ACTIVE_BOOKING_END_BOOKING_CONFIRMED = "Active Booking - End booking confirmed tapped"
        const val ACTIVE_BOOKING_EXTEND_BOOKING = "Active Booking - Extend booking tapped"
        const val ACTIVE_BOOKING_REPORT_ISSUE = "Active Booking - Report issue tapped"
        const val ACTIVE_BOOKING_TAPPED = "Active Booking - Booking tapped"
        const val ACTIVE_BOOKING_VIEW_BOOKING = " Active Booking - View booking tapped"

        // Booking Detail Screen
        const val BOOKING_DETAIL_EDIT_BUTTON_TAPPED = "Booking Detail - Edit Button Tapped"
        /**
         * The edit texts cover the edit button and two scopes, all bookings or a single booking.
         * They differ only in the words between "Edit" and "Tapped".
         */
        const val BOOKING_DETAIL_EDIT_ALL_BOOKING_TAPPED = "Booking Detail - Edit All Booking Tapped"
        const val BOOKING_DETAIL_EDIT_SINGLE_BOOKING_TAPPED = "Booking Detail - Edit Single Booking Tapped"
        const val BOOKING_DETAIL_CANCEL_BOOKING_TAPPED = "Booking Detail - Cancel Booking Tapped"
        const val BOOKING_DETAIL_CANCEL_BOOKING_FAILED = "Booking Detail - Cancel Booking Failed"
        /**
         * As with the load pair below, the failure text is the base text plus " Failed". The base
         * text therefore also stands for the non-failed case.
         */
        const val BOOKING_DETAIL_CHANGE_INVITATION_STATUS = "Booking Detail - Change Invitation status"
        const val BOOKING_DETAIL_CHANGE_INVITATION_STATUS_FAILED = "Booking Detail - Change Invitation status Failed"
        const val BOOKING_DETAIL_END_BOOKING_TAPPED = "Booking Detail - End Booking Tapped"
        const val BOOKING_DETAIL_LOAD_BOOKING_DETAIL = "Booking Detail - Load Booking Detail"
        const val BOOKING_DETAIL_LOAD_BOOKING_DETAIL_FAILED = "Booking Detail - Load Booking Detail Failed"

        // Booking Edit Screen
        const val BOOKING_EDIT_CANCEL_END_TAPPED = "Booking Edit - Cancel/end tapped"
        /**
         * The edit texts name the steps tapped, accepted, updating and update success or failed,
         * with a separate validate failure. All sit under "Booking Edit - ".
         */
        const val BOOKING_EDIT_SAVE_TAPPED = "Booking Edit - Save tapped"
        const val BOOKING_EDIT_SAVE_ACCEPTED = "Booking Edit - Save accepted"
        const val BOOKING_EDIT_UPDATING = "Booking Edit - Updating"
        const val BOOKING_EDIT_UPDATE_SUCCESS = "Booking Edit - Update success"
        const val BOOKING_EDIT_UPDATE_FAILED = "Booking Edit - Update failed"
        const val BOOKING_EDIT_VALIDATE_FAILED = "Booking Edit - Validate failed"

        // Report an Issue Screen
        const val REPORT_AN_ISSUE_REPORT = "Report an Issue - Report"
        /**
         * The report action has its own text plus a failed and a success outcome, all under
         * "Report an Issue - ".
         */
        const val REPORT_AN_ISSUE_FAILED = "Report an Issue - Failed"
        const val REPORT_AN_ISSUE_SUCCESS = "Report an Issue - Success"

        // Invoices List Screen
        const val INVOICES_LIST_SWITCH_TAB = "Invoices List - Switch tab"
        /**
         * The unpaid and paid loads differ only in that one word. The tab switch has its own text.
         */
        const val INVOICES_LIST_LOAD_UNPAID_INVOICES = "Invoices List - Load Unpaid Invoices"
        const val INVOICES_LIST_LOAD_PAID_INVOICES = "Invoices List - Load Paid Invoices"
        const val INVOICES_LIST_LOAD_INVOICES_FAILED = "Invoices List - Load Paid Invoices Failed"

        // Invoice Detail Screen
        const val INVOICE_DETAIL_LOAD_INVOICE = "Invoice Detail - Load Invoice"
        /**
         * Each invoice detail action pairs a base text with the same text plus " Failed". For
         * example, "Invoice Detail - Load Invoice" and "Invoice Detail - Load Invoice Failed". The
         * success case is the base text itself, not a separate Success label.
         */
        const val INVOICE_DETAIL_LOAD_INVOICE_FAILED = "Invoice Detail - Load Invoice Failed"

        const val INVOICE_DETAIL_SEND_EMAIL = "Invoice Detail - Send Email"
        const val INVOICE_DETAIL_SEND_EMAIL_FAILED = "Invoice Detail - Send Email Failed"

        const val INVOICE_DETAIL_REPORT_ISSUE = "Invoice Detail - Report Issue"
        const val INVOICE_DETAIL_REPORT_ISSUE_FAILED = "Invoice Detail - Report Issue Failed"

        // Confirm Payment Screen
        const val CONFIRM_PAYMENT_PAY_NORMAL_INVOICE = "Confirm Payment - Pay Normal Invoice"
        /**
         * Normal and draft invoice payments follow the same base-plus-" Failed" pattern, and the
         * two payments differ only in the word Normal or Draft.
         */
        const val CONFIRM_PAYMENT_PAY_NORMAL_INVOICE_FAILED = "Confirm Payment - Pay Normal Invoice Failed"

        const val CONFIRM_PAYMENT_PAY_DRAFT_INVOICE = "Confirm Payment - Pay Draft Invoice"
        const val CONFIRM_PAYMENT_PAY_DRAFT_INVOICE_FAILED = "Confirm Payment - Pay Draft Invoice Failed"

        // Optix WebView Fragment Screen
        const val OPTIX_WEBVIEW_FRAGMENT_SCREEN = "Optix WebView Fragment Screen"
        /**
         * The load failure text extends the screen text with " - Load Failed". The payment texts
         * below switch to the shorter "Optix WebView Fragment - " prefix, without the word Screen.
         */
        const val OPTIX_WEBVIEW_FRAGMENT_SCREEN_LOAD_FAILED = "Optix WebView Fragment Screen - Load Failed"

        /**
         * Payment validation, verification and adding a payment method each record an outcome
         * under the fragment prefix. Only adding a method has both a success and a failed text.
         */
        const val OPTIX_WEBVIEW_FRAGMENT_PAYMENT_VALIDATION_FAILED = "Optix WebView Fragment - Payment Validation Failed"
        const val OPTIX_WEBVIEW_FRAGMENT_PAYMENT_VERIFIED_SUCCESS = "Optix WebView Fragment - Payment Verified Success"
        const val OPTIX_WEBVIEW_FRAGMENT_PAYMENT_METHOD_ADD_SUCCESS = "Optix WebView Fragment - Payment Method Add Success"
        const val OPTIX_WEBVIEW_FRAGMENT_PAYMENT_METHOD_ADD_FAILED = "Optix WebView Fragment - Payment Method Add Failed"

        // Payment Methods Screen
        const val PAYMENT_METHODS_SET_DEFAULT_PAYMENT_SUCCESS = "Payment Methods - Set Default Payment Success"
        /**
         * Each payment method action below comes as a Success and Failed pair. The pairs differ
         * only in the final word, so the text up to it names the action.
         */
        const val PAYMENT_METHODS_SET_DEFAULT_PAYMENT_FAILED = "Payment Methods - Set Default Payment Failed"

        const val PAYMENT_METHODS_SET_AUTO_PAYMENT_SUCCESS = "Payment Methods - Set Auto Payment Success"
        const val PAYMENT_METHODS_SET_AUTO_PAYMENT_FAILED = "Payment Methods - Set Auto Payment Failed"

        const val PAYMENT_METHODS_REMOVE_PAYMENT_SUCCESS = "Payment Methods - Remove Payment Success"
        const val PAYMENT_METHODS_REMOVE_PAYMENT_FAILED = "Payment Methods - Remove Payment Failed"

        /**
         * This pair and the payout pair below are read outcomes rather than changes, but they
         * follow the same Success and Failed naming.
         */
        const val PAYMENT_METHODS_GET_PAYMENT_AFTER_ADDED_SUCCESS = "Payment Methods - Get Payment After Added Success"
        const val PAYMENT_METHODS_GET_PAYMENT_AFTER_ADDED_FAILED = "Payment Methods - Get Payment After Added Failed"

        const val PAYMENT_METHODS_GET_PAYOUT_METHOD_SUCCESS = "Payment Methods - Get Payout Method Success"
        const val PAYMENT_METHODS_GET_PAYOUT_METHOD_FAILED = "Payment Methods - Get Payout Method Failed"

        const val PAYMENT_METHODS_UPDATE_TEAM_SUCCESS = "Payment Methods - Update Team Success"
        const val PAYMENT_METHODS_UPDATE_TEAM_FAILED = "Payment Methods - Update Team Failed"

        // Additional Cost Bottom Fragment
        const val ADDITIONAL_COST_BOTTOM_FRAGMENT = "Additional Cost Bottom Fragment"

        // Plan Sale Selection Screen
        const val PLAN_SALE_SELECTION_PLAN_SELECTED = "Plan Sale Selection - Plan Selected"
        /**
         * Selecting a plan and failing to get plans share the "Plan Sale Selection - " prefix.
         */
        const val PLAN_SALE_SELECTION_GET_PLANS_FAILED = "Plan Sale Selection - Get plans failed"

        // Plan Payment Confirmation Screen
        const val PLAN_PAYMENT_CONFIRMATION_SUBSCRIBE_SUCCESS = "Plan Payment Confirmation - Subscribe success"
        /**
         * The subscribe, price and payment outcomes on the confirmation screen each come as a pair
         * that differs only in the final word.
         */
        const val PLAN_PAYMENT_CONFIRMATION_SUBSCRIBE_FAILED = "Plan Payment Confirmation - Subscribe failed"

        const val PLAN_PAYMENT_CONFIRMATION_GET_PRICE_SUCCESS = "Plan Payment Confirmation - Get Price Success"
        const val PLAN_PAYMENT_CONFIRMATION_GET_PRICE_FAILED = "Plan Payment Confirmation - Get Price Failed"

        const val PLAN_PAYMENT_CONFIRMATION_GET_PAYMENT_SUCCESS = "Plan Payment Confirmation - Get Payment Success"
        const val PLAN_PAYMENT_CONFIRMATION_GET_PAYMENT_FAILED = "Plan Payment Confirmation - Get Payment Failed"

        // Products Home Screen
        const val PRODUCTS_HOME_EMPTY = "Products Home - Empty"
        /**
         * An empty result and a failed load are separate texts. A load that returns nothing can
         * therefore be told apart from one that errors.
         */
        const val PRODUCTS_HOME_LOAD_FAILED = "Products Home - Load Failed"
        const val PRODUCTS_HOME_PRODUCT_ITEM_CLICKED = "Products Home - Product Item Clicked"
        const val PRODUCTS_HOME_COLLECTION_ITEM_CLICKED = "Products Home - Collection Item Clicked"
        const val PRODUCTS_HOME_SEARCH = "Products Home - Search"

        // Products My Purchases Screen
        const val PRODUCTS_MY_PURCHASES_EMPTY = "Products My Purchases - Empty"
        /**
         * My Purchases also keeps empty and failed loads apart, and adds a text for a load that
         * returned data.
         */
        const val PRODUCTS_MY_PURCHASES_DATA_LOAD_FAILED = "Products My Purchases - Data Load Failed"
        const val PRODUCTS_MY_PURCHASES_DATA_LOADED = "Products My Purchases - Data Loaded"
        const val PRODUCTS_MY_PURCHASES_SEARCH_FEATURE_USED = "Products My Purchases - Search feature used"
        const val PRODUCTS_MY_PURCHASES_GO_TO_MARKETPLACE_TAPPED = "Products My Purchases - Go to marketplace tapped"

        // Product Collection Screen
        const val PRODUCTS_COLLECTION_JUMP_TO_SECTION = "Products Collection - Jump to section"

        // Room Listing Fragment
        const val ROOM_LISTING_DATE = "Room Listing Date"
        /**
         * The room listing texts use no hyphen, so each is a single phrase starting with "Room
         * Listing".
         */
        const val ROOM_LISTING_FILTER = "Room Listing Filter"
        const val ROOM_LISTING_FAVOURITE = "Room Listing Favourite"

        // Info Screen
        const val RESOURCE_DETAILS_INFO_FAVOURITES = "Room Details Info Favourites"

        // Room Booking Screens
        // Booking Desk Confirmation Screen

        const val BOOKING_DESK_CONFIRMATION_MULTI_VALIDATE = "Booking Desk Confirmation Multi-Validate"
        /**
         * "Multi-Validate" and "Multi-Book" join words with a bare hyphen, not the spaced " - "
         * separator. Splitting these texts on " - " leaves them whole.
         */
        const val BOOKING_DESK_CONFIRMATION_MULTI_BOOK = "Booking Desk Confirmation Multi-Book"

        const val BOOKING_DESK_CONFIRMATION_VALIDATE = "Booking Desk Confirmation Validate"
        const val BOOKING_DESK_CONFIRMATION_BOOK = "Booking Desk Confirmation Book"

        // Location Scheduler Screen
        const val BOOKING_ROOM_SCHEDULER_BOOK_NOW_PRICE_CONFIRM_PRESSED = "Booking Room Scheduler Book Now Price Confirm Pressed"
        /**
         * The book-now text is a prefix of the price-confirm text above it, because the longer one
         * only adds " Price Confirm Pressed".
         */
        const val BOOKING_ROOM_SCHEDULER_BOOK_NOW = "Booking Room Scheduler Book Now"

        // Booking Room Confirmation Screen
        const val BOOKING_ROOM_CONFIRMATION_VALIDATE = "Booking Room Confirmation Validate"
        /**
         * The room confirmation texts use no hyphen. Validate, book, recurring and the call-link
         * choice each add one word after "Booking Room Confirmation".
         */
        const val BOOKING_ROOM_CONFIRMATION_BOOK = "Booking Room Confirmation Book"

        const val BOOKING_ROOM_CONFIRMATION_RECURRING = "Booking Room Confirmation Recurring"
        const val BOOKING_ROOM_CONFIRMATION_SKYPE = "Booking Room Confirmation Skype"


        // Product Buy Stuff
        const val PRODUCT_BUY_BUY_PRODUCT = "Product Buy - Buy Product"
        /**
         * Buying a product and buying a draft follow the base-plus-" Failed" pattern, so each
         * success is the base text itself.
         */
        const val PRODUCT_BUY_BUY_PRODUCT_FAILED = "Product Buy - Buy Product Failed"

        const val PRODUCT_BUY_BUY_PRODUCT_DRAFT = "Product Buy - Buy Product Draft"
        const val PRODUCT_BUY_BUY_PRODUCT_DRAFT_FAILED = "Product Buy - Buy Product Draft Failed"

        /**
         * The confirm, notes and account texts use "Product Buy - ". The account selection texts
         * add " Account Selection" before the hyphen.
         */
        const val PRODUCT_BUY_CONFIRM_TAPPED = "Product Buy - Confirm tapped"
        const val PRODUCT_BUY_NOTES_TAPPED = "Product Buy - Notes tapped"
        const val PRODUCT_BUY_ACCOUNT_NOT_AVAILABLE = "Product Buy - Account not available"
        const val PRODUCT_BUY_ACCOUNT_SELECTION_SELECTED_ACCOUNT = "Product Buy Account Selection - Selected account"
        const val PRODUCT_BUY_ACCOUNT_SELECTION_DATA = "Product Buy Account Selection - Data"


        /**
         * The recurrence texts mix formats: two use " - " and two are single phrases ending in
         * "Selected Options".
         */
        const val RECURRENCE_SELECTION_FREQUENCY_TAPPED = "Recurrence Selection - Frequency tapped"
        const val RECURRENCE_CONFLICTS_MODAL_INIT = "Recurrence Conflicts Modal - Init"
        const val RECURRENCE_CUSTOM_SELECTED_OPTIONS = "Recurrence Custom Selected Options"
        const val RECURRENCE_END_DATE_SELECTED_OPTIONS = "Recurrence End Date Selected Options"

        // Team Add User Screen
        const val TEAM_ADD_USER_ADD_MEMBER = "Team Add User - Add Member"
        /**
         * Adding and removing members, removing and setting admin all share "Team Add User - ".
         * The full update that follows has its own success and failed pair.
         */
        const val TEAM_ADD_USER_REMOVE_MEMBER = "Team Add User - Remove Member"
        const val TEAM_ADD_USER_REMOVE_ADMIN = "Team Add User - Remove Admin"

        const val TEAM_ADD_USER_SET_ADMIN = "Team Add User - Set Admin"

        const val TEAM_ADD_USER_FULL_UPDATE_SUCCESS = "Team Add User - Full Update Success"
        const val TEAM_ADD_USER_FULL_UPDATE_FAILED = "Team Add User - Full Update Failed"


        // Team Profile Form Screen
        const val TEAM_PROFILE_FORM_SET_TEAM_LOGO_SUCCESS = "Team Profile Form - Set Team Logo Success"
        /**
         * The logo and profile detail updates each come as a pair that differs only in the final
         * word.
         */
        const val TEAM_PROFILE_FORM_SET_TEAM_LOGO_FAILED = "Team Profile Form - Set Team Logo Failed"
        const val TEAM_PROFILE_FORM_UPDATE_PROFILE_DETAIL_SUCCESS = "Team Profile Form - Update Profile Detail Success"
        const val TEAM_PROFILE_FORM_UPDATE_PROFILE_DETAIL_FAILED = "Team Profile Form - Update Profile Detail Failed"

        // Upload Avatars Stuff
        const val UPLOAD_PROFILE_IMAGE_SUCCESS = "Upload Profile Image - Success"
        /**
         * Profile image and team logo uploads each record Success or Failed after the hyphen.
         */
        const val UPLOAD_PROFILE_IMAGE_FAILED = "Upload Profile Image - Failed"
        const val UPLOAD_TEAM_LOGO_IMAGE_SUCCESS = "Upload Team Logo Image - Success"
        const val UPLOAD_TEAM_LOGO_IMAGE_FAILED = "Upload Team Logo Image - Failed"

        // Plan Selection Stuff
        const val PLAN_SELECTION_LOAD_PLANS_SUCCESS = "Plan Selection Load Plans Success"
        /**
         * The two plan loading texts use "Load Plans", but the failure text reads "Load Plan
         * Failed" with a singular Plan. A text match on "Load Plans" therefore does not catch it.
         */
        const val PLAN_SELECTION_LOAD_PLANS = "Plan Selection Load Plans"
        const val PLAN_SELECTION_LOAD_PLAN_FAILED = "Plan Selection Load Plan Failed"
        const val MEMBER_ONBOARDING_PLAN_LIST_PLAN_SELECTED = "Member Onboarding Plan List - Plan Selected"
        /**
         * The text of this constant is "Member Onboarding Plan List - Allowance Selected". It
         * shares the Plan List prefix with the line above, so search for this text rather than the
         * constant name.
         */
        const val MEMBER_ONBOARDING_ALLOWANCE_LIST_PLAN_SELECTED = "Member Onboarding Plan List - Allowance Selected"
        const val MEMBER_ONBOARDING_PLAN_DETAIL_PLAN_SELECTED = "Member Onboarding Plan Detail - Plan Selected"
        const val MEMBER_ONBOARDING_PAYMENT_TYPE_ADD_PERSONAL_PAYMENT = "Member Onboarding Payment Type - Add personal payment"
        const val MEMBER_ONBOARDING_PAYMENT_TYPE_ADD_TEAM_PAYMENT = "Member Onboarding Payment Type - Add team payment"

        // Social Login Stuff
        const val MOBILE_APP_CHECK_DATA = "Mobile App Check - Data"
        /**
         * The data, back and button texts share "Mobile App Check - " and differ after the hyphen.
         */
        const val MOBILE_APP_CHECK_BACK_PRESSED = "Mobile App Check - Back Pressed"
        const val MOBILE_APP_CHECK_BUTTON_PRESSED = "Mobile App Check - Button Pressed"

        // Resource Assignments List Screen
        const val RESOURCE_ASSIGNMENTS_LIST = "Resource Assignments List"
        /**
         * The bare list text is a prefix of every text after it, since each one adds " - " and an
         * action.
         */
        const val RESOURCE_ASSIGNMENTS_LIST_APPEAR = "Resource Assignments List - Appear"
        const val RESOURCE_ASSIGNMENTS_LIST_LOAD_DATA = "Resource Assignments List - Load data"
        const val RESOURCE_ASSIGNMENTS_LIST_FETCH_MORE = "Resource Assignments List - Fetch more"
        const val RESOURCE_ASSIGNMENTS_LIST_DID_FAIL_FETCH = "Resource Assignments List - Did fail fetch"
        const val RESOURCE_ASSIGNMENTS_LIST_DID_FETCH = "Resource Assignments List - Did fetch"
        const val RESOURCE_ASSIGNMENTS_LIST_PLACEHOLDER_PRESSED_CONTACT_ADMIN = "Resource Assignments List - Placeholder pressed Contact Admin"
        const val RESOURCE_ASSIGNMENTS_LIST_SELECT_ASSIGNMENT = "Resource Assignments List - Select assignment"
        const val RESOURCE_ASSIGNMENTS_LIST_RECORDS_OUT_OF_SYNC = "Resource Assignments List - Records out of sync"

        // Resource Assignment Detail Screen
        const val RESOURCE_ASSIGNMENT_DETAIL = "Resource Assignment Detail"
        /**
         * As with the list above, the bare detail text is the prefix of its appear, contact and
         * report texts.
         */
        const val RESOURCE_ASSIGNMENT_DETAIL_APPEAR = "Resource Assignment Detail - Appear"
        const val RESOURCE_ASSIGNMENT_DETAIL_CONTACT_ADMIN = "Resource Assignment Detail - Contact admin"
        const val RESOURCE_ASSIGNMENT_DETAIL_REPORT_ISSUE = "Resource Assignment Detail - Report issue"

        // NPS Screens
        const val NPS_SCREEN_SHOW = "NPS Screen - Show"
        /**
         * All of these share "NPS Screen - ". The text of NPS_SCREEN_BACK_TO_RATING is "Feedback
         * Back", and the two cancel texts differ only in "Backdrop" or "Button".
         */
        const val NPS_SCREEN_CONFIRMED_RATING = "NPS Screen - Confirmed Rating"
        const val NPS_SCREEN_CONFIRMED_FEEDBACK = "NPS Screen - Confirmed Feedback"
        const val NPS_SCREEN_BACK_TO_RATING = "NPS Screen - Feedback Back"
        const val NPS_SCREEN_CANCEL_BACKDROP = "NPS Screen - Cancel by Backdrop"
        const val NPS_SCREEN_CANCEL_BUTTON = "NPS Screen - Cancel by Button"

        // Team Overview Detail Screen
        const val TEAM_OVERVIEW_DETAIL_SCREEN_SET_TEAM_LOGO_FAILED = "Team Overview Detail Screen - Set Team Logo Failed"
        /**
         * Each detail action below comes as a Failed and Success pair, with the order of the two
         * varying by line. Pairing should go by the text before the last word, not by line
         * position.
         */
        const val TEAM_OVERVIEW_DETAIL_SCREEN_SET_TEAM_LOGO_SUCCESS = "Team Overview Detail Screen - Set Team Logo Success"
        const val TEAM_OVERVIEW_DETAIL_SCREEN_GET_TEAM_MEMBERS_FAILED = "Team Overview Detail Screen - Get Team Members Failed"
        const val TEAM_OVERVIEW_DETAIL_SCREEN_GET_TEAM_MEMBERS_SUCCESS = "Team Overview Detail Screen - Get Team Members Success"
        const val TEAM_OVERVIEW_DETAIL_SCREEN_GET_TEAM_DETAIL_FAILED = "Team Overview Detail Screen - Get Team Detail Failed"
        const val TEAM_OVERVIEW_DETAIL_SCREEN_GET_TEAM_DETAIL_SUCCESS = "Team Overview Detail Screen - Get Team Detail Success"
        const val TEAM_OVERVIEW_DETAIL_SCREEN_GET_CARDS_FAILED = "Team Overview Detail Screen - Get Cards Failed"
        const val TEAM_OVERVIEW_DETAIL_SCREEN_GET_CARDS_SUCCESS = "Team Overview Detail Screen - Get Cards Success"
        const val TEAM_OVERVIEW_DETAIL_SCREEN_UPDATE_TEAM_PROFILE_DETAIL_FAILED = "Team Overview Detail Screen - Update Team Profile Detail Failed"
        const val TEAM_OVERVIEW_DETAIL_SCREEN_UPDATE_TEAM_PROFILE_DETAIL_SUCCESS = "Team Overview Detail Screen - Update Team Profile Detail Success"
        const val TEAM_OVERVIEW_DETAIL_SCREEN_UPDATE_SPECIALTY_FAILED = "Team Overview Detail Screen - Update Specialty Failed"
        const val TEAM_OVERVIEW_DETAIL_SCREEN_UPDATE_SPECIALTY_SUCCESS = "Team Overview Detail Screen - Update Specialty Success"
        const val TEAM_OVERVIEW_DETAIL_SCREEN_GET_TEAM_PLANS_FAILED = "Team Overview Detail Screen - Get Team Plans Failed"
        const val TEAM_OVERVIEW_DETAIL_SCREEN_GET_TEAM_PLANS_SUCCESS = "Team Overview Detail Screen - Get Team Plans Success"
        const val TEAM_OVERVIEW_DETAIL_SCREEN_LIST_ON_DIRECTORY_SUCCESS = "Team Overview Detail Screen - List On Directory Success"
        const val TEAM_OVERVIEW_DETAIL_SCREEN_LIST_ON_DIRECTORY_FAILED = "Team Overview Detail Screen - List On Directory Failed"
        const val TEAM_OVERVIEW_DETAIL_SCREEN_DELETE_TEAM_FAILED = "Team Overview Detail Screen - Delete Team Failed"
        const val TEAM_OVERVIEW_DETAIL_SCREEN_DELETE_TEAM_SUCCESS = "Team Overview Detail Screen - Delete Team Success"

        // New Member Modal
        const val NEW_MEMBER_MODAL_REGISTERED = "New Member Modal Registered"
        /**
         * Registered and invited are separate texts that differ only in the last word.
         */
        const val NEW_MEMBER_MODAL_INVITED = "New Member Modal Invited"

        // Booking Update Notification
        const val BOOKING_CREATE = "Create Booking"
        /**
         * The base booking verbs put the verb first, for example "Create Booking". Each outcome
         * text below adds " Success" or " Failed", so a base text is a prefix of both its
         * outcomes.
         */
        const val BOOKING_CANCEL = "Cancel Booking"
        const val BOOKING_UPDATE = "Update Booking"
        const val BOOKING_VALIDATE = "Validate Booking"


        const val BOOKING_CREATE_SUCCESS = "Create Booking Success"
        const val BOOKING_CREATE_FAILED = "Create Booking Failed"
        const val BOOKING_CANCEL_SUCCESS = "Cancel Booking Success"
        const val BOOKING_CANCEL_FAILED = "Cancel Booking Failed"
        const val BOOKING_UPDATE_SUCCESS = "Update Booking Success"
        const val BOOKING_UPDATE_FAILED = "Update Booking Failed"
        const val BOOKING_VALIDATE_SUCCESS = "Validate Booking Success"
        const val BOOKING_VALIDATE_FAILED = "Validate Booking Failed"

        // Kisi Lock Stuff
        const val KISI_MANAGER_START = "Kisi Manager Start"
        /**
         * The text of KISI_UNLOCKING is a prefix of the APDU processed, APDU process failed and
         * unlocking failed texts. A match on it therefore takes in all four.
         */
        const val KISI_UNLOCKING = "Kisi Unlocking"
        const val KISI_UNLOCKING_APDU_PROCESSED = "Kisi Unlocking APDU Processed"
        const val KISI_UNLOCKING_APDU_PROCESS_FAILED = "Kisi Unlocking APDU Process Failed"
        const val KISI_UNLOCKING_FAILED = "Kisi Unlocking Failed"

        // Check Check In Screen
        const val CHECK_IN_SUCCESS = "Check In Success"
        /**
         * Check-in and cancel outcomes start with "Check In", but the status failure text starts
         * with "Get". A match on the "Check In" prefix misses that one.
         */
        const val CHECK_IN_FAILED = "Check In Failed"
        const val CHECK_IN_CANCEL_FAILED = "Check In Cancel Failed"
        const val CHECK_IN_CANCEL_SUCCESS = "Check In Cancel Success"
        const val CHECK_IN_STATUS_FAILED = "Get Check In Status Failed"

        // Check Check In Confirm Dialog
        const val CHECK_IN_VALIDATE_SUCCESS = "Check In Validate Success"
        /**
         * The validate outcomes from the confirm dialog share "Check In Validate" and differ only
         * in Success or Failed.
         */
        const val CHECK_IN_VALIDATE_FAILED = "Check In Validate Failed"
    }
}

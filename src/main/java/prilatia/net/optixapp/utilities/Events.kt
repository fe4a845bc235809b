package prilatia.net.optixapp.utilities

import prilatia.net.optixapp.dataModels.AccountContract

/**
 * Events sent over [prilatia.net.optixapp.utilities.rx.RxBus].
 */
class Events {

    /** A chat message came in or was sent. */
    class ChatMessage

    /** A comment was added to a feed post. */
    class FeedCommentEvent

    /** The accounts the user can pay with were loaded. */
    class AccountListEvent(val accountList: List<AccountContract>)

    /** An image upload finished, successfully or not. */
    class ImageUploadedEvent

    /** A plan push notification came in. */
    class PlanNotification

    /** A push told of an unverified payment method. */
    class UnverifiedPaymentNotification
}

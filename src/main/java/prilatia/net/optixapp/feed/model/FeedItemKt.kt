/*
 * Compares two feed lists by looking only at the item at index 1.
 */
@file:JvmName("FeedItemKt")

package prilatia.net.optixapp.feed.model

/**
 * Tells whether two feed lists are the same by comparing their second items.
 */
fun List<FeedItem>.isSameList(otherList: List<FeedItem>): Boolean {
    if (this.size == otherList.size && this.size >= 2 && otherList.size >= 2) {
        // Booking items match when their first booking infos share check-in, check-out and wsId.
        // If both have no booking infos, all three comparisons are null against null, so the lists
        // count as the same.
        if (this[1] is BookingFeedItem && otherList[1] is BookingFeedItem) {
            val firstBookingInfo = (this[1] as BookingFeedItem).bookingInfos.firstOrNull()
            val secondBookingInfo = (otherList[1] as BookingFeedItem).bookingInfos.firstOrNull()
            return (firstBookingInfo?.checkinTime == secondBookingInfo?.checkinTime &&
                firstBookingInfo?.checkoutTime == secondBookingInfo?.checkoutTime &&
                firstBookingInfo?.wsId == secondBookingInfo?.wsId)
        } else {
            return this[1].created == otherList[1].created
        }
    } else return false
}

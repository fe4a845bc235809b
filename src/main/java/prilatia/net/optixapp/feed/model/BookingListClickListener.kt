/*
 * A callback that receives the booking chosen from a booking list.
 */
package prilatia.net.optixapp.feed.model

import prilatia.net.optixapp.dataModels.BookingInfo

interface BookingListClickListener : FeedActionListener {
    fun onBookingListClicked(bookingInfo: BookingInfo)
}

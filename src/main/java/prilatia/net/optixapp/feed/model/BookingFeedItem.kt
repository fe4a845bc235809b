/*
 * Wraps a list of bookings as one feed item, stamped with the current time in whole seconds.
 */
package prilatia.net.optixapp.feed.model

import prilatia.net.optixapp.dataModels.BookingInfo
import prilatia.net.optixapp.utilities.TimeSource

class BookingFeedItem(val bookingInfos: List<BookingInfo>) : FeedItem(
    (TimeSource().currentTimeMillis() / 1000).toInt()
)
